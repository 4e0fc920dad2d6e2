/*
 * Loads the bonus-to-account list for a token through a new ApiSimpleClient and hands typed
 * entries to the wallet screen. The reply's data is written back to JSON with Gson and parsed by
 * JsonUtils into a BaunsToAccountEntity list. Every path except a clean 200 reply switches the
 * screen to its no-network view. Failures that carry the login-expired text also show the
 * localized string and log out through App.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.BonusToAccountContract;
import com.zs.protect.entity.BaunsToAccountEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.wallet.BanusToAccountActivity;

import java.util.List;

public class BonusToAccountPresenter implements BonusToAccountContract {

    private final com.zs.protect.model.ApiSimpleClient repository;
    private final BanusToAccountActivity activity;

    public BonusToAccountPresenter(BanusToAccountActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiSimpleClient();
    }

    public void loadBonusList(String token) {
        // Each callback dismisses loading before doing anything else, so the screen never stays in
        // its loading state whatever the outcome.
        repository.getSimple(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.dismissLoading();
                if (netRequestBeen.getCode() == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        // A 200 reply that carries error text is handled like a failure: the
                        // no-network view is shown along with the message, and no list is shown.
                        activity.showNoNetView();
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        // The data is typed only as Object, so it is serialized back to JSON text
                        // and read again as a typed list. A default GsonBuilder leaves null fields
                        // out of that text.
                        Object obj = netRequestBeen.getData();
                        String s = new com.google.gson.GsonBuilder().create().toJson(obj);
                        List<BaunsToAccountEntity> list = JsonUtils.json2List(s, BaunsToAccountEntity.class);
                        activity.showData(list);
                    }
                } else {
                    activity.showNoNetView();
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                // The no-network view is shown before the message for every failure, including an
                // empty error.
                activity.showNoNetView();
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
