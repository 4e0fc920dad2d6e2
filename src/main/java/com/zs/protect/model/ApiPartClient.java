/*
 * Sends path, callPath and a RequestBody through ApiService.setRing and returns the
 * NetRequestResult to the caller's callback. The body is forwarded untouched, so its content and
 * media type are fixed before uploadWithBody is called. The request is scheduled on the io
 * scheduler and the callback on the Android main thread.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiPartModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiPartClient implements ApiPartModel{


    public void uploadWithBody(String path, String callPath, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).setRing(path, callPath, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
