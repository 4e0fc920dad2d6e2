/*
 * Saves a shop's auto-defend settings by sending a request body through a new ApiPartTwoClient's
 * patch call, then reports the outcome to the auto-defend screen. Each callback first dismisses
 * the screen's dialog. A clean 200 reply finishes the screen with a result. The login-expired
 * failure text triggers the localized message and an App logout. Other non-empty errors are shown
 * verbatim.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.AutoDefendContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.shop.AuToDefendActivity;

public class AutoDefendPresenter implements AutoDefendContract {

    /**
     * A client created per presenter in the constructor.
     */
    private final com.zs.protect.model.ApiPartTwoClient repository;
    private final AuToDefendActivity activity;

    public AutoDefendPresenter(AuToDefendActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiPartTwoClient();
    }

    public void saveAutoDefend(String token, String shopId, okhttp3.RequestBody body) {
        repository.sendPatchWithBody(token, shopId, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.dismissDialog();
                // Only code 200 with empty error text counts as saved and closes the screen. With
                // error text present, the screen stays open and shows it.
                if (netRequestBeen.getCode() == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        activity.finishWithResult();
                    }
                } else {
                    // A non-200 reply without error text gives no feedback beyond the dismissed
                    // dialog.
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissDialog();
                if (!TextUtils.isEmpty(error)) {
                    // Matched exactly against the server's login-expired text. Null or empty
                    // errors show nothing.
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
