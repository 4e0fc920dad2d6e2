package com.zs.protect.model;

import com.zs.protect.contract.ApiStringBodyModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

public class ApiStringBodyClient implements ApiStringBodyModel{

    public void submitPair(String pid, String s, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // Both strings go to getFlowPictures in the order received. The result is forwarded
        // unchanged, and other events stay with RequestSubscriber.
        RetrofitUtils.getInstence().create(ApiService.class).getFlowPictures(pid, s).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
