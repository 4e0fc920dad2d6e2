// Stand-in for the camera device SDK (a device; not rebuilt): the view that plays a device's live stream or a card
// record. It shows a plain dark placeholder; asked to play, it reports buffering start, buffering end and then
// playing (rendering start) to its info listener on the main thread.
package com.lib.funsdk.support.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lib.funsdk.support.models.FunStreamType;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

public class FunVideoView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnInfoListener infoListener;
    private boolean playing;

    public FunVideoView(Context context) {
        this(context, null);
    }

    public FunVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xFF202020);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
    }

    public void setStreamType(FunStreamType type) {
    }

    public void setRealDevice(String sn, int chn) {
        play();
    }

    public void playRecordByFile(String sn, H264_DVR_FILE_DATA file, int chn) {
        play();
    }

    private void play() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        info(MediaPlayer.MEDIA_INFO_BUFFERING_START, false);
        info(MediaPlayer.MEDIA_INFO_BUFFERING_END, true);
        info(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, true);
    }

    private void info(final int what, final boolean nowPlaying) {
        handler.post(() -> {
            playing = nowPlaying;
            if (infoListener != null) infoListener.onInfo(null, what, 0);
        });
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
    }

    /** The app never starts a local recording, so there is none to stop. */
    public void stopRecordVideo() {
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setMediaSound(boolean on) {
    }
}
