/*
 * Calls ApiService.getAlarms with cid and a parameter map and reports the NetRequestResult through
 * the given callback. The call is made on the io scheduler and the result arrives on the Android
 * main thread, so the callback may update views directly.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapDeleteModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapDeleteClient implements ApiMapDeleteModel{

    public void deleteWithQuery(String cid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getAlarms(cid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                // Other events go through RequestSubscriber instead.
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
