/*
 * Lets the user choose which actions a device takes on a motion alarm (snapshot, video recording,
 * device alarm sound) and writes that choice back to the device. initData shows a loading dialog
 * and asks FunSDK for the Detect.MotionDetect config. OnFunSDKResult parses the reply into
 * motionDetect and ticks the three check boxes from its event flags. Each check box click copies
 * its state into a boolean field and, once a config object exists, into motionDetect.event. The
 * title bar save button sends motionDetect back as JSON, and the save reply returns a text summary
 * of the chosen actions to the caller and closes the screen.
 */
package com.zs.protect.view.zed.device.alermsetting;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.DevSDK;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.config.DetectMotion;
import com.lib.funsdk.support.config.EventHandler;
import com.lib.sdk.bean.StringUtils;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

/**
 * 描述：报警方式
 **/
public class AlermModeActivity extends BaseSwipeBackActivity implements IFunSDKResult {
    @BindView(R.id.cb_record_pic_alermModeActivity)
    CheckBox cbRecordPicAlermModeActivity;
    @BindView(R.id.cb_record_video_alermModeActivity)
    CheckBox cbRecordVideoAlermModeActivity;
    @BindView(R.id.cb_devAlermVoice_alermModeActivity)
    CheckBox cbDevAlermVoiceAlermModeActivity;
    @BindView(R.id.tv_devAlermVoice_alermModeActivity)
    TextView tvDevAlermVoiceAlermModeActivity;
    /**
     * Created lazily by showLoading and then reused, so at most one loading dialog exists per
     * screen.
     */
    private MessageDialog loadingDialog;
    /**
     * Handle from FunSDK.GetId in initData; both config calls use it and onDestroy releases it
     * with UnRegUser.
     */
    private int devId;
    private String devSn;
    /**
     * These three flags mirror the check boxes. They start false, are overwritten by a parsed
     * config and by clicks, and alone decide the summary text built after a save.
     */
    private boolean snapEnable = false;
    private boolean voiceEnable = false;
    private boolean recordEnable = false;
    /**
     * Stays null until a get-config reply arrives; while it is null the save button refuses to
     * send and the click handlers skip the event update.
     */
    private DetectMotion motionDetect;
    /**
     * Copied from the open intent extra; when false, saving is blocked with a prompt to turn on
     * the smart alarm switch first.
     */
    private boolean open;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alerm_mode;
    }

    @Override
    public int OnFunSDKResult(Message message, MsgContent content) {
        // Runs for every reply, success or failure, so the dialog opened before either request is
        // closed here.
        dismissLoading();
        // A negative arg1 counts as failure for both requests: the toast shows and no field or
        // check box changes.
        if (message.arg1 < 0) {
            showMsg("配置失败");
            return 0;
        }
        switch (message.what) {
            // 获取配置结果
            case 5128:
                // Replies for any other config name are ignored.
                if (StringUtils.contrast(content.str, "Detect.MotionDetect")) {
                    byte[] bytes = content.pData;
                    if (bytes != null) {
                        String str = G.ToString(bytes);
                        // motionDetect is replaced before parsing, so it is non-null even if
                        // onParse returns false; the check boxes then keep their previous state.
                        motionDetect = new DetectMotion();
                        if (motionDetect.onParse(str)) {
                            // With detection disabled the flags stay as they were and the boxes
                            // are not touched, but motionDetect is kept for later edits and
                            // saving.
                            if (motionDetect.Enable) {
                                EventHandler event = motionDetect.event;
                                recordEnable = event.RecordEnable;
                                snapEnable = event.SnapEnable;
                                voiceEnable = event.VoiceEnable;  // 得到选中结果
                                cbRecordVideoAlermModeActivity.setChecked(recordEnable);
                                cbRecordPicAlermModeActivity.setChecked(snapEnable);
                                cbDevAlermVoiceAlermModeActivity.setChecked(voiceEnable);
                            }
                        }
                    }
                }
                break;
            // 保存配置结果
            case 5129:
                if (StringUtils.contrast(content.str, "Detect.MotionDetect")) {
                    byte[] bytes = content.pData;
                    if (bytes != null) {
                        // Joins the labels of enabled actions in the fixed order picture, video,
                        // alarm with a full-width comma. Example: snap false, record true, voice
                        // true gives 抓录视频，设备警铃; all three false gives an empty string.
                        String choosemode = "";
                        if (snapEnable) {
                            choosemode = choosemode + "抓拍图片";
                            if (recordEnable) {
                                choosemode = choosemode + "，抓录视频";
                            }
                            if (voiceEnable) {
                                choosemode = choosemode + "，设备警铃";
                            }
                        } else if (recordEnable) {
                            choosemode = choosemode + "抓录视频";
                            if (voiceEnable) {
                                choosemode = choosemode + "，设备警铃";
                            }
                        } else if (voiceEnable) {
                            choosemode = choosemode + "设备警铃";
                        }
                        Intent intent = getIntent();
                        intent.putExtra("chooseMode", choosemode);
                        // Result code 100 carries the chooseMode extra; a caller reading the
                        // result must check for this code.
                        setResult(100, intent);
                        showMsg("保存成功");
                        finish();
                    }
                }
                break;
        }
        return 0;
    }

    @OnClick(R.id.tv_devAlermVoice_alermModeActivity)
    public void onViewClicked() {
        startActivity(new Intent(this, AlermVoiceActivity.class));
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    //初始化监听
    private void initListeners() {

        cbRecordPicAlermModeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                snapEnable = cb.isChecked();
                // Before a config object exists only the flag changes, and a later reply with
                // detection enabled overwrites both the flag and the box.
                if (motionDetect != null) {
                    motionDetect.event.SnapEnable = snapEnable;
                    // Keeps SnapShotMask in step with SnapEnable through DevSDK.SetSelectHex with
                    // index 0; the video box does the same for RecordMask, while the voice box
                    // changes only VoiceEnable.
                    motionDetect.event.SnapShotMask = DevSDK.SetSelectHex(motionDetect.event.SnapShotMask,
                            0, motionDetect.event.SnapEnable);
                }
            }
        });
        cbRecordVideoAlermModeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                recordEnable = cb.isChecked();
                if (motionDetect != null) {
                    motionDetect.event.RecordEnable = recordEnable;
                    motionDetect.event.RecordMask = DevSDK.SetSelectHex(motionDetect.event.RecordMask, 0, motionDetect.event.RecordEnable);
                }
            }
        });
        cbDevAlermVoiceAlermModeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                voiceEnable = cb.isChecked();
                if (motionDetect != null) {
                    motionDetect.event.VoiceEnable = voiceEnable;
                }
            }
        });
    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.titleBar_alermModeActivity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("报警方式")
                .setRightTitleText("保存")
                .setRightTitleTextTextColor(R.color.white)
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both checks run at click time, so they see whatever initData and the
                        // latest config reply have stored.
                        if (open) {
                            if (motionDetect == null) {
                                showMsg("配置失败");
                                return;
                            }
                            // Shown before the request so the matching reply in OnFunSDKResult can
                            // close it.
                            showLoading();
                            String sendMsg = motionDetect.getSendMsg();
                            FunSDK.DevSetConfigByJson(devId, devSn, "Detect.MotionDetect", sendMsg, 0, 5000, 0);
                        } else {
                            ToastUtils.showToastL(AlermModeActivity.this, "请先开启智能报警开关");
                        }
                    }
                })
                .setStatusBarColor(isSetting);
    }

    @Override
    protected void initData() {
        // The title bar is built first; its save listener reads open, devId and devSn only when
        // clicked, after initData has filled them.
        initTitleBar();
        Intent intent = getIntent();
        open = intent.getBooleanExtra("open", false);
        devSn = intent.getStringExtra("devsn");
        devId = FunSDK.GetId(devId, this);

        // Opened before the request so the reply, which always calls dismissLoading, can close it.
        showLoading();
        FunSDK.DevGetConfigByJson(devId, devSn, "Detect.MotionDetect", 4096, 0, 10000, 0);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Releases the handle obtained in initData before the activity is torn down.
        FunSDK.UnRegUser(devId);
        super.onDestroy();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden, which lets
        // OnFunSDKResult call it on every reply.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder normalBuilder = new MessageDialog.Builder(this);
            normalBuilder.setMessage("加载中");
            // Back and outside touches cannot close it, so it stays up until dismissLoading runs.
            normalBuilder.setCancelable(false);
            normalBuilder.setCanceledOnTouchOutside(false);
            loadingDialog = normalBuilder.create();
        }
        loadingDialog.show();
    }
}
