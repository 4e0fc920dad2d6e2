package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MineWorkOrderContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.WorkOrderEntity;
import com.zs.protect.model.ApiMapKeyClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.work_order.MineWorkOrderActivity;

import b.e.a.g_2;

import java.util.Map;

/**
 * 我的工单 Presenter
 */

public class MineWorkOrderPresenter implements MineWorkOrderContract {

    private final ApiMapKeyClient repository;
    private final MineWorkOrderActivity activity;

    public MineWorkOrderPresenter(MineWorkOrderActivity activity) {
        this.activity = activity;
        this.repository = new ApiMapKeyClient();
    }

    @Override
    public void loadWorkOrders(String url, Map<String, Object> map) {
        repository.deleteWithKeyMap(url, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                        // In this branch the message comes before onLoadFailed. The non-200 and
                        // transport-failure paths call onLoadFailed first.
                        activity.onLoadFailed();
                    } else {
                        Object data = result.getData();
                        g_2 gson = new g_2();
                        String json = gson.a().a(data);
                        WorkOrderEntity entity = JsonUtils.json2Object(json, WorkOrderEntity.class);
                        activity.showWorkOrders(entity);
                    }
                } else {
                    activity.onLoadFailed();
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                activity.dismissLoading();
                activity.onLoadFailed();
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
