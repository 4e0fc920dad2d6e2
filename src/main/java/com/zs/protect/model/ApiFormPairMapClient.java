package com.zs.protect.model;

import com.zs.protect.contract.ApiFormPairMapModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.Map;

public class ApiFormPairMapClient implements ApiFormPairMapModel{

    public void putPairWithMap(String param, String keyParam, Map<String, Object> oauth, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // param, keyParam and the map named oauth go to getSmokeStatus in that order. The map is
        // passed as given, with no copy or check here.
        RetrofitUtils.getInstence().create(ApiService.class).getSmokeStatus(param, keyParam, oauth).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
