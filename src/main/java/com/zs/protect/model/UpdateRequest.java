/*
 * Two requests that each wrap one ApiService call. updateWithParams sends a string and a map to
 * getJobs, and updateWithPair sends two strings to getFlowCount. Both run the call on an io thread
 * and deliver the NetRequestResult to the caller's callback on the main thread, with no state
 * shared between them.
 */
package com.zs.protect.model;

import com.zs.protect.contract.UpdateRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

/** 更新方法类 */
public class UpdateRequest implements UpdateRequestModel {

    /** 更新带参方法 */
    public void updateWithParams(String request, Map<String, Object> requestParams, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getJobs(request, requestParams)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // The result comes from getJobs, and requestParams goes in unchanged.
                        // Error outcomes are left to RequestSubscriber.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

    /** 更新带参方法 */
    public void updateWithPair(String request, String position, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getFlowCount(request, position)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // request and position are passed to getFlowCount in that order.
                        // ParamRequest.requestWithPair makes the same call, so both return the
                        // same kind of result.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

}
