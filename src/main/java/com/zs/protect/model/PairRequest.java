/*
 * Sends a key and a value string through ApiService.setLeave and forwards the NetRequestResult to
 * the caller's callback on the main thread. The request itself runs on an io thread.
 */
package com.zs.protect.model;

import com.zs.protect.contract.PairRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 单设置型请求 */
public class PairRequest implements PairRequestModel {

    /** String参数一对API */
    public void requestWithPairKeys(String key, String value, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .setLeave(key, value)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Only onNext is overridden. Errors and completion are handled by
                        // RequestSubscriber with the callBack given to it, so callers see success
                        // and failure through the same callback object.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

}
