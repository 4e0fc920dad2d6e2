/*
 * Loads the user's work orders by sending the query map through ApiMapKeyClient.deleteWithKeyMap.
 * Every callback starts with stopRefreshing rather than dismissLoading. Success hands a parsed
 * WorkOrderEntity to showWorkOrders. Every failure path, including a 200 code with error text,
 * puts the screen into the no-network state and shows the text when there is any. The
 * login-expired text also logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MineWorkOrderContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.WorkOrderEntity;
import com.zs.protect.model.ApiMapKeyClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.work_order.MineWorkOrderActivity;

import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * 我的工单 Presenter
 */

public class MineWorkOrderPresenter implements MineWorkOrderContract {

    /**
     * A single client built in the constructor and reused for every reload of the list.
     */
    private final ApiMapKeyClient repository;
    private final MineWorkOrderActivity activity;

    public MineWorkOrderPresenter(MineWorkOrderActivity activity) {
        this.activity = activity;
        this.repository = new ApiMapKeyClient();
    }

    @Override
    public void loadWorkOrders(String url, Map<String, Object> map) {
        // The map is handed to the client unchanged; the presenter adds no parameters of its own.
        repository.deleteWithKeyMap(url, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // Runs first on every server response, so the refresh indicator stops whether or
                // not data arrives.
                activity.stopRefreshing();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                        // In this branch the message comes before showNoNetwork. The non-200 and
                        // transport-failure paths call showNoNetwork first.
                        activity.showNoNetwork();
                    } else {
                        Object data = result.getData();
                        GsonBuilder gson = new GsonBuilder();
                        // The untyped data is written back to JSON without serializeNulls, so null
                        // fields are left out of the string that is parsed into WorkOrderEntity.
                        String json = gson.create().toJson(data);
                        WorkOrderEntity entity = JsonUtils.json2Object(json, WorkOrderEntity.class);
                        activity.showWorkOrders(entity);
                    }
                } else {
                    // A non-200 code switches to the no-network state even when no error text
                    // comes with it.
                    activity.showNoNetwork();
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.stopRefreshing();
                // Every transport failure shows the no-network state, including the login-expired
                // case, and that runs before logout.
                activity.showNoNetwork();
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
