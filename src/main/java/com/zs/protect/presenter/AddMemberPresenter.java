/*
 * Sends a new member's request body to the server and turns the reply into actions on
 * AddMemberActivity. addMember hands the path and body to an ApiBodyClient created with the
 * presenter, and the callback dismisses the loading indicator before choosing a branch. A reply
 * counts as success only when its code is 200 and its error text is empty. In that case the
 * success message is shown, the member list screen reloads and this screen closes.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.AddMemberContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiBodyClient;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.member_manager.AddMemberActivity;
import com.zs.protect.view.mine.member_manager.MemberManagerActivity;

import okhttp3.RequestBody;

public class AddMemberPresenter implements AddMemberContract {
    /**
     * The screen that owns this presenter; every callback branch reports back through it.
     */
    private final AddMemberActivity activity;
    private final ApiBodyClient model;

    public AddMemberPresenter(AddMemberActivity activity) {
        this.activity = activity;
        model = new ApiBodyClient();
    }

    @Override
    public void addMember(String path, RequestBody body) {
        model.postWithBody(path, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    } else {
                        activity.showAddSuccessMsg();
                        // Reloads the list on the screen held in the static
                        // MemberManagerActivity.instance, so that field must refer to a live
                        // screen when a success arrives. This runs before finish() closes the
                        // current screen.
                        MemberManagerActivity.instance.loadMembers();
                        activity.finish();
                    }
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showMsg(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    // Only this exact server text counts as an expired login. The localized
                    // login_over_time string is shown instead of it and App logs the user out. Any
                    // other non-empty text is shown as it arrives.
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        activity.showMsg(activity.getResources().getString(R.string.login_over_time));
                        App.getInstance().logout(activity);
                    } else
                        activity.showMsg(errorMsg);
                }
            }
        });

    }
}
