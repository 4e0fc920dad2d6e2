/*
 * Loads the member list for an object type through a SingleRequest model and shows it on the
 * member manager activity. For a code-200 reply with empty error text, the untyped data is
 * serialized again with Gson and parsed as a list of MemberManagerEntity. Every other outcome,
 * including server errors and transport failures, switches the screen to its no-network view and
 * then shows any message. When the message is the fixed login-expired text, a resource string is
 * shown instead and the user is logged out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MemberManagerContract;
import com.zs.protect.entity.MemberManagerEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.SingleRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.member_manager.MemberManagerActivity;

import java.util.List;

public class MemberManagerPresenter implements MemberManagerContract {

    private final MemberManagerActivity view;
    private final SingleRequest model;

    public MemberManagerPresenter(MemberManagerActivity memberManagerActivity) {
        this.view = memberManagerActivity;
        model = new SingleRequest();
    }

    @Override
    public void loadMemberList(String objType) {
        model.requestOne(objType, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                        // A 200 reply that carries error text is treated like any other failure,
                        // so it also shows the no-network view.
                        view.showNoNetwork();
                    } else {
                        Object data = result.getData();
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        // Each element of the serialized data becomes one MemberManagerEntity in
                        // the list passed to showMembers.
                        List<MemberManagerEntity> memberManagerEntities = JsonUtils.json2List(str, MemberManagerEntity.class);
                        view.showMembers(memberManagerEntities);
                    }
                } else {
                    view.showNoNetwork();
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                // The no-network view is set before the message is checked, so it appears even
                // when the failure message is empty or null.
                view.showNoNetwork();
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
