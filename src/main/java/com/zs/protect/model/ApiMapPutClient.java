/*
 * Calls ApiService.updateSelf with room and a parameter map, the same call that
 * ApiQueryClient.fetchWithParams makes, and reports the NetRequestResult through an
 * OnHttpCallBack. The work runs on the io scheduler, and the callback fires on the Android main
 * thread.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMapPutModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMapPutClient implements ApiMapPutModel{

    public void deleteWithMap(String room, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).updateSelf(room, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                // Other events reach the callback through RequestSubscriber, not here.
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
