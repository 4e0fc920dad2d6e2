package com.zs.protect.model;

import com.zs.protect.contract.ApiBodyModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

public class ApiBodyClient implements ApiBodyModel{

    public void postWithBody(String room, d.b0 body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {
        // room and the d.b0 body go straight to createUser. The result reaches onSuccessful
        // unchanged, and RequestSubscriber handles every other event.
        RetrofitUtils.getInstence().create(ApiService.class).createUser(room, body).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
