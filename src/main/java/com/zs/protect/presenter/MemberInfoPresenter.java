/*
 * Deletes a member by operation type and id through a PairRequest model. On success it refreshes
 * the member list screen and closes the info screen. Success requires code 200 and empty error
 * text. Other outcomes show any error text, and a transport failure with the fixed login-expired
 * text triggers logout.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MemberInfoContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.PairRequest;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.member_manager.MemberInfoActivity;
import com.zs.protect.view.mine.member_manager.MemberManagerActivity;

public class MemberInfoPresenter implements MemberInfoContract {

    private final MemberInfoActivity view;
    private final PairRequest model;

    public MemberInfoPresenter(MemberInfoActivity memberInfoActivity) {
        this.view = memberInfoActivity;
        model = new PairRequest();
    }

    @Override
    public void deleteMember(String opType, String opId) {
        model.requestWithPairKeys(opType, opId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    } else {
                        view.showMsg("删除成功");
                        // The refresh goes through MemberManagerActivity's static instance, so
                        // that field must be non-null when a deletion succeeds; if it is null,
                        // this line throws NullPointerException.
                        MemberManagerActivity.instance.loadMembers();
                        // The info screen closes only after the list reload has been started and
                        // the success message shown.
                        view.finish();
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
