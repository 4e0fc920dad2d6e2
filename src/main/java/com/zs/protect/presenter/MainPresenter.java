/*
 * Fetches the user's profile with the given token through the model's delete call, and hands the
 * parsed profile to the main activity to save. For a successful reply (code 200, empty error), the
 * untyped data is serialized again with Gson and parsed into a UserInfoEntity. Neither callback
 * here touches a loading indicator. Failures only show a message, or log out when the message is
 * the fixed login-expired text.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MainContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.UserInfoEntity;
import com.zs.protect.model.DeleteRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.MainActivity;

public class MainPresenter implements MainContract {

    private final MainActivity view;
    private final DeleteRequest model;

    public MainPresenter(MainActivity view) {
        this.view = view;
        model = new DeleteRequest();
    }

    @Override
    public void loadUserInfo(String token) {
        model.delete(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    } else {
                        Object data = result.getData();
                        // The reply's data arrives as an untyped object, so it is first written
                        // back to JSON text, and that text is then mapped onto the typed entity.
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        UserInfoEntity infoEntity = JsonUtils.json2Object(str, UserInfoEntity.class);
                        view.saveUserInfo(infoEntity);
                    }
                } else {
                    String error = result.getError();
                    if(! TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                if(!TextUtils.isEmpty(msg)) {
                    // The match is on exact text. An empty or null message falls through and shows
                    // nothing.
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.login_tip4));
                        App.getInstance().logout(view);
                    } else {
                        view.showMsg(msg);
                    }
                }
            }
        });
    }

}
