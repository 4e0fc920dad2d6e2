/*
 * Performs one updateShopWithBody request and hands its NetRequestResult to an OnHttpCallBack. The
 * subscribe call starts the request, subscribeOn puts the network work on the io scheduler, and
 * observeOn makes onNext, and so onSuccessful, run on the Android main thread. sendPatchWithBody
 * returns without waiting.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiPartTwoModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiPartTwoClient implements ApiPartTwoModel{

    public void sendPatchWithBody(String path, String str, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // path, str and the RequestBody body go to updateShopWithBody. Only onNext is overridden, so
        // other events are handled by RequestSubscriber.
        RetrofitUtils.getInstence().create(ApiService.class).updateShopWithBody(path, str, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                // The result is passed on unchanged.
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
