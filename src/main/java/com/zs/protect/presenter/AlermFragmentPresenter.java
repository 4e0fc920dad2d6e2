/*
 * Loads the alert list shown by AlermFragment. loadAlermList passes the path and params to
 * deleteWithQuery on an ApiMapDeleteClient owned by this presenter. A 200 reply with empty error
 * text is parsed into AlermEntity and passed to handleAlerts. Every other outcome, including a 200
 * that carries error text, also calls showNoNet so the fragment can show its no-network state. An
 * expired login here calls the fragment's register() instead of logging out through App.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.contract.AlermFragmentContract;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiMapDeleteClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.alert.AlermFragment;

import com.google.gson.GsonBuilder;

import java.util.Map;

public class AlermFragmentPresenter implements AlermFragmentContract {

    private final AlermFragment fragment;
    private final ApiMapDeleteClient model;

    public AlermFragmentPresenter(AlermFragment fragment) {
        this.fragment = fragment;
        model = new ApiMapDeleteClient();
    }

    @Override
    public void loadAlermList(String path, Map<String, Object> params) {
        model.deleteWithQuery(path, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                // dismissDialogs runs first on every reply, before any branch.
                fragment.dismissDialogs();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        fragment.showToast(response.getError());
                        fragment.showNoNet();
                    } else {
                        Object data = response.getData();
                        GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        // serializeNulls() is applied to the builder before create() for alert data, as in the other
                        // alert presenters.
                        AlermEntity result = JsonUtils.json2Object(builder.create().toJson(data), AlermEntity.class);
                        fragment.handleAlerts(result);
                    }
                } else {
                    fragment.showNoNet();
                    if (!TextUtils.isEmpty(response.getError())) {
                        fragment.showToast(response.getError());
                    }
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                fragment.dismissDialogs();
                // Because showNoNet runs before the message check, a null or empty errorMsg still
                // leaves the fragment in its no-network state.
                fragment.showNoNet();
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        fragment.showToast(fragment.getResources().getString(R.string.login_over_time));
                        // The fragment handles the expired login itself through register(), after
                        // the localized message is shown.
                        fragment.register();
                    } else
                        fragment.showToast(errorMsg);
                }
            }
        });
    }
}
