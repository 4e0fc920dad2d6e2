/*
 * Forwards path and a parameter map to ApiService.getAlarms, the same service method that
 * ApiMapDeleteClient and ApiMapPostClient use, and passes the NetRequestResult to the callback.
 * patchWithMap returns at once; the response is delivered later on the Android main thread.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapGetModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapGetClient implements ApiMapGetModel{

    public void patchWithMap(String path, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // Subscribing is what starts the request; without subscribe nothing is sent.
        RetrofitUtils.getInstence().create(ApiService.class).getAlarms(path, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
