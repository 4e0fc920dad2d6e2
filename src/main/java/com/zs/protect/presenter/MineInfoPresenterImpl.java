/*
 * Loads user info for MineFragment: loadUserInfo sends the url through a RemoveRequest model and
 * routes the callback back to the fragment. Each outcome first dismisses the loading indicator. It
 * then shows the parsed UserInfoEntity, shows the server's error text, or logs out when the
 * failure message matches the fixed logout text.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zs.protect.R;
import com.zs.protect.contract.MineInfoPresenter;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.UserInfoEntity;
import com.zs.protect.model.RemoveRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.MineFragment;

/**
 * 个人信息
 */

public class MineInfoPresenterImpl implements MineInfoPresenter {
    private final MineFragment view;
    private final RemoveRequest model;

    public MineInfoPresenterImpl(MineFragment view) {
        this.view = view;
        model = new RemoveRequest();
    }

    public void loadUserInfo(String url) {
        model.removeOne(url, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult data) {
                view.dismissLoading();
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    } else {
                        // getData returns an untyped Object, so Gson writes it back to JSON text
                        // and JsonUtils parses that again into UserInfoEntity.
                        Object data1 = data.getData();
                        UserInfoEntity userInfoEntity = JsonUtils.json2Object(new GsonBuilder().create().toJson(data1), UserInfoEntity.class);
                        view.showUserInfo(userInfoEntity);
                    }
                } else {
                    // A non-200 response with an empty error shows nothing beyond dismissing the
                    // loading indicator.
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                if (!TextUtils.isEmpty(msg)) {
                    // This is an exact string match, so any other failure text, even a slightly
                    // reworded one, is shown as it is. In this presenter the fragment performs the
                    // logout itself.
                    if (msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.txt_login));
                        view.logout();
                    } else {
                        view.showMsg(msg);
                    }
                }

            }
        });
    }
}
