/*
 * Provides three requests that differ only in their input: getSelf with an id, updateSelf with an
 * id and a parameter map, and uploadPicture with an id and one multipart part. Each method builds
 * its own chain on a fresh create call, runs it on the io scheduler, and passes the
 * NetRequestResult to the callback on the Android main thread. No state links the methods.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiQueryModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiQueryClient implements ApiQueryModel{

    public void fetchById(String pid, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // pid alone is sent; nothing else is added.
        RetrofitUtils.getInstence().create(ApiService.class).getSelf(pid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void fetchWithParams(String qid, Map<String, Object> params, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // ApiMapPutClient.deleteWithMap also uses updateSelf.
        RetrofitUtils.getInstence().create(ApiService.class).updateSelf(qid, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    /**
     * part must already carry its form name and body, because it is forwarded unchanged.
     */
    public void fetchWithPart(String sid, MultipartBody.Part part, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {
        RetrofitUtils.getInstence().create(ApiService.class).uploadPicture(sid, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
