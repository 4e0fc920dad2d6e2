/*
 * Holds two unrelated requests: createJob with an id and a parameter map, and getDevice with two
 * strings. Each method creates the ApiService proxy, runs the call on the io scheduler, and hands
 * the NetRequestResult to the callback on the Android main thread. Nothing is stored between
 * calls.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapClient implements ApiMapModel{

    public void postMapWithPath(String tid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // tid fills the first parameter of createJob and params fills the second.
        RetrofitUtils.getInstence().create(ApiService.class).createJob(tid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void postPair(String s, String m, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // s and m are forwarded unchanged to getDevice.
        RetrofitUtils.getInstence().create(ApiService.class).getDevice(s, m).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
