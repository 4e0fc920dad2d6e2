/*
 * Hands out a Retrofit with Gson for bodies and RxJava Observables for results, plus the success
 * and failure callback that requests report through.
 */
package com.zs.protect.utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit 单例；服务器地址取系统属性 protect.baseUrl，属性改变时重建 */
public class RetrofitUtils {

    public static final String BASE_URL_KEY = "protect.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static Retrofit retrofit;
    private static String baseUrl;

    /**
     * synchronized so concurrent callers can't build two instances or see retrofit and baseUrl out
     * of step.
     */
    public static synchronized Retrofit getInstence() {
        String url = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
        // Retrofit refuses a base URL without a trailing slash, so …/api becomes …/api/.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }

    /** 网络请求结果回调 */
    public interface OnHttpCallBack<T> {
        void onSuccessful(T t);

        void onFaild(String errorMsg);
    }
}
