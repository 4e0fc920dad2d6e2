/*
 * Drives the device detail screen. Each public method sends one request through a single
 * ApiMultiClient, passing two URL parts, and routes the callback to the activity held in a final
 * field. Every callback first calls dismissLoading. It then treats only a 200 code with empty
 * error text as success. When the transport failure text equals the login-expired message, the
 * callback shows the localized R.string.login_expired text and logs the user out through App. Any
 * other failure text is shown as is, and empty failure text shows nothing. Successful saves and
 * edits also reload the shop list through the static ZedFragment.instance.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.DeviceDetailContract;
import com.zs.protect.entity.DevInfoEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiMultiClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.DeviceDetailActivity;

import com.google.gson.GsonBuilder;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * 设备详情 Presenter
 */

public class DeviceDetailPresenter implements DeviceDetailContract {

    /**
     * Created once in the constructor and reused by every request, so all five methods share the
     * same client instance.
     */
    private final ApiMultiClient repository;
    /**
     * The screen that every callback reports to. Each anonymous callback captures this presenter,
     * so the activity stays referenced until its pending callbacks have run.
     */
    private final DeviceDetailActivity activity;

    public DeviceDetailPresenter(DeviceDetailActivity activity) {
        this.activity = activity;
        this.repository = new ApiMultiClient();
    }


    /**
     * Requests device info through getMultiPair with the two URL parts. Only the success path
     * calls updateDevInfo, so the screen keeps its previous device data on any failure.
     */
    public void loadDeviceInfo(String url1, String url2) {
        repository.getMultiPair(url1, url2, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // Runs before any branch on every server response, so the loading indicator is
                // hidden whatever the outcome.
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    // A 200 code alone is not success: if the error string is non-empty, it is
                    // shown and updateDevInfo is skipped.
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    } else {
                        // getData returns an untyped Object, so it is written back to JSON and
                        // re-read as DevInfoEntity.
                        Object data = result.getData();
                        GsonBuilder gson = new GsonBuilder();
                        // Keeps null fields as explicit nulls in the intermediate string. For
                        // example, a map {name=A, mac=null} becomes {"name":"A","mac":null} rather
                        // than {"name":"A"}.
                        gson.serializeNulls();
                        String json = gson.create().toJson(data);
                        DevInfoEntity devInfoEntity = JsonUtils.json2Object(json, DevInfoEntity.class);
                        activity.updateDevInfo(devInfoEntity);
                    }
                } else {
                    // A non-200 code with empty error text shows nothing and leaves the activity
                    // untouched.
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
                    // This is an exact string match against the login-expired text from the
                    // network layer. Any other wording falls through to showing the raw text.
                    if (error.equals("登录过期，请重新登录")) {
                        // The localized resource text replaces the raw text, and then App.logout
                        // ends the session with this activity as context.
                        activity.showMsg(activity.getResources().getString(R.string.login_expired));
                        App.getInstance().logout(activity);
                    } else {
                        activity.showMsg(error);
                    }
                }
            }
        });
    }



    /**
     * Sends the settings body. refreshSwitchState fires on every failure path (error text, non-200,
     * transport failure), so the activity can react. Only success reloads the shop list.
     */
    public void saveDeviceSetting(String url1, String url2, RequestBody body){
        // Sends the body through getMultiWithBody with the two URL parts.
        repository.getMultiWithBody(url1, url2, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                        activity.refreshSwitchState();
                    } else {
                        // Reads the static ZedFragment.instance, so that fragment must exist
                        // whenever this success path runs. The shop reload starts before the
                        // success message is shown.
                        ZedFragment.instance.loadShops();
                        activity.showMsg("设置成功");
                    }
                } else{
                    // In this branch the switch is restored before the message, and it is restored
                    // even when the error text is empty.
                    activity.refreshSwitchState();
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                // Runs before the message branch, so the switch is restored even when the failure
                // text is empty or is the login-expired text.
                activity.refreshSwitchState();
                if (!TextUtils.isEmpty(error)) {
                    if (error.equals("登录过期，请重新登录")) {
                        activity.showMsg(activity.getResources().getString(R.string.login_expired));
                        App.getInstance().logout(activity);
                    } else {
                        activity.showMsg(error);
                    }
                }
            }
        });
    }


    /**
     * Posts the body. setDeviceOption puts the same kind of body. Unlike saveDeviceSetting,
     * neither one calls refreshSwitchState or reloads shops.
     */
    public void setDeviceSetting(String url1, String url2, RequestBody body) {
        // Sends the body through postMultiWithBody. A 200 code with empty error text shows the
        // fixed success message and changes nothing else on the activity.
        repository.postMultiWithBody(url1, url2, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    } else {
                        activity.showMsg("设置成功");
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
                    if (error.equals("登录过期，请重新登录")) {
                        activity.showMsg(activity.getResources().getString(R.string.login_expired));
                        App.getInstance().logout(activity);
                    } else {
                        activity.showMsg(error);
                    }
                }
            }
        });
    }

    /**
     * Handles responses the same way as setDeviceSetting. Only the client call, putMultiWithBody,
     * differs. The two callbacks are separate copies, so a change to one does not reach the other.
     */
    public void setDeviceOption(String url1, String url2, RequestBody body) {
        repository.putMultiWithBody(url1, url2, body, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    } else {
                        activity.showMsg("设置成功");
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
                    if (error.equals("登录过期，请重新登录")) {
                        activity.showMsg(activity.getResources().getString(R.string.login_expired));
                        App.getInstance().logout(activity);
                    } else {
                        activity.showMsg(error);
                    }
                }
            }
        });
    }

    /**
     * Sends the edited fields as a map through getMultiWithMap. resetEditState is called only on
     * success, so every failure path leaves the edit state as it was.
     */
    public void modifyDeviceInfo(String url1, String url2, Map<String, Object> map) {
        repository.getMultiWithMap(url1, url2, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    } else {
                        activity.showMsg("修改成功");
                        // Runs after the message and before the shop reload. The shop reload again
                        // reads the static ZedFragment.instance, which must be set at that point.
                        activity.resetEditState();
                        ZedFragment.instance.loadShops();
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(error)) {
                    if (error.equals("登录过期，请重新登录")) {
                        activity.showMsg(activity.getResources().getString(R.string.login_expired));
                        App.getInstance().logout(activity);
                    } else {
                        activity.showMsg(error);
                    }
                }
            }
        });
    }
}
