/*
 * Four independent requests, each wrapping one ApiService call the same way: subscribe on an io
 * thread, observe on the main thread, and forward onNext to the callback. requestWithParams calls
 * getShops and sendWithParams calls setDeviceProtect, both with a string and a map.
 * requestWithPair calls getFlowCount with two strings, and requestSingle calls getAdverts with
 * one. The class holds no state.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ParamRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

/** 含参数场景的请求类 */
public class ParamRequest implements ParamRequestModel {

    /** 单个map参数网络请求 */
    public void requestWithParams(String request, Map<String, Object> requestParams, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getShops(request, requestParams)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // The result comes from getShops, which SubmitRequest.submitWithParams
                        // also calls with the same argument shapes. Both classes therefore receive
                        // the same kind of result.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

    /** 单个map参数发送网络请求 */
    public void sendWithParams(String request, Map<String, Object> requestParams, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .setDeviceProtect(request, requestParams)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // The requestParams map goes to setDeviceProtect as is. This method and
                        // requestWithParams take identical arguments and differ only in the
                        // ApiService call they make.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

    /** 两个string对应值网络请求 */
    public void requestWithPair(String key_unique, String value, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getFlowCount(key_unique, value)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // key_unique and value are passed to getFlowCount in that order.
                        // UpdateRequest.updateWithPair makes the same call.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

    /** 简单参数网络请求 */
    public void requestSingle(String pos, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getAdverts(pos)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // The pos string goes to getAdverts unchanged, the same call that
                        // ListRequest.fetchList makes. The callback runs on the main thread.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

}
