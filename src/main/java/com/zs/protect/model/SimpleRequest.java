/*
 * Passes one string to ApiService.getUsualQueues and forwards the NetRequestResult to the caller's
 * callback. The request runs on an io thread and the result is delivered on the main thread.
 */
package com.zs.protect.model;

import com.zs.protect.contract.SimpleRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 普通场景的请求类 */
public class SimpleRequest implements SimpleRequestModel {

    /** 单个参数网络请求 */
    public void request(String request, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack){
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getUsualQueues(request)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Because of observeOn, this callback runs on the main thread, so long
                        // work done inside onSuccessful would block the UI. Errors are handled by
                        // RequestSubscriber.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }
}
