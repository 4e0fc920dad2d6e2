/*
 * Loads the user's profile, saves edits to it and uploads an avatar for PersonalInfoActivity, with
 * one ApiQueryClient shared by the three requests. loadUserInfo needs only a path,
 * updatePersonalInfo sends a parameter map and uploadAvatar sends one multipart part. Each
 * callback dismisses loading first. It then parses getData by writing it to JSON with a plain Gson
 * and reading it back as the expected entity. Failures carrying the fixed expired-login text show
 * the localized message and log the user out. Other non-empty failure texts are shown as they are.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.PersonalInfoContract;
import com.zs.protect.entity.ChangePresonalInfoEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.PicEntity;
import com.zs.protect.entity.UserInfoEntity;
import com.zs.protect.model.ApiQueryClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.MineFragment;
import com.zs.protect.view.mine.PersonalInfoActivity;

import com.google.gson.GsonBuilder;
import okhttp3.MultipartBody;

import java.util.Map;

public class PersonalInfoPresenter implements PersonalInfoContract {

    private final PersonalInfoActivity activity;
    private final ApiQueryClient model;

    public PersonalInfoPresenter(PersonalInfoActivity activity) {
        this.activity = activity;
        model = new ApiQueryClient();
    }

    @Override
    public void loadUserInfo(String path) {
        model.fetchById(path, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                // This branch checks only the code. A 200 reply is parsed and shown even if it
                // also carries error text, unlike the other two methods here.
                if (response.getCode() == 200) {
                    Object data = response.getData();
                    // The plain GsonBuilder has no serializeNulls, so null entries of data are
                    // left out of the intermediate JSON before it is parsed as UserInfoEntity.
                    UserInfoEntity result = JsonUtils.json2Object(new GsonBuilder().create().toJson(data), UserInfoEntity.class);
                    activity.showUserInfo(result);
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showMsg(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        // For the fixed expired-login text, the localized login_over_time string
                        // is shown and App logs the user out.
                        activity.showMsg(activity.getResources().getString(R.string.login_over_time));
                        App.getInstance().logout(activity);
                    } else
                        activity.showMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void updatePersonalInfo(String path, Map<String, Object> params) {
        model.fetchWithParams(path, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {

            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    } else {
                        Object data = response.getData();
                        // Success needs both code 200 and empty error text; only then is the data
                        // parsed as ChangePresonalInfoEntity.
                        ChangePresonalInfoEntity result = JsonUtils.json2Object(new GsonBuilder().create().toJson(data), ChangePresonalInfoEntity.class);
                        // The avatar is updated and the confirmation is shown before edit mode is
                        // reset.
                        activity.loadAvatar(result);
                        activity.showMsg("修改成功");
                        activity.resetEditMode();
                        // Last step: MineFragment is refreshed through its static instance field,
                        // which must refer to a live fragment at this point.
                        MineFragment.instance.loadData();
                    }
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showMsg(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        activity.showMsg(activity.getResources().getString(R.string.login_over_time));
                        App.getInstance().logout(activity);
                    } else
                        activity.showMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void uploadAvatar(String path, MultipartBody.Part map) {
        // The multipart part is passed to the model unchanged.
        model.fetchWithPart(path, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult response) {
                activity.dismissLoading();
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        activity.showMsg(response.getError());
                    } else {
                        Object data = response.getData();
                        PicEntity result = JsonUtils.json2Object(new GsonBuilder().create().toJson(data), PicEntity.class);
                        // A successful upload goes to saveAvatar as a PicEntity, whereas
                        // updatePersonalInfo calls loadAvatar with its own entity.
                        activity.saveAvatar(result);
                    }
                } else if (!TextUtils.isEmpty(response.getError())) {
                    activity.showMsg(response.getError());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                activity.dismissLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorMsg.equals("登录过期，请重新登录")) {
                        // The expired-login text is swapped for the localized string and App logs
                        // out. Empty or null failure texts show nothing.
                        activity.showMsg(activity.getResources().getString(R.string.login_over_time));
                        App.getInstance().logout(activity);
                    } else
                        activity.showMsg(errorMsg);
                }
            }
        });
    }
}
