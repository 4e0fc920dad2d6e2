/*
 * Forwards cid, rid and a parameter map to ApiService.updateShop and reports the NetRequestResult
 * through an OnHttpCallBack. The map is passed through unchanged, so an empty map simply adds no
 * entries. How the entries are encoded is fixed by the ApiService declaration.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiFormMapModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiFormMapClient implements ApiFormMapModel{

    public void putFormWithMap(String cid, String rid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).updateShop(cid, rid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                // This is the success path only. Other events are left to RequestSubscriber, which
                // was given the same callback.
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
