/*
 * Loads the details of one withdrawal through ApiMapHeaderClient.getWithHeaders and hands a parsed
 * WithDrawDetailsEntity to showDetails. Only a 200 code with empty error text counts as success.
 * Every other outcome calls both showNoNetwork and stopRefreshing and shows the error text when
 * present. The login-expired text also logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.WithdrawDetailsContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.WithDrawDetailsEntity;
import com.zs.protect.model.ApiMapHeaderClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.wallet.WithdrawDetailsActivity;

import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * 提现详情 Presenter
 */

public class WithdrawDetailsPresenter implements WithdrawDetailsContract {

    /**
     * A single client built in the constructor and used for every load of the details.
     */
    private final ApiMapHeaderClient repository;
    private final WithdrawDetailsActivity activity;

    public WithdrawDetailsPresenter(WithdrawDetailsActivity activity) {
        this.activity = activity;
        this.repository = new ApiMapHeaderClient();
    }

    @Override
    public void loadWithdrawDetails(String url, Map<String, Object> map) {
        // The map is passed to getWithHeaders unchanged; the presenter adds nothing to it.
        repository.getWithHeaders(url, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // Runs before any branch on every server response, so refreshing always stops once
                // the server answers.
                activity.stopRefreshing();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        // Here showNoNetwork comes before the message. MineWorkOrderPresenter's
                        // matching 200-with-error branch uses the opposite order.
                        activity.showNoNetwork();
                        activity.showMsg(result.getError());
                    } else {
                        Object data = result.getData();
                        // Unlike DeviceDetailPresenter, gson.serializeNulls() is not called here before the
                        // string is built.
                        GsonBuilder gson = new GsonBuilder();
                        String json = gson.create().toJson(data);
                        // getData returns an untyped Object, so a JSON round trip is needed to get
                        // a typed entity for showDetails.
                        WithDrawDetailsEntity detailsEntity = JsonUtils.json2Object(json, WithDrawDetailsEntity.class);
                        activity.showDetails(detailsEntity);
                    }
                } else {
                    // A non-200 code shows the no-network state even when there is no error text
                    // to display.
                    activity.showNoNetwork();
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                // In this branch showNoNetwork runs before stopRefreshing, the reverse of the order
                // in the success callback.
                activity.showNoNetwork();
                activity.stopRefreshing();
                // Both no-network and stop-refreshing have already run, so an empty failure text
                // still leaves the screen in the no-network state.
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
