/*
 * Submits a work-order evaluation. It calls ApiTripleClient.deleteTripleWithMap with the URL,
 * order number and field map, and reports the outcome to EvaluateActivity. Only a 200 code with
 * empty error text counts as success. On success it closes both the work-order detail screen and
 * the evaluation screen, then asks the work-order list to reload. Failures show the error text
 * when present, and the login-expired text also logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.EvaluateContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiTripleClient;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.work_order.EvaluateActivity;
import com.zs.protect.view.mine.work_order.MineWorkOrderActivity;
import com.zs.protect.view.mine.work_order.WorkOrderDetailActivity;

import java.util.Map;

/**
 * 评价 Presenter
 */

public class EvaluatePresenter implements EvaluateContract {

    /**
     * A single client built in the constructor and used for the one request this presenter makes.
     */
    private final ApiTripleClient repository;
    private final EvaluateActivity activity;

    public EvaluatePresenter(EvaluateActivity activity) {
        this.activity = activity;
        this.repository = new ApiTripleClient();
    }

    @Override
    public void submitEvaluate(String url, String orderNum, Map<String, Object> map) {
        repository.deleteTripleWithMap(url, orderNum, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    } else {
                        activity.showMsg("评价成功");
                        // WorkOrderDetailActivity.instance and MineWorkOrderActivity.instance are
                        // static references that must be set when this runs. finish only schedules
                        // the close, so the list reload after it still runs.
                        WorkOrderDetailActivity.instance.finish();
                        activity.finish();
                        // 通知工单列表界面刷新
                        MineWorkOrderActivity.instance.loadData();
                    }
                } else {
                    // A non-200 code leaves both screens open. The message appears only when error
                    // text is present.
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                // On a transport failure both screens stay open, so the evaluation can be sent
                // again from the same form.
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
