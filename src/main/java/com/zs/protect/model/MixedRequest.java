/*
 * Groups three requests that each run one ApiService call on an io thread and return a
 * NetRequestResult to their callback on the main thread. mixedWithParams sends a string plus a map
 * to getMessages. sendWithPair and submitWithPair each send two strings, to markMessageRead and to
 * markMessagesRead respectively. No fields are shared, so each call stands alone.
 */
package com.zs.protect.model;

import com.zs.protect.contract.MixedRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

/** 混合型请求 */
public class MixedRequest implements MixedRequestModel {

    /** 带map参数的请求 */
    public void mixedWithParams(String request, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getMessages(request, params)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Delivered on the main thread. The params map goes to getMessages
                        // untouched, and the string is passed as its first argument.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

    /** 双标识型请求 */
    public void sendWithPair(String key_head, String key_body, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .markMessageRead(key_head, key_body)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // The two strings reach markMessageRead in the order key_head then
                        // key_body. Swapping them at the call site changes which value the
                        // ApiService method receives for each argument.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

    /** 提交型请求 */
    public void submitWithPair(String key_head, String key_body, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .markMessagesRead(key_head, key_body)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // This differs from sendWithPair only in calling markMessagesRead instead
                        // of markMessageRead. The argument order is the same and so is the
                        // callback handling.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

}
