/*
 * Sends a single key string to ApiService.getReceipts and passes the NetRequestResult to the
 * callback. The call runs on the io scheduler and the callback fires on the Android main thread,
 * so getSimple returns before the response arrives.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiSimpleModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiSimpleClient implements ApiSimpleModel{

    public void getSimple(String key, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getReceipts(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
