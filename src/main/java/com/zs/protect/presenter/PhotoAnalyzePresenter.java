/*
 * Sends a photo-analysis request and shows its result on PhotoAnalyzeActivity. analyzePhoto passes
 * the path and string body to putPair on an ApiFormClient made in the constructor. A 200 reply
 * with empty error text is parsed as PhotoAnalyzeEntity and handed to showAnalyzeResult. Other
 * replies and failures dismiss loading and show a message only if one is present. No no-network
 * view is triggered on any path.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.PhotoAnalyzeContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.PhotoAnalyzeEntity;
import com.zs.protect.model.ApiFormClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.device.PhotoAnalyzeActivity;

import com.google.gson.GsonBuilder;

public class PhotoAnalyzePresenter implements PhotoAnalyzeContract {

    private final PhotoAnalyzeActivity activity;
    private final ApiFormClient model;

    public PhotoAnalyzePresenter(PhotoAnalyzeActivity activity) {
        this.activity = activity;
        model = new ApiFormClient();
    }

    @Override
    public void analyzePhoto(String path, String body) {
        model.putPair(path, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                // Loading is dismissed before the code is checked, so it ends whatever the reply
                // says.
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        // A 200 reply with error text shows that text and skips parsing entirely.
                        activity.showMsg(response.getError());
                    } else {
                        Object data = response.getData();
                        // The data is re-serialized and parsed as PhotoAnalyzeEntity with the
                        // plain builder, without the extra serializeNulls() call.
                        PhotoAnalyzeEntity result = JsonUtils.json2Object(new GsonBuilder().create().toJson(data), PhotoAnalyzeEntity.class);
                        activity.showAnalyzeResult(result);
                    }
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showMsg(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    // For the fixed expired-login text, the localized login_over_time string is
                    // shown and App logs the user out. Other non-empty texts are shown unchanged.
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
