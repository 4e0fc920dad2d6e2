/*
 * Loads wallet data for MineWalletActivity with a FetchRequest model, parses a 200 response
 * without an error into MineWalletEntity and passes it to showWallet. Each callback dismisses
 * loading first. Server errors and failure messages are shown as text, and the expired-login
 * failure logs out through App.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MineWalletPresenter;
import com.zs.protect.entity.MineWalletEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.FetchRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.wallet.MineWalletActivity;

/**
 * 个人钱包
 */

public class MineWalletPresenterImpl implements MineWalletPresenter {
    private final MineWalletActivity view;
    private final FetchRequest model;

    public MineWalletPresenterImpl(MineWalletActivity view) {
        this.view = view;
        model = new FetchRequest();
    }

    public void loadWallet(String url) {
        model.fetchOne(url, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult data) {
                view.dismissLoading();
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    } else {
                        Object data1 = data.getData();
                        // getData gives an untyped Object, so Gson writes it back to JSON text for
                        // JsonUtils to parse into MineWalletEntity.
                        MineWalletEntity walletEntity = JsonUtils.json2Object(new GsonBuilder().create().toJson(data1), MineWalletEntity.class);
                        view.showWallet(walletEntity);
                    }
                } else {
                    // A non-200 response with no error text ends silently, apart from dismissing
                    // the loading indicator.
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    }

                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                // TextUtils.isEmpty is true for null as well as "", so a failure with no message
                // shows nothing.
                if (!TextUtils.isEmpty(msg)) {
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
