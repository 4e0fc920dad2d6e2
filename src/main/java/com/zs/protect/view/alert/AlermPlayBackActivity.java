/*
 * Plays back the recording around an alarm time for one device, either from the device's own
 * storage or from cloud storage, and lets the user unmute, switch to full screen and save the
 * clip. c() reads the intent, picks the mode ("sd" for one model, cloud otherwise) and starts an
 * asynchronous search over a window of about 15 minutes either side of the alarm. Results come
 * back to OnFunSDKResult keyed by message code; it finds the file covering the alarm time and
 * plays it, or shows a message and closes the screen. playMode, playHandle, soundOn and the
 * selected-file fields are shared by the click handlers, the lifecycle methods and these
 * callbacks. Each download stores its target in downloadPath so the completion callback can add
 * the file to the gallery.
 */
package com.zs.protect.view.alert;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.cloud.CloudDirectory;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.config.OPCompressPic;
import com.lib.funsdk.support.models.FunFileData;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;
import com.lib.sdk.bean.cloudmedia.CloudMediaFilesBean;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.H264_DVR_FINDINFO;
import com.video.opengl.GLSurfaceView20;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.utils.UIFactory;
import com.zs.protect.widget.MessageDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements IFunSDKResult so that FunSDK delivers search, playback and download results for the
 * msgId registered in c() to OnFunSDKResult on this activity.
 */
public class AlermPlayBackActivity extends BaseSwipeBackActivity implements IFunSDKResult {
    /**
     * Hosts glView, the surface that cloud playback renders into; it is visible only in cloud
     * mode.
     */
    @BindView(R.id.fl_alerm_play_back_activity)
    FrameLayout flAlermPlayBackActivity;
    /**
     * Plays device-stored recordings by itself; it is visible only in "sd" mode.
     */
    @BindView(R.id.fvv_alerm_play_back_activity)
    FunVideoView fvvAlermPlayBackActivity;
    @BindView(R.id.rl_play_alerm_play_back_activity)
    RelativeLayout rlPlayAlermPlayBackActivity;
    @BindView(R.id.iv_full_alerm_play_back_activity)
    ImageView ivFullAlermPlayBackActivity;
    @BindView(R.id.iv_voice_alerm_play_back_activity)
    ImageView ivVoiceAlermPlayBackActivity;
    @BindView(R.id.tv_video_dev_name_alerm_play_back_activity)
    TextView tvVideoDevNameAlermPlayBackActivity;
    @BindView(R.id.rl_title_alerm_play_back_activity)
    RelativeLayout rlTitleAlermPlayBackActivity;
    @BindView(R.id.ll_bottom_view_alerm_play_back_activity)
    LinearLayout llBottomViewAlermPlayBackActivity;
    @BindView(R.id.tv_dev_name_alerm_play_back_activity)
    TextView tvDevNameAlermPlayBackActivity;
    @BindView(R.id.tv_happen_time_alerm_play_back_activity)
    TextView tvHappenTimeAlermPlayBackActivity;
    @BindView(R.id.tv_type_alerm_play_back_activity)
    TextView tvTypeAlermPlayBackActivity;

    /**
     * Receiver id returned by FunSDK.GetId; it is passed to every search, play and download call
     * and released in onDestroy.
     */
    private int msgId;
    private String alarmTime;//警情发生时间
    private String timeOfDay;// 警情发生的当天的时分秒
    private String minuteText;// 警情发生时间的分钟
    private GLSurfaceView20 glView;
    /**
     * Tracks whether the user has unmuted. onPause resets it to false, and playCloudRecord applies
     * it when playback first starts.
     */
    private boolean soundOn = false;
    /**
     * Handle from MediaCloudRecordPlay; it stays 0 until cloud playback starts, so a value of 0
     * means there is nothing to stop, mute or seek.
     */
    private int playHandle;
    private CloudMediaFilesBean cloudMediaFiles;
    private MessageDialog loadingDialog;
    private Calendar calendar;
    private String devName;
    /**
     * "sd" selects device-storage playback; the empty default selects cloud playback. Every
     * mode-dependent branch compares against "sd".
     */
    private String playMode = "";
    private FunFileData selectedDeviceFile;// 设备当前录像
    private CloudMediaFileInfoBean selectedCloudFile;// 云端当前录像
    /**
     * Written by both download methods just before the download starts; read by the 5117
     * completion callback.
     */
    private String downloadPath;
    /**
     * Message shown by the next showLoading call, so callers set it first.
     */
    private String loadingText = "加载中...";
    private String devSn;//设备序列号

    @Override
    protected int b() {
        return R.layout.activity_alerm_play_back;
    }

    /**
     * Setup entry point. The order matters: the title bar and intent fields come first, then the
     * SDK receiver id, because the searches started at the end need msgId, devSn and the calendar
     * already set.
     */
    @Override
    protected void c() {
        // 设置标题
        initTitleBar();

        Intent intent = getIntent();
        devName = intent.getStringExtra("devName");
        String creadTime = intent.getStringExtra("creadTime");
        devSn = intent.getStringExtra("devsn");
        // Registers local login credentials for the device, built from the last four characters of
        // the serial, before any search or playback addresses it.
        String lastFour = devSn.substring(devSn.length() - 4, devSn.length());
        FunSDK.DevSetLocalPwd(devSn, "admin", "admin_" + lastFour);

        // Only model "XMB01" switches to device playback; a missing or empty model, or any other
        // value, leaves cloud mode.
        String model = intent.getStringExtra("model");
        if (!TextUtils.isEmpty(model)) {
            if (model.equals("XMB01"))
                playMode = "sd";
        }

        // alarmTime feeds the labels, the search window and the match tests, all of which parse it
        // as "yyyy-MM-dd HH:mm:ss".
        alarmTime = AppPreferences.INSTANCE.formatDateTime(creadTime);

        tvDevNameAlermPlayBackActivity.setText(devName);
        tvVideoDevNameAlermPlayBackActivity.setText(devName);
        tvHappenTimeAlermPlayBackActivity.setText(alarmTime);
        tvTypeAlermPlayBackActivity.setText("疑似入侵");

        // 获取消息ID
        this.msgId = FunSDK.GetId(this.msgId, this);

        // 添加视频到framelayout中，通过canvas的形式将其显示到视图中。
        attachGlView();

        // 计算云存储录像搜索时间
        this.calendar = Calendar.getInstance();
        // cloudMediaFiles is constructed with the calendar and later fills its file list from the
        // 6203 search JSON.
        this.cloudMediaFiles = new CloudMediaFilesBean(calendar);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date alarmDate = null;
        try {
            alarmDate = simpleDateFormat.parse(alarmTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date.getYear counts from 1900 and getMonth is zero-based, like Calendar's month, so the
        // month passes through unchanged. For a March alarm, getMonth gives 2, Calendar stores 2,
        // and the SDK arrays below send MONTH + 1 = 3.
        int year = alarmDate.getYear() + 1900;
        int month = alarmDate.getMonth();
        int date = alarmDate.getDate();
        this.calendar.set(year, month, date);

        /**
         * 取警情发生时间的时分秒，以及其中的时和分
         */
        String[] split = this.alarmTime.split(" ");
        // The part after the space is the time of day. For "… 14:07:30", timeOfDay is "14:07:30",
        // hoursOfDay is "14" and minuteText is "07"; timeOfDay is reused in the 5101 match.
        this.timeOfDay = split[1];
        String[] split1 = timeOfDay.split(":");
        String hoursOfDay = split1[0];
        this.minuteText = split1[1];
        // Device mode builds an H264_DVR_FINDINFO window directly; cloud mode delegates the same
        // window calculation to searchCloudRecords.
        if (playMode.equals("sd")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = sdf.parse(alarmTime);
                long timestamp = date1.getTime();
                // 15 × 60 × 1000 = 900000 ms. For an alarm at 14:07:30, begin is 13:52:30 and end
                // is 14:22:30; the seconds are then replaced by 0 and 59, so the search covers
                // 13:52:00 to 14:22:59.
                final long offsetTime = 15 * 60 * 1000;
                // Formatting and re-parsing yields Date objects whose getHours and getMinutes are
                // read below. Each end is clamped to the alarm day.
                String day = sdf.format(timestamp).substring(0, 10);
                String beginTimeStr = sdf.format(timestamp - offsetTime);
                String endTimeStr = sdf.format(timestamp + offsetTime);
                if (!beginTimeStr.startsWith(day)) beginTimeStr = day + " 00:00:00";
                if (!endTimeStr.startsWith(day)) endTimeStr = day + " 23:59:59";
                Date beginTime = sdf.parse(beginTimeStr);
                Date endTime = sdf.parse(endTimeStr);
                // Year, month and day come from calendar, which is set to the alarm day, and the
                // month is made one-based for the SDK. Only hours and minutes come from the
                // clamped window ends.
                int[] selectedDate = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
                H264_DVR_FINDINFO findInfo = new H264_DVR_FINDINFO();
                findInfo.st_1_nFileType = 0;
                findInfo.st_2_startTime.st_0_dwYear = selectedDate[0];
                findInfo.st_2_startTime.st_1_dwMonth = selectedDate[1];
                findInfo.st_2_startTime.st_2_dwDay = selectedDate[2];
                findInfo.st_2_startTime.st_3_dwHour = beginTime.getHours();
                findInfo.st_2_startTime.st_4_dwMinute = beginTime.getMinutes();
                findInfo.st_2_startTime.st_5_dwSecond = 0;
                findInfo.st_3_endTime.st_0_dwYear = selectedDate[0];
                findInfo.st_3_endTime.st_1_dwMonth = selectedDate[1];
                findInfo.st_3_endTime.st_2_dwDay = selectedDate[2];
                findInfo.st_3_endTime.st_3_dwHour = endTime.getHours();
                findInfo.st_3_endTime.st_4_dwMinute = endTime.getMinutes();
                findInfo.st_3_endTime.st_5_dwSecond = 59;
                findInfo.st_0_nChannelN0 = 0;
                loadingText = "加载中...";
                showLoading();
                // Serialises the search structure into bytes; the result arrives in OnFunSDKResult
                // as message 5101.
                FunSDK.DevFindFile(msgId, devSn, G.ObjToBytes(findInfo), 1000, 20000, 0);
                // Device mode shows the FunVideoView and hides the frame holding glView; the cloud
                // branch below does the reverse.
                fvvAlermPlayBackActivity.setVisibility(View.VISIBLE);
                flAlermPlayBackActivity.setVisibility(View.GONE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Cloud results arrive as message 6203, where the matching file is chosen and played.
            loadingText = "加载中...";
            searchCloudRecords(hoursOfDay, minuteText);
            fvvAlermPlayBackActivity.setVisibility(View.GONE);
            flAlermPlayBackActivity.setVisibility(View.VISIBLE);
        }
    }


    // 播放设备录像
    private void playFile(FunFileData fileData) {
        // Stops any current playback before starting the chosen file on the main stream from
        // position 0.
        fvvAlermPlayBackActivity.stopPlayback();
        fvvAlermPlayBackActivity.setStreamType(FunStreamType.STREAM_MAIN);
        fvvAlermPlayBackActivity.playRecordByFile(this.devSn, fileData.getFileData(), 0);
    }

    /**
     * 引入视频流GLView解析
     */
    private void attachGlView() {
        // One GLSurfaceView20 is reused. Clearing the frame first leaves it as the frame's only
        // child and avoids adding it twice.
        if (this.glView == null)
            this.glView = new GLSurfaceView20(this);
        this.flAlermPlayBackActivity.removeAllViews();
        this.flAlermPlayBackActivity.addView(glView);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TitleBarBuilder baseTitleBar = new TitleBarBuilder(this, R.id.titleBarAlermPlayBackActivity)
                .setLeftIcon(R.mipmap.chatting_titlebar_back_iv)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // playHandle is non-zero only after cloud playback has started; in device
                        // mode it stays 0, so leaving through this button skips the stop.
                        if (AlermPlayBackActivity.this.playHandle != 0) {
                            FunSDK.MediaStop(playHandle);
                            FunSDK.MediaSetSound(playHandle, 0, 0);
                        }
                        AlermPlayBackActivity.this.finish();
                    }
                }).setCenterTitleText("警情回放");
        baseTitleBar.setStatusBarColor(isSetting);
    }

    /**
     * 横屏时全屏显示播放区域
     */
    private void enterFullScreen() {
        // Hides the title and bottom bars and stretches the player to the parent's full height
        // with no margins. exitFullScreen restores a 200 dp height and 15 px margins.
        this.rlTitleAlermPlayBackActivity.setVisibility(View.GONE);
        this.llBottomViewAlermPlayBackActivity.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rlPlayAlermPlayBackActivity.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        this.rlPlayAlermPlayBackActivity.setLayoutParams(layoutParams);
    }

    private void exitFullScreen() {
        this.rlTitleAlermPlayBackActivity.setVisibility(View.VISIBLE);
        this.llBottomViewAlermPlayBackActivity.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rlPlayAlermPlayBackActivity.getLayoutParams();
        // dip2px converts 200 dp into pixels for this screen; setMargins takes raw pixels, so the
        // 15s are not scaled.
        layoutParams.height = UIFactory.dip2px(this, 200);
        layoutParams.setMargins(15, 15, 15, 15);
        this.rlPlayAlermPlayBackActivity.setLayoutParams(layoutParams);
    }

    /**
     * 横竖屏切换
     */
    private void toggleOrientation() {
        // Fixed or sensor landscape switches to portrait; any other requested orientation,
        // including unspecified, switches to sensor landscape. The resulting configuration change
        // drives onConfigurationChanged.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 监听视频回调事件：
     */
    @Override
    public int OnFunSDKResult(Message message, MsgContent msgContent) {
        // Dispatches on the SDK message code. In every branch that checks it, a negative arg1
        // means the request failed.
        switch (message.what) {

            // Cloud search result. On success, msgContent.str holds JSON that cloudMediaFiles
            // parses into its file list.
            case 6203:  //获取云存储的视频

                dismissLoading();
                // A failed query, a null list or an empty list each show a message and close the
                // screen, since there is nothing to play.
                if (message.arg1 < 0) {
                    Toast.makeText(AlermPlayBackActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    cloudMediaFiles.parseJson(msgContent.str);
                    if (cloudMediaFiles.getFileList() == null) {
                        Toast.makeText(AlermPlayBackActivity.this, "无监控回放", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        if (cloudMediaFiles.getFileList().size() == 0) {
                            Toast.makeText(AlermPlayBackActivity.this, "无监控回放", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Takes the first file whose range satisfies start ≤ alarm < end. A
                            // file from 14:00:00 to 14:10:00 matches alarms at 14:00:00 and
                            // 14:07:30, but not one at 14:10:00.
                            for (int i = 0; i < cloudMediaFiles.getFileList().size(); i++) {
                                CloudMediaFileInfoBean fileInfoBean = cloudMediaFiles.getFileList().get(i);
                                String startTime = fileInfoBean.getStartTime();
                                String endTime = fileInfoBean.getEndTime();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date date = sdf.parse(alarmTime);
                                    Date start = sdf.parse(startTime);
                                    Date end = sdf.parse(endTime);
                                    boolean start1 = start.before(date);
                                    boolean end1 = date.before(end);
                                    if (date.equals(start) || (start1 && end1)) {
                                        // The file's start value goes to playCloudRecord, which
                                        // adds the alarm day's midnight to it. Playback therefore
                                        // begins at the file's start rather than at the alarm
                                        // moment.
                                        long startTimes = fileInfoBean.getStartTimes();
                                        playCloudRecord((int) startTimes);
                                        this.selectedCloudFile = fileInfoBean;
                                        // Returning here stops the scan, so only the first
                                        // matching file is played and kept for download.
                                        return 0;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached when no file covers the alarm time; a file whose times fail
                            // to parse is skipped rather than matched.
                            Toast.makeText(AlermPlayBackActivity.this, "无监控回放", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }

                break;

            // Device search result. On success, arg1 is the number of records found.
            case 5101:// 查询设备录像文件
                dismissLoading();

                if (message.arg1 < 0) {
                    // "No file found" gets its own "no playback" message, and every other negative code
                    // reports a failed query. Both close the screen.
                    if (message.arg1 == FunSDK.EE_MENTSDK_NOFILEFOUND)
                        Toast.makeText(this, "没有监控回放", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, "查询失败", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // arg1 sets how many H264_DVR_FILE_DATA structures are allocated. Each element
                    // must exist before BytesToObj fills them from pData.
                    int numOfRecords = message.arg1;
                    H264_DVR_FILE_DATA[] h264DvrInfos = new H264_DVR_FILE_DATA[numOfRecords];
                    for (int i = 0; i < h264DvrInfos.length; i++) {
                        h264DvrInfos[i] = new H264_DVR_FILE_DATA();
                    }
                    G.BytesToObj(h264DvrInfos, msgContent.pData);

                    List<FunFileData> videoInfos = new ArrayList<>();
                    for (H264_DVR_FILE_DATA dvrFileData : h264DvrInfos) {
                        FunFileData fileData = new FunFileData(dvrFileData, new OPCompressPic());
                        videoInfos.add(fileData);
                    }

                    if (videoInfos.size() == 0) {
                        Toast.makeText(this, "没有监控回放", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // selectedDeviceFile is assigned before each test. When a match plays, it
                        // holds that file, which the download button then uses.
                        for (int i = 0; i < videoInfos.size(); i++) {
                            this.selectedDeviceFile = videoInfos.get(i);
                            String beginTimeStr = this.selectedDeviceFile.getBeginTimeStr();
                            String endTimeStr = this.selectedDeviceFile.getEndTimeStr();

                            // Only HH:mm:ss is compared, so the alarm and the file bounds parse
                            // onto the same base day and the date part plays no role.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            try {
                                Date date = sdf.parse(timeOfDay);
                                Date beginTime = sdf.parse(beginTimeStr);
                                Date endTime = sdf.parse(endTimeStr);
                                boolean beginBefore = beginTime.before(date);
                                boolean endBefore = date.before(endTime);

                                // Uses the same start ≤ alarm < end rule as the cloud search. For
                                // example, a file from 14:05:00 to 14:20:00 matches an alarm at
                                // 14:07:30.
                                if (date.equals(beginTime) || (beginBefore && endBefore)) {
                                    playFile(this.selectedDeviceFile);
                                    return 0;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(this, "没有监控回放", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                break;
            // Download request result. 0 means the download has started, so the loading dialog
            // stays open until 5117; any other value closes it and reports the failure.
            case 5116:// 下载文件接口回调
                if (message.arg1 == 0)
                    showMsg("开始下载,请稍后...");
                else {
                    dismissLoading();
                    showMsg("下载失败");
                }
                break;
            // Download finished. The file at downloadPath is registered with the media store so it
            // appears in the gallery.
            case 5117:// 文件下载完成
                dismissLoading();
                AlermPlayBackActivity.insertVideoToGallery(this, new File(downloadPath));
                showMsg("下载完成");
                break;

        }
        return 0;
    }

    /**
     * 隐藏对话框
     */
    public void dismissLoading() {
        // Safe to call when no dialog exists or it is already hidden, which the callbacks rely on
        // because they dismiss without checking.
        if (this.loadingDialog != null && this.loadingDialog.isShowing())
            this.loadingDialog.dismiss();
    }

    /**
     * 显示对话框
     */
    public void showLoading() {
        // Builds a new dialog on each call, using the current loadingText. Touch and back cannot
        // cancel it, so only dismissLoading closes it.
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage(loadingText);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        this.loadingDialog = builder.create();
        this.loadingDialog.show();
    }

    /**
     * 监听物理返回键：
     */
    @Override
    public void onBackPressed() {
        // In landscape, the first back press only returns to portrait. In portrait, it stops
        // playback for the current mode and then closes the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (playMode.equals("sd")) {
                fvvAlermPlayBackActivity.setMediaSound(false);
                fvvAlermPlayBackActivity.stopPlayback();
            } else {
                if (this.playHandle != 0) {
                    FunSDK.MediaSetSound(playHandle, 0, 0);
                    FunSDK.MediaStop(playHandle);
                }
            }
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the activity's current resources. Landscape enters full
        // screen, portrait restores the normal layout, and any other orientation leaves the layout
        // unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreen();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Stops cloud playback if it was started, then releases msgId so that no further SDK
        // callbacks reach this activity.
        if (playHandle != 0) {
            FunSDK.MediaStop(playHandle);
            FunSDK.MediaSetSound(playHandle, 0, 0);
        }
        FunSDK.UnRegUser(msgId);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing always mutes and resets soundOn, so the icon, the flag and the audio stay in
        // step when the user returns.
        this.soundOn = false;
        if (playMode.equals("sd")) {
            ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_off));
            this.fvvAlermPlayBackActivity.setMediaSound(false);
        } else {
            ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_off));
            FunSDK.MediaSetSound(playHandle, 0, 0);
        }
    }

    @OnClick({R.id.view_top_alerm_play_back_activity, R.id.iv_full_alerm_play_back_activity, R.id.view_bottom_alerm_play_back_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Download button. It acts only after a search callback has selected a file; before
            // that, a tap does nothing.
            case R.id.view_bottom_alerm_play_back_activity:
                if (playMode.equals("sd")) {
                    if (this.selectedDeviceFile != null) {
                        loadingText = "下载中...";
                        showLoading();
                        downloadDeviceFile(this.selectedDeviceFile);
                    }
                } else {
                    if (this.selectedCloudFile != null) {
                        loadingText = "下载中...";
                        showLoading();
                        downloadCloudRecord(selectedCloudFile);
                    }
                }
                break;
            case R.id.iv_full_alerm_play_back_activity:
                toggleOrientation();
                break;
            // Sound toggle. Device mode switches the video view's sound, while cloud mode sets the
            // playHandle volume to 100 or 0. soundOn flips in every branch, so the icon always
            // matches.
            case R.id.view_top_alerm_play_back_activity:
                if (playMode.equals("sd")) {
                    if (!this.soundOn) {
                        ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_open));
                        this.fvvAlermPlayBackActivity.setMediaSound(true);
                        this.soundOn = !soundOn;
                    } else {
                        ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_off));
                        this.fvvAlermPlayBackActivity.setMediaSound(false);
                        this.soundOn = !soundOn;
                    }
                } else {
                    if (!this.soundOn) {
                        ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_open));
                        FunSDK.MediaSetSound(playHandle, 100, 0);
                        this.soundOn = !soundOn;
                    } else {
                        ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_off));
                        FunSDK.MediaSetSound(playHandle, 0, 0);
                        this.soundOn = !soundOn;
                    }
                }
                break;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * 查询警情发生时间前后15分钟内的云存储录像，结果回调到OnFunSDKResult
     */
    private void searchCloudRecords(String hour, String minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Same window rule as the device branch in c(). An alarm at 00:10:00 gives a begin
            // time of 23:55:00 on the previous day; that no longer starts with the alarm day, so
            // it is clamped to 00:00:00.
            long timestamp = sdf.parse(alarmTime).getTime();
            final long offsetTime = 15 * 60 * 1000;
            String day = sdf.format(timestamp).substring(0, 10);
            String beginTimeStr = sdf.format(timestamp - offsetTime);
            String endTimeStr = sdf.format(timestamp + offsetTime);
            if (!beginTimeStr.startsWith(day)) beginTimeStr = day + " 00:00:00";
            if (!endTimeStr.startsWith(day)) endTimeStr = day + " 23:59:59";
            Date beginTime = sdf.parse(beginTimeStr);
            Date endTime = sdf.parse(endTimeStr);
            // Six-field arrays of year, one-based month, day, hour, minute and second, which
            // ToTimeType turns into SDK time values. The day is taken from calendar.
            int[] startTime = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), beginTime.getHours(), beginTime.getMinutes(), 0};
            int[] endTimes = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), endTime.getHours(), endTime.getMinutes(), 59};
            showLoading();
            // Results arrive in OnFunSDKResult as message 6203.
            CloudDirectory.SearchMediaByTime(msgId, devSn, 0, "", FunSDK.ToTimeType(startTime), FunSDK.ToTimeType(endTimes), 0);
        } catch (ParseException e) {
            // If alarmTime cannot be parsed, there is no window to search, so the screen closes.
            dismissLoading();
            finish();
            e.printStackTrace();
        }
    }

    /**
     * 播放云存储录像，timestamp为相对当天0点的偏移秒数；已在播放时跳转到该时间
     */
    private int playCloudRecord(int timestamp) {
        // Midnight of the alarm day as an SDK time value; adding it turns a time within the day
        // into an absolute one. For example, 3600 becomes 01:00:00 on that day.
        int date = FunSDK.ToTimeType(new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0, 0, 0});
        timestamp += date;
        // The first call opens playback into glView, from the computed time to 23:59:59 of the
        // search calendar's day, and applies the current soundOn state. Later calls only seek the
        // existing handle.
        if (this.playHandle == 0) {
            Calendar searchDay = this.cloudMediaFiles.getSearchCalendar();
            int counterId = 0;
            String fileType = "Main";
            int startTime = timestamp;
            int endTime = FunSDK.ToTimeType(new int[]{searchDay.get(Calendar.YEAR), searchDay.get(Calendar.MONTH) + 1, searchDay.get(Calendar.DATE), 23, 59, 59});
            this.playHandle = FunSDK.MediaCloudRecordPlay(msgId, this.devSn, counterId, fileType, startTime, endTime, this.glView, 0);
            FunSDK.SetIntAttr(this.playHandle, 10012, 100);
            if (this.soundOn) {
                this.ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_open));
                FunSDK.MediaSetSound(this.playHandle, 100, 0);
            } else {
                this.ivVoiceAlermPlayBackActivity.setBackground(getResources().getDrawable(R.mipmap.vod_voice_off));
                FunSDK.MediaSetSound(this.playHandle, 0, 0);
            }
        } else {
            FunSDK.MediaSeekToTime(this.playHandle, 0, timestamp, 0);
        }
        return 0;
    }

    /**
     * 保存视频到相册
     */
    public static void insertVideoToGallery(Context context, File videoFile) {
        ContentResolver resolver = context.getContentResolver();
        // The current time is used for the date taken, modified and added fields.
        ContentValues values = buildVideoValues(context, videoFile, System.currentTimeMillis());
        Uri insertedUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // Asks the media scanner to process the newly inserted URI so gallery apps pick up the
        // file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertedUri));
    }

    /**
     * 构建video相册的字段
     */
    public static ContentValues buildVideoValues(Context context, File videoFile, long startTimeInMills) {
        ContentValues videoValues = new ContentValues();
        videoValues.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        videoValues.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        videoValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // Gallery sorting uses these three date fields, so the clip is listed as of the moment it
        // was saved.
        videoValues.put(MediaStore.Video.Media.DATE_TAKEN, startTimeInMills);
        videoValues.put(MediaStore.Video.Media.DATE_MODIFIED, startTimeInMills);
        videoValues.put(MediaStore.Video.Media.DATE_ADDED, startTimeInMills);
        videoValues.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        videoValues.put(MediaStore.Video.Media.SIZE, videoFile.length());
        return videoValues;
    }

    /**
     * 下载云存储录像
     */
    private void downloadCloudRecord(CloudMediaFileInfoBean cmfBean) {
        Date beginTime = cmfBean.getStartTimeByYear();
        Date endTime = cmfBean.getEndTimeByYear();
        // Converts Date fields to the SDK's six-part form: getYear + 1900 gives the full year and
        // getMonth + 1 gives a one-based month.
        int st0 = FunSDK.ToTimeType(new int[]{beginTime.getYear() + 1900, beginTime.getMonth() + 1, beginTime.getDate(),
                beginTime.getHours(), beginTime.getMinutes(), beginTime.getSeconds()});
        int st1 = FunSDK.ToTimeType(new int[]{endTime.getYear() + 1900, endTime.getMonth() + 1, endTime.getDate(),
                endTime.getHours(), endTime.getMinutes(), endTime.getSeconds()});

        // Set before the download starts, because the 5117 callback reads it to register the
        // result.
        downloadPath = FunPath.getRecordPath();
        String fileType = "Main";
        int nChn = 0;
        // 云存储回放下载
        FunSDK.MediaCloudRecordDownload(msgId, devSn, nChn, fileType, st0, st1, downloadPath, -1);
    }

    private void downloadDeviceFile(FunFileData fileData) {
        byte[] bytes = null;
        if (fileData != null) {
            bytes = G.ObjToBytes(fileData.getFileData());
        }
        // The saved file is named after the recording's begin time with an .mp4 suffix under
        // FunPath.PATH_VIDEO, and that path is also what the 5117 callback registers.
        String offsite = FunPath.PATH_VIDEO + File.separator + fileData.getBeginTimeStr() + ".mp4";
        downloadPath = offsite;
        FunSDK.DevDowonLoadByFile(msgId, devSn, bytes, offsite, 0);
    }
}
