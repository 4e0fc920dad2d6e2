package com.zs.protect.model;

import com.zs.protect.contract.ApiSimpleModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

public class ApiSimpleClient implements ApiSimpleModel{

    public void getSimple(String key, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // key is the only argument to getReceipts. Whatever NetRequestResult arrives is handed to
        // onSuccessful with no check on its contents.
        RetrofitUtils.getInstence().create(ApiService.class).getReceipts(key).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
