/*
 * Loads the smoke detectors of one shop through a new ApiFormPairMapClient's put call, using a
 * field map, and shows them on the list screen. The reply's data is written back to JSON with Gson
 * and parsed by JsonUtils into a SmokeEntity list. A non-200 reply or a failure switches the
 * screen to its no-network view. The login-expired failure text shows the localized string and
 * logs out through App.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.SmokeListContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.SmokeEntity;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.smoke.SmokeListActivity;

import java.util.List;
import java.util.Map;

public class SmokeListPresenter implements SmokeListContract {


    private final com.zs.protect.model.ApiFormPairMapClient repository;
    private final SmokeListActivity activity;

    public SmokeListPresenter(SmokeListActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiFormPairMapClient();
    }

    /**
     * SmokeDetailsPresenter reaches this screen's loadSmokeList through the static instance after
     * a save. That is what brings this request back after an edit.
     */
    public void loadSmokeList(String token, String shopId, Map<String, Object> bodyMap) {
        repository.putPairWithMap(token, shopId, bodyMap, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.dismissLoading();
                if (netRequestBeen.getCode() == 200) {
                    // A 200 reply with error text shows only the message. The no-network view is
                    // kept for non-200 replies and failures.
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        // The data arrives typed as Object, so it is converted to JSON text and
                        // parsed again as a typed list. Default Gson drops null fields from that
                        // text.
                        Object obj = netRequestBeen.getData();
                        String s = new com.google.gson.GsonBuilder().create().toJson(obj);
                        List<SmokeEntity> entities = JsonUtils.json2List(s, SmokeEntity.class);
                        activity.showSmokeList(entities);
                    }
                } else {
                    activity.showNoNet();
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                // On failure the no-network view is shown before loading is dismissed, the reverse
                // of the order used in the success path.
                activity.showNoNet();
                activity.dismissLoading();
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
