/*
 * Passes pid and qid to ApiService.getFlow and hands the resulting NetRequestResult to the
 * caller's callback. putPair only builds and subscribes the Rx chain, so it returns before the
 * response exists.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiFormModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiFormClient implements ApiFormModel{

    public void putPair(String pid, String qid, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // The request runs on the io scheduler, and observeOn moves delivery to the Android main
        // thread.
        RetrofitUtils.getInstence().create(ApiService.class).getFlow(pid, qid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
