/*
 * Issues a single getSmokeStatus call with param, keyParam and the oauth map, then passes the
 * NetRequestResult to the supplied callback. As in the other clients here, the network work
 * happens on the io scheduler and the callback fires on the Android main thread.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiFormPairMapModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiFormPairMapClient implements ApiFormPairMapModel{

    public void putPairWithMap(String param, String keyParam, Map<String, Object> oauth, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getSmokeStatus(param, keyParam, oauth).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                // onHttpCallBack must be effectively final to be used inside this anonymous
                // subclass.
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
