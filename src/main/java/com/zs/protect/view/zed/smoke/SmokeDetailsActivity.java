/*
 * Shows one smoke detector's details from values passed in the launching Intent and lets the user
 * rename it. initView fills the read-only fields and status icons from the extras. A title-bar
 * button then switches between view and edit mode. While editing, a text watcher keeps deviceName
 * equal to the trimmed field text, and pressing the button again sends that name through
 * SmokeDetailsPresenter behind a blocking loading dialog. The loading dialog is built once on
 * first use and reused after that.
 */
package com.zs.protect.view.zed.smoke;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.contract.SmokeDetailsView;
import com.zs.protect.presenter.SmokeDetailsPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class SmokeDetailsActivity extends BaseSwipeBackActivity implements SmokeDetailsView {
    @BindView(R.id.ed_device_name_yg_details_activity)
    EditText etDeviceNameYgDetailsActivity;
    @BindView(R.id.tv_device_firm_yg_details_activity)
    TextView tvDeviceFirmYgDetailsActivity;
    @BindView(R.id.tv_dev_type_yg_details_activity)
    TextView tvDevTypeYgDetailsActivity;
    @BindView(R.id.tv_dev_model_yg_details_activity)
    TextView tvDevModelYgDetailsActivity;
    @BindView(R.id.tv_device_serial_number_yg_details_activity)
    TextView tvDeviceSerialNumberYgDetailsActivity;
    @BindView(R.id.tv_dev_name_yg_details_activity)
    TextView tvDevNameYgDetailsActivity;
    @BindView(R.id.iv_status_yg_details_activity)
    ImageView ivStatusYgDetailsActivity;
    @BindView(R.id.iv_sbdl_yg_details_activity)
    ImageView ivSbdlYgDetailsActivity;
    @BindView(R.id.iv_time_yg_details_activity)
    ImageView ivTimeYgDetailsActivity;
    @BindView(R.id.tv_time_yg_details_activity)
    TextView tvTimeYgDetailsActivity;
    @BindView(R.id.iv_gzzt_yg_details_activity)
    ImageView ivGzztYgDetailsActivity;
    @BindView(R.id.iv_ywjc_yg_details_activity)
    ImageView ivYwjcYgDetailsActivity;
    @BindView(R.id.tv_sbdl_yg_details_activity)
    TextView tvSbdlYgDetailsActivity;
    private TitleBarBuilder titleBar;
    private SmokeDetailsPresenter presenter;
    /**
     * Server id of the device, read from the "devId" extra and sent with every rename request.
     */
    private String deviceId;
    /**
     * Current name, shown and edited: it starts empty, is replaced by the "dev_name" extra in
     * initView and then by the watcher with the trimmed text, so a name of only spaces counts as
     * empty when saving.
     */
    private String deviceName = "";
    /**
     * Created on the first showLoading call and reused afterwards; it stays null until then, which
     * dismissLoading allows for.
     */
    private MessageDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smoke_details;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Kept in a field because the right-button listener and disableEditing read and change its
        // right-hand text, and that text doubles as the view/edit mode flag.
        titleBar = new TitleBarBuilder(this, R.id.title_yg_details_activity)
                .setLeftIcon(R.mipmap.return_back_icon_blue)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setCenterTitleText("设备详情")
                .setRightTitleText("编辑")
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right text is the mode: "编辑" (edit) means the screen is read-only,
                        // so this branch unlocks the name field; any other text means editing is
                        // in progress, so the press saves.
                        if (titleBar.getRigthTitleText().equals("编辑")) {
                            etDeviceNameYgDetailsActivity.setClickable(true);
                            etDeviceNameYgDetailsActivity.setEnabled(true);
                            // Places the cursor after the last character; deviceName is the
                            // trimmed text, so its length never exceeds the field's length.
                            etDeviceNameYgDetailsActivity.setSelection(deviceName.length());
                            etDeviceNameYgDetailsActivity.setFocusable(true);
                            etDeviceNameYgDetailsActivity.setFocusableInTouchMode(true);
                            etDeviceNameYgDetailsActivity.requestFocus();
                            titleBar.setRightTitleText("完成");
                            // The fixed info fields switch to the edit colour while editing;
                            // disableEditing sets them back to tv_text_color.
                            tvDeviceFirmYgDetailsActivity.setTextColor(getResources().getColor(R.color.edittext_color));
                            tvDevTypeYgDetailsActivity.setTextColor(getResources().getColor(R.color.edittext_color));
                            tvDevModelYgDetailsActivity.setTextColor(getResources().getColor(R.color.edittext_color));
                            tvDeviceSerialNumberYgDetailsActivity.setTextColor(getResources().getColor(R.color.edittext_color));
                        } else {
                            // The watcher trims deviceName, so a field holding only spaces is
                            // rejected here and no request is sent.
                            if (TextUtils.isEmpty(deviceName)) {
                                showMsg("请输入设备名称");
                            } else {
                                // Only the name is sent, together with the stored login token and
                                // deviceId. The field stays editable until disableEditing runs.
                                Map<String, Object> params = new HashMap<>();
                                params.put("name", deviceName);
                                showLoading();
                                presenter.updateSmokeInfo(AppPreferences.INSTANCE.getLoginToken(), deviceId, params);
                            }
                        }
                    }
                }).setStatusBarColor(isSetting);
    }

    /**
     * Locks the name field and resets the right title text to "编辑", which puts the toggle back in
     * view mode; it reads titleBar, so initTitleBar must run first.
     */
    public void disableEditing() {
        etDeviceNameYgDetailsActivity.setClickable(false);
        etDeviceNameYgDetailsActivity.setEnabled(false);
        etDeviceNameYgDetailsActivity.setFocusable(false);
        etDeviceNameYgDetailsActivity.setFocusableInTouchMode(false);
        titleBar.setRightTitleText("编辑");
        tvDeviceFirmYgDetailsActivity.setTextColor(getResources().getColor(R.color.tv_text_color));
        tvDevTypeYgDetailsActivity.setTextColor(getResources().getColor(R.color.tv_text_color));
        tvDevModelYgDetailsActivity.setTextColor(getResources().getColor(R.color.tv_text_color));
        tvDeviceSerialNumberYgDetailsActivity.setTextColor(getResources().getColor(R.color.tv_text_color));
    }

    /**
     * Builds a non-cancellable "加载中" dialog on first use, so neither the back key nor an outside
     * touch closes it, then shows the same instance each time.
     */
    public void showLoading() {
        if (null == loadingDialog) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    /**
     * Can be called before any showLoading or while already hidden, because both the null case and
     * the not-showing case are skipped.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    @Override
    protected void initView() {
        // The title bar comes first because disableEditing changes its right text; calling
        // disableEditing here makes the screen start read-only.
        initTitleBar();
        disableEditing();
        presenter = new SmokeDetailsPresenter(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0 or false, so an absent battery value displays as 电量(0%)
        // and an absent flag hides its icon.
        int battery = intent.getIntExtra("battery", 0);
        boolean status = intent.getBooleanExtra("work_status", false);
        boolean ywjc = intent.getBooleanExtra("ywjc", false);
        boolean sbdl = intent.getBooleanExtra("sbdl", false);
        String sn = intent.getStringExtra("sn");
        deviceId = intent.getStringExtra("devId");
        deviceName = intent.getStringExtra("dev_name");
        String lastTime = intent.getStringExtra("last");
        String createTime = intent.getStringExtra("creatTime");
        tvDevNameYgDetailsActivity.setText(deviceName);
        etDeviceNameYgDetailsActivity.setText(deviceName);//设备名称
        tvDeviceFirmYgDetailsActivity.setText("大同观");//设备厂商
        tvDevTypeYgDetailsActivity.setText("大同观烟感");//设备类型
        tvDevModelYgDetailsActivity.setText("DTVue-烟感");//设备型号
        tvDeviceSerialNumberYgDetailsActivity.setText(sn);//设备序列号
        // Each of the three icons is visible only when its own flag is true.
        if (!status) {
            ivGzztYgDetailsActivity.setVisibility(View.GONE);
        } else {
            ivGzztYgDetailsActivity.setVisibility(View.VISIBLE);
        }
        if (ywjc) {
            ivYwjcYgDetailsActivity.setVisibility(View.VISIBLE);
        } else {
            ivYwjcYgDetailsActivity.setVisibility(View.GONE);
        }
        if (sbdl) {
            ivSbdlYgDetailsActivity.setVisibility(View.VISIBLE);
        } else {
            ivSbdlYgDetailsActivity.setVisibility(View.GONE);
        }
        tvSbdlYgDetailsActivity.setText("电量(" + battery + "%)");
        // The grey marker and history icon are used only when all three flags are false; any
        // single true flag, for example sbdl alone, picks the red pair instead.
        if (!sbdl && !status && !ywjc) {
            ivStatusYgDetailsActivity.setBackground(getResources().getDrawable(R.mipmap.marker_point_bg));
            ivTimeYgDetailsActivity.setBackground(getResources().getDrawable(R.drawable.history_icon_grey));
            // The time text prefers the "last" extra; otherwise it puts the formatted creation
            // time into a sentence, and if both are empty the text view keeps whatever it already
            // shows.
            if (!TextUtils.isEmpty(lastTime)) {
                tvTimeYgDetailsActivity.setText(lastTime);
            } else {
                if (!TextUtils.isEmpty(createTime)) {
                    String time = AppPreferences.INSTANCE.formatDateTime(createTime);
                    tvTimeYgDetailsActivity.setText("该设备于" + time + "添加");
                }
            }
        } else {
            ivStatusYgDetailsActivity.setBackground(getResources().getDrawable(R.mipmap.marker_point_bg_red));
            ivTimeYgDetailsActivity.setBackground(getResources().getDrawable(R.drawable.history_icon_red));
            if (!TextUtils.isEmpty(lastTime)) {
                tvTimeYgDetailsActivity.setText(lastTime);
            } else {
                if (!TextUtils.isEmpty(createTime)) {
                    String time = AppPreferences.INSTANCE.formatDateTime(createTime);
                    tvTimeYgDetailsActivity.setText("该设备于" + time + "添加");
                }
            }
        }

        // Attached after the setText calls, so filling the field at start does not pass through
        // the watcher; from here on every edit rewrites deviceName.
        etDeviceNameYgDetailsActivity.addTextChangedListener(new DeviceNameWatcher(R.id.ed_device_name_yg_details_activity));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Copies the edited text, trimmed, into deviceName after every change; the view id check
     * restricts it to the name field it was built for.
     */
    class DeviceNameWatcher implements TextWatcher {
        private final int viewId;

        public DeviceNameWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (viewId == R.id.ed_device_name_yg_details_activity) {
                deviceName = s.toString().trim();
            }
        }
    }
}
