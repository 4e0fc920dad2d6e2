// Stand-in for the camera device SDK (a device; not rebuilt): half-duplex talk to a device. It keeps whether the
// talk link is open, and reports link open/closed to the listener on the main thread.
package com.lib.funsdk.support.utils;

import android.os.Handler;
import android.os.Looper;

public class TalkManager {
    public interface OnTalkButtonListener {
        void onUpdateUI();

        boolean isPressed();

        void OnCreateLinkResult(int result);

        void OnVoiceOperateResult(int voiceOperate, int result);

        void OnCloseTalkResult(int result);
    }

    private final OnTalkButtonListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean linked;

    public TalkManager(String devSn, OnTalkButtonListener listener) {
        this.listener = listener;
    }

    public void startTalkByHalfDuplex(boolean enabled, int mode) {
        if (!linked) {
            linked = true;
            handler.post(() -> listener.OnCreateLinkResult(0));
        }
    }

    public void stopTalkByHalfDuplex() {
    }

    public void stopTalkThread() {
    }

    public void sendStopTalkCommand() {
        if (linked) {
            linked = false;
            handler.post(() -> listener.OnCloseTalkResult(0));
        }
    }
}
