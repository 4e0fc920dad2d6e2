/*
 * Uploads either one RequestBody or a list of multipart parts, each through its own ApiService
 * method, and reports the NetRequestResult through an OnHttpCallBack. Both methods follow the same
 * chain: create the service, subscribe on the io scheduler, observe on the Android main thread,
 * and override only onNext. They share no state, and each call is independent.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiListModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class ApiListClient implements ApiListModel{

    public void postListBody(String callPath, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // callPath and the single RequestBody body go to uploadPictureBody.
        RetrofitUtils.getInstence().create(ApiService.class).uploadPictureBody(callPath, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    /**
     * The orders list goes to uploadPictures as is. Building each MultipartBody.Part, with its
     * name and content, is the caller's job.
     */
    public void postListParts(String jid, List<MultipartBody.Part> orders, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        RetrofitUtils.getInstence().create(ApiService.class).uploadPictures(jid, orders).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
