/*
 * Base RxJava subscriber for network requests. Subclasses handle each emitted value in onNext, and
 * onCompleted does nothing. onError turns the failure into a user-facing message by its type: HTTP
 * status, connection or unknown-host error, timeout, or anything else. The message goes to the
 * callback's onFaild, and when no callback was given no message is produced.
 */
package com.zs.protect.utils.net;

import com.zs.protect.utils.RetrofitUtils;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class RequestSubscriber<T> extends Subscriber<T> {

    /**
     * Receives failure messages. It stays null when the no-argument constructor is used, which
     * makes onError do nothing.
     */
    private RetrofitUtils.OnHttpCallBack<T> mCallBack;

    public RequestSubscriber(RetrofitUtils.OnHttpCallBack<T> callBack) {
        mCallBack = callBack;
    }

    public RequestSubscriber() {
    }

    @Override
    public void onCompleted() {

    }

    /**
     * 将请求异常转换为提示信息回调
     */
    @Override
    public void onError(Throwable e) {
        if (mCallBack != null){
            if (e instanceof HttpException){
                int code = ((HttpException) e).code();
                // Both 500 and 404 give the same server-error text. Any status other than these
                // and 401 falls to the unknown-error text with the exception message appended.
                if (code == 500 || code == 404){
                    mCallBack.onFaild("服务器出错");
                }else if (code == 401){
                    mCallBack.onFaild("登录过期，请重新登录");
                }else {
                    mCallBack.onFaild("发生未知错误:" + e.getMessage());
                }
            }else if (e instanceof ConnectException
                    || e instanceof UnknownHostException){
                mCallBack.onFaild("服务器连接异常,请检查是否打开网络!");
            }else if (e instanceof SocketTimeoutException){
                mCallBack.onFaild("服务器响应超时!");
            }else {
                mCallBack.onFaild("发生未知错误:" + e.getMessage());
            }
        }
    }

    @Override
    public abstract void onNext(T t);
}
