/*
 * Shows a device's live stream in landscape on a FunVideoView, with buttons to pause or play,
 * toggle sound and toggle half-duplex talk, then hands the final playing, sound and talk flags
 * back to ZedFragment when it closes. readIntentExtras reads the device serial and the initial
 * sound and talk flags, requests landscape and wires the player and TalkManager listeners; a
 * landscape configuration change then calls startPlayback. The buffering-end handler turns sound
 * and talk back on from the flags, while pause, onPause and closing switch them off. Each finish
 * call in this class comes right after reportStateToFragment, which stops the stream, mutes, ends
 * talk and passes the three booleans to ZedFragment.instance.
 */
package com.zs.protect.view.zed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.zs.protect.R;
import com.zs.protect.base.BaseActivity;
import com.zs.protect.utils.ToastUtils;

/**
 * 全屏视频界面
 */

public class FullScreenVideoActivity extends BaseActivity {

    @BindView(R.id.fvv_full_acreen_video_activity)
    FunVideoView fvvFullAcreenVideoActivity;
    @BindView(R.id.iv_pause_full_acreen_video_activity)
    ImageView ivPauseFullAcreenVideoActivity;
    @BindView(R.id.iv_voice_full_acreen_video_activity)
    ImageView ivVoiceFullAcreenVideoActivity;
    @BindView(R.id.iv_talkback_full_acreen_video_activity)
    ImageView ivTalkbackFullAcreenVideoActivity;
    @BindView(R.id.iv_full_screen_full_acreen_video_activity)
    ImageView ivFullScreenFullAcreenVideoActivity;
    @BindView(R.id.iv_play_full_acreen_video_activity)
    ImageView ivPlayFullAcreenVideoActivity;
    @BindView(R.id.pb_full_acreen_video_activity)
    ProgressBar pbFullAcreenVideoActivity;

    /**
     * Serial of the device to stream from and talk to, read from the devSn extra; null when the
     * extra is absent.
     */
    private String devSn;
    /**
     * Current sound state, seeded from the voice extra; when true, buffering end unmutes the
     * player again.
     */
    private boolean voiceOn = false;
    /**
     * Current talk state, seeded from the talk extra; when true, buffering end restarts
     * half-duplex talk.
     */
    private boolean talkOn = false;
    /**
     * Sent back to ZedFragment: false after pause, onPause or a playback error, true after play or
     * a buffering end.
     */
    private boolean playing = true;
    /**
     * These two intent values are only used to seed voiceOn and talkOn.
     */
    private boolean voiceEnabled;
    private boolean talkEnabled;
    /**
     * Created in setupPlayerListeners and null before that, which is why the talk helpers check it
     * first.
     */
    private TalkManager talkManager = null;

    /**
     * Stops the local talk thread first, then sends the stop-talk command to the device; does
     * nothing while the manager is still null.
     */
    private void releaseTalkManager() {
        if (talkManager != null) {
            talkManager.stopTalkThread();
            talkManager.sendStopTalkCommand();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_full_screen_video;
    }

    /**
     * Reports state before finishing, so ZedFragment gets the same playing, sound and talk flags
     * as the other exit paths.
     */
    @Override
    public void onBackPressed() {
        reportStateToFragment();
        finish();
    }

    /**
     * Must be true for the buffering-end handler to reapply sound and talk; it starts true and
     * this class does not change it.
     */
    private boolean resumeEnabled = true;

    private void setupPlayerListeners() {
        // TalkManager is bound to devSn here, so devSn has to be read from the intent before this
        // method runs.
        talkManager = new TalkManager(devSn, new TalkManager.OnTalkButtonListener() {
            @Override
            public void OnCloseTalkResult(int result) {
            }

            @Override
            public void onUpdateUI() {
            }

            @Override
            public void OnCreateLinkResult(int result) {
            }

            @Override
            public void OnVoiceOperateResult(int operate, int result) {
            }

            @Override
            public boolean isPressed() {
                return false;
            }
        });
        fvvFullAcreenVideoActivity.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int infoType, int i1) {
                // Buffering start shows the spinner. Buffering end hides it, marks playback as
                // running and reapplies any sound or talk that is still flagged on. This is how
                // the voice and talk extras take effect on the first stream. After a pause both
                // flags are false, so pressing play does not bring them back.
                if (infoType == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    pbFullAcreenVideoActivity.setVisibility(View.VISIBLE);
                } else if (infoType == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    pbFullAcreenVideoActivity.setVisibility(View.GONE);
                    playing = true;
                    if (resumeEnabled) {
                        if (voiceOn) {
                            ivVoiceFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_voice));
                            fvvFullAcreenVideoActivity.setMediaSound(true);
                        }
                        if (talkOn) {
                            ivTalkbackFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_talk));
                            clearTalkState();
                            startHalfDuplexTalk();
                        }
                    }
                }
                // Returning true marks every info event as handled.
                return true;
            }
        });
        fvvFullAcreenVideoActivity.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Any playback error shows a toast and closes the screen, reporting playing as
                // false to ZedFragment.
                playing = false;
                ToastUtils.showToastL(FullScreenVideoActivity.this, "视屏播放错误");
                reportStateToFragment();
                finish();
                return true;
            }
        });
        // Returning true consumes every touch on the video, so the view's own touch handling never
        // sees it.
        fvvFullAcreenVideoActivity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Selects the main stream and shows the spinner until the buffering-end event hides it. It
     * also stops any previous session before starting the live stream for devSn, so it is safe to
     * call again on each landscape change.
     */
    private void startPlayback() {
        fvvFullAcreenVideoActivity.setStreamType(FunStreamType.STREAM_MAIN);
        pbFullAcreenVideoActivity.setVisibility(View.VISIBLE);
        fvvFullAcreenVideoActivity.stopPlayback();
        fvvFullAcreenVideoActivity.setRealDevice(devSn, 0);
    }

    private boolean halfDuplex;
    private int talkMode;

    /**
     * Passes halfDuplex and talkMode as they stand; skipped when the manager or the video view is
     * null.
     */
    private void startHalfDuplexTalk() {
        if (null != talkManager && null != fvvFullAcreenVideoActivity) {
            talkManager.startTalkByHalfDuplex(halfDuplex, talkMode);
        }
    }

    /**
     * Stops both the stream and any recording; the null check lets it run after the view field has
     * been cleared.
     */
    private void stopPlaybackAndRecord() {
        if (fvvFullAcreenVideoActivity != null) {
            fvvFullAcreenVideoActivity.stopPlayback();
            fvvFullAcreenVideoActivity.stopRecordVideo();
        }
    }

    private void stopHalfDuplexTalk() {
        if (null != talkManager && null != fvvFullAcreenVideoActivity) {
            talkManager.stopTalkByHalfDuplex();
        }
    }

    /**
     * Toggles the request: anything other than a landscape request becomes sensor landscape, and a
     * landscape request becomes portrait. Called from readIntentExtras, so the screen asks for
     * landscape when it opens.
     */
    private void switchOrientation() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the current resources rather than newConfig. Landscape
        // restarts the stream, while portrait reports state and closes, so turning the device
        // upright leaves full screen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            startPlayback();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            reportStateToFragment();
            finish();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        // Leaving the foreground resets the stream, icons and flags to paused, muted and no talk,
        // so the user must press play again. The state later sent to ZedFragment reflects this.
        super.onPause();
        playing = false;
        stopPlaybackAndRecord();
        // 播放
        ivPlayFullAcreenVideoActivity.setVisibility(View.VISIBLE);
        // 暂停
        ivPauseFullAcreenVideoActivity.setVisibility(View.GONE);
        pbFullAcreenVideoActivity.setVisibility(View.GONE);
        // 静音
        ivVoiceFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_pause_voice));
        fvvFullAcreenVideoActivity.setMediaSound(false);
        voiceOn = false;
        // 对讲
        ivTalkbackFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_pause_talk));
        stopTalk();
        talkOn = false;
    }

    /**
     * Handles all five buttons; the sound and talk toggles do nothing unless the stream is
     * currently playing.
     */
    @OnClick({R.id.iv_full_screen_full_acreen_video_activity, R.id.iv_play_full_acreen_video_activity,
            R.id.iv_pause_full_acreen_video_activity, R.id.iv_voice_full_acreen_video_activity,
            R.id.iv_talkback_full_acreen_video_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Pause does the same as onPause: it stops the stream, mutes, ends talk and clears
            // both flags.
            case R.id.iv_pause_full_acreen_video_activity:
                playing = false;
                stopPlaybackAndRecord();
                // 播放
                ivPlayFullAcreenVideoActivity.setVisibility(View.VISIBLE);
                // 暂停
                ivPauseFullAcreenVideoActivity.setVisibility(View.GONE);
                pbFullAcreenVideoActivity.setVisibility(View.GONE);
                // 静音
                ivVoiceFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_pause_voice));
                fvvFullAcreenVideoActivity.setMediaSound(false);
                voiceOn = false;
                // 对讲
                ivTalkbackFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_pause_talk));
                stopTalk();
                talkOn = false;
                break;
            case R.id.iv_voice_full_acreen_video_activity:
                // Flips voiceOn together with the icon: btn_voice means sound is on,
                // btn_pause_voice means muted.
                if (fvvFullAcreenVideoActivity.isPlaying()) {
                    if (!voiceOn) { // 静音
                        ivVoiceFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_voice));
                        fvvFullAcreenVideoActivity.setMediaSound(true);
                        voiceOn = !voiceOn;
                    } else { // 可发声
                        ivVoiceFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_pause_voice));
                        fvvFullAcreenVideoActivity.setMediaSound(false);
                        voiceOn = !voiceOn;
                    }
                }
                break;
            case R.id.iv_talkback_full_acreen_video_activity:
                // Turning talk on starts half-duplex talk. Turning it off stops the talk thread,
                // sends the stop command, then stops half-duplex talk.
                if (fvvFullAcreenVideoActivity.isPlaying()) {  // 播放时可以对讲
                    if (!talkOn) { // 开启对讲
                        ivTalkbackFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_talk));
                        clearTalkState();
                        startHalfDuplexTalk();
                        talkOn = !talkOn;
                    } else { // 关闭对讲
                        ivTalkbackFullAcreenVideoActivity.setBackground(getResources().getDrawable(R.drawable.btn_pause_talk));
                        stopTalk();
                        stopHalfDuplexTalk();
                        talkOn = !talkOn;
                    }
                }
                break;
            case R.id.iv_full_screen_full_acreen_video_activity:
                reportStateToFragment();
                finish();
                break;
            // Play restarts the stream from scratch; the spinner stays until buffering ends.
            case R.id.iv_play_full_acreen_video_activity:
                playing = true;
                startPlayback();
                // 播放
                ivPlayFullAcreenVideoActivity.setVisibility(View.GONE);
                // 暂停
                ivPauseFullAcreenVideoActivity.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Ends talk through releaseTalkManager, which stops the talk thread and then sends the stop
     * command.
     */
    private void stopTalk() {
        releaseTalkManager();
    }

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        devSn = intent.getStringExtra("devSn");
        talkEnabled = intent.getBooleanExtra("talk", false);
        voiceEnabled = intent.getBooleanExtra("voice", false);
        voiceOn = voiceEnabled;
        talkOn = talkEnabled;
        switchOrientation();
        setupPlayerListeners();
    }

    /**
     * Stops the stream, mutes and ends talk, then passes playing, voiceOn and talkOn to
     * ZedFragment.instance, which must be non-null at that point.
     */
    public void reportStateToFragment() {
        stopPlaybackAndRecord();
        fvvFullAcreenVideoActivity.setMediaSound(false);
        stopTalk();
        ZedFragment.instance.applyPlaybackState(playing, voiceOn, talkOn); // 竟然拿到了 视屏ZedFragment 中的实例
    }

    private void clearTalkState() {

    }
}
