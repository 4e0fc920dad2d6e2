/*
 * Handles the verification-code screen with two calls on one ApiMapOnlyClient, each taking only a
 * field map and no token. One call asks the server to send a code and starts the screen's
 * countdown. The other checks the entered code and, when the reply holds a token, hands the parsed
 * VerificationEntity to the screen's login handler. Both hide loading first. Failures only show
 * non-empty error text. Unlike the other presenters, the login-expired text gets no special
 * handling and there is no logout.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.contract.VerificationContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.VerificationEntity;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.VerificationActivity;

import java.util.Map;

public class VerificationPresenter implements VerificationContract {

    /**
     * A client created per presenter in the constructor and used by both methods.
     */
    private final com.zs.protect.model.ApiMapOnlyClient repository;
    private final VerificationActivity activity;

    public VerificationPresenter(VerificationActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiMapOnlyClient();
    }

    /**
     * Success means code 200 with empty error text. Only then do the fixed message and the
     * countdown start. Error text in any reply is shown and no countdown runs.
     */
    public void sendVerificationCode(Map<String, Object> bodyMap) {
        repository.postAllWithMap( bodyMap, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.hideLoading();
                // A non-200 reply without error text shows nothing and starts no countdown.
                if (netRequestBeen.getCode() == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        activity.showMsg("验证码发送成功");
                        activity.startCountdown();
                    }
                } else {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    activity.showMsg(error);
                }
            }
        });
    }

    public void checkVerificationCode(Map<String, Object> bodyMap) {
        repository.getAllWithMap(bodyMap, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.hideLoading();
                // For code 200 the error text is never checked. Success depends only on the data
                // holding a non-empty token.
                if (netRequestBeen.getCode() == 200) {
                    Object obj = netRequestBeen.getData();
                    // The JSON text is built before the null check. When the data is null, the
                    // text is not used and the message below is shown.
                    String s = new com.google.gson.GsonBuilder().create().toJson(obj);
                    if (obj == null) {
                        activity.showMsg("请查看验证码是否输入错误");
                    } else {
                        // The Object data is round-tripped through JSON to get a
                        // VerificationEntity. If it has no token, or an empty one, the entered
                        // code is treated as wrong.
                        VerificationEntity entity = JsonUtils.json2Object(s, VerificationEntity.class);
                        if(TextUtils.isEmpty(entity.getToken())){
                            activity.showMsg("请查看验证码是否输入错误");
                        }else {
                            activity.onLoginSuccess(entity);
                        }
                    }
                } else {
                    // Non-200 replies only show non-empty error text and never reach the login
                    // handler.
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.hideLoading();
                // Any non-empty failure text is shown as it stands, including the login-expired
                // text.
                if (!TextUtils.isEmpty(error)) {
                    activity.showMsg(error);
                }
            }
        });
    }
}
