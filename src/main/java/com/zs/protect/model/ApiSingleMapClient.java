/*
 * Sends cid and a parameter map to ApiService.createCash and forwards the NetRequestResult to the
 * caller's OnHttpCallBack. The request runs on the io scheduler, and onNext, and through it
 * onSuccessful, runs on the Android main thread. Other outcomes are handled by RequestSubscriber.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiSingleMapModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiSingleMapClient implements ApiSingleMapModel{

    public void postSingleWithMap(String cid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).createCash(cid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
