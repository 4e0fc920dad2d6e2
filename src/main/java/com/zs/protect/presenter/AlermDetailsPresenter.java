/*
 * Fetches the details of one alert for AlermDetailsActivity. loadAlermDetails passes the path and
 * parameter map to patchWithMap on an ApiMapGetClient built in the constructor. On a 200 reply
 * with no error text, the data is re-serialized with a null-keeping Gson, parsed as AlermEntity
 * and handed to showAlermList. Any other reply or failure only dismisses loading and shows a
 * message when one is present.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.AlermDetailsContract;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiMapGetClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.alert.AlermDetailsActivity;

import com.google.gson.GsonBuilder;

import java.util.Map;

public class AlermDetailsPresenter implements AlermDetailsContract {
    private final AlermDetailsActivity activity;
    private final ApiMapGetClient model;

    public AlermDetailsPresenter(AlermDetailsActivity activity) {
        this.activity = activity;
        this.model = new ApiMapGetClient();
    }

    @Override
    public void loadAlermDetails(String path, Map<String, Object> map) {
        model.patchWithMap(path, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                // Loading is dismissed before any branch, so it ends on every reply.
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    } else {
                        // getData returns an untyped object, so this round trip through JSON is
                        // what turns it into an AlermEntity.
                        Object data = response.getData();
                        GsonBuilder builder = new GsonBuilder();
                        // serializeNulls() is applied to the builder before create(), as in the other alert parsers.
                        // Keep it paired with create() if this is refactored.
                        builder.serializeNulls();
                        AlermEntity result = JsonUtils.json2Object(builder.create().toJson(data), AlermEntity.class);
                        activity.showAlermList(result);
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
                    // shown and App logs out. Other non-empty texts are shown as they are.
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
