package com.zs.protect.model;

import com.zs.protect.contract.ApiSingleMapModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.Map;

public class ApiSingleMapClient implements ApiSingleMapModel{

    public void postSingleWithMap(String cid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // cid and params go to createCash as given. The result is forwarded unchanged, and errors
        // and completion are left to RequestSubscriber.
        RetrofitUtils.getInstence().create(ApiService.class).createCash(cid, params).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
