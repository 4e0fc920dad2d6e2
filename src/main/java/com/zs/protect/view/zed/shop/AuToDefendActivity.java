/*
 * Lets the user switch automatic defending for one shop on or off, pick an open and a close time
 * of day, and choose which of the shop's devices it covers, then sends that to the server.
 * initData reads the shop id, device lists, type, switch state and stored times from the starting
 * Intent and fills the views. After that, the switch listener, the time picker and the result from
 * DefendDevActivity each update the shared fields autoEnabled, openTime, closeTime and devId. The
 * title bar's confirm button builds a JSON body from those fields and hands it to
 * AutoDefendPresenter, and finishWithResult returns the new switch state to the caller.
 */
package com.zs.protect.view.zed.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.AutoDefendView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.AutoDefendPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.mine.MineServiceActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuToDefendActivity extends BaseSwipeBackActivity implements AutoDefendView {

    @BindView(R.id.tv_status_AuToDefendActivity)
    TextView tvStatusAutoDefendActivity;
    @BindView(R.id.switch_AuToDefendActivity)
    Switch switchAutoDefendActivity;
    @BindView(R.id.tv_dev_AuToDefendActivity)
    TextView tvDevAutoDefendActivity;
    @BindView(R.id.rl_dev_AuToDefendActivity)
    RelativeLayout rlDevAutoDefendActivity;
    @BindView(R.id.tv_status_time_AuToDefendActivity)
    TextView tvStatusTimeAutoDefendActivity;
    @BindView(R.id.rl_status_time_AuToDefendActivity)
    RelativeLayout rlStatusTimeAutoDefendActivity;
    @BindView(R.id.tv_no_status_time_AuToDefendActivity)
    TextView tvNoStatusTimeAutoDefendActivity;
    @BindView(R.id.rl_no_status_time_AuToDefendActivity)
    RelativeLayout rlNoStatusTimeAutoDefendActivity;
    /**
     * Kept in step with the switch by its listener; it decides which JSON body the confirm button
     * sends and which "auto" value finishWithResult returns.
     */
    private boolean autoEnabled;
    private String shopId;
    /**
     * Read from the Intent; finishWithResult compares it with "1" to choose which screens reload
     * their shop lists.
     */
    private String type;
    /**
     * A picker choice stores it through formatTime as HH:mm:ss, and the label shows only the first
     * two colon-separated parts, e.g. "08:30:00" shows as 08:30.
     */
    private String openTime;
    private String closeTime;
    /**
     * Comma-joined names and ids from the starting Intent, passed unchanged to DefendDevActivity,
     * which splits both on commas and pairs them by index.
     */
    private String devNameList;
    private String devIdList;
    /** The ids chosen in DefendDevActivity, comma-joined; null until a choice comes back. */
    private String devId;
    private AutoDefendPresenter presenter;
    /**
     * Set when the Intent carries a non-empty time or when the picker returns one; the confirm
     * button refuses to save while the switch is on and either flag is false.
     */
    private boolean openTimeSet = false;
    private boolean closeTimeSet = false;
    private MessageDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_defend;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data, which DefendDevActivity sets after a choice, changes
        // anything; a back press from that screen returns a canceled result, so the label and
        // devId keep their earlier values.
        if (resultCode == 100 && data != null) {
            tvDevAutoDefendActivity.setText(data.getStringExtra("devName"));
            devId = data.getStringExtra("devId");
        }
    }

    /**
     * The device row opens DefendDevActivity on the shop's devices. The open-time row passes 1 to
     * the picker and the close-time row passes 2.
     */
    @OnClick({R.id.rl_dev_AuToDefendActivity, R.id.rl_status_time_AuToDefendActivity, R.id.rl_no_status_time_AuToDefendActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_dev_AuToDefendActivity:
                Intent intent = new Intent(AuToDefendActivity.this, DefendDevActivity.class);
                intent.putExtra("devNameList", devNameList);
                intent.putExtra("devIdList", devIdList);
                // Request code 100 starts the device screen.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_status_time_AuToDefendActivity:
                showTimePicker(1);
                break;
            case R.id.rl_no_status_time_AuToDefendActivity:
                showTimePicker(2);
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }


    /**
     * Registered before initData sets the switch from the Intent, so the initial checked state
     * also passes through here; setChecked(false) on an unchecked switch fires no change, but
     * autoEnabled already defaults to false.
     */
    private void setupSwitchListener() {
        //设置开关改变监听器
        switchAutoDefendActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isOpen) {
                autoEnabled = isOpen;
                if (isOpen) {
                    tvStatusAutoDefendActivity.setText("开启");
                } else {
                    tvStatusAutoDefendActivity.setText("关闭");
                }
            }
        });
    }

    /**
     * The left icon closes the screen without a result; the right text validates the fields and
     * saves through the presenter.
     */
    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.tb_bar_AuToDefend)
                .setLeftIcon(R.mipmap.back_title_ic)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("自动防护")
                .setRightTitleText("确定")
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When enabled, both times must be chosen before saving, and the body
                        // carries "switch" plus the open and close strings, and "devs" once
                        // devices are chosen. When disabled, the body carries only "switch".
                        if (autoEnabled) {
                            if (!openTimeSet) {
                                showMsg("请选择布防时间");
                            } else if (!closeTimeSet) {
                                showMsg("请选择撤防时间");
                            } else {
                                try {
                                    JSONObject autoJson = new JSONObject();
                                    autoJson.put("switch", "true");
                                    autoJson.put("open", openTime);
                                    autoJson.put("close", closeTime);
                                    if (devId != null) {
                                        // Splits the comma-joined ids into a JSON array, e.g.
                                        // "7,9" becomes ["7","9"]; if no device choice came back
                                        // during this visit the "devs" key is left out.
                                        autoJson.put("devs", new JSONArray(Arrays.asList(devId.split(","))));
                                    }
                                    String jsonString = autoJson.toString();
                                    // The body is sent as UTF-8 JSON; note that "switch" is the
                                    // string "true", not a JSON boolean.
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
                                    // The login token and shopId travel with the body; what
                                    // follows the request is up to the presenter and its
                                    // AutoDefendView callbacks.
                                    presenter.saveAutoDefend(AppPreferences.INSTANCE.getLoginToken(), shopId, requestBody);
                                } catch (JSONException e) {
                                    // A JSONException here only prints a stack trace, so nothing
                                    // is sent and no message is shown.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                JSONObject unAutoJson = new JSONObject();
                                unAutoJson.put("switch", "false");
                                String jsonString = unAutoJson.toString();
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
                                presenter.saveAutoDefend(AppPreferences.INSTANCE.getLoginToken(), shopId, requestBody);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                })
                .setStatusBarColor(isSetting);
    }

    /**
     * Does nothing unless a dialog exists and is showing, so repeated calls are harmless.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finishWithResult() {
        Intent intent = getIntent();
        if (autoEnabled) {
            intent.putExtra("auto", "true");
        } else {
            intent.putExtra("auto", "false");
        }
        setResult(100, intent);
        if (type.equals("1")) {
            ZedFragment.instance.loadShops();
        } else {
            ZedFragment.instance.loadShops();
            MineServiceActivity.instance.loadShops();
        }
        finish();
    }

    @Override
    protected void initData() {
        // The title bar and switch listener are set up before the switch is set from the Intent,
        // and the presenter is created before any click can save.
        setupTitleBar();
        setupSwitchListener();
        presenter = new AutoDefendPresenter(this);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        devNameList = intent.getStringExtra("devNameList");
        devIdList = intent.getStringExtra("devIdList");
        type = intent.getStringExtra("type");
        // A missing "switch" extra counts as off.
        if (intent.getBooleanExtra("switch", false)) {
            switchAutoDefendActivity.setChecked(true);
        } else {
            switchAutoDefendActivity.setChecked(false);
        }
        openTime = intent.getStringExtra("openTime");
        closeTime = intent.getStringExtra("closeTime");
        // A non-empty stored time counts as already chosen, so saving does not demand a new pick;
        // e.g. "08:30:00" splits into 08, 30 and 00 and shows as 08:30.
        if (!TextUtils.isEmpty(openTime)) {
            String[] openTimeStrs = openTime.split(":");
            openTimeSet = true;
            tvStatusTimeAutoDefendActivity.setText(openTimeStrs[0] + ":" + openTimeStrs[1]);
        }
        if (!TextUtils.isEmpty(closeTime)) {
            String[] closeTimeStrs = closeTime.split(":");
            closeTimeSet = true;
            tvNoStatusTimeAutoDefendActivity.setText(closeTimeStrs[0] + ":" + closeTimeStrs[1]);
        }
    }

    /**
     * A type of 1 writes the open time, its flag and its label; any other value writes the close
     * time instead.
     */
    private void showTimePicker(final int type) {

        // All three calendars are the current moment, so the picker opens on the present time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();

        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    openTime = formatTime(date);
                    openTimeSet = true;
                    // Formats the Date a second time instead of reusing openTime; both give the
                    // same text, e.g. 14:05:00 shows as 14:05.
                    String openTimeStr = formatTime(date);
                    String[] openTimeStrs = openTimeStr.split(":");
                    tvStatusTimeAutoDefendActivity.setText(openTimeStrs[0] + ":" + openTimeStrs[1]);
                } else {
                    closeTime = formatTime(date);
                    closeTimeSet = true;
                    String closeTimeStr = formatTime(date);
                    String[] closeTimeStrs = closeTimeStr.split(":");
                    tvNoStatusTimeAutoDefendActivity.setText(closeTimeStrs[0] + ":" + closeTimeStrs[1]);
                }

            }
        });

        // Flags follow the picker's column order year, month, day, hour, minute, second, so only
        // the hour and minute wheels appear.
        boolean[] type2 = {false, false, false, true, true, false};//只显示时和分

        pvTime.setType(type2)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.colorWhite))
                .setCancelColor(getResources().getColor(R.color.colorBottom))
                .setBgColor(getResources().getColor(R.color.colorDevBg))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }

    private String formatTime(Date date) {
        // HH is the 24-hour hour, so 2:05 PM becomes "14:05:00"; a new formatter is made on each
        // call and uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }


}
