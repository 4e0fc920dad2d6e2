/*
 * Hands sid and a parameter map to ApiService.getAlarms and forwards the NetRequestResult to the
 * callback. The request runs on the io scheduler and onSuccessful is called on the Android main
 * thread; putWithMap returns before either happens.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapPostModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapPostClient implements ApiMapPostModel{

    public void putWithMap(String sid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getAlarms(sid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                // The result is passed through without checking its contents.
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
