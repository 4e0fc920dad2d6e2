/*
 * Sends an edited shop address and returns to the caller when the server accepts it.
 * updateShopAddress passes the path, a string body and a parameter map together to putFormWithMap
 * on an ApiFormMapClient made in the constructor. The callback dismisses loading first. Success
 * needs code 200 and empty error text, and then a confirmation is shown and returnResult is
 * called.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.ShopAddressContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiFormMapClient;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.shop.ShopAddressActivity;

import java.util.Map;

public class ShopAddressPresenter implements ShopAddressContract {

    private final ShopAddressActivity activity;
    private final ApiFormMapClient model;

    public ShopAddressPresenter(ShopAddressActivity activity) {
        this.activity = activity;
        model = new ApiFormMapClient();
    }

    @Override
    public void updateShopAddress(String path, String body, Map<String, Object> params) {
        model.putFormWithMap(path, body, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    } else {
                        activity.showMsg("修改地址成功");
                        // returnResult runs after the confirmation message, and no data from the
                        // reply is read.
                        activity.returnResult();
                    }
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showMsg(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        // For the fixed expired-login text, the localized login_over_time string
                        // is shown and App logs the user out. Other non-empty texts are shown
                        // unchanged.
                        activity.showMsg(activity.getResources().getString(R.string.login_over_time));
                        App.getInstance().logout(activity);
                    } else
                        activity.showMsg(errorMsg);
                }
            }
        });
    }

}
