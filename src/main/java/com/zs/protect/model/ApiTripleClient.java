/*
 * Passes pid, qid and a parameter map to ApiService.updateJob and reports the NetRequestResult to
 * the callback. The three inputs keep their order in the call. The request runs on the io
 * scheduler, and onSuccessful is called on the Android main thread.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiTripleModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiTripleClient implements ApiTripleModel{

    public void deleteTripleWithMap(String pid, String qid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).updateJob(pid, qid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
