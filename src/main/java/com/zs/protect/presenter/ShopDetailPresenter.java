/*
 * Backs the shop-detail screen with two calls on one ApiFormMixClient: a form post that saves
 * edited shop info, and a post that fetches the shop's details. Each reply first hides the
 * screen's loading state, and error text, when present, is shown as a message. Fetched data is
 * serialized back to JSON with nulls kept and parsed into a ShopDetailsEntity list for display.
 * The fixed login-expired failure text shows the localized string and logs out through App.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.ShopDetailContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.ShopDetailsEntity;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.shop.ShopDetailActivity;

import java.util.List;
import java.util.Map;

public class ShopDetailPresenter implements ShopDetailContract {

    /**
     * One client serves both requests and is created in the constructor.
     */
    private final com.zs.protect.model.ApiFormMixClient repository;
    private final ShopDetailActivity activity;

    public ShopDetailPresenter(ShopDetailActivity activity) {
        this.activity = activity;
        this.repository = new com.zs.protect.model.ApiFormMixClient();
    }

    /**
     * Saves edited shop info for one device id. Only a 200 reply with empty error text counts as
     * success. The activity then shows a message, leaves edit mode and refreshes the shop lists,
     * in that order.
     */
    public void updateShopInfo(String token, String deviceId, Map<String, Object> bodyMap) {
        repository.postFormWithMap(token, deviceId, bodyMap, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.hideLoading();
                if (netRequestBeen.getCode() == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        // The success text is a fixed literal, not a string resource.
                        activity.showMsg("修改信息成功");
                        activity.resetEditMode();
                        activity.refreshParentLists();
                    }
                } else {
                    // A non-200 reply with empty error text leaves edit mode on and shows nothing.
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    // Exact match on the failure text. Null or empty errors only hide loading.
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
     * Fetches details for one shop id. Only a 200 reply with empty error text reaches the display.
     * Unlike the list screens, no no-network view is shown on error.
     */
    public void loadShopList(String token, String shopId) {
        repository.postFormPair(token, shopId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult netRequestBeen) {
                activity.hideLoading();
                if (netRequestBeen.getCode() == 200) {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    } else {
                        Object obj = netRequestBeen.getData();
                        // serializeNulls keeps null fields in the intermediate JSON, so a field
                        // sent as null reaches JsonUtils as an explicit null rather than being
                        // left out.
                        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                        builder.serializeNulls();
                        String s = builder.create().toJson(obj);
                        // The data is parsed as a list even though a single shop id was requested,
                        // and the whole list goes to the screen.
                        List<ShopDetailsEntity> entities = JsonUtils.json2List(s, ShopDetailsEntity.class);
                        activity.showShopDetails(entities);
                    }
                } else {
                    if (!TextUtils.isEmpty(netRequestBeen.getError())) {
                        activity.showMsg(netRequestBeen.getError());
                    }
                }

            }

            @Override
            public void onFaild(String error) {
                activity.hideLoading();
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
