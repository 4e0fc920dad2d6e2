/*
 * Loads the list of common questions for the help screen. It makes a single request through
 * SimpleRequest and hands the parsed list to the activity. A 200 code with empty error text is
 * success. Every other outcome shows the error text when present, and the login-expired text also
 * logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.HelpFeedBackContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.QuUsualEntity;
import com.zs.protect.model.SimpleRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.HelpFeedBackActivity;

import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 帮助与反馈 Presenter
 */

public class HelpFeedBackPresenter implements HelpFeedBackContract {

    private final SimpleRequest repository;
    private final HelpFeedBackActivity activity;


    public HelpFeedBackPresenter(HelpFeedBackActivity activity) {
        this.activity = activity;
        this.repository = new SimpleRequest();
    }

    @Override
    public void loadQuUsualList(String url) {
        // The url is passed straight to SimpleRequest.request. No map, body or extra URL part is
        // added.
        repository.request(url, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    } else {
                        // The untyped data is re-serialized with serializeNulls, so null fields
                        // appear as explicit nulls in the intermediate string.
                        Object data = result.getData();
                        GsonBuilder gson = new GsonBuilder();
                        gson.serializeNulls();
                        String json = gson.create().toJson(data);
                        // Uses json2List rather than json2Object, so the data is read as a list of
                        // QuUsualEntity items. A two-element array yields a two-element list.
                        List<QuUsualEntity> usualEntityList = JsonUtils.json2List(json, QuUsualEntity.class);
                        activity.setUsualList(usualEntityList);
                    }
                } else {
                    // setUsualList is called only on success, so on failure the presenter leaves
                    // whatever list is already shown.
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                // The loading indicator is hidden first, even when the failure text is empty and
                // no message follows.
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
