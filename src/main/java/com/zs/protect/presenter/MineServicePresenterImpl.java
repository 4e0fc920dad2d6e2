/*
 * Loads a shop's device data for MineServiceActivity through a SubmitRequest model, and a 200
 * response without an error is parsed into ZedShopDeviceEntity. Loading is dismissed on every
 * outcome. Every path except a clean success also calls showNoNetwork, so the activity enters its
 * no-network state even for server-side errors. An expired-login failure logs out through App
 * rather than through the view.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MineServicePresenter;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.model.SubmitRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.MineServiceActivity;

import java.util.Map;

public class MineServicePresenterImpl implements MineServicePresenter {
    private final MineServiceActivity view;
    private final SubmitRequest model;

    public MineServicePresenterImpl(MineServiceActivity view) {
        this.view = view;
        model = new SubmitRequest();
    }


    public void loadShopDevice(String name, Map<String, Object> parames) {
        // name and parames are passed through unchanged; this method adds no keys.
        model.submitWithParams(name, parames, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult data) {
                view.dismissLoading();
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getError())) {
                        // This runs even though the HTTP code was 200, so a server error text also
                        // triggers the no-network state.
                        view.showNoNetwork();
                        view.showMsg(data.getError());
                    } else {
                        Object data1 = data.getData();
                        ZedShopDeviceEntity shopDeviceEntity = JsonUtils.json2Object(new GsonBuilder().create().toJson(data1), ZedShopDeviceEntity.class);
                        view.showShopInfo(shopDeviceEntity);
                    }
                } else {
                    // Called whether or not an error text exists, so a bare non-200 response still
                    // switches to the no-network state.
                    view.showNoNetwork();
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    }

                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                view.showNoNetwork();
                if (!TextUtils.isEmpty(msg)) {
                    // Only this exact text triggers logout through App.getInstance().logout(view).
                    // A null or empty msg shows nothing.
                    if (msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.txt_login));
                        App.getInstance().logout(view);
                    } else {
                        view.showMsg(msg);
                    }
                }
            }
        });


    }

}
