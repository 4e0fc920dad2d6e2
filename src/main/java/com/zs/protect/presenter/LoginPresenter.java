/*
 * Requests a verification code by posting the given params through a BodyRequest model, and on
 * success opens the verification screen for the same mobile number. Only code 200 with empty error
 * text counts as success. A non-empty error or any other code shows the login screen's hint along
 * with any error text. Transport failures only clear the loading state and show the message.
 */
package com.zs.protect.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zs.protect.contract.LoginContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.BodyRequest;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.VerificationActivity;

import java.util.Map;

public class LoginPresenter implements LoginContract {

    private final LoginActivity view;
    private final BodyRequest model;

    public LoginPresenter(LoginActivity loginActivity) {
        this.view = loginActivity;
        model = new BodyRequest();
    }

    @Override
    public void sendVerifyCode(Map<String, Object> params) {
        model.requestWithBody(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                        // The hint is shown for a 200 reply with error text as well as for a
                        // non-200 code, so both failure kinds leave the login screen in the same
                        // state.
                        view.showHint();
                    } else {
                        //获取验证码成功，跳转到验证页面
                        view.showMsg("验证码发送成功");
                        Intent intent = new Intent(view, VerificationActivity.class);
                        // Reads "mobile" from the caller's params by cast, so the map must hold a
                        // String or null under that key; any other type throws ClassCastException
                        // inside this callback.
                        intent.putExtra("mobile", (String)params.get("mobile"));
                        view.startActivity(intent);

                    }
                } else {
                    view.showHint();
                    String error = result.getError();
                    if(! TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                }
            }
        });
    }

}
