/*
 * Submits the repair form through ApiMapClient.postMapWithPath and turns the reply into feedback
 * on SubmitMaintainActivity. Both callback paths first hide the loading view. They then show the
 * server's error, or on code 200 a success toast, after which the form closes.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.base.App;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiMapClient;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.device.SubmitMaintainActivity;

import java.util.Map;

/**
 * Presenter for the repair form. It sends the same createJob request as AddWorkOrderPresenter
 * (through ApiMapClient) and reports to the form's own methods.
 */
public class MaintainPresenter {

    private final SubmitMaintainActivity activity;
    private final ApiMapClient model;

    public MaintainPresenter(SubmitMaintainActivity activity) {
        this.activity = activity;
        model = new ApiMapClient();
    }

    public void submitRepair(String token, Map<String, Object> params) {
        model.postMapWithPath(token, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                // A non-empty error wins even when code is 200; with no error and some other code,
                // nothing is shown.
                if (!TextUtils.isEmpty(response.getError())) {
                    activity.showToast(response.getError());
                } else if (response.getCode() == 200) {
                    activity.showToast("提交维修成功");
                    activity.finish();
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    activity.showToast(errorMsg);
                    // Only this exact text sends the user through logout; any other failure just
                    // toasts.
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        App.getInstance().logout(activity);
                    }
                }
            }
        });
    }
}
