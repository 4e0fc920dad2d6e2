/*
 * Wraps two requests that take only a parameter map and an OnHttpCallBack: submitVerification and
 * login. Both methods build a fresh chain per call, run it on the io scheduler, and call
 * onSuccessful on the Android main thread with the NetRequestResult unchanged.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapOnlyModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapOnlyClient implements ApiMapOnlyModel{

    public void getAllWithMap(Map<String, Object> key, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // The key map is the whole request input; no path value is added.
        RetrofitUtils.getInstence().create(ApiService.class).submitVerification(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void postAllWithMap(Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // params goes to login as is, so any entries it needs must already be in the map.
        RetrofitUtils.getInstence().create(ApiService.class).login(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
