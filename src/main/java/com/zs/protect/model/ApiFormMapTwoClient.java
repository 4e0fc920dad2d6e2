package com.zs.protect.model;

import com.zs.protect.contract.ApiFormMapTwoModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.Map;

public class ApiFormMapTwoClient implements ApiFormMapTwoModel{

    public void patchFormWithMap(String path, String disposePath, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // ApiMixedClient.getMixedWithMap and ApiMultiClient.getMultiWithMap also call
        // updateDevice. This method passes path and disposePath in those two String slots.
        RetrofitUtils.getInstence().create(ApiService.class).updateDevice(path, disposePath, params).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
