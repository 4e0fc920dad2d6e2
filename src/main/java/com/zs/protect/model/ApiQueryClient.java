package com.zs.protect.model;

import com.zs.protect.contract.ApiQueryModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import java.util.Map;

/**
 * Every method builds an ApiService proxy from the RetrofitUtils instance, chains b(...) then
 * a(...), and subscribes a RequestSubscriber built around the caller's callback.
 */
public class ApiQueryClient implements ApiQueryModel{

    public void fetchById(String pid, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).getSelf(pid).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                // Only onNext is overridden, so every other event is left to RequestSubscriber,
                // which holds the same callback.
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void fetchWithParams(String qid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // ApiMapPutClient.deleteWithMap makes this same updateSelf call.
        RetrofitUtils.getInstence().create(ApiService.class).updateSelf(qid, params).b(h.q.a_2.c()).a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void fetchWithPart(String sid, d.w.b_2 part, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {
        RetrofitUtils.getInstence().create(ApiService.class).uploadPicture(sid, part)
                .b(h.q.a_2.c())
                .a(h.k.b.a_2.b()).a(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
