package com.zs.protect.model;

import com.zs.protect.contract.ApiMapGetModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.Map;

public class ApiMapGetClient implements ApiMapGetModel{

    public void patchWithMap(String path, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // This getAlarms call matches ApiMapPostClient.putWithMap and
        // ApiMapDeleteClient.deleteWithQuery. The response is forwarded unchanged.
        RetrofitUtils.getInstence().create(ApiService.class).getAlarms(path, params).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
