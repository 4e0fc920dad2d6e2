/*
 * Offers two requests on one ApiListClient for the feedback screen. uploadFeedbackPics posts
 * multipart image parts and hands the parsed PicEntity back to the activity's
 * submitFeedbackWithPics. submitFeedback posts the final request body. The presenter keeps no
 * state between the two calls, so the activity decides their order. Both callbacks dismiss loading
 * first and handle the login-expired text by logging out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.FeedbackContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.PicEntity;
import com.zs.protect.model.ApiListClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.FeedbackActivity;

import com.google.gson.GsonBuilder;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.List;

/**
 * 意见反馈 Presenter
 */

public class FeedbackPresenter implements FeedbackContract {

    /**
     * One client instance serves both the image upload and the feedback submit.
     */
    private final ApiListClient repository;
    private final FeedbackActivity activity;

    public FeedbackPresenter(FeedbackActivity activity) {
        this.activity = activity;
        this.repository = new ApiListClient();
    }

    @Override
    public void submitFeedback(String url, RequestBody body) {
        // Posts the body through postListBody. On success, the message is shown just before finish
        // closes the feedback screen. Every failure path leaves the screen open.
        repository.postListBody(url, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        // A 200 code with non-empty error text is still a failure here. The screen
                        // stays open and only the text is shown.
                        activity.showMsg(result.getError());
                    } else {
                        activity.showMsg("提交问题反馈成功");
                        activity.finish();
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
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

    @Override
    public void uploadFeedbackPics(String url, List<MultipartBody.Part> parts) {
        // Posts the multipart parts through postListParts.
        repository.postListParts(url, parts, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                // Unlike the submit callback, this branch does not check the error text, so any
                // 200 response is parsed and passed on.
                if (result.getCode() == 200) {
                    Object data = result.getData();
                    GsonBuilder gson = new GsonBuilder();
                    // The untyped data is written back to JSON without serializeNulls, so null
                    // fields are left out of the intermediate string before it is read as
                    // PicEntity.
                    String json = gson.create().toJson(data);
                    PicEntity picEntity = JsonUtils.json2Object(json, PicEntity.class);
                    // Control returns to the activity here. This presenter never starts
                    // submitFeedback after an upload by itself.
                    activity.submitFeedbackWithPics(picEntity);
                } else {
                    // A non-200 upload shows only the error text, and submitFeedbackWithPics is
                    // not called.
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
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
