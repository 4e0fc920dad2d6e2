package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.AlermContract;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiMapPostClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.device.AlermActivity;

import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * Presenter for a device's alert list. On every failure path it calls showNoNet so the activity
 * can leave its loading state.
 */
public class AlermPresenter implements AlermContract {

    private final AlermActivity activity;
    private final ApiMapPostClient model;

    public AlermPresenter(AlermActivity activity) {
        this.activity = activity;
        model = new ApiMapPostClient();
    }

    @Override
    public void loadAlerm(String path, Map<String, Object> params) {
        model.putWithMap(path, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                // A 200 with an error text is treated as a failed load, just like a non-200 code.
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                        activity.showNoNet();
                    } else {
                        Object data = response.getData();
                        GsonBuilder builder = new GsonBuilder();
                        // serializeNulls() is applied to the builder before create() for alert data. Keep it if this
                        // parsing is merged with the presenters that build without it.
                        builder.serializeNulls();
                        AlermEntity result = JsonUtils.json2Object(builder.create().toJson(data), AlermEntity.class);
                        activity.onAlermLoaded(result);
                    }
                } else {
                    // Called even when the error text is empty.
                    activity.showNoNet();
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    }
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                // showNoNet runs before the message check, so it also runs for a null or empty
                // errorMsg.
                activity.showNoNet();
                if (!TextUtils.isEmpty(errorMsg)) {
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
