/*
 * Dashboard screen that loads the user's shops and devices through ZedPresenter and picks one
 * current camera device. It plays that device's live stream in a FunVideoView with sound and
 * half-duplex talk controls, and shows passenger counts, smoke-detector status and adverts.
 * initViews creates the presenter, shows the loading dialog and starts the device and advert
 * loads; results come back through the public methods such as showShopDevices, showTodayCounts,
 * showAdverts and showGuardResult. The current shop, device, devSn, talkManager and the
 * voiceOn/talkOn flags are shared by the click handlers and media listeners, and devSn is kept in
 * AppPreferences across loads. A device has to be chosen (by showShopDevices or selectDevice)
 * before playback, talk or syncDevicePassword can act on it.
 */
package com.zs.protect.view.zed;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.FunSDK;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.utils.XUtils;
import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.base.LegacyBaseFragment;
import com.zs.protect.contract.ZedView;
import com.zs.protect.entity.AdvertsEntity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.ZedPresenter;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.WebActivity;
import com.zs.protect.view.zed.add.AddDevActivity;
import com.zs.protect.view.zed.device.DeviceDetailActivity;
import com.zs.protect.view.zed.device.PassengerStatisticeActivity;
import com.zs.protect.view.zed.shop.ShopDetailActivity;
import com.zs.protect.view.zed.smoke.SmokeListActivity;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own ZedView, so the presenter created in initViews reports results straight
 * back to the public methods below.
 */
public class ZedFragment extends LegacyBaseFragment implements ZedView {


    @BindView(R.id.ll_top_dtgFragment)
    LinearLayout llTopDtgFragment;
    @BindView(R.id.tv_companyName_dtgFragment)
    TextView tvCompanyNameDtgFragment;
    @BindView(R.id.tv_name_dtgFragment)
    TextView tvNameDtgFragment;
    @BindView(R.id.fvv_dtgFragment)
    FunVideoView fvvDtgFragment;
    @BindView(R.id.pb_dtgFragment)
    ProgressBar pbDtgFragment;
    @BindView(R.id.iv_play_dtgFragment)
    ImageView ivPlayDtgFragment;
    @BindView(R.id.iv_pause_dtgFragment)
    ImageView ivPauseDtgFragment;
    @BindView(R.id.iv_voice_dtgFragment)
    ImageView ivVoiceDtgFragment;
    @BindView(R.id.iv_talkback_dtgFragment)
    ImageView ivTalkbackDtgFragment;
    @BindView(R.id.iv_fullScreen_dtgFragment)
    ImageView ivFullScreenDtgFragment;
    @BindView(R.id.tv_flowCount_dtgFragment)
    TextView tvFlowCountDtgFragment;
    @BindView(R.id.tv_todayCount_dtgFragment)
    TextView tvTodayCountDtgFragment;
    @BindView(R.id.tv_yesterday_dtgFragment)
    TextView tvYesterdayDtgFragment;
    @BindView(R.id.tv_lastWeekTodayCount_dtgFragment)
    TextView tvLastWeekTodayCountDtgFragment;//上周同期


    @BindView(R.id.ll_noDev_dtgFragment)
    LinearLayout llNoDevDtgFragment;
    @BindView(R.id.iv_addDev_zedFragment)
    ImageView ivAddDevZedFragment;
    @BindView(R.id.tv_addDev_dtgFragment)
    TextView tvAddDevDtgFragment;

    @BindView(R.id.rl_shopName_dtgFragment)
    RelativeLayout rlShopNameDtgFragment;
    @BindView(R.id.tv_shopName_dtgFragment)
    TextView tvShopNameDtgFragment;
    @BindView(R.id.iv_devDetails_dtgFragment)
    ImageView ivDevDetailsDtgFragment;

    @BindView(R.id.rl_video_dtgFragment)
    RelativeLayout rlVideoDtgFragment;

    @BindView(R.id.tv_devName_dtgFragment)
    TextView tvDevNameDtgFragment;


    @BindView(R.id.tv_chooseDev_dtgFragment)
    TextView tvChooseDevDtgFragment;
    @BindView(R.id.iv_online_dtgFragment)
    ImageView ivOnlineDtgFragment;

    @BindView(R.id.iv_advertising_dtgFragment)
    ImageView ivAdvertisingDtgFragment;
    @BindView(R.id.iv_question_dtgFragment)
    ImageView ivQuestionDtgFragment;
    @BindView(R.id.srl_dtgFragment)
    SwipeRefreshLayout srlDtgFragment;
    @BindView(R.id.ll_flowCount_dtgFragment)
    LinearLayout llFlowCountDtgFragment;
    @BindView(R.id.sv_dtgFragment)
    SurfaceView svDtgFragment;

    @BindView(R.id.iv_deviceState_dtgFragment)
    ImageView ivDeviceStateDtgFragment;
    @BindView(R.id.ll_botton_dtgFragment)
    LinearLayout llBottonDtgFragment;
    @BindView(R.id.ll_deviceState_dtgFragment)
    LinearLayout llDeviceStateDtgFragment;
    @BindView(R.id.ll_testInfo_dtgFragment)
    LinearLayout llTestInfoDtgFragment;
    @BindView(R.id.ll_yg_dtgFragment)
    LinearLayout llYgDtgFragment;
    @BindView(R.id.tv_devElectric_dtgFragment)
    TextView tvDevElectricDtgFragment;
    @BindView(R.id.tv_firePerception_dtgFragment)
    TextView tvFirePerceptionDtgFragment;
    @BindView(R.id.tv_sbdlCount_dtgFragment)
    TextView tvSbdlCountDtgFragment;
    @BindView(R.id.tv_smokeDetection_dtgFragment)
    TextView tvSmokeDetectionDtgFragment;
    @BindView(R.id.tv_workStatusCount_dtgFragment)
    TextView tvWorkStatusCountDtgFragment;
    @BindView(R.id.tv_workStatus_dtgFragment)
    TextView tvWorkStatusDtgFragment;
    @BindView(R.id.tv_ywjcCount_dtgFragment)
    TextView tvYwjcCountDtgFragment;


    /**
     * Static handle on the live fragment. It is set in initViews and cleared in onDestroy only
     * while it still points at this instance.
     */
    public static ZedFragment instance;

    /**
     * Created in initViews. It must exist before loadShops or any other request method runs, since
     * they all call through it.
     */
    private ZedPresenter presenter;
    /**
     * Shop that owns the current device. It stays null until showShopDevices or selectDevice picks
     * one, which is why most click handlers check it first.
     */
    private ZedShopDeviceEntity.RetBean shop;
    /**
     * Holds only the shops that have at least one device. It is cleared and refilled on each load,
     * so it can be empty even when the server returned shops.
     */
    private List<ZedShopDeviceEntity.RetBean> shopList = new ArrayList<>();

    //手机硬件播放控制变量
    private boolean voiceOn = false;
    /**
     * Whether talkback is meant to be on. Together with voiceOn it is sent to the full-screen
     * activity, and it is replayed after buffering when restorePending is set.
     */
    private boolean talkOn = false;
    /**
     * Passed unchanged to startTalkByHalfDuplex in startTalk.
     */
    private int talkVolume;
    private boolean talkEnabled;


    /**
     * Built once by showLoading and reused for every later load. dismissLoading hides it without
     * discarding it.
     */
    private MessageDialog loadingDialog;
    /**
     * Set by applyPlaybackState when it restarts the stream. The next buffering-end event
     * reapplies voiceOn and talkOn and then clears the flag, so later rebuffers do not redo it.
     * resetPlayback also clears it.
     */
    private boolean restorePending = false;
    /**
     * Records which guard action was confirmed last, so showGuardResult can pick the arm or the
     * disarm message.
     */
    private boolean armingRequested = false;

    /**
     * Last full device response whose ret was non-null. It stays null until such a load arrives,
     * and the add-device button refuses to open before then.
     */
    private ZedShopDeviceEntity deviceList;
    //当前正在播放的设备
    private String devSn = "";

    /**
     * Last adverts response. The advert and question click handlers read their URLs from it.
     */
    private AdvertsEntity adverts;
    /**
     * Bound to devSn when it is created. It is rebuilt whenever the current device changes and is
     * null before the first selection; every talk helper checks for that null.
     */
    private TalkManager talkManager = null;
    /**
     * Device being shown and played. Its Boolean online flag is read on almost every click, and a
     * null flag is treated the same as offline.
     */
    private ZedShopDeviceEntity.RetBean.DevBean device;

    @Override
    protected void initViews() {
        // Publish the static handle before any request, so it is already set when results start
        // arriving.
        instance = this;

        // The presenter has to exist before loadShops and loadAdverts below, because both call
        // through it.
        presenter = new ZedPresenter(this);

        // The dialog stays up until dismissLoading runs. Because it is built as non-cancelable,
        // the user waits for that call.
        showLoading();
        loadShops();//获取店铺设备信息
        presenter.loadAdverts(AppPreferences.INSTANCE.getLoginToken());
        String name = AppPreferences.INSTANCE.getUserName();
        // Same greeting rule as showGreeting: an empty stored name gives the bare greeting,
        // otherwise the name is put in front of it.
        if (TextUtils.isEmpty(name)) {
            tvNameDtgFragment.setText("你好！");
        } else {
            tvNameDtgFragment.setText(name + "，你好！");
        }
        initListeners();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dtg;
    }




    /**
     * Hooks up pull-to-refresh and the video view's info, error and touch callbacks. It is called
     * once from initViews, after the presenter exists.
     */
    private void initListeners() {
        // A pull reruns both initial loads. The spinner stays until dismissLoading turns it off.
        srlDtgFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShops();
                presenter.loadAdverts(AppPreferences.INSTANCE.getLoginToken());
            }
        });


        // Drives the overlay from the player's buffering events. While buffering, only the
        // progress bar shows; when buffering ends, the pause button appears.
        fvvDtgFragment.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    pbDtgFragment.setVisibility(View.VISIBLE);

                    ivPauseDtgFragment.setVisibility(View.GONE);
                    ivPlayDtgFragment.setVisibility(View.GONE);

                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    pbDtgFragment.setVisibility(View.GONE);

                    ivPauseDtgFragment.setVisibility(View.VISIBLE);
                    ivPlayDtgFragment.setVisibility(View.GONE);
                    // This restore only runs after applyPlaybackState(true, …). For example,
                    // applyPlaybackState(true, true, false) sets voiceOn=true, talkOn=false and
                    // restorePending=true; here, once the stream is playing, sound is turned on,
                    // talk is stopped, and the flag is cleared.
                    if (restorePending) {
                        if (voiceOn) {
                            // Sound and talk are only switched on if the player is really playing
                            // at this point. Switching them off happens whatever the playing
                            // state.
                            if (fvvDtgFragment.isPlaying()) {
                                ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_release_voice));
                                fvvDtgFragment.setMediaSound(true);
                            }
                        } else {
                            ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_mute_nor));
                            fvvDtgFragment.setMediaSound(false);
                        }
                        if (talkOn) {
                            if (fvvDtgFragment.isPlaying()) {
                                ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190911_open_talkback));
                                resetTalkUi();
                                startTalk();
                            }
                        } else {
                            ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
                            stopTalk();
                            stopHalfDuplexTalk();
                        }
                        restorePending = false;
                    }
                }
                // Returning true marks every info event as handled, including the ones that are
                // not buffering events.
                return true;
            }
        });

        // On any player error, show a toast and put the play button back so the user can try
        // again. Returning true marks the error as handled.
        fvvDtgFragment.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showToastL(activity, "视屏播放错误");
                pbDtgFragment.setVisibility(View.GONE);
                ivPlayDtgFragment.setVisibility(View.VISIBLE);
                ivPauseDtgFragment.setVisibility(View.GONE);
                return true;
            }
        });

        // Consumes every touch, so the video surface itself never reacts to taps or gestures.
        // Control goes only through the overlay buttons.
        fvvDtgFragment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }







    /**
     * One click handler for all buttons, switching on the view id. Device actions first require a
     * non-null device and then an online flag; a null flag takes the same offline branch as false.
     */
    @OnClick({R.id.iv_addDev_zedFragment, R.id.iv_devDetails_dtgFragment, R.id.tv_shopName_dtgFragment,
            R.id.iv_dbfb_dtg_fragment, R.id.iv_cbfb_dtg_fragment, R.id.tv_chooseDev_dtgFragment,
            R.id.iv_voice_dtgFragment, R.id.iv_talkback_dtgFragment, R.id.iv_fullScreen_dtgFragment,
            R.id.ll_flowCount_dtgFragment, R.id.iv_advertising_dtgFragment, R.id.iv_question_dtgFragment,
            R.id.iv_play_dtgFragment, R.id.iv_pause_dtgFragment, R.id.tv_addDev_dtgFragment, R.id.ll_yg_dtgFragment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens passenger statistics for the current shop, passing its id and name. Nothing
            // happens before a shop is chosen.
            case R.id.ll_flowCount_dtgFragment:
                //客流量统计
                if (shop != null) {
                    Intent intent = new Intent(activity, PassengerStatisticeActivity.class);
                    intent.putExtra("shopId", shop.get_id());
                    intent.putExtra("shopName", shop.getName());
                    startActivity(intent);
                }
                break;

            // The smoke list needs both a shop and a non-empty shop id.
            case R.id.ll_yg_dtgFragment:
                if (shop != null && !TextUtils.isEmpty(shop.get_id())) {
                    Intent intent = new Intent(activity, SmokeListActivity.class);
                    intent.putExtra("shopId", shop.get_id());
                    startActivity(intent);
                }
                break;

            // Adding a device is allowed only after a device load has produced a non-null response
            // in deviceList.
            case R.id.iv_addDev_zedFragment:
            case R.id.tv_addDev_dtgFragment:
                //添加设备
                if (deviceList == null) {
                    showToast("店铺数据获取失败，无法添加设备");
                } else {
                    startActivity(new Intent(activity, AddDevActivity.class));
                }
                break;

            // Device details open only for an online device whose shop has a device list. The
            // detail screen gets only the device id.
            case R.id.iv_devDetails_dtgFragment:
                //设备详情
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法查看设备信息~");
                    } else if (device.getOnline()) {
                        if (shop != null) {
                            if (shop.getDev() == null) {
                                showToast("您的店铺中还没有设备，请先添加设备~");
                            } else {
                                if (shop.getDev() != null) {
                                    Intent intent = new Intent(activity, DeviceDetailActivity.class);
                                    intent.putExtra("devId", device.get_id());
                                    startActivity(intent);
                                } else {
                                    showToast("您的店铺中还没有设备，请先添加设备~");
                                }
                            }
                        } else {
                            showToast("设备信息获取失败~");
                        }
                    } else {
                        showToast("设备离线，无法查看设备信息~");
                    }
                }

                break;
            // Shop details get type "1". The shop id is sent as an empty string when the shop has
            // none.
            case R.id.tv_shopName_dtgFragment:
                //店铺详情
                if (shop != null) {
                    Intent intent = new Intent(activity, ShopDetailActivity.class);
                    intent.putExtra("type", "1");
                    String shopId;
                    if (TextUtils.isEmpty(shop.get_id())) {
                        shopId = "";
                    } else {
                        shopId = shop.get_id();
                    }
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                } else {
                    showToast("店铺信息获取失败~");
                }

                break;
            // Arming and disarming share showGuardPopup: "1" here selects arming, and any other
            // value selects disarming.
            case R.id.iv_dbfb_dtg_fragment:

                //布防
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法布撤防~");
                    } else if (device.getOnline()) {
                        showGuardPopup("1");
                    } else {
                        showToast("设备离线，无法布撤防~");
                    }
                }
                break;
            case R.id.iv_cbfb_dtg_fragment:
                //撤防
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法布撤防~");
                    } else if (device.getOnline()) {
                        showGuardPopup("2");
                    } else {
                        showToast("设备离线，无法布撤防~");
                    }
                }
                break;

            // Stop the video and talk before leaving, resetting icons and flags, so this screen is
            // in a stopped state when the user comes back. The chooser opens only when at least
            // one shop has devices, and it gets the current devSn.
            case R.id.tv_chooseDev_dtgFragment:
                //选择设备
                if (fvvDtgFragment.isPlaying()) {
                    stopVideo();
                    ivPauseDtgFragment.setVisibility(View.INVISIBLE);
                    ivPlayDtgFragment.setVisibility(View.VISIBLE);
                    pbDtgFragment.setVisibility(View.GONE);
                    ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_mute_nor));
                    fvvDtgFragment.setMediaSound(false);
                    voiceOn = false;
                }
                if (talkOn) {
                    ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
                    stopTalk();
                    stopHalfDuplexTalk();
                    talkOn = false;
                }
                if (shopList.size() > 0) {
                    Intent intent = new Intent(activity, DevManagementActivity.class);
                    intent.putExtra("devSn", devSn);
                    startActivity(intent);
                }

                break;

            // Starts the main stream for an online device. Both overlay buttons are hidden until
            // the buffering-end event shows the pause button.
            case R.id.iv_play_dtgFragment:
                //播放控制
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法播放实时视频~");
                    } else if (device.getOnline()) {
                        ivPauseDtgFragment.setVisibility(View.GONE);
                        ivPlayDtgFragment.setVisibility(View.GONE);
                        fvvDtgFragment.setStreamType(FunStreamType.STREAM_MAIN);
                        playLive();
                    } else {
                        showToast("设备离线，无法播放实时视频~");
                    }
                }

                break;
            // Pausing resets the overlay to the stopped layout, mutes the sound and stops talk. It
            // acts only while the player is playing.
            case R.id.iv_pause_dtgFragment:
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法使用该功能~");
                    } else if (device.getOnline()) {
                        if (fvvDtgFragment.isPlaying()) {
                            stopVideo();
                            ivPauseDtgFragment.setVisibility(View.INVISIBLE);
                            ivPlayDtgFragment.setVisibility(View.VISIBLE);
                            pbDtgFragment.setVisibility(View.GONE);
                            ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_mute_nor));
                            fvvDtgFragment.setMediaSound(false);
                            voiceOn = false;
                            ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
                            stopTalk();
                            talkOn = false;
                        }
                    } else {
                        showToast("设备离线，无法使用该功能~");
                    }
                }

                break;
            // Flips sound on or off, keeping the icon, the player and voiceOn in step. It works
            // only while video is playing.
            case R.id.iv_voice_dtgFragment:
                //声音控制
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法使用该功能");
                    } else if (device.getOnline()) {
                        if (fvvDtgFragment.isPlaying()) {

                            if (!voiceOn) {
                                ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_release_voice));
                                fvvDtgFragment.setMediaSound(true);
                                voiceOn = true;
                            } else {
                                ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_mute_nor));
                                fvvDtgFragment.setMediaSound(false);
                                voiceOn = false;
                            }
                        } else {
                            showToast("请先播放视频");
                        }
                    } else {
                        showToast("设备离线，无法使用该功能");
                    }
                }

                break;
            // Flips half-duplex talk. Turning it off calls both stopTalk and stopHalfDuplexTalk.
            case R.id.iv_talkback_dtgFragment:
                //对讲
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法使用该功能");
                    } else if (device.getOnline()) {
                        if (fvvDtgFragment.isPlaying()) {
                            if (!talkOn) {
                                ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190911_open_talkback));
                                resetTalkUi();
                                startTalk();
                                talkOn = true;
                            } else {
                                ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
                                stopTalk();
                                stopHalfDuplexTalk();
                                talkOn = false;
                            }
                        } else {
                            showToast("请先播放视频");
                        }
                    } else {
                        showToast("设备离线，无法使用该功能");
                    }
                }

                break;
            // The intent records talkOn and voiceOn before the local reset below sets them to
            // false. The full-screen screen therefore receives the user's real state while this
            // screen's stream and talk are stopped.
            case R.id.iv_fullScreen_dtgFragment:

                //全屏显示视频
                if (device != null) {
                    if (device.getOnline() == null) {
                        showToast("设备离线，无法使用该功能~");
                    } else if (device.getOnline()) {
                        if (fvvDtgFragment.isPlaying()) {
                            Intent intent = new Intent(activity, FullScreenVideoActivity.class);
                            intent.putExtra("devSn", devSn);

                            intent.putExtra("talk", talkOn);
                            intent.putExtra("voice", voiceOn);

                            stopVideo();
                            ivPauseDtgFragment.setVisibility(View.INVISIBLE);
                            ivPlayDtgFragment.setVisibility(View.VISIBLE);
                            pbDtgFragment.setVisibility(View.GONE);
                            ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_mute_nor));
                            fvvDtgFragment.setMediaSound(false);
                            voiceOn = false;
                            ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
                            stopTalk();
                            talkOn = false;

                            startActivity(intent);
                        } else {
                            showToast("请先播放视屏");
                        }
                    } else {
                        showToast("设备离线，无法使用该功能~");
                    }
                }
                break;
            // The advert page opens with a title and share set to true. A missing URL or missing
            // advert does nothing.
            case R.id.iv_advertising_dtgFragment:
                //查看活动

                if (adverts != null && adverts.getAdvert() != null) {
                    if (!TextUtils.isEmpty(adverts.getAdvert().getUrl())) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", adverts.getAdvert().getUrl());
                        intent.putExtra("title", "活动详情");
                        intent.putExtra("share", true);
                        startActivity(intent);
                    }
                }

                break;


            // The questionnaire opens in the same web screen but without a title or share flag.
            case R.id.iv_question_dtgFragment:
                //查看问卷
                if (adverts != null && adverts.getQuestion() != null) {
                    if (!TextUtils.isEmpty(adverts.getQuestion().getUrl())) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", adverts.getQuestion().getUrl());
                        startActivity(intent);
                    }
                }

                break;
        }
    }



    /**
     * Shows progress, stops whatever is playing, and then starts the real-time stream for the
     * current devSn. devSn must therefore be set first, which showShopDevices or selectDevice
     * does.
     */
    private void playLive() {
        pbDtgFragment.setVisibility(View.VISIBLE);
        fvvDtgFragment.stopPlayback();
        fvvDtgFragment.setRealDevice(devSn, 0);
    }

    private void resetTalkUi() {
    }

    /**
     * Both guards have to hold. Before the first device is selected, talkManager is null and this
     * does nothing.
     */
    private void startTalk() {
        if ((talkManager != null) && (fvvDtgFragment != null)) {
            talkManager.startTalkByHalfDuplex(talkEnabled, talkVolume);
        }
    }

    /**
     * Stopping talk means stopping the talk thread. Half-duplex mode is ended separately by
     * stopHalfDuplexTalk.
     */
    private void stopTalk() {
        stopTalkThread();
    }

    /**
     * Stops playback and any recording in one step. Callers reset the overlay icons and flags
     * themselves.
     */
    private void stopVideo() {
        if (fvvDtgFragment != null) {
            fvvDtgFragment.stopPlayback();
            fvvDtgFragment.stopRecordVideo();
        }
    }

    /**
     * The thread is stopped first, then a stop command is sent. Nothing happens when no device has
     * been selected yet.
     */
    private void stopTalkThread() {
        if (talkManager != null) {
            talkManager.stopTalkThread();
            talkManager.sendStopTalkCommand();
        }
    }

    /**
     * 功能描述: 停止半双工对讲
     */
    private void stopHalfDuplexTalk() {
        // Called together with stopTalk wherever talk is switched off by the talk button, the
        // chooser or buffering restore.
        if ((talkManager != null) && (fvvDtgFragment != null)) {
            talkManager.stopTalkByHalfDuplex();
        }
    }



    /**
     * Builds and shows a full-screen confirmation popup for arming or disarming the current shop.
     * It lists the devices that are currently guarded, and on confirm it posts the request through
     * the presenter.
     */
    private void showGuardPopup(String typeId) {
        List<String> guardDeviceNames = new ArrayList<>();
        int guardCount = 0;
        // Counts only devices that have a non-empty model other than HZYG01 and whose guardOpen is
        // exactly the string "true". A device without a name adds an empty name.
        if (shop != null) {
            for (int j = 0; j < shop.getDev().size(); j++) {
                ZedShopDeviceEntity.RetBean.DevBean device = shop.getDev().get(j);
                if (!TextUtils.isEmpty(device.getModel()) && !device.getModel().equals("HZYG01")) {
                    if (!TextUtils.isEmpty(device.getGuardOpen()) && device.getGuardOpen().equals("true")) {
                        guardCount++;
                        String deviceName = TextUtils.isEmpty(device.getName()) ? "" : device.getName();
                        guardDeviceNames.add(deviceName);
                    }
                }
            }
        }
        String shopName = TextUtils.isEmpty(shop.getName()) ? "" : shop.getName();
        View layout = LayoutInflater.from(activity).inflate(R.layout.one_button_guard_popup, null);
        PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // These views are looked up again on every call, so the fields always refer to the most
        // recent popup.
        titleText = layout.findViewById(R.id.tv_title_popup_btbf_dialog);
        confirmButton = layout.findViewById(R.id.tv_confirm_btn_popup_btbf_dialog);
        cancelButton = layout.findViewById(R.id.tv_cancel_btn_popup_btbf_dialog);
        closeButton = layout.findViewById(R.id.iv_close_popup_btbf_dialog);
        deviceContainer = layout.findViewById(R.id.ll_device_container_btbf_dialog);
        tipText = layout.findViewById(R.id.tv_tip_text_popup_btbf_dialog);
        moreText = layout.findViewById(R.id.tv_more_devices_text);

        if (typeId.equals("1")) {
            confirmButton.setText("开启布防");
            tipText.setText("开启一键布防操作吗？");
        } else {
            confirmButton.setText("开启撤防");
            tipText.setText("开启一键撤防操作吗？");
        }

        // Title built as prefix text, shop name, one joining character, count and suffix text. The
        // spans below depend on this exact layout.
        String title = "确认对" + shopName + "的" + guardCount + "个设备";

        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        // The name is coloured from index 3 (after the three-character prefix) up to 3+name
        // length. The count starts one character later. For example, with name "ABC" and count 12,
        // the spans are [3,6) and [7,9).
        builder.setSpan(foregroundColorSpan, 3, shopName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan2, shopName.length() + 4, shopName.length() + 4 + ("" + guardCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(builder);

        // At most three name chips are added. With 5 guarded devices, three chips appear and
        // moreText is shown; with 2, there are two chips and moreText stays hidden.
        int count = guardCount >= 3 ? 3 : guardCount;
        for (int i = 0; i < count; i++) {
            // Each chip is 30dp tall with 8dp left margin and padding. Its width is capped at 90dp
            // and it is single-line with an end ellipsis, so long names are cut short.
            final TextView tv = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, XUtils.dp2px(activity, 30));
            layoutParams.setMargins(XUtils.dp2px(activity, 8), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            tv.setPadding(XUtils.dp2px(activity, 8), 0, XUtils.dp2px(activity, 8), 0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setMaxWidth(XUtils.dp2px(activity, 90));

            tv.setTextColor(getResources().getColor(R.color.text_color_black));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setBackgroundResource(R.drawable.dev_name_bg);
            tv.setText(guardDeviceNames.get(i));
            tv.setLayoutParams(layoutParams);
            deviceContainer.addView(tv);
        }

        if (guardCount > 3) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // armingRequested is set before the request goes out, so showGuardResult knows
                // which message to show when the result arrives. Both branches post the same keys
                // and differ only in guard "true" or "false".
                if (typeId.equals("1")) {
                    armingRequested = true;
                    Map<String, Object> map = new HashMap<>();
                    map.put("guard", "true");
                    map.put("shopId", shop == null ? "" : shop.get_id());
                    map.put("shopName", shop == null ? "" : shop.getName());
                    presenter.postForm(AppPreferences.INSTANCE.getLoginToken(), map);

                } else {
                    armingRequested = false;
                    Map<String, Object> map = new HashMap<>();
                    map.put("guard", "false");
                    map.put("shopId", shop == null ? "" : shop.get_id());
                    map.put("shopName", shop == null ? "" : shop.getName());
                    presenter.postForm(AppPreferences.INSTANCE.getLoginToken(), map);
                }
                // Confirming dismisses the popup right away without waiting for the request.
                // Cancel and close only dismiss it.
                pop.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Popup views shared between showGuardPopup and its listeners. They are replaced each time a
     * popup is built.
     */
    private TextView titleText;
    private TextView confirmButton;
    private TextView cancelButton;
    private ImageView closeButton;
    private LinearLayout deviceContainer;
    private TextView tipText;
    private TextView moreText;


    /**
     * Null until a load with non-null ret has arrived.
     */
    public ZedShopDeviceEntity getDeviceList() {
        return deviceList;
    }

    /**
     * Returns the field itself, so callers see the clear and refill done by each later
     * showShopDevices.
     */
    public List<ZedShopDeviceEntity.RetBean> getShopList() {
        return shopList;
    }


    /**
     * Requests up to 1000 entries with smoke set to "true". The response is handled by
     * showShopDevices, and the refresh listener calls this again.
     */
    public void loadShops() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 1000);
        map.put("smoke", "true");
        presenter.loadDevice(AppPreferences.INSTANCE.getLoginToken(), map);
    }



    /**
     * An empty name falls back to the bare greeting, the same rule as in initViews.
     */
    public void showGreeting(String name) {
        if (TextUtils.isEmpty(name)) {
            tvNameDtgFragment.setText("你好！");
        } else {
            tvNameDtgFragment.setText(name + "，你好！");
        }
    }




    /**
     * The message depends only on the last confirmed popup action, not on any content of the
     * response.
     */
    public void showGuardResult() {
        if (armingRequested) {
            showToast("您已布防成功，请安心将店铺交给守店卫士吧！");
        } else {
            showToast("一键撤防成功");
        }
    }

    /**
     * restorePending is cleared first, so a buffering-end event still pending cannot turn sound or
     * talk back on. Playback is stopped only when the device is online and the player is playing.
     */
    public void resetPlayback() {
        restorePending = false;
        if (device != null) {
            if (device.getOnline() != null && device.getOnline()) {

                if (fvvDtgFragment.isPlaying()) {
                    stopVideo();
                    ivPauseDtgFragment.setVisibility(View.INVISIBLE);
                    ivPlayDtgFragment.setVisibility(View.VISIBLE);
                    pbDtgFragment.setVisibility(View.GONE);
                    ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_mute_nor));
                    fvvDtgFragment.setMediaSound(false);
                    voiceOn = false;
                    ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
                    stopTalk();
                    talkOn = false;
                }
            }
        }
    }


    /**
     * Takes a fresh device list, filters it to shops with devices, selects the current shop and
     * device, rebuilds talkManager and fills the panels. A response with null ret logs the user
     * out through handleEmptyShop.
     */
    public void showShopDevices(ZedShopDeviceEntity devList) {
        if (devList.getRet() == null) {
            handleEmptyShop();
            return;
        }
        List<ZedShopDeviceEntity.RetBean> ret = devList.getRet();
        deviceList = devList;

        // Shops with a null or empty device list are dropped. Only shops that have devices can be
        // chosen or shown in the chooser.
        List<ZedShopDeviceEntity.RetBean> tempList = new ArrayList<>();
        for (int i = 0; i < ret.size(); i++) {
            ZedShopDeviceEntity.RetBean retBean = ret.get(i);
            if (retBean.getDev() != null && retBean.getDev().size() != 0) {
                tempList.add(retBean);
            }
        }

        shopList.clear();
        shopList.addAll(tempList);

        // The company name comes from the first shop of the unfiltered list, even if that shop has
        // no devices.
        if (!ret.isEmpty()) {
            ZedShopDeviceEntity.RetBean tempShop = ret.get(0);

            if (tempShop.getOrg() != null) {
                String company = tempShop.getOrg().getName();
                tvCompanyNameDtgFragment.setText(company);
            }
        }

        // When no shop has devices, only the no-device panel stays visible.
        if (shopList.size() == 0) {
            llNoDevDtgFragment.setVisibility(View.VISIBLE);
            rlShopNameDtgFragment.setVisibility(View.GONE);
            rlVideoDtgFragment.setVisibility(View.GONE);
            llFlowCountDtgFragment.setVisibility(View.GONE);
            llTestInfoDtgFragment.setVisibility(View.GONE);
            llYgDtgFragment.setVisibility(View.GONE);
        } else {
            boolean exist = false;
            // With a saved serial, only a matching device whose model is non-null and not HZYG01
            // is accepted. If there is no match, exist stays false and the no-device panel is
            // shown; the code does not fall back to the first device.
            if (!TextUtils.isEmpty(AppPreferences.INSTANCE.getCurrentDevSn())) {
                for (int i = 0; i < shopList.size(); i++) {
                    ZedShopDeviceEntity.RetBean shopBean = shopList.get(i);
                    // devSn takes the saved serial even when no device ends up matching it.
                    devSn = AppPreferences.INSTANCE.getCurrentDevSn();
                    for (int j = 0; j < shopBean.getDev().size(); j++) {
                        ZedShopDeviceEntity.RetBean.DevBean devBean = shopBean.getDev().get(j);
                        if (devBean.getSn().equals(devSn)) {
                            if (devBean.getModel() != null && !devBean.getModel().equals("HZYG01")) {
                                shop = shopBean;
                                device = devBean;
                                devSn = device.getSn();
                                //保存设备
                                AppPreferences.INSTANCE.setCurrentDevSn(devSn);
                                exist = true;
                                break;
                            }
                        }
                    }
                    if (exist) {
                        break;
                    }
                }
            } else {
                // Without a saved serial, the first device (in shop order, then device order)
                // whose model is non-null and not HZYG01 becomes current, and its serial is saved.
                for (int i = 0; i < shopList.size(); i++) {
                    ZedShopDeviceEntity.RetBean shopBean = shopList.get(i);
                    List<ZedShopDeviceEntity.RetBean.DevBean> devBeans = shopBean.getDev();
                    for (int j = 0; j < devBeans.size(); j++) {
                        ZedShopDeviceEntity.RetBean.DevBean bean = devBeans.get(j);
                        if (bean.getModel() != null && !bean.getModel().equals("HZYG01")) {
                            shop = shopBean;
                            device = bean;
                            devSn = device.getSn();
                            //保存设备
                            AppPreferences.INSTANCE.setCurrentDevSn(devSn);
                            exist = true;
                            break;
                        }
                    }
                    if (exist) {
                        break;
                    }
                }
            }

            if (exist) {
                llNoDevDtgFragment.setVisibility(View.GONE);
                rlShopNameDtgFragment.setVisibility(View.VISIBLE);
                rlVideoDtgFragment.setVisibility(View.VISIBLE);
                llFlowCountDtgFragment.setVisibility(View.VISIBLE);
                llTestInfoDtgFragment.setVisibility(View.GONE);
                llYgDtgFragment.setVisibility(View.GONE);
                String shopId = shop.get_id();
                // Requests passenger counts for the chosen shop.
                presenter.loadTraffic(AppPreferences.INSTANCE.getLoginToken(), shopId);
                // The test-info panel is shown only for this one hard-coded shop id.
                if (shopId.equals("5f587c4aa7460e6eaf11be5a")) {
                    llTestInfoDtgFragment.setVisibility(View.VISIBLE);
                } else {
                    llTestInfoDtgFragment.setVisibility(View.GONE);
                }

                // Talk on the old manager is stopped before talkManager is replaced, so it is not
                // left running.
                if (talkOn) {
                    ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
                    stopTalk();
                    stopHalfDuplexTalk();
                    talkOn = false;
                }
                // The new manager is bound to the newly chosen devSn. All of its callbacks are
                // empty, so talk events do not change this screen.
                talkManager = new TalkManager(devSn, new TalkManager.OnTalkButtonListener() {
                    @Override
                    public void onUpdateUI() {

                    }

                    @Override
                    public boolean isPressed() {
                        return false;
                    }

                    @Override
                    public void OnCreateLinkResult(int error) {

                    }

                    @Override
                    public void OnVoiceOperateResult(int voiceOperate, int enable) {

                    }

                    @Override
                    public void OnCloseTalkResult(int result) {

                    }
                });

                // Needs device and devSn, which were set just above.
                syncDevicePassword();
                String shopName = TextUtils.isEmpty(shop.getName()) ? "店铺名称" : shop.getName();
                tvShopNameDtgFragment.setText(shopName);

                String devName = TextUtils.isEmpty(device.getName()) ? "" : device.getName();
                tvDevNameDtgFragment.setText(devName);
                // A null online flag gets the offline icon, the same as false.
                if (device.getOnline() == null) {
                    ivOnlineDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190823_off_shop));
                } else if (device.getOnline()) {
                    ivOnlineDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190823_on_shop));
                } else {
                    ivOnlineDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190823_off_shop));
                }
                // The guard panel is only touched when guard is non-null. Otherwise it keeps
                // whatever visibility it had before.
                if (device.getGuard() != null) {
                    if (device.getGuard()) {
                        llDeviceStateDtgFragment.setVisibility(View.VISIBLE);
                        ivDeviceStateDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190828_bf));
                    } else {
                        llDeviceStateDtgFragment.setVisibility(View.VISIBLE);
                        ivDeviceStateDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190828_cf));
                    }
                }
                // Relies on shop being set above, since it reads shop.getSmoke().
                updateSmokeStatus();
            } else {
                llNoDevDtgFragment.setVisibility(View.VISIBLE);
                rlShopNameDtgFragment.setVisibility(View.GONE);
                rlVideoDtgFragment.setVisibility(View.GONE);
                llFlowCountDtgFragment.setVisibility(View.GONE);
                llTestInfoDtgFragment.setVisibility(View.GONE);
                llYgDtgFragment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the device with the given serial current. Choosing the serial already current only
     * saves it again.
     */
    public void selectDevice(String devSn) {

        if (this.devSn.equals(devSn)) {
            AppPreferences.INSTANCE.setCurrentDevSn(this.devSn);
        } else {
            // devSn is saved and talkManager is rebuilt before the lookup. If no shop holds this
            // serial, shop and device keep their old values.
            this.devSn = devSn;
            //保存设备
            AppPreferences.INSTANCE.setCurrentDevSn(this.devSn);
            talkManager = new TalkManager(this.devSn, new TalkManager.OnTalkButtonListener() {
                @Override
                public void onUpdateUI() {

                }

                @Override
                public boolean isPressed() {
                    return false;
                }

                @Override
                public void OnCreateLinkResult(int error) {

                }

                @Override
                public void OnVoiceOperateResult(int voiceOperate, int enable) {

                }

                @Override
                public void OnCloseTalkResult(int result) {

                }
            });

            // Unlike showShopDevices, this lookup does not filter on model. The first device whose
            // serial matches wins, and the method returns right after updating the UI.
            for (int i = 0; i < shopList.size(); i++) {
                ZedShopDeviceEntity.RetBean shopBean = shopList.get(i);
                List<ZedShopDeviceEntity.RetBean.DevBean> dev = shopList.get(i).getDev();
                for (int j = 0; j < dev.size(); j++) {
                    String sn = dev.get(j).getSn();
                    if (this.devSn.equals(sn)) {
                        shop = shopBean;
                        if (shop.get_id().equals("5f587c4aa7460e6eaf11be5a")) {
                            llTestInfoDtgFragment.setVisibility(View.VISIBLE);
                        } else {
                            llTestInfoDtgFragment.setVisibility(View.GONE);
                        }
                        device = dev.get(j);
                        presenter.loadTraffic(AppPreferences.INSTANCE.getLoginToken(), shop.get_id());
                        syncDevicePassword();
                        String shopName;
                        if (!TextUtils.isEmpty(shop.getName())) {
                            shopName = shop.getName();
                        } else {
                            shopName = "店铺名称";
                        }
                        tvShopNameDtgFragment.setText(shopName);
                        String devName = "";
                        if (!TextUtils.isEmpty(device.getName())) {
                            devName = device.getName();
                        }
                        tvDevNameDtgFragment.setText(devName);
                        // A null or false online flag hides the guard panel with INVISIBLE. The
                        // guard block below then shows it again if guard is non-null.
                        if (device.getOnline() == null) {
                            ivOnlineDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190823_off_shop));
                            llDeviceStateDtgFragment.setVisibility(View.INVISIBLE);
                        } else if (device.getOnline()) {
                            ivOnlineDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190823_on_shop));
                        } else {
                            ivOnlineDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190823_off_shop));
                            llDeviceStateDtgFragment.setVisibility(View.INVISIBLE);
                        }

                        if (device.getGuard() != null) {
                            if (device.getGuard()) {
                                llDeviceStateDtgFragment.setVisibility(View.VISIBLE);
                                ivDeviceStateDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190828_bf));
                            } else {
                                llDeviceStateDtgFragment.setVisibility(View.VISIBLE);
                                ivDeviceStateDtgFragment.setBackground(getResources().getDrawable(R.mipmap.ic_20190828_cf));
                            }
                        }
                        updateSmokeStatus();
                        return;
                    }
                }
            }
        }
    }


    /**
     * Gives the SDK the local login for devSn. An empty username becomes "admin" and an empty
     * password becomes an empty string. Requires device to be set.
     */
    public void syncDevicePassword() {
        String username;
        if (!TextUtils.isEmpty(device.getUsername())) {
            username = device.getUsername();
        } else {
            username = "admin";
        }
        String password;
        if (!TextUtils.isEmpty(device.getPassword())) {
            password = device.getPassword();
        } else {
            password = "";
        }
        FunSDK.DevSetLocalPwd(devSn, username, password);
    }

    /**
     * Called by showShopDevices when the response has no shop list; it logs the user out.
     */
    public void handleEmptyShop() {
        App.getInstance().logout(activity);
    }

    /**
     * Ends both the dialog and the pull-to-refresh spinner. Each is checked first, so the call
     * does nothing when neither is showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (srlDtgFragment != null && srlDtgFragment.isRefreshing()) {
            srlDtgFragment.setRefreshing(false);
        }
    }


    /**
     * The dialog is built once, cannot be cancelled by back or outside touch, and is reused for
     * each load.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    /**
     * 显示Toast的方法
     */
    public void showToast(String message) {
        ToastUtils.showToastL(activity, message);
    }

    /**
     * Shows the smoke panel only when the current shop has smoke data. Three flags (fault, alarm,
     * battery) each either show a count with red text or hide the count and show green text.
     */
    public void updateSmokeStatus() {
        if (shop.getSmoke() != null) {
            llYgDtgFragment.setVisibility(View.VISIBLE);
            ZedShopDeviceEntity.RetBean.SmokeBean smoke = shop.getSmoke();
            if (smoke.isFault()) {
                tvWorkStatusCountDtgFragment.setVisibility(View.VISIBLE);
                tvWorkStatusCountDtgFragment.setText("" + smoke.getFaultCount());
                tvWorkStatusDtgFragment.setText("异常");
                tvWorkStatusDtgFragment.setTextColor(getResources().getColor(R.color.btn_red_normal));
            } else {
                tvWorkStatusCountDtgFragment.setVisibility(View.GONE);
                tvWorkStatusDtgFragment.setText("正常");
                tvWorkStatusDtgFragment.setTextColor(getResources().getColor(R.color.light_green));
            }

            if (smoke.isAlarm()) {
                tvYwjcCountDtgFragment.setVisibility(View.VISIBLE);
                tvYwjcCountDtgFragment.setText("" + smoke.getAlarmCount());
                tvSmokeDetectionDtgFragment.setText("异常");
                tvSmokeDetectionDtgFragment.setTextColor(getResources().getColor(R.color.btn_red_normal));
            } else {
                tvYwjcCountDtgFragment.setVisibility(View.GONE);
                tvSmokeDetectionDtgFragment.setText("正常");
                tvSmokeDetectionDtgFragment.setTextColor(getResources().getColor(R.color.light_green));
            }

            if (smoke.isBattery()) {
                tvSbdlCountDtgFragment.setVisibility(View.VISIBLE);
                tvSbdlCountDtgFragment.setText("" + smoke.getBatteryCount());
                tvDevElectricDtgFragment.setText("异常");
                tvDevElectricDtgFragment.setTextColor(getResources().getColor(R.color.btn_red_normal));
            } else {
                tvSbdlCountDtgFragment.setVisibility(View.GONE);
                tvDevElectricDtgFragment.setText("正常");
                tvDevElectricDtgFragment.setTextColor(getResources().getColor(R.color.light_green));
            }
        } else {
            llYgDtgFragment.setVisibility(View.GONE);
        }
    }

    /**
     * When shouldPlay is true, the flags are stored and the stream starts; restorePending makes
     * the buffering-end event apply sound and talk once playing. When it is false, everything
     * stops and both flags end up false whatever was passed.
     */
    public void applyPlaybackState(boolean shouldPlay, boolean voiceEnabled, boolean talkbackEnabled) {
        voiceOn = voiceEnabled;
        talkOn = talkbackEnabled;

        if (shouldPlay) {
            fvvDtgFragment.setStreamType(FunStreamType.STREAM_MAIN);
            ivPauseDtgFragment.setVisibility(View.GONE);
            ivPlayDtgFragment.setVisibility(View.GONE);
            playLive();
            restorePending = true;
        } else {
            stopVideo();
            ivPauseDtgFragment.setVisibility(View.INVISIBLE);
            ivPlayDtgFragment.setVisibility(View.VISIBLE);
            pbDtgFragment.setVisibility(View.GONE);
            ivVoiceDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_mute_nor));
            fvvDtgFragment.setMediaSound(false);
            voiceOn = false;
            ivTalkbackDtgFragment.setImageDrawable(getResources().getDrawable(R.mipmap.ic_20190828_tc_nor));
            stopTalk();
            talkOn = false;
        }
    }

    /**
     * The response is stored so the click handlers can use its URLs. Each picture is loaded into
     * its ImageView only when its URL is non-empty.
     */
    public void showAdverts(AdvertsEntity advert) {
        adverts = advert;
        if (advert.getAdvert() != null) {
            AdvertsEntity.AdvertBean advertBean = advert.getAdvert();
            if (!TextUtils.isEmpty(advertBean.getPic())) {
                Glide.with(activity).load(advertBean.getPic()).into(ivAdvertisingDtgFragment);
            }
        }

        if (advert.getQuestion() != null) {
            AdvertsEntity.QuestionBean questionBean = advert.getQuestion();
            if (!TextUtils.isEmpty(questionBean.getPic())) {
                Glide.with(activity).load(questionBean.getPic()).into(ivQuestionDtgFragment);
            }
        }
    }

    /**
     * Expects a comma-separated string of today, yesterday and same-day-last-week counts. Any
     * fractional part is dropped, so "12.0,8,30.5" shows 12, 8 and 30. A string without a comma,
     * such as "12", changes nothing.
     */
    public void showTodayCounts(String counts) {
        if (counts.contains(",")) {
            String[] s = counts.split(",");
            if (s.length >= 1) {
                String todayCount = s[0];
                if (todayCount.contains(".")) {
                    // The dot is escaped because split takes a regular expression. Only the part
                    // before the first dot is kept.
                    String[] split = todayCount.split("\\.");
                    tvTodayCountDtgFragment.setText(split[0]);
                } else {
                    tvTodayCountDtgFragment.setText(todayCount);
                }
            }
            if (s.length >= 2) {
                String count = s[1];
                if (count.contains(".")) {
                    String[] split = count.split("\\.");
                    tvYesterdayDtgFragment.setText(split[0]);
                } else {
                    tvYesterdayDtgFragment.setText(count);
                }
            }
            if (s.length >= 3) {
                String count = s[2];
                if (count.contains(".")) {
                    String[] split = count.split("\\.");
                    tvLastWeekTodayCountDtgFragment.setText(split[0]);
                } else {
                    tvLastWeekTodayCountDtgFragment.setText(count);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The views are already unbound here, and MainActivity's onPause has stopped the video;
        // only the talk thread, which needs no view, is left to stop.
        stopTalk();
        // Checked so that a newer fragment that has already replaced the static handle is not
        // cleared by this older one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
