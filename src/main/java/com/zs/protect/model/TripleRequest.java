/*
 * Sends two strings and a map to ApiService.updateUser in the order request, key_unique, params.
 * The NetRequestResult reaches the caller's callback on the main thread after the io-thread call
 * finishes.
 */
package com.zs.protect.model;

import com.zs.protect.contract.TripleRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

/** 三个参数方法类 */
public class TripleRequest implements TripleRequestModel {

    /** 两个string和map型网络请求 */
    public void requestWithTriple(String request, String key_unique, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .updateUser(request, key_unique, params)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Only the success path is defined here. RequestSubscriber, given the same
                        // callBack, takes care of the other outcomes, and the map is passed on
                        // without being read or changed.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

}
