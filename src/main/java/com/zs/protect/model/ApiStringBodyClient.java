/*
 * Forwards pid and s to ApiService.getFlowPictures and gives the NetRequestResult to the callback.
 * It uses the same chain as the other clients: the io scheduler for the request and the Android
 * main thread for onSuccessful.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiStringBodyModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiStringBodyClient implements ApiStringBodyModel{

    public void submitPair(String pid, String s, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getFlowPictures(pid, s).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
