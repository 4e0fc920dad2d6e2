/*
 * Saves a changed setting for SettingActivity and reports the outcome. changeSetting passes the
 * path and map to deleteWithMap on an ApiMapPutClient built in the constructor. Each callback
 * dismisses loading before anything else. On failure, the fixed expired-login text shows the
 * localized login_over_time string and logs out through App. Other non-empty texts are shown as
 * they arrive.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.SettingContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiMapPutClient;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.SettingActivity;

import java.util.Map;

/**
 * Presenter for the settings screen. Messages go through showToast() rather than showMsg().
 */
public class SettingPresenter implements SettingContract {
    private final SettingActivity activity;
    private final ApiMapPutClient model;

    public SettingPresenter(SettingActivity activity) {
        this.activity = activity;
        model = new ApiMapPutClient();
    }

    @Override
    public void changeSetting(String path, Map<String, Object> map) {
        model.deleteWithMap(path, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                // Success needs code 200 and an empty error text. Only then is the confirmation
                // shown and savePushSetting called.
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showToast(response.getError());
                    } else {
                        activity.showToast("修改成功");
                        // savePushSetting comes after the confirmation toast, so it is reached
                        // only on accepted replies and never on errors or failures.
                        activity.savePushSetting();
                    }
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showToast(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        // The localized string replaces the fixed expired-login text before App
                        // logs the user out.
                        activity.showToast(activity.getResources().getString(R.string.login_over_time));
                        App.getInstance().logout(activity);
                    } else
                        activity.showToast(errorMsg);
                }
            }
        });
    }
}
