package com.zs.protect.model;

import com.zs.protect.contract.ApiBodyModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiBodyClient implements ApiBodyModel{

    public void postWithBody(String room, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {
        // room and the RequestBody body go straight to createUser. The result reaches onSuccessful
        // unchanged, and RequestSubscriber handles every other event.
        RetrofitUtils.getInstence().create(ApiService.class).createUser(room, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
