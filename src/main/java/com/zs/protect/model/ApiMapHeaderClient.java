/*
 * Sends cid and the key map to ApiService.getCashList and returns the NetRequestResult through an
 * OnHttpCallBack. The getCashList declaration, not this class, decides whether the map's entries
 * become headers, query parameters or fields. This class only schedules the call and forwards the
 * result.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapHeaderModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapHeaderClient implements ApiMapHeaderModel{
    public void getWithHeaders(String cid, Map<String, Object> key, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getCashList(cid, key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
