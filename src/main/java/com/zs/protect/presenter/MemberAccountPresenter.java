/*
 * Changes a member's password by sending the operation type, user id and params through a
 * TripleRequest model, and reports back to the member-account activity. Success means code 200
 * with empty error text; the code then shows a fixed success message and calls the activity's
 * returnPhoneResult. The other paths show any error text. A transport failure equal to the fixed
 * login-expired text shows a resource string and logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MemberAccountContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.TripleRequest;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.member_manager.MemberAccountActivity;

import java.util.Map;

public class MemberAccountPresenter implements MemberAccountContract {

    private final MemberAccountActivity view;
    private final TripleRequest model;

    public MemberAccountPresenter(MemberAccountActivity memberAccountActivity) {
        this.view = memberAccountActivity;
        model = new TripleRequest();
    }

    @Override
    public void changePassword(String opType, String userId, Map<String, Object> params) {
        model.requestWithTriple(opType, userId, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // Loading is dismissed first on every reply, whatever the code, before any branch
                // is taken.
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    } else {
                        // The success message is shown before returnPhoneResult, so it appears even if
                        // the activity closes in that call.
                        view.showMsg("修改成功");
                        view.returnPhoneResult();
                    }
                } else {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                // A failure with an empty or null message clears loading but shows nothing.
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.login_tip4));
                        App.getInstance().logout(view);
                    } else {
                        view.showMsg(msg);
                    }
                }
            }
        });
    }

}
