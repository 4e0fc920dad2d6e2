/*
 * Plays back recorded video for one camera, from the device's SD card or from cloud storage; the
 * device model picks the mode at start and again whenever another device is chosen. initData, the
 * date, slot and device pickers and the refresh button each build a search for the chosen day and
 * two-hour slot. For SD mode that search goes through FunSDK.DevFindFile, and for cloud mode
 * through CloudDirectory.SearchMediaByTime. OnFunSDKResult receives both answers, filters them to
 * the slot and fills the matching grid. Playback then runs in FunVideoView for SD files, or in a
 * FunSDK cloud player drawn on glView and tracked by playerHandle.
 */
package com.zs.protect.view.zed.device;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.cloud.CloudDirectory;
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
import com.zs.protect.adapter.CloudMediaTimeAdapter;
import com.zs.protect.adapter.TimeRangeAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MonitoringPlayBackView;
import com.zs.protect.presenter.MonitoringPlayBackPresenterImpl;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.utils.UIFactory;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own FunSDK result listener: initData passes this activity to FunSDK.GetId, so the
 * answers to both kinds of search come back to OnFunSDKResult.
 */
public class MonitoringPlayBackActivity extends BaseSwipeBackActivity implements
        MonitoringPlayBackView, IFunSDKResult {


    /**
     * Grid of SD card recordings, shown only in SD mode; its adapter is built once in initData
     * over the sdFiles list.
     */
    @BindView(R.id.rv_sd_monitoring_playback_activity)
    RecyclerView rvSdMonitoringPlaybackActivity;
    /**
     * Grid of cloud recordings; OnFunSDKResult installs a new CloudMediaTimeAdapter after each
     * cloud search that finds files.
     */
    @BindView(R.id.rv_monitoring_playback_activity)
    RecyclerView rvMonitoringPlaybackActivity;
    @BindView(R.id.tv_choose_day_monitoring_playback_activity)
    TextView tvChooseDayMonitoringPlaybackActivity;//显示选择的日期
    @BindView(R.id.iv_choose_day_monitoring_playback_activity)
    ImageView ivChooseDayMonitoringPlaybackActivity;//下拉箭头
    @BindView(R.id.ll_choose_day_monitoring_playback_activity)
    LinearLayout llChooseDayMonitoringPlaybackActivity;//选择日期
    @BindView(R.id.tv_choose_time_monitoring_playback_activity)
    TextView tvChooseTimeMonitoringPlaybackActivity;//显示选中的时间
    @BindView(R.id.iv_choose_time_monitoring_playback_activity)
    ImageView ivChooseTimeMonitoringPlaybackActivity;//下拉箭头
    @BindView(R.id.ll_choose_time_monitoring_playback_activity)
    LinearLayout llChooseTimeMonitoringPlaybackActivity;//选择时间段
    @BindView(R.id.tv_refresh_monitoring_playback_activity)
    TextView tvRefreshMonitoringPlaybackActivity;//刷新
    @BindView(R.id.ll_choose_alert_fragment)
    LinearLayout llChooseAlertFragment;
    @BindView(R.id.tv_dev_name_monitoring_playback_activity)
    TextView tvDevNameMonitoringPlaybackActivity; //设备名称
    /**
     * Shown in place of both grids whenever a search fails or leaves nothing after filtering.
     */
    @BindView(R.id.rl_no_info_monitoring_playback_activity)
    RelativeLayout rlNoInfoMonitoringPlaybackActivity; //布局没有信息
    @BindView(R.id.ll_no_net_monitoring_playback_activity)
    LinearLayout llNoNetMonitoringPlaybackActivity; //没信号
    /**
     * Holds the GLSurfaceView20 added by initSurfaceView, which cloud playback renders into, so
     * the frame and its first child are shown together in cloud mode and hidden in SD mode.
     */
    @BindView(R.id.fl_monitoring_playback_activity)
    FrameLayout flMonitoringPlaybackActivity;//播放
    /**
     * Plays SD card files; it is shown together with the SD grid in SD mode, and its buffering and
     * error callbacks drive the progress bar and the play and pause icons.
     */
    @BindView(R.id.fvv_fmonitoring_playback_activity)
    FunVideoView fvvFmonitoringPlaybackActivity;
    @BindView(R.id.iv_full_monitoring_playback_activity)
    ImageView ivFullMonitoringPlaybackActivity;
    /**
     * The pause and play icons are toggled as a pair: play is visible while stopped, pause while a
     * video runs.
     */
    @BindView(R.id.iv_pause_monitoring_playback_activity)
    ImageView ivPauseMonitoringPlaybackActivity;
    @BindView(R.id.iv_play_monitoring_playback_activity)
    ImageView ivPlayMonitoringPlaybackActivity;
    @BindView(R.id.iv_voice_monitoring_playback_activity)
    ImageView ivVoiceMonitoringPlaybackActivity;
    @BindView(R.id.ll_botton_view_monitoring_playback_activity)
    LinearLayout llBottonViewMonitoringPlaybackActivity;
    /**
     * Visible from the moment an SD file is requested until the video view reports buffering end
     * or an error.
     */
    @BindView(R.id.pb_monitoring_playback_activity)
    ProgressBar pbMonitoringPlaybackActivity;
    /**
     * Hidden in landscape by enterFullScreenLayout so the player can take the whole screen.
     */
    @BindView(R.id.rl_dev_info_monitoring_playback_activity)
    RelativeLayout rlDevInfoMonitoringPlaybackActivity;
    /**
     * Player container whose params are switched between full height and a 200dp box on rotation;
     * both layout methods cast them to LinearLayout.LayoutParams, so its parent has to be a
     * LinearLayout.
     */
    @BindView(R.id.rl_play_monitoring_playback_activity)
    RelativeLayout rlPlayMonitoringPlaybackActivity;
    /**
     * Created lazily by showLoading and then reused; OnFunSDKResult dismisses it when any result
     * arrives.
     */
    private MessageDialog loadingDialog;//loading弹窗

    /**
     * Render target passed to FunSDK.MediaCloudRecordPlay; it is created once and attached to the
     * frame by initSurfaceView.
     */
    private GLSurfaceView20 glView;
    /**
     * devNames, devSns and devModels are parallel lists filled by loadDevices: one index gives one
     * device's name, serial and model, and showDevicePicker reads all three at the picked
     * position.
     */
    private List<String> devNames = new ArrayList<>(); //设备名称
    private List<String> devSns = new ArrayList<>(); //设备Sn-id
    private List<String> devModels = new ArrayList<>(); //设备型号


    /**
     * Twelve two-hour labels added by initTimeSlots; their order must match the index switch in
     * showTimePicker.
     */
    private List<String> timeSlots = new ArrayList<>();//存放时间集合
    /**
     * Day as yyyy-MM-dd; initData, the date picker and the device picker parse it back into
     * calendar, so it must keep that format.
     */
    private String selectedDay = "";//选择的日期
    private String selectedTimeSlot = "";//选择的时间段
    /**
     * startHour and endHour bound the chosen slot, for example 14 and 16 for 14:00-16:00; endHour
     * reaches 24 for the last slot.
     */
    private int startHour = 0;//起始时间
    private int endHour = 0;//结束时间
    /**
     * Used by loadDevices to find the shop whose device list feeds the device picker.
     */
    private String shopId;
    private String devName;
    /**
     * Serial of the device being viewed; every search and play call uses it, and the device picker
     * replaces it.
     */
    private String devSn = "";
    private String model;
    private ZedShopDeviceEntity.RetBean selectedDevice; //选择的设备
    /**
     * Starts at 0 and is replaced by the id from FunSDK.GetId in initData; onDestroy passes it to
     * UnRegUser.
     */
    private int funSdkId; // Fun-id
    /**
     * Only its year, month and day are used; searches and playRecordAtOffset read them and add one
     * to the month before handing it to FunSDK.
     */
    private Calendar calendar;//增加时间日期,用于搜索文件

    /**
     * Handle of the cloud player, 0 when none exists; playRecordAtOffset creates a player only
     * while it is 0 and otherwise seeks, and stopPlayback sets it back to 0.
     */
    private int playerHandle = 0;



    //loading提示对话框
    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already closed, which matters
        // because OnFunSDKResult calls this for every message.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // The dialog is built once and kept, so later calls only show it again; it cannot be
        // cancelled by back or by touching outside, so only dismissLoading closes it.
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitoring_play_back;
    }

    /**
     * The order of calls matters here: initTimeSlots must run before the parse below because it
     * sets selectedDay and the default slot; GetId must come before any search so results reach
     * OnFunSDKResult; sdAdapter must exist before setupListeners attaches its click listener.
     */
    @Override
    protected void initData() {
        initTitleBar();
        new MonitoringPlayBackPresenterImpl(this);
        // These extras give the starting device; loadDevices falls back to exactly these values
        // when no shop list is available.
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        devName = intent.getStringExtra("devName");
        tvDevNameMonitoringPlaybackActivity.setText(devName);
        devSn = intent.getStringExtra("devSn");
        model = intent.getStringExtra("model");
        // Model XMB01 selects SD playback and any other non-empty model selects cloud; with no
        // model, playMode keeps its initial value.
        if (!TextUtils.isEmpty(model)) {
            if (model.equals("XMB01")) {
                playMode = APPPLAYMODE_SD;
            } else {
                playMode = APPPLAYMODE_CLOUD;
            }
        }
        // 用来渲染视频的控画面件
        initSurfaceView();
        loadDevices();
        initTimeSlots();
        //云存储分页
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Both grids lay out two recordings per row.
        rvMonitoringPlaybackActivity.setLayoutManager(manager);
        //SD卡分页
        GridLayoutManager managers = new GridLayoutManager(this, 2);
        rvSdMonitoringPlaybackActivity.setLayoutManager(managers);

        // Passing this activity is what routes FunSDK search results back into OnFunSDKResult.
        funSdkId = FunSDK.GetId(funSdkId, this);
        calendar = Calendar.getInstance();
        //选择的时间
        SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd");
        Date receiver = null;
        try {
            // selectedDay is parsed back into a Date so that only its calendar day is copied into
            // calendar; the time of day in calendar is left as it was.
            receiver = ss.parse(selectedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date.getYear counts from 1900, hence the added 1900; getMonth is 0-based like
        // Calendar.MONTH, so it is copied without change.
        int recYear = receiver.getYear() + 1900;
        int recMonth = receiver.getMonth();
        int recDay = receiver.getDate();
        calendar.set(Calendar.YEAR, recYear);
        calendar.set(Calendar.MONTH, recMonth);
        calendar.set(Calendar.DAY_OF_MONTH, recDay);

        // The cloud result holder keeps this calendar as its search date; playRecordAtOffset later
        // reads it back to compute the playback end time.
        cloudMediaFiles = new CloudMediaFilesBean(calendar);//云存储

        // The adapter shares the sdFiles list, so OnFunSDKResult can clear and refill that list
        // and then only call notifyDataSetChanged.
        sdAdapter = new TimeRangeAdapter(this, sdFiles);
        rvSdMonitoringPlaybackActivity.setAdapter(sdAdapter);

        setupListeners();



        // Starts in the stopped state: play icon shown, pause icon hidden.
        ivPlayMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
        ivPauseMonitoringPlaybackActivity.setVisibility(View.GONE);

        //SD卡搜索文件
        if (playMode.equals(APPPLAYMODE_SD)) {
            //SD卡搜索文件，时间段每小时第0分钟第0秒开始，第59分钟第59秒停止
            int[] endTime = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
            // endTime holds the year, the 1-based month and the day, and both ends of the search
            // window use them. For example, a Calendar.MONTH of 2 is sent as month 3.
            H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
            info.st_1_nFileType = 0;

            // 起始时间
            info.st_2_startTime.st_0_dwYear = endTime[0];
            info.st_2_startTime.st_1_dwMonth = endTime[1];
            info.st_2_startTime.st_2_dwDay = endTime[2];
            info.st_2_startTime.st_3_dwHour = startHour;
            info.st_2_startTime.st_4_dwMinute = 0;
            info.st_2_startTime.st_5_dwSecond = 0;

            //终止时间
            info.st_3_endTime.st_0_dwYear = endTime[0];
            info.st_3_endTime.st_1_dwMonth = endTime[1];
            info.st_3_endTime.st_2_dwDay = endTime[2];
            // The end hour is one past endHour but capped at 23: slot 10-12 searches 10:00:00 to
            // 13:59:59, and slot 22-24 gives 25, capped to 23:59:59. OnFunSDKResult then keeps
            // only files starting inside the slot.
            info.st_3_endTime.st_3_dwHour = endHour + 1 > 23 ? 23 : endHour + 1;
            info.st_3_endTime.st_4_dwMinute = 59;
            info.st_3_endTime.st_5_dwSecond = 59;

            info.st_0_nChannelN0 = 0;

            // SD mode shows the video view and SD grid and hides the cloud frame, its render child
            // and the cloud grid; the same block recurs wherever SD mode is entered.
            fvvFmonitoringPlaybackActivity.setVisibility(View.VISIBLE);
            if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
            }
            rvSdMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
            flMonitoringPlaybackActivity.setVisibility(View.GONE);
            if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
            }
            rvMonitoringPlaybackActivity.setVisibility(View.GONE);
            // The dialog stays up until the first FunSDK result arrives.
            showLoading();
            // The reply arrives later in OnFunSDKResult, which decodes the raw file records
            // carried by the message.
            FunSDK.DevFindFile(funSdkId, devSn, G.ObjToBytes(info), 1000, 20000, 0);
        } else {
            // Cloud mode shows the render frame and cloud grid and hides the SD video view and SD
            // grid.
            fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
            if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
            }
            rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
            flMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
            if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
            }
            rvMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
            // The cloud search uses the same slot bounds and shows its own loading dialog.
            searchCloudMedia(startHour, endHour);
        }


    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The back icon first returns a landscape screen to portrait; only a press in portrait
        // stops playback and closes. The right text opens the device picker and does nothing when
        // loadDevices found no devices.
        new TitleBarBuilder(this, R.id.title_monitoring_play_back_activity).setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //横屏时切换为竖屏
                        if (getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            //关闭声音，停止播放
                            stopPlayback();
                            finish();
                        }

                    }
                }).setCenterTitleText("监控回放").setRightTitleText("切换设备").setRightTitleTextTextColor(R.color.colorPrimary)
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (devNames.size() != 0) {
                            showDevicePicker();//切换显示设备
                        }
                    }
                }).setStatusBarColor(isSetting);
    }


    /**
     * Handles the replies to both searches: one branch parses the cloud JSON that searchCloudMedia
     * asked for, the other decodes SD file records from DevFindFile. Other messages only close the
     * loading dialog. The method returns 0 on every path.
     */
    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        dismissLoading();

        //云搜索状态
        if (msg.what == 6203) {
            // The previous cloud selection is dropped first, so the play icon does nothing until a
            // non-empty result selects a file again.
            selectedCloudFile = null;
            // A negative arg1 marks a failed cloud query.
            if (msg.arg1 < 0) {
                Toast.makeText(MonitoringPlayBackActivity.this, "查询失败",
                        Toast.LENGTH_SHORT).show();
                rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                rlNoInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
            } else {
                // parseJson fills cloudMediaFiles from the reply text; a null list and an empty
                // list both lead to the no-information layout.
                cloudMediaFiles.parseJson(msgContent.str);
                // 列表不显示
                if (cloudMediaFiles.getFileList() == null) {
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rlNoInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                } else if (cloudMediaFiles.getFileList().size() == 0) {
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rlNoInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                } else {
                    rvMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rlNoInfoMonitoringPlaybackActivity.setVisibility(View.GONE);
                    final List<CloudMediaFileInfoBean> fileList = cloudMediaFiles.getFileList();
                    //过滤掉开始于结束时刻那个小时的文件
                    List<CloudMediaFileInfoBean> filtered = new ArrayList<>(); //新的时间段集合
                    // Files whose start hour equals endHour are dropped, because searchCloudMedia
                    // stretches the window to endHour:30. The hour comes from the text after the
                    // space, with one leading zero removed so 09 compares as 9. For slot 10-12,
                    // 10:15:00 and 11:50:00 are kept and 12:05:00 is dropped. An entry with no
                    // space is kept; one whose time has no colon is left out.
                    for (int i = 0; i < fileList.size(); i++) {
                        CloudMediaFileInfoBean infoBean = fileList.get(i);
                        String startDateTime = infoBean.startTime;
                        if (startDateTime.contains(" ")) {
                            String time = startDateTime.split(" ")[1];

                            // 选取 HH:mm:ss 中的 HH
                            if (time.contains(":")) {
                                String[] forTime = time.split(":");
                                if (forTime[0].substring(0, 1).equals("0")) {
                                    String tem = forTime[0].substring(1, forTime[0].length());
                                    if (!tem.equals(endHour + "")) {
                                        filtered.add(infoBean);
                                    }
                                } else {
                                    if (!forTime[0].equals(endHour + "")) {
                                        filtered.add(infoBean);
                                    }
                                }

                            }

                        } else {
                            filtered.add(infoBean);
                        }
                    }

                    // The first filtered file becomes the selection and is highlighted, but
                    // nothing plays until the play icon or an item is tapped.
                    if (filtered.size() != 0) {

                        //适配器适配
                        selectedCloudFile = filtered.get(0);
                        // A new adapter is built for each result, and its click listener closes
                        // over this result's filtered list, so a position indexes the list on
                        // screen.
                        cloudAdapter = new CloudMediaTimeAdapter(MonitoringPlayBackActivity.this, filtered);
                        rvMonitoringPlaybackActivity.setAdapter(cloudAdapter);
                        cloudAdapter.setSelectedPosition(0);
                        cloudAdapter.notifyDataSetChanged();
                        cloudAdapter.setOnItemClickListener(
                                new CloudMediaTimeAdapter.TimeItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // A tap marks playback as on, switches to the cloud views
                                        // and passes the file's getStartTimes value as the offset
                                        // into the selected day; if a cloud player exists this
                                        // seeks it instead of starting another.
                                        selectedCloudFile = filtered.get(position);
                                        cloudAdapter.setSelectedPosition(position);
                                        cloudAdapter.notifyDataSetChanged();

                                        playing = true;

                                        fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                                        if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                                            fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                                        }
                                        rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                                        flMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                                        if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                                            flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                                        }
                                        rvMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                                        playRecordAtOffset((int) selectedCloudFile.getStartTimes());
                                    }
                                });
                    } else {
                        rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                        rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                        rlNoInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                        llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                    }
                }
            }

        } else if (msg.what == 5101) { //SD卡搜索文件
            // A negative arg1 is an error; the SDK's no-file code gets its own message, and both
            // cases show the no-information layout.
            if (msg.arg1 < 0) {
                // 未找到监控回放记录
                if (msg.arg1 == FunSDK.EE_MENTSDK_NOFILEFOUND) {
                    Toast.makeText(MonitoringPlayBackActivity.this, "没有监控回放",
                            Toast.LENGTH_SHORT).show();
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rlNoInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                } else {
                    Toast.makeText(MonitoringPlayBackActivity.this, "查询失败",
                            Toast.LENGTH_SHORT).show();
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rlNoInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                }

            } else {
                // A non-negative arg1 is the number of file records packed in pData; the array is
                // sized to it and filled with empty structs before BytesToObj copies the bytes in.
                int count = msg.arg1;
                // H264_DVR_FILE_DATA实例化
                H264_DVR_FILE_DATA[] fileDatas = new H264_DVR_FILE_DATA[count];
                for (int i = 0; i < fileDatas.length; i++) {
                    fileDatas[i] = new H264_DVR_FILE_DATA();
                }
                // Clearing before the refill keeps files from an earlier search out of the list
                // the adapter shows.
                sdFiles.clear();
                G.BytesToObj(fileDatas, msgContent.pData);

                // Only files whose begin hour h satisfies startHour <= h < endHour are kept, since
                // the device search ran past endHour. For slot 10-12, begin times 10:20:00 and
                // 11:59:00 are kept and 12:10:00 is not. One leading zero is stripped before
                // parsing, and a time without a colon is kept as is.
                for (H264_DVR_FILE_DATA fileDatum : fileDatas) {
                    FunFileData funFileData = new FunFileData(fileDatum,
                            new OPCompressPic());
                    String time = funFileData.getBeginTimeStr();
                    if (time.contains(":")) {
                        String[] forTime = time.split(":");
                        if (forTime[0].substring(0, 1).equals("0")) {
                            String tem = forTime[0].substring(1, forTime[0].length());
                            if (Integer.parseInt(tem) < endHour && Integer.parseInt(tem) >= startHour) {
                                sdFiles.add(funFileData);
                            }
                        } else {
                            if (Integer.parseInt(forTime[0]) < endHour && Integer.parseInt(forTime[0]) >= startHour) {
                                sdFiles.add(funFileData);
                            }
                        }

                    } else {
                        sdFiles.add(funFileData);
                    }
                }


                // With nothing kept, selectedSdFile is cleared so the play icon ignores taps.
                if (sdFiles.size() == 0) {
                    selectedSdFile = null;
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rlNoInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                } else {
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    rvSdMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    rlNoInfoMonitoringPlaybackActivity.setVisibility(View.GONE);
                    llNoNetMonitoringPlaybackActivity.setVisibility(View.GONE);
                    // The first kept file is highlighted and selected, ready for the play icon;
                    // playback does not start by itself.
                    sdAdapter.setSelectedPosition(0);
                    sdAdapter.notifyDataSetChanged();
                    selectedSdFile = sdFiles.get(0);
                }

            }

        }

        return 0;
    }

    /**
     * If the requested orientation is anything but portrait, it only asks for portrait; the cloud
     * player is muted and stopped only when portrait was already requested. Exceptions are
     * ignored, so the id is released in every case before the base teardown.
     */
    @Override
    protected void onDestroy() {
        //恢复竖屏，否则停止播放
        try {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (playerHandle != 0) {
                    FunSDK.MediaSetSound(playerHandle, 0, 0);
                    FunSDK.MediaStop(playerHandle);
                }
            }

        } catch (Exception e) {

        }
        // Releases the id obtained from GetId in initData.
        FunSDK.UnRegUser(funSdkId);
        super.onDestroy();

    }

    /**
     * Matches the title bar back icon: landscape returns to portrait; otherwise playback is
     * stopped in the way the current mode needs and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        //横屏时切换为竖屏
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {

            }

        } else {

            if (playMode.equals(APPPLAYMODE_SD)) {
                fvvFmonitoringPlaybackActivity.setMediaSound(false);
                fvvFmonitoringPlaybackActivity.stopPlayback();
            } else {
                // A zero handle means no cloud player was started, so there is nothing to stop.
                if (playerHandle != 0) {
                    FunSDK.MediaSetSound(playerHandle, 0, 0);
                    FunSDK.MediaStop(playerHandle);
                }
            }

            finish();
        }

    }

    /**
     * Long toast used for the prompts that ask the user to play a video first.
     */
    public void showMsg(String messagess) {
        ToastUtils.showToastL(this, messagess);
    }


    /**
     * Reads the orientation from the resources to choose between the full-screen and the normal
     * player layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreenLayout();
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreenLayout();
        }
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Every pause stops playback and resets the controls, so coming back to the screen needs
     * another tap on play; in cloud mode it also drops the player handle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPlayback();
    }

    //初始化视频播放界面surfaceView
    private void initSurfaceView() {
        // Clearing the frame first leaves the GL view as its only child, which is the child the
        // visibility code reaches through getChildAt(0).
        if (glView == null) {
            glView = new GLSurfaceView20(this);
        }
        flMonitoringPlaybackActivity.removeAllViews();
        flMonitoringPlaybackActivity.addView(glView);
    }

    //加载设备数据
    private void loadDevices() {
        // Takes the devices of the shop in ZedFragment.instance whose id equals shopId; if several
        // match, the last one wins. Devices with an empty model or the model HZYG01 are skipped.
        // When the fragment or its shop list is missing, only the device from the intent is
        // offered. If a list exists but no shop matches, the lists stay empty and the device
        // switcher does nothing.
        if (ZedFragment.instance != null) {
            if (ZedFragment.instance.getShopList() != null) {
                List<ZedShopDeviceEntity.RetBean> devs = ZedFragment.instance
                        .getShopList();
                if (devs.size() != 0) {
                    for (int i = 0; i < devs.size(); i++) {
                        ZedShopDeviceEntity.RetBean shopinfo = devs.get(i);
                        if (shopinfo.get_id().equals(shopId)) {
                            selectedDevice = shopinfo;
                        }
                    }
                }
                if (selectedDevice != null) {
                    if (selectedDevice.getDev() != null && selectedDevice.getDev().size() != 0) {
                        for (int i = 0; i < selectedDevice.getDev().size(); i++) {
                            ZedShopDeviceEntity.RetBean.DevBean devBean = selectedDevice.getDev().get(i);
                            if (!TextUtils.isEmpty(devBean.getModel()) && !devBean.getModel().equals("HZYG01")) {
                                devNames.add(devBean.getName());
                                devSns.add(devBean.getSn());
                                devModels.add(devBean.getModel());
                            }
                        }
                    }
                }
            } else {
                devNames.add(devName);
                devSns.add(devSn);
                devModels.add(model);
            }
        } else {
            devNames.add(devName);
            devSns.add(devSn);
            devModels.add(model);
        }

    }


    //进入全屏
    private void enterFullScreenLayout() {
        // Hides the info bar and bottom controls and makes the player fill its parent with no
        // margins; exitFullScreenLayout undoes exactly these changes.
        rlDevInfoMonitoringPlaybackActivity.setVisibility(View.GONE);
        llBottonViewMonitoringPlaybackActivity.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlPlayMonitoringPlaybackActivity.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        rlPlayMonitoringPlaybackActivity.setLayoutParams(layoutParams);
    }

    //退出全屏恢复正常
    private void exitFullScreenLayout() {
        // Restores the info bar, the bottom controls and a 200dp-high player box with margins of
        // 15 on each side.
        rlDevInfoMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
        llBottonViewMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlPlayMonitoringPlaybackActivity.getLayoutParams();
        layoutParams.height = UIFactory.dip2px(this, 200);
        layoutParams.setMargins(15, 15, 15, 15);
        rlPlayMonitoringPlaybackActivity.setLayoutParams(layoutParams);
    }


    //播放设置
    private void setupListeners() {
        // Wires the SD grid clicks and the video view's buffering and error callbacks; sdAdapter
        // must already exist, which initData ensures.
        sdAdapter.setOnItemClickListener(new TimeRangeAdapter.OnTimeClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Setting playing at once lets the voice and full-screen buttons work while the
                // file is still buffering.
                playing = true;

                sdAdapter.setSelectedPosition(position);
                sdAdapter.notifyDataSetChanged();
                selectedSdFile = sdFiles.get(position);

                fvvFmonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                    fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                }
                rvSdMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                flMonitoringPlaybackActivity.setVisibility(View.GONE);
                if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                    flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                // playSdFile shows the progress bar; the buffering-end callback below then swaps
                // it for the pause icon.
                playSdFile(selectedSdFile);
            }
        });
        // 视频播放缓冲
        fvvFmonitoringPlaybackActivity
                .setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        // While buffering, only the progress bar is visible, with both play and
                        // pause hidden.
                        if (i == MediaPlayer.MEDIA_INFO_BUFFERING_START) { // 播放缓冲
                            pbMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                            ivPlayMonitoringPlaybackActivity.setVisibility(View.GONE);
                            ivPauseMonitoringPlaybackActivity.setVisibility(View.GONE);
                        } else if (i == MediaPlayer.MEDIA_INFO_BUFFERING_END) { // 缓冲完毕

                            playing = true;

                            pbMonitoringPlaybackActivity.setVisibility(View.GONE);
                            ivPlayMonitoringPlaybackActivity.setVisibility(View.GONE);
                            ivPauseMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                        }
                        // Returning true tells MediaPlayer the info event was handled.
                        return true;
                    }
                });
        // 播放出错
        fvvFmonitoringPlaybackActivity
                .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Playback is marked off so voice and full-screen taps prompt for a video
                        // again.
                        playing = false;
                        ToastUtils.showToastL(MonitoringPlayBackActivity.this, "视屏播放错误");
                        pbMonitoringPlaybackActivity.setVisibility(View.GONE);
                        ivPlayMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                        ivPauseMonitoringPlaybackActivity.setVisibility(View.GONE);
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call its completion listener.
                        return true;
                    }
                });

    }


    //选择日期弹窗
    private void showDatePicker() {
        // Opens a day picker limited to the last three days through today. Picking a day stops
        // playback, updates selectedDay and calendar, and repeats the search for the current slot
        // on that day.
        final int[] date = new int[3];
        Calendar ca = Calendar.getInstance();
        date[0] = ca.get(Calendar.YEAR);
        // 存储时间是从 0 开始的
        date[1] = ca.get(Calendar.MONTH);
        date[2] = ca.get(Calendar.DAY_OF_MONTH);

        // 设置起始日期
        try {
            // ca is moved back 3 x 24 x 3600 x 1000 = 259,200,000 ms, and formatting and reparsing
            // the day drops the time of day, giving midnight three days ago as the earliest
            // choice.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date endTime;
            // 获取当前时间的前三天时间
            endTime = simpleDateFormat.parse(simpleDateFormat.
                    format(ca.getTimeInMillis() - 24 * 3600 * 1000 * 3));
            ca.setTime(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 选择日期控件
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Playback stops and both players are hidden before the new search, so no video
                // from the previous day stays on screen.
                stopPlayback();
                fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                    fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                flMonitoringPlaybackActivity.setVisibility(View.GONE);
                if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                    flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }

                SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
                // The chosen day is formatted, shown, parsed back and copied into calendar the
                // same way initData does it; the slot bounds are kept.
                selectedDay = sm.format(date);
                tvChooseDayMonitoringPlaybackActivity.setText(selectedDay);


                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                Date receiver = null;
                try {
                    receiver = sd.parse(selectedDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int resYear = receiver.getYear() + 1900;
                int resMonth = receiver.getMonth();
                int resDay = receiver.getDate();
                calendar.set(Calendar.YEAR, resYear);
                calendar.set(Calendar.MONTH, resMonth);
                calendar.set(Calendar.DAY_OF_MONTH, resDay);


                //SD卡搜索文件
                if (playMode.equals(APPPLAYMODE_SD)) {
                    //SD卡搜索文件，时间段每小时第0分钟第0秒开始，第59分钟第59秒停止
                    int[] endTime = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};

                    // Same SD window as in initData, built for the new day; cloud mode searches
                    // with the unchanged slot.
                    H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
                    info.st_1_nFileType = 0;

                    // 起始时间
                    info.st_2_startTime.st_0_dwYear = endTime[0];
                    info.st_2_startTime.st_1_dwMonth = endTime[1];
                    info.st_2_startTime.st_2_dwDay = endTime[2];
                    info.st_2_startTime.st_3_dwHour = startHour;
                    info.st_2_startTime.st_4_dwMinute = 0;
                    info.st_2_startTime.st_5_dwSecond = 0;

                    //终止时间
                    info.st_3_endTime.st_0_dwYear = endTime[0];
                    info.st_3_endTime.st_1_dwMonth = endTime[1];
                    info.st_3_endTime.st_2_dwDay = endTime[2];
                    info.st_3_endTime.st_3_dwHour = endHour + 1 > 23 ? 23 : endHour + 1;
                    info.st_3_endTime.st_4_dwMinute = 59;
                    info.st_3_endTime.st_5_dwSecond = 59;

                    info.st_0_nChannelN0 = 0;
                    showLoading();
                    FunSDK.DevFindFile(funSdkId, devSn, G.ObjToBytes(info), 1000, 20000, 0);
                } else {
                    searchCloudMedia(startHour, endHour);
                }
            }
        });

        // 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        pvTime.setType(new boolean[]{true, true, true, false, false, false}); // 显示
        // Only the year, month and day wheels are shown, and tapping outside does not close the
        // picker.
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        pvTime.setContentTextSize(20);
        pvTime.setTitleSize(18);
        pvTime.setTitleText("");
        pvTime.setOutSideCancelable(false);
        pvTime.isCyclic(false);
        pvTime.setTitleColor(0xFF000000);
        pvTime.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        pvTime.setCancelColor(getResources().getColor(R.color.colorGray));
        pvTime.setTitleBgColor(getResources().getColor(R.color.gray_99));
        pvTime.setBgColor(getResources().getColor(R.color.main_gray));

        Calendar c = Calendar.getInstance();
        // The selectable range runs from ca, midnight three days back, to the current moment;
        // today is preselected.
        pvTime.setRangDate(ca, c);
        pvTime.setDate(Calendar.getInstance());
        pvTime.build().show();

    }

    //选择时间段弹窗
    private void showTimePicker() {
        // Opens the slot picker. Picking a slot stops playback, hides both players, stores the
        // slot label and bounds, and then repeats the search for the current day and device.
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                stopPlayback();
                fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                    fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                flMonitoringPlaybackActivity.setVisibility(View.GONE);
                if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                    flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                // options1 indexes timeSlots directly; for example, 3 gives 06:00-08:00.
                selectedTimeSlot = timeSlots.get(options1);
                tvChooseTimeMonitoringPlaybackActivity.setText(selectedTimeSlot);

                SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
                Calendar h = Calendar.getInstance();
                int hour = h.get(Calendar.HOUR_OF_DAY);

                // options1 is the index into timeSlots, so these cases must follow its order.
                // Index n gives startHour 2n and endHour 2n + 2; for example, 5 gives 10 to 12.
                // Index 11 stores endHour 24, as initTimeSlots does for 22:00-24:00.
                switch (options1) {
                    case 0:
                        startHour = 0;
                        endHour = 2;
                        break;
                    case 1:
                        startHour = 2;
                        endHour = 4;
                        break;
                    case 2:
                        startHour = 4;
                        endHour = 6;
                        break;
                    case 3:
                        startHour = 6;
                        endHour = 8;
                        break;
                    case 4:
                        startHour = 8;
                        endHour = 10;
                        break;
                    case 5:
                        startHour = 10;
                        endHour = 12;
                        break;
                    case 6:
                        startHour = 12;
                        endHour = 14;
                        break;
                    case 7:
                        startHour = 14;
                        endHour = 16;
                        break;
                    case 8:
                        startHour = 16;
                        endHour = 18;
                        break;
                    case 9:
                        startHour = 18;
                        endHour = 20;
                        break;
                    case 10:
                        startHour = 20;
                        endHour = 22;
                        break;
                    case 11:
                        startHour = 22;
                        endHour = 24;
                        break;
                }


                //SD卡搜索文件
                if (playMode.equals(APPPLAYMODE_SD)) {
                    //SD卡搜索文件，时间段每小时第0分钟第0秒开始，第59分钟第59秒停止
                    int[] endTime = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};

                    // For index 11 the slot is 22 to 24, so the end hour 25 is capped to 23 and
                    // the device is searched from 22:00:00 to 23:59:59.
                    H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
                    info.st_1_nFileType = 0;

                    // 起始时间
                    info.st_2_startTime.st_0_dwYear = endTime[0];
                    info.st_2_startTime.st_1_dwMonth = endTime[1];
                    info.st_2_startTime.st_2_dwDay = endTime[2];
                    info.st_2_startTime.st_3_dwHour = startHour;
                    info.st_2_startTime.st_4_dwMinute = 0;
                    info.st_2_startTime.st_5_dwSecond = 0;

                    //终止时间
                    info.st_3_endTime.st_0_dwYear = endTime[0];
                    info.st_3_endTime.st_1_dwMonth = endTime[1];
                    info.st_3_endTime.st_2_dwDay = endTime[2];
                    info.st_3_endTime.st_3_dwHour = endHour + 1 > 23 ? 23 : endHour + 1;
                    info.st_3_endTime.st_4_dwMinute = 59;
                    info.st_3_endTime.st_5_dwSecond = 59;

                    info.st_0_nChannelN0 = 0;


                    showLoading();
                    FunSDK.DevFindFile(funSdkId, devSn, G.ObjToBytes(info), 1000, 20000, 0);
                } else {
                    // For the last slot this passes hour 24 with minute 30 as the end of the cloud
                    // search.
                    searchCloudMedia(startHour, endHour);
                }


            }
        });
        pvOptions.setSubmitText("确定");
        pvOptions.setCancelText("取消");
        pvOptions.setOutSideCancelable(false);
        pvOptions.setSubCalSize(18);
        pvOptions.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        pvOptions.setCancelColor(getResources().getColor(R.color.colorGrayD));
        pvOptions.setContentTextSize(20);
        com.bigkoo.pickerview.view.OptionsPickerView pvOptionsModelColor = pvOptions.build();
        pvOptionsModelColor.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        // The labels shown are timeSlots in order, which matches the index switch above.
        pvOptionsModelColor.setPicker(timeSlots);
        pvOptionsModelColor.show();

    }

    //检测设备弹窗
    private void showDevicePicker() {
        // Opens the device picker over devNames. Picking a device stops playback, clears both
        // selections, takes the serial and model at the same index, chooses the mode again and
        // searches that device for the current day and slot.
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View
                    v) {
                //返回的分别是三个级别的选中位置

                stopPlayback();
                fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                    fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                flMonitoringPlaybackActivity.setVisibility(View.GONE);
                if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                    flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                // Both selections are cleared so the play icon cannot start a file of the previous
                // device before the new search answers.
                selectedSdFile = null;
                selectedCloudFile = null;

                // Name, serial and model are read at one index from the three parallel lists.
                tvDevNameMonitoringPlaybackActivity.setText(devNames.get(options1));
                devSn = devSns.get(options1);
                model = devModels.get(options1);

                SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
                Date receiver = null;
                try {
                    // calendar is rebuilt from selectedDay, so the day chosen earlier is kept for
                    // the new device.
                    receiver = sm.parse(selectedDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int resYear = receiver.getYear() + 1900;
                int resMonth = receiver.getMonth();
                int resDay = receiver.getDate();
                calendar.set(Calendar.YEAR, resYear);
                calendar.set(Calendar.MONTH, resMonth);
                calendar.set(Calendar.DAY_OF_MONTH, resDay);

                // Switching between an XMB01 device and another model changes which search and
                // which player are used; an empty model keeps the previous mode.
                if (!TextUtils.isEmpty(model)) {
                    if (model.equals("XMB01")) {
                        playMode = APPPLAYMODE_SD;
                    } else {
                        playMode = APPPLAYMODE_CLOUD;
                    }
                }


                //SD卡搜索文件
                if (playMode.equals(APPPLAYMODE_SD)) {
                    //SD卡搜索文件，时间段每小时第0分钟第0秒开始，第59分钟第59秒停止
                    int[] endTime = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};

                    H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
                    info.st_1_nFileType = 0;

                    // 起始时间
                    info.st_2_startTime.st_0_dwYear = endTime[0];
                    info.st_2_startTime.st_1_dwMonth = endTime[1];
                    info.st_2_startTime.st_2_dwDay = endTime[2];
                    info.st_2_startTime.st_3_dwHour = startHour;
                    info.st_2_startTime.st_4_dwMinute = 0;
                    info.st_2_startTime.st_5_dwSecond = 0;

                    //终止时间
                    info.st_3_endTime.st_0_dwYear = endTime[0];
                    info.st_3_endTime.st_1_dwMonth = endTime[1];
                    info.st_3_endTime.st_2_dwDay = endTime[2];
                    info.st_3_endTime.st_3_dwHour = endHour + 1 > 23 ? 23 : endHour + 1;
                    info.st_3_endTime.st_4_dwMinute = 59;
                    info.st_3_endTime.st_5_dwSecond = 59;

                    info.st_0_nChannelN0 = 0;

                    fvvFmonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                        fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                    }
                    rvSdMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    flMonitoringPlaybackActivity.setVisibility(View.GONE);
                    if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                        flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                    }
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    showLoading();
                    FunSDK.DevFindFile(funSdkId, devSn, G.ObjToBytes(info), 1000, 20000, 0);
                } else {
                    fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                    if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                        fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                    }
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    flMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                        flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                    }
                    rvMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    searchCloudMedia(startHour, endHour);
                }

            }
        });
        pvOptions.setSubmitText("确定");
        pvOptions.setCancelText("取消");
        pvOptions.setOutSideCancelable(false);
        pvOptions.setSubCalSize(18);
        pvOptions.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        pvOptions.setCancelColor(getResources().getColor(R.color.colorGrayD));
        pvOptions.setContentTextSize(20);
        com.bigkoo.pickerview.view.OptionsPickerView pvOptionsModelColor = pvOptions.build();
        pvOptionsModelColor.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        // The index picked here maps back into devSns and devModels.
        pvOptionsModelColor.setPicker(devNames);
        pvOptionsModelColor.show();

    }

    //初始化时间段
    private void initTimeSlots() {
        //1.显示当前日期
        SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
        // Sets today as the selected day, fills the twelve slot labels and preselects the slot
        // containing the current hour. Hour h picks index h / 2, so at 15:40 the slot 14:00-16:00
        // is chosen with startHour 14 and endHour 16.
        Calendar ca = Calendar.getInstance();
        selectedDay = sm.format(ca.getTime());
        tvChooseDayMonitoringPlaybackActivity.setText(selectedDay);

        //2.显示下拉弹窗时间
        timeSlots.add("00:00-02:00");
        timeSlots.add("02:00-04:00");
        timeSlots.add("04:00-06:00");
        timeSlots.add("06:00-08:00");
        timeSlots.add("08:00-10:00");
        timeSlots.add("10:00-12:00");
        timeSlots.add("12:00-14:00");
        timeSlots.add("14:00-16:00");
        timeSlots.add("16:00-18:00");
        timeSlots.add("18:00-20:00");
        timeSlots.add("20:00-22:00");
        timeSlots.add("22:00-24:00");

        //3.显示默认时间段
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        switch (hour) {
            case 0:
            case 1:
                selectedTimeSlot = timeSlots.get(0);
                startHour = 0;
                endHour = 2;
                break;
            case 2:
            case 3:
                selectedTimeSlot = timeSlots.get(1);
                startHour = 2;
                endHour = 4;
                break;
            case 4:
            case 5:
                selectedTimeSlot = timeSlots.get(2);
                startHour = 4;
                endHour = 6;
                break;
            case 6:
            case 7:
                selectedTimeSlot = timeSlots.get(3);
                startHour = 6;
                endHour = 8;
                break;
            case 8:
            case 9:
                selectedTimeSlot = timeSlots.get(4);
                startHour = 8;
                endHour = 10;
                break;
            case 10:
            case 11:
                selectedTimeSlot = timeSlots.get(5);
                startHour = 10;
                endHour = 12;
                break;
            case 12:
            case 13:
                selectedTimeSlot = timeSlots.get(6);
                startHour = 12;
                endHour = 14;
                break;
            case 14:
            case 15:
                selectedTimeSlot = timeSlots.get(7);
                startHour = 14;
                endHour = 16;
                break;
            case 16:
            case 17:
                selectedTimeSlot = timeSlots.get(8);
                startHour = 16;
                endHour = 18;
                break;
            case 18:
            case 19:
                selectedTimeSlot = timeSlots.get(9);
                startHour = 18;
                endHour = 20;
                break;
            case 20:
            case 21:
                selectedTimeSlot = timeSlots.get(10);
                startHour = 20;
                endHour = 22;
                break;
            case 22:
            case 23:
            case 24:
                selectedTimeSlot = timeSlots.get(11);
                startHour = 22;
                endHour = 24;
                break;
        }
        // The label shows the preselected slot before any search has run.
        tvChooseTimeMonitoringPlaybackActivity.setText(selectedTimeSlot);


    }

    /**
     * One ButterKnife handler serves all the player and filter controls; each case reads the
     * shared mode, slot and selection fields.
     */
    @OnClick({R.id.iv_pause_monitoring_playback_activity, R.id.ll_choose_day_monitoring_playback_activity, R.id.ll_choose_time_monitoring_playback_activity, R.id.tv_refresh_monitoring_playback_activity, R.id.iv_voice_monitoring_playback_activity, R.id.iv_full_monitoring_playback_activity, R.id.iv_play_monitoring_playback_activity})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_pause_monitoring_playback_activity:
                // Pause only stops playback; a later tap on play calls playSdFile or
                // playRecordAtOffset again for the selected file.
                stopPlayback();
                break;
            case R.id.ll_choose_day_monitoring_playback_activity:
                showDatePicker();
                break;
            case R.id.ll_choose_time_monitoring_playback_activity:
                showTimePicker();
                break;
            case R.id.tv_refresh_monitoring_playback_activity:
                // Refresh repeats the search for the current day, slot and device without changing
                // any of them.
                stopPlayback();
                fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                    fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                flMonitoringPlaybackActivity.setVisibility(View.GONE);
                if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                    flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                }
                showLoading();
                if (playMode.equals(APPPLAYMODE_SD)) {

                    //SD卡搜索文件，时间段每小时第0分钟第0秒开始，第59分钟第59秒停止
                    int[] endTime = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};

                    H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
                    info.st_1_nFileType = 0;

                    // 起始时间
                    info.st_2_startTime.st_0_dwYear = endTime[0];
                    info.st_2_startTime.st_1_dwMonth = endTime[1];
                    info.st_2_startTime.st_2_dwDay = endTime[2];
                    info.st_2_startTime.st_3_dwHour = startHour;
                    info.st_2_startTime.st_4_dwMinute = 0;
                    info.st_2_startTime.st_5_dwSecond = 0;

                    //终止时间
                    info.st_3_endTime.st_0_dwYear = endTime[0];
                    info.st_3_endTime.st_1_dwMonth = endTime[1];
                    info.st_3_endTime.st_2_dwDay = endTime[2];
                    info.st_3_endTime.st_3_dwHour = endHour + 1 > 23 ? 23 : endHour + 1;
                    info.st_3_endTime.st_4_dwMinute = 59;
                    info.st_3_endTime.st_5_dwSecond = 59;

                    info.st_0_nChannelN0 = 0;

                    fvvFmonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                        fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                    }
                    rvSdMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    flMonitoringPlaybackActivity.setVisibility(View.GONE);
                    if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                        flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                    }
                    rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                    showLoading();

                    FunSDK.DevFindFile(funSdkId, devSn, G.ObjToBytes(info), 1000, 20000, 0);
                } else {
                    fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                    if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                        fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                    }
                    rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                    flMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                        flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                    }
                    rvMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                    searchCloudMedia(startHour, endHour);
                }
                break;
            case R.id.iv_voice_monitoring_playback_activity:
                // Sound can only be toggled while playing. SD mode switches the video view's
                // sound; cloud mode passes 100 to MediaSetSound when the icon turns to open and 0
                // when it turns to closed. soundOn follows the icon and stopPlayback resets it.
                if (playing) {
                    if (playMode.equals(APPPLAYMODE_SD)) {
                        if (!soundOn) {
                            ivVoiceMonitoringPlaybackActivity.setBackground(getResources().getDrawable(R.mipmap.playback_voice_open));
                            fvvFmonitoringPlaybackActivity.setMediaSound(true);
                            soundOn = !soundOn;
                        } else {
                            ivVoiceMonitoringPlaybackActivity.setBackground(getResources().getDrawable(R.mipmap.playback_voice_close));
                            fvvFmonitoringPlaybackActivity.setMediaSound(false);
                            soundOn = !soundOn;
                        }
                    } else {
                        if (!soundOn) {
                            ivVoiceMonitoringPlaybackActivity.setBackground(getResources().getDrawable(R.mipmap.playback_voice_open));
                            FunSDK.MediaSetSound(playerHandle, 100, 0);
                            soundOn = !soundOn;
                        } else {
                            ivVoiceMonitoringPlaybackActivity.setBackground(getResources().getDrawable(R.mipmap.playback_voice_close));
                            FunSDK.MediaSetSound(playerHandle, 0, 0);
                            soundOn = !soundOn;
                        }
                    }
                } else {
                    showMsg("请先播放视频");
                }
                break;
            case R.id.iv_full_monitoring_playback_activity:
                //重力开关
                if (playing) {
                    toggleOrientation();
                } else {
                    showMsg("请先播放视频");
                }
                break;

            case R.id.iv_play_monitoring_playback_activity:

                // Plays the file selected in the active mode's grid and does nothing without a
                // selection; in cloud mode a new player is created if stopPlayback had cleared the
                // handle.
                if (playMode.equals(APPPLAYMODE_SD)) {
                    if (selectedSdFile != null) {
                        playing = true;

                        fvvFmonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                        if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                            fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                        }
                        rvSdMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                        flMonitoringPlaybackActivity.setVisibility(View.GONE);
                        if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                            flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                        }
                        rvMonitoringPlaybackActivity.setVisibility(View.GONE);
                        playSdFile(selectedSdFile);

                    }
                } else {
                    if (selectedCloudFile != null) {
                        playing = true;

                        fvvFmonitoringPlaybackActivity.setVisibility(View.GONE);
                        if (fvvFmonitoringPlaybackActivity.getChildAt(0) != null) {
                            fvvFmonitoringPlaybackActivity.getChildAt(0).setVisibility(View.GONE);
                        }
                        rvSdMonitoringPlaybackActivity.setVisibility(View.GONE);
                        flMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                        if (flMonitoringPlaybackActivity.getChildAt(0) != null) {
                            flMonitoringPlaybackActivity.getChildAt(0).setVisibility(View.VISIBLE);
                        }
                        rvMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
                        playRecordAtOffset((int) selectedCloudFile.getStartTimes());

                    }
                }

                break;
        }
    }

    //重力开关
    private void toggleOrientation() {
        // Requests sensor landscape unless a landscape orientation is already requested; in that
        // case it asks for portrait. Any exception is ignored.
        try {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                    getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                if (getRequestedOrientation() !=
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (Exception e) {

        }
    }


    //新的播放标志
    private boolean playing = false;
    /**
     * Compared with the two mode constants on every search, play, stop and sound path; initData
     * and the device picker set it from the model.
     */
    private String playMode = "";
    /**
     * Follows the voice icon; playRecordAtOffset reads it to set the sound of a newly created
     * cloud player.
     */
    private boolean soundOn = false;
    private final static String APPPLAYMODE_CLOUD = "";
    /**
     * SD mode, chosen for the XMB01 model.
     */
    private final static String APPPLAYMODE_SD = "sd";
    /**
     * Set to the first filtered cloud file after a successful search; cleared on every cloud
     * result before parsing and on a device switch.
     */
    private CloudMediaFileInfoBean selectedCloudFile; //云选中的文件
    /**
     * Set to the first kept SD file after a search and null when no file remains.
     */
    private FunFileData selectedSdFile; //sd卡选中的文件
    private CloudMediaTimeAdapter cloudAdapter; //云存储适配器
    private TimeRangeAdapter sdAdapter; //SD卡适配器
    /**
     * Shared with sdAdapter; OnFunSDKResult clears and refills it in place instead of replacing
     * it.
     */
    List<FunFileData> sdFiles = new ArrayList<>();//sd卡集合
    /**
     * Created in initData with calendar as its search date; parseJson refills it on each cloud
     * result.
     */
    private CloudMediaFilesBean cloudMediaFiles; //云存储集合




    //取消播放
    public void stopPlayback() {
        // Resets the shared state first: playing off, sound off, play icon shown. Then SD mode
        // stops the video view and any recording on it, while cloud mode stops the player and its
        // recording only when a handle exists, and sets the handle to 0 so the next play builds a
        // new player.
        playing = false;
        pbMonitoringPlaybackActivity.setVisibility(View.GONE);
        ivPlayMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
        ivPauseMonitoringPlaybackActivity.setVisibility(View.GONE);
        soundOn = false;
        FunSDK.MediaSetSound(playerHandle, 0, 0);
        ivVoiceMonitoringPlaybackActivity.setBackground(getResources().getDrawable(R.mipmap.playback_voice_close));

        if (playMode.equals(APPPLAYMODE_SD)) {
            fvvFmonitoringPlaybackActivity.stopPlayback();
            fvvFmonitoringPlaybackActivity.stopRecordVideo();
        } else {

            if (playerHandle != 0) {
                FunSDK.MediaStop(playerHandle);
                FunSDK.MediaStopRecord(playerHandle, 0);
                playerHandle = 0;
            }
        }
    }


    /**
     * SDCard回放
     */
    private void playSdFile(FunFileData fd) {
        // Stopping first lets the new file replace whatever the view was playing; the progress bar
        // then stays until a buffering-end or error callback.
        fvvFmonitoringPlaybackActivity.stopPlayback(); //取消播放
        fvvFmonitoringPlaybackActivity.setStreamType(FunStreamType.STREAM_MAIN); //设置类型
        pbMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
        ivPlayMonitoringPlaybackActivity.setVisibility(View.GONE);
        ivPauseMonitoringPlaybackActivity.setVisibility(View.GONE);
        //回放
        fvvFmonitoringPlaybackActivity.playRecordByFile(devSn, fd.getFileData(), 0);
    }




    /**
     * 用户回放任意时刻段录像文件
     */
    private int playRecordAtOffset(int delta) {

        // Computes the start as midnight of the selected day plus delta, using ToTimeType with a
        // 1-based month. Without a cloud player it starts one that runs until 23:59:59 of the
        // search day, applies soundOn and shows the pause icon; with one, it seeks that player to
        // the new start. It returns 0 in both cases.
        int startTime = FunSDK.ToTimeType(new int[]{
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0
        });//选择开始日期
        startTime += delta;//在这天中加上时间段的秒数
        if (playerHandle == 0) {
            //云媒体搜索的日期
            Calendar searchCalendar = cloudMediaFiles.getSearchCalendar();
            //结束时间为搜索日期的最后一秒
            int endTime = FunSDK.ToTimeType(new int[]{
                    searchCalendar.get(Calendar.YEAR), searchCalendar.get(Calendar.MONTH) + 1,
                    searchCalendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59
            });
            // The player draws into glView, and its handle is kept so later calls seek instead of
            // restarting.
            playerHandle = FunSDK.MediaCloudRecordPlay(funSdkId, devSn, 0, "Main", startTime,
                    endTime, glView, 0);
            FunSDK.SetIntAttr(playerHandle, 10012, 100);
            if (soundOn) {
                ivVoiceMonitoringPlaybackActivity.setBackground(getResources().getDrawable(R.mipmap.playback_voice_open));
                FunSDK.MediaSetSound(playerHandle, 100, 0);
            } else {
                ivVoiceMonitoringPlaybackActivity.setBackground(getResources().getDrawable(R.mipmap.playback_voice_close));
                FunSDK.MediaSetSound(playerHandle, 0, 0);
            }
            ivPlayMonitoringPlaybackActivity.setVisibility(View.GONE);
            ivPauseMonitoringPlaybackActivity.setVisibility(View.VISIBLE);
        } else {
            // Seeking reuses the existing player, so the sound and icons set when it was created
            // stay as they are.
            FunSDK.MediaSeekToTime(playerHandle, 0, startTime, 0);
        }
        return 0;
    }

    //按照时间段搜索云存储
    private void searchCloudMedia(int startHour, int endHour) {
        // Searches cloud media for the current day from startHour:00:00 to endHour:30:00; for the
        // 10-12 slot that is 10:00:00 to 12:30:00, and OnFunSDKResult then drops files that start
        // in hour 12. The parameters share the names of the slot fields, and every caller passes
        // those fields.
        int[] startTime = new int[]{
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), startHour, 0, 0
        };
        int[] endTime = new int[]{
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), endHour, 30, 0
        };
        showLoading();
        CloudDirectory.SearchMediaByTime(funSdkId, devSn, 0, "",
                FunSDK.ToTimeType(startTime), FunSDK.ToTimeType(endTime), 0);
    }
}
