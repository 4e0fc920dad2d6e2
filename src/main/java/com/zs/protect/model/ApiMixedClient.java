/*
 * Exposes two requests: updateDevice with two strings and a map, and setGuard with two strings and
 * a RequestBody. Each method creates the ApiService proxy, subscribes on the io scheduler,
 * observes on the Android main thread, and forwards the NetRequestResult to the callback. The
 * class keeps no state, and ApiMultiClient makes the same two calls with the same argument order.
 */
package com.zs.protect.model;

import com.zs.protect.contract.ApiMixedModel;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.ApiService;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.utils.net.RequestSubscriber;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class ApiMixedClient implements ApiMixedModel{

    public void getMixedWithMap(String oid, String accessToken, Map<String, Object> mid, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // accessToken is sent as the second argument of updateDevice, between oid and the mid map.
        RetrofitUtils.getInstence().create(ApiService.class).updateDevice(oid, accessToken, mid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }

    public void getMixedWithBody(String key, String value, RequestBody body, RetrofitUtils.OnHttpCallBack<NetRequestResult> onHttpCallBack) {

        // body is passed as given, so its media type is whatever the caller set when building it.
        RetrofitUtils.getInstence().create(ApiService.class).setGuard(key, value, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber<NetRequestResult>(onHttpCallBack) {
            @Override
            public void onNext(NetRequestResult netData) {
                onHttpCallBack.onSuccessful(netData);
            }
        });
    }
}
