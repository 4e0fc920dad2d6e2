/*
 * Sends one parameter map to the server through ApiService.login and hands the resulting
 * NetRequestResult to the caller's callback. The call is asynchronous: the request runs on an
 * RxJava io thread, the answer arrives on the Android main thread, and every outcome other than a
 * normal result is left to RequestSubscriber, which gets the same callback.
 */
package com.zs.protect.model;

import com.zs.protect.contract.BodyRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

/** map参数请求类 */
public class BodyRequest implements BodyRequestModel {

    /** 仅含map参数的网络请求 */
    public void requestWithBody(Map<String, Object> requestParams, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .login(requestParams)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // This runs on the main thread because of observeOn, so the callback may
                        // touch views. The result is passed on as received, and nothing here
                        // checks its contents.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

}
