/*
 * Groups five independent requests against ApiService: updateDevice with a map, getBasicInfo with
 * two strings, and setGuard, setLight and setVolume, each with two strings and a RequestBody.
 * Every method follows one chain: create the service proxy, run the call on the io scheduler,
 * switch to the Android main thread, and pass the NetRequestResult to onSuccessful. Only onNext is
 * overridden, so other outcomes go through RequestSubscriber, which is built with the same
 * callback. Nothing is shared between the methods, so they can be called in any order.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMultiModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMultiClient implements ApiMultiModel{

    public void getMultiWithMap(String oid, String accessToken, Map<String, Object> mid, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // This uses the same call and argument order as ApiMixedClient.getMixedWithMap.
        RetrofitUtils.getInstence().create(ApiService.class).updateDevice(oid, accessToken, mid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void getMultiPair(String sid, String kid, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // sid and kid are the only inputs; no body or map is sent.
        RetrofitUtils.getInstence().create(ApiService.class).getBasicInfo(sid, kid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void getMultiWithBody(String key, String value, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // This is the same setGuard call as ApiMixedClient.getMixedWithBody.
        RetrofitUtils.getInstence().create(ApiService.class).setGuard(key, value, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void postMultiWithBody(String sid, String kid, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // setLight here and setVolume below take the same arguments; only the service method
        // differs.
        RetrofitUtils.getInstence().create(ApiService.class).setLight(sid, kid, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void putMultiWithBody(String sid, String kid, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // sid, kid and body go to setVolume in that order.
        RetrofitUtils.getInstence().create(ApiService.class).setVolume(sid, kid, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
