package com.zs.protect.model;

import com.zs.protect.contract.ApiPartTwoModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

public class ApiPartTwoClient implements ApiPartTwoModel{

    public void sendPatchWithBody(String path, String str, d.b0 body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // path, str and the d.b0 body go to updateShopWithBody. Only onNext is overridden, so
        // other events are handled by RequestSubscriber.
        RetrofitUtils.getInstence().create(ApiService.class).updateShopWithBody(path, str, body).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
