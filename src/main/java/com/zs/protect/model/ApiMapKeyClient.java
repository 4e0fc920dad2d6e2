/*
 * Passes room and the key map to ApiService.getJobs, running the request on the io scheduler and
 * delivering the NetRequestResult to the callback on the Android main thread. Only onNext is
 * overridden, and every other event is left to RequestSubscriber, which is built with the same
 * callback.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapKeyModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapKeyClient implements ApiMapKeyModel{

    public void deleteWithKeyMap(String room, Map<String, Object> key, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getJobs(room, key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
