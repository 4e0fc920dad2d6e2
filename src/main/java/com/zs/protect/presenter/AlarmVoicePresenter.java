/*
 * Sends one device's alarm-voice settings as a prepared request body through a new ApiPartClient,
 * then reports the reply back to the alarm-voice screen. Each reply first dismisses the screen's
 * loading state. A clean 200 reply closes the screen with a result. On the fixed login-expired
 * failure text, the app shows its localized string and logs out through App. Any other non-empty
 * error text is shown as it stands.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.AlarmVoiceContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.device.alermsetting.AlermVoiceActivity;

/**
 * 告警语音
 */
public class AlarmVoicePresenter implements AlarmVoiceContract {

    /**
     * A client created per presenter in the constructor, not shared or injected.
     */
    private final com.zs.protect.model.ApiPartClient repository;
    private final AlermVoiceActivity activity;

    public AlarmVoicePresenter(AlermVoiceActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiPartClient();
    }

    public void saveAlarmVoice(String token, String devSn, okhttp3.RequestBody body) {
        repository.uploadWithBody(token, devSn, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.dismissLoading();
                // Success needs both code 200 and empty error text. A 200 reply that carries error
                // text only shows that text and leaves the screen open.
                if (netRequestBeen.getCode() == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        activity.finishWithResult();
                    }
                } else {
                    // A non-200 reply with null or empty error text shows nothing. The screen just
                    // loses its loading state.
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
                    // This is an exact string match on the failure text. A null or empty error
                    // passes silently.
                    if (error.equals("登录过期，请重新登录")) {
                        activity.showMsg(activity.getResources().getString(R.string.login_expired));
                        App.getInstance().logout(activity);
                    } else {
                        activity.showMsg(error);
                    }
                }
            }
        });
    }
}
