package com.zs.protect.model;

import com.zs.protect.contract.ApiMapPostModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.Map;

public class ApiMapPostClient implements ApiMapPostModel{

    public void putWithMap(String sid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // ApiMapGetClient and ApiMapDeleteClient make this identical getAlarms call, so a change
        // to getAlarms affects all three classes.
        RetrofitUtils.getInstence().create(ApiService.class).getAlarms(sid, params).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
