/*
 * Sends a request that registers a device by its serial number through a MapRequest model, and
 * passes the asynchronous result to the add-device activity. A reply counts as success only when
 * its code is 200 and its error text is empty; in that case every add page is closed. On any other
 * reply, non-empty error text is shown. A transport failure carrying the fixed login-expired text
 * logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.InputSnContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.MapRequest;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.add.InputSnAddDeviceActivity;

import java.util.Map;

public class InputSnPresenter implements InputSnContract {

    private final InputSnAddDeviceActivity view;
    private final MapRequest model;

    public InputSnPresenter(InputSnAddDeviceActivity view) {
        this.view = view;
        model = new MapRequest();
    }

    @Override
    public void addDevice(String devSn, Map<String, Object> params) {
        model.requestWithMap(devSn, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                // A code of 200 with non-empty error text is still a failure, so the error check
                // has to come before the pages are closed.
                if (code == 200) {
                    String error = result.getError();
                    if(! TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    } else {
                        view.finishAllAddPages();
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
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    // The match is on exact text; any other failure message, even one worded
                    // slightly differently, is shown as it is.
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
