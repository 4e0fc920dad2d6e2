/*
 * Shows a fixed list of device alarm sounds, marks one as chosen and sends its numeric code for
 * the device serial through AlarmVoicePresenter. initData fills voiceList, picks the starting row
 * from the voice extra and binds a SelectableStringAdapter whose highlight follows row taps. The
 * save button maps selectedVoice to an integer, wraps it as a JSON body with a value key and
 * passes it with the stored login token and devSn to the presenter while a loading dialog shows.
 * finishWithResult hands the chosen label back to the caller under the voice extra and closes the
 * screen.
 */
package com.zs.protect.view.zed.device.alermsetting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.zs.protect.R;
import com.zs.protect.adapter.SelectableStringAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MarkerR;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.AlarmVoicePresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;
import com.zs.protect.widget.MyListView;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备警铃选择界面
 */
public class AlermVoiceActivity extends BaseSwipeBackActivity implements MarkerR {
    @BindView(R.id.lv_alermVoiceActivity)
    MyListView lvAlermVoiceActivity;
    private MessageDialog loadingDialog;
    /**
     * Never null after initData. After initData it holds the label of the highlighted row.
     */
    private String selectedVoice = "";
    /**
     * Created in initData with this activity passed in; the save button depends on it.
     */
    private AlarmVoicePresenter presenter;
    private String devSn;
    /**
     * Row order fixes the adapter indices, and every label must match one case in the save switch.
     */
    private List<String> voiceList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alerm_voice;
    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.titleBar_alermVoiceActivity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("设备警铃选择")
                .setRightTitleText("保存")
                .setRightTitleTextTextColor(R.color.white)
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stays 0 when selectedVoice matches no case. Each case label must equal
                        // a voiceList entry exactly.
                        int value = 0;
                        // Example: 此区域禁止停车 gives 522, so the request body becomes {"value":522}.
                        switch (selectedVoice){
                            case "警铃声":
                                value = 24;
                                break;
                            case "警戒区域，尽快离开":
                                value = 520;
                                break;
                            case "危险区域，请勿靠近":
                                value = 521;
                                break;
                            case "此区域禁止停车":
                                value = 522;
                                break;
                            case "您已进入监控区域":
                                value = 523;
                                break;
                            case "您好，欢迎光临":
                                value = 524;
                                break;
                            case "贵重物品，请勿触碰":
                                value = 525;
                                break;
                            case "私人领域，禁止入内":
                                value = 526;
                                break;
                            case "水深危险，注意安全":
                                value = 527;
                                break;
                            case "高处危险，请勿攀爬":
                                value = 528;
                                break;
                            case "啸声警报声":
                                value = 529;
                                break;
                        }
                        JSONObject object = new JSONObject();
                        try {
                            object.put("value", value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String json = object.toString();
                        // The body is the JSON text sent with an explicit UTF-8 JSON media type.
                        RequestBody payloadBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                        // The dialog cannot be cancelled by the user, so it stays up until
                        // dismissLoading runs.
                        showLoading();
                        // The token is read from AppPreferences at click time, not when the screen
                        // opened.
                        presenter.saveAlarmVoice(AppPreferences.INSTANCE.getLoginToken(), devSn, payloadBody);
                    }
                })
                .setStatusBarColor(isSetting);
    }

    /**
     * Returns result code 100 with the chosen label under the voice extra, the same result code
     * AlermModeActivity uses for its own result.
     */
    public void finishWithResult() {
        showMsg("设置成功");
        Intent intent = getIntent();
        intent.putExtra("voice", selectedVoice);
        setResult(100, intent);
        finish();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder normalBuilder = new MessageDialog.Builder(this);
            normalBuilder.setMessage("加载中");
            normalBuilder.setCancelable(false);
            normalBuilder.setCanceledOnTouchOutside(false);
            loadingDialog = normalBuilder.create();
        }
        loadingDialog.show();
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    @Override
    protected void initData() {
        initTitleBar();
        // The list is built before the extra is read because the starting index is looked up in
        // it.
        voiceList = new ArrayList<>();
        voiceList.add("警铃声");
        voiceList.add("警戒区域，尽快离开");
        voiceList.add("危险区域，请勿靠近");
        voiceList.add("此区域禁止停车");
        voiceList.add("您已进入监控区域");
        voiceList.add("您好，欢迎光临");
        voiceList.add("贵重物品，请勿触碰");
        voiceList.add("私人领域，禁止入内");
        voiceList.add("水深危险，注意安全");
        voiceList.add("高处危险，请勿攀爬");
        voiceList.add("啸声警报声");
        Intent intent = getIntent();
        // getStringExtra yields null when the extra is absent; it becomes an empty string, which
        // matches no row.
        selectedVoice = intent.getStringExtra("voice");
        if (selectedVoice == null) {
            selectedVoice = "";
        }
        devSn = intent.getStringExtra("devsn");
        presenter = new AlarmVoicePresenter(this);
        // A missing or unknown extra highlights row 0 and selects its label.
        int selectedIndex = 0;
        // Scans every row; the labels are distinct, so at most one matches. Example: the extra
        // 您好，欢迎光临 gives index 5.
        for (int i = 0; i < voiceList.size(); i++) {
            if (voiceList.get(i).equals(selectedVoice)) {
                selectedIndex = i;
            }
        }
        // Replaces the extra with the exact list label, so after initData the save switch always
        // finds a case.
        selectedVoice = voiceList.get(selectedIndex);
        SelectableStringAdapter adapter = new SelectableStringAdapter(this, voiceList,selectedIndex);
        lvAlermVoiceActivity.setAdapter(adapter);
        lvAlermVoiceActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the field and the highlight in step; notifyDataSetChanged redraws the rows
                // so the old highlight clears.
                selectedVoice = voiceList.get(position);
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }
}
