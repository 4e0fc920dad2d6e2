/*
 * Saves edited smoke-detector info for one device id through a patch form call on a new
 * ApiFormMapTwoClient. Each reply first dismisses the details screen's loading state. On a clean
 * 200 reply the screen shows a fixed success message and stops editing, and the smoke list screen
 * reloads if its static instance is set. Error text is shown when non-empty. The login-expired
 * failure text triggers the localized message and an App logout.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.SmokeDetailsContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.smoke.SmokeDetailsActivity;
import com.zs.protect.view.zed.smoke.SmokeListActivity;

import java.util.Map;

public class SmokeDetailsPresenter implements SmokeDetailsContract {


    /**
     * A client created per presenter in the constructor.
     */
    private final com.zs.protect.model.ApiFormMapTwoClient repository;
    private final SmokeDetailsActivity activity;

    public SmokeDetailsPresenter(SmokeDetailsActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiFormMapTwoClient();
    }

    /**
     * Sends the field map for one device id. Only code 200 with empty error text counts as saved.
     */
    public void updateSmokeInfo(String token, String deviceId, Map<String, Object> bodyMap) {
        repository.patchFormWithMap(token, deviceId, bodyMap, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.dismissLoading();
                if (netRequestBeen.getCode() == 200) {
                    // A 200 reply with error text keeps editing enabled and leaves the list
                    // untouched.
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        activity.showMsg("修改成功");
                        // After a save, editing is switched off. The list screen then reloads
                        // through its static instance, when that instance is set at the time
                        // this reply arrives.
                        activity.disableEditing();
                        if (SmokeListActivity.instance != null) {
                            SmokeListActivity.instance.loadSmokeList();
                        }
                    }
                } else {
                    // A non-200 reply with empty error text gives no feedback beyond the dismissed
                    // loading state.
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
                    // This is an exact string match. Any other non-empty error is shown verbatim.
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
