/*
 * Sends path, disposePath and a parameter map through ApiService.updateDevice off the main thread,
 * and returns the NetRequestResult to the caller's callback on the main thread. patchFormWithMap
 * itself returns immediately with no value.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiFormMapTwoModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiFormMapTwoClient implements ApiFormMapTwoModel{

    public void patchFormWithMap(String path, String disposePath, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // Argument order matters: path and disposePath fill updateDevice's first two parameters,
        // in that order.
        RetrofitUtils.getInstence().create(ApiService.class).updateDevice(path, disposePath, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
