package com.zs.protect.model;

import com.zs.protect.contract.ApiListModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.List;

public class ApiListClient implements ApiListModel{

    public void sendSingleBody(String callPath, d.b0 body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // callPath and the single d.b0 body go to uploadPictureBody.
        RetrofitUtils.getInstence().create(ApiService.class).uploadPictureBody(callPath, body).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void sendListBody(String jid, List<d.w.b_2> orders, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // The whole list goes to uploadPictures in one call. An empty or null list is not checked
        // here and is passed on as is.
        RetrofitUtils.getInstence().create(ApiService.class).uploadPictures(jid, orders).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
