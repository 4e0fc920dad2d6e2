/*
 * Submits device-management operations for one device serial through a new ApiMixedClient. One
 * method sends a field map and the other sends a prepared request body. Both callbacks, on success
 * and on failure, dismiss loading and reload the shop list through ZedFragment's static instance.
 * They also refresh the activity's device list before showing any message, so the lists update
 * even when the request failed. The login-expired failure text triggers the localized message and
 * an App logout.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.DevManagementContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.DevManagementActivity;
import com.zs.protect.view.zed.ZedFragment;

import java.util.Map;

/**
 *  设备管理，用于提交操作
 */
public class DevManagementPresenter implements DevManagementContract {

    private final com.zs.protect.model.ApiMixedClient repository;
    private final DevManagementActivity activity;

    public DevManagementPresenter(DevManagementActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiMixedClient();
    }


    /**
     * Sends the map of fields for the device serial. There is no success message. The only visible
     * result of a clean reply is the refreshed shop and device lists.
     */
    public void submitDevManagement(String token, String devSn, Map<String, Object> bodyMap) {
        repository.getMixedWithMap(token, devSn, bodyMap, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.dismissLoading();
                // The reload goes through a static field of ZedFragment, so it reaches whichever
                // fragment instance is stored there when the reply arrives.
                ZedFragment.instance.loadShops();
                activity.refreshDevices();
                // Both branches do the same thing. Whatever the code, non-empty error text is
                // shown and empty text shows nothing.
                if (netRequestBeen.getCode() == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                } else {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                ZedFragment.instance.loadShops();
                activity.refreshDevices();
                if (!TextUtils.isEmpty(error)) {
                    // This is an exact match on the failure text. Any other non-empty error is
                    // shown as is.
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

    /**
     * Same flow as submitDevManagement, but the payload is a prepared okhttp3 RequestBody sent
     * through getMixedWithBody.
     */
    public void submitDevSetting(String token, String devSn, okhttp3.RequestBody body) {
        repository.getMixedWithBody(token, devSn, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.dismissLoading();
                // The code is read before the refreshes run. The message that follows still
                // depends only on whether the error text is empty.
                int code = netRequestBeen.getCode();
                ZedFragment.instance.loadShops();
                activity.refreshDevices();
                if (code == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                } else {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                ZedFragment.instance.loadShops();
                activity.refreshDevices();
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
