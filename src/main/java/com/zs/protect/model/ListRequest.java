/*
 * Two read requests that differ only in the ApiService method they call: fetchList uses getAdverts
 * and fetchDetail uses getInvitees. Each takes one string, runs the call on an io thread, and
 * passes the NetRequestResult to its callback on the main thread. The two methods share no state,
 * so they can be called in any order or at the same time.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ListRequestModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 列表获取类 */
public class ListRequest implements ListRequestModel {

    /** 获取列表 */
    public void fetchList(String request, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getAdverts(request)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // The success value comes from getAdverts, the same call that
                        // ParamRequest.requestSingle makes. A change to that ApiService method
                        // affects both.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

    /** 获取列表中的项详情 */
    public void fetchDetail(String request, RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // 初始化观察订阅关系
        RetrofitUtils.getInstence().create(ApiService.class)
                .getInvitees(request)
                // 订阅到各自的线程中 - 指定网络请求执行于子线程，指定订阅者执行于主线程（订阅者获取回执执行于主线程）
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 用抽取后的基础订阅类去填充订阅动作的具体内容
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // 重写下一步结果输出
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // This result comes from getInvitees, not getAdverts. The string given to
                        // fetchDetail goes straight into that call without being checked here.
                        callBack.onSuccessful(netRequestResult);
                    }
                });
    }

}
