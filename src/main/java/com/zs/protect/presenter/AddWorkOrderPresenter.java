/*
 * Submits a work order and looks up a device's details for AddWorkOrderActivity. Both methods use
 * one ApiMapClient: addWorkOrder passes a parameter map to postMapWithPath, and loadDevInfo passes
 * a string body to postPair. Each callback first dismisses the loading indicator. A reply is
 * treated as usable only when its code is 200 and its error text is empty; otherwise the error
 * text is shown if there is one. A failure carrying the fixed expired-login text shows the
 * localized message and logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.AddWorkOrderContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.SingleDevInfoEntitiy;
import com.zs.protect.model.ApiMapClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.work_order.AddWorkOrderActivity;

import com.google.gson.GsonBuilder;

import java.util.Map;

public class AddWorkOrderPresenter implements AddWorkOrderContract {

    private final AddWorkOrderActivity activity;
    /**
     * Created once in the constructor and shared by both requests.
     */
    private final ApiMapClient model;

    public AddWorkOrderPresenter(AddWorkOrderActivity activity) {
        this.activity = activity;
        model = new ApiMapClient();
    }

    @Override
    public void addWorkOrder(String path, Map<String, Object> params) {
        model.postMapWithPath(path, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    } else {
                        // Only the screen is told of success; no data is read from this reply.
                        activity.onSubmitSuccess();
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
                        activity.showMsg(activity.getResources().getString(R.string.login_over_time));
                        App.getInstance().logout(activity);
                    } else
                        activity.showMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadDevInfo(String path, String body) {
        model.postPair(path, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    } else {
                        // getData yields an untyped object, so it is written back to JSON and
                        // parsed again as SingleDevInfoEntitiy.
                        Object data = response.getData();
                        // Here serializeNulls() is applied to the builder before create(); addWorkOrder's sibling
                        // parsers build without it. Keep this call if the parsing is moved into a
                        // shared helper.
                        GsonBuilder builder = new GsonBuilder();
                        // With serializeNulls, Gson writes null-valued entries of data as explicit
                        // nulls in the intermediate JSON instead of dropping them.
                        builder.serializeNulls();
                        SingleDevInfoEntitiy result = JsonUtils.json2Object(builder.create().toJson(data), SingleDevInfoEntitiy.class);
                        activity.showDevInfo(result);
                    }
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showMsg(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    // The fixed expired-login text is replaced by the localized login_over_time
                    // string before App logs the user out. Other non-empty texts are shown
                    // unchanged, and an empty or null text shows nothing.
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
