/*
 * Offers two independent requests that share one pattern: build an ApiService proxy, run the call
 * on the io scheduler, and deliver the NetRequestResult on the Android main thread to an
 * OnHttpCallBack. The callback object is also given to RequestSubscriber, so one object receives
 * both success and the other outcomes.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiFormMixModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiFormMixClient implements ApiFormMixModel{

    public void postFormWithMap(String mid, String status, Map<String, Object> param, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // This is the same updateShop call used by ApiFormMapClient, here fed mid, status and
        // param.
        RetrofitUtils.getInstence().create(ApiService.class).updateShop(mid, status, param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void postFormPair(String param, String status, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // Only two strings are sent, with no map; param and status go to getShop in that order.
        RetrofitUtils.getInstence().create(ApiService.class).getShop(param, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
