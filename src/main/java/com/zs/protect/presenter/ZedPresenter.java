/*
 * Handles four server calls for the shop fragment through one ParamRequest model: posting a form,
 * loading shop devices, loading today's traffic count and loading adverts. Each call treats only
 * code 200 with empty error text as success and shows any other error text as a toast. A
 * successful form post shows the guard result and reloads the shops. Devices and adverts are
 * parsed from data serialized again with Gson into typed entities, and traffic is passed on as a
 * trimmed string. On a transport failure matching the fixed login-expired text, each call shows a
 * resource string and calls the fragment's handleEmptyShop.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.contract.ZedContract;
import com.zs.protect.entity.AdvertsEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.model.ParamRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.ZedFragment;

import java.util.Map;

public class ZedPresenter implements ZedContract {

    private final ZedFragment view;
    private final ParamRequest model;

    public ZedPresenter(ZedFragment view) {
        this.view = view;
        model = new ParamRequest();
    }

    /**
     * Posts the params to the given url through sendWithParams. Success calls showGuardResult and
     * then loadShops, so the shop list is fetched again after each successful post.
     */
    @Override
    public void postForm(String url, Map<String, Object> params) {
        model.sendWithParams(url, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    } else {
                        view.showGuardResult();
                        view.loadShops();
                    }
                } else {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showToast(view.getResources().getString(R.string.login_tip4));
                        // Expiry is handled by the fragment's handleEmptyShop, here and in the
                        // three other failure callbacks of this presenter.
                        view.handleEmptyShop();
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the shop's devices from the url through requestWithParams and parses the data as one
     * ZedShopDeviceEntity.
     */
    @Override
    public void loadDevice(String url, Map<String, Object> params) {
        model.requestWithParams(url, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    } else {
                        Object data = result.getData();
                        // The data arrives untyped, so Gson writes it back to JSON text for
                        // JsonUtils to map onto the entity.
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        ZedShopDeviceEntity zedShopDeviceEntity = JsonUtils.json2Object(str, ZedShopDeviceEntity.class);
                        view.showShopDevices(zedShopDeviceEntity);
                    }
                } else {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showToast(view.getResources().getString(R.string.login_tip4));
                        view.handleEmptyShop();
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Loads today's traffic count for a shop through requestWithPair and passes it to the fragment
     * as text.
     */
    @Override
    public void loadTraffic(String url, String shopId) {
        model.requestWithPair(url, shopId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.dismissLoading();
                        view.showToast(error);
                    } else {
                        Object data = result.getData();
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        // Null and numeric data go to the failure toast. For a String data value
                        // 35, Gson gives the four-character text "35" with its quotes, and
                        // substring(1, 3) leaves 35. A Number such as 35.0 is written without
                        // quotes, so trimming would cut its digits; that is why it is rejected
                        // here.
                        if(data != null && !(data instanceof Number) && !TextUtils.isEmpty(str)) {
                            // drop the first and last character of the serialized value
                            str = str.substring(1, str.length()-1);
                            view.showTodayCounts(str);
                        } else {
                            // This branch is also reached when data is null, so a successful reply
                            // with no data is reported as a failed traffic fetch.
                            view.showToast("流量数据获取失败");
                        }
                    }
                } else {
                    view.dismissLoading();
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showToast(view.getResources().getString(R.string.login_tip4));
                        view.handleEmptyShop();
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Loads adverts for a shop through requestSingle and parses the data as one AdvertsEntity, the
     * same way MineActivityPresenter loads its advert.
     */
    @Override
    public void loadAdverts(String shopId) {
        model.requestSingle(shopId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    } else {
                        Object data = result.getData();
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        AdvertsEntity adsEntity = JsonUtils.json2Object(str, AdvertsEntity.class);
                        view.showAdverts(adsEntity);
                    }
                } else {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                // Loading is cleared before the message check, so even an empty failure message
                // hides it.
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showToast(view.getResources().getString(R.string.login_tip4));
                        view.handleEmptyShop();
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        });
    }

}
