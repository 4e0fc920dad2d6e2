package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.PhotoContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.PhotoEntity;
import com.zs.protect.model.ApiStringBodyClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.device.PhotoActivity;

import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * Presenter for a device's photo list. Unlike most presenters here, every failure path reports
 * back through showNoNetView.
 */
public class PhotoPresenter implements PhotoContract {

    private final PhotoActivity activity;
    private final ApiStringBodyClient model;

    public PhotoPresenter(PhotoActivity activity) {
        this.activity = activity;
        model = new ApiStringBodyClient();
    }

    @Override
    public void loadPhotos(String key, String value) {
        model.submitPair(key, value, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                // A 200 that carries an error text also calls showNoNetView after showing the text.
                // The activity is told of the failure on every unsuccessful path.
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                        activity.showNoNetView();
                    } else {
                        Object data = response.getData();
                        // The data is parsed as a list of PhotoEntity rather than a single object.
                        List<PhotoEntity> result = JsonUtils.json2List(new GsonBuilder().create().toJson(data), PhotoEntity.class);
                        activity.showPhotoList(result);
                    }
                } else {
                    // Runs even when the error text is empty, so a silent failure still reaches
                    // the activity.
                    activity.showNoNetView();
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    }
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                // showNoNetView is called before the message check, so it also runs when errorMsg
                // is null or empty.
                activity.showNoNetView();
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
