package com.zs.protect.model;

import com.zs.protect.contract.ApiPartModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

public class ApiPartClient implements ApiPartModel{


    public void uploadWithBody(String path, String callPath, d.b0 body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // path, callPath and body go to setRing by position. The two Strings could be swapped
        // without a compile error, so keep their order.
        RetrofitUtils.getInstence().create(ApiService.class).setRing(path, callPath, body).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
