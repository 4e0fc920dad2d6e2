package com.zs.protect.model;

import com.zs.protect.contract.ApiMixedModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.Map;

public class ApiMixedClient implements ApiMixedModel{

    public void getMixedWithMap(String oid, String accessToken, Map<String, Object> mid, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // Same updateDevice call as ApiMultiClient.getMultiWithMap, with identical arguments. The
        // map named mid fills the map slot.
        RetrofitUtils.getInstence().create(ApiService.class).updateDevice(oid, accessToken, mid).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void getMixedWithBody(String key, String value, d.b0 body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // Same setGuard call as ApiMultiClient.getMultiWithBody. key and value are passed by
        // position, so their order matters.
        RetrofitUtils.getInstence().create(ApiService.class).setGuard(key, value, body).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
