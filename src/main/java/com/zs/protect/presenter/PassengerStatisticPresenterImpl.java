/*
 * Fetches passenger statistics for PassengerStatisticeActivity through one UpdateRequest model
 * shared by both load methods. loadPassengerStatistics sends name and params and parses the data
 * into PassengerStatisticeEntity. loadFlowData sends serial numbers and a token and hands the data
 * on as a raw string. Both dismiss loading first and share the same error, message and
 * expired-login logout handling.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.PassengerStatisticPresenter;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.PassengerStatisticeEntity;
import com.zs.protect.model.UpdateRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.zed.device.PassengerStatisticeActivity;

import java.util.Map;

/**
 * 客流统计
 */

public class PassengerStatisticPresenterImpl implements PassengerStatisticPresenter {
    private final PassengerStatisticeActivity view;
    private final UpdateRequest model;

    public PassengerStatisticPresenterImpl(PassengerStatisticeActivity view) {
        this.view = view;
        model = new UpdateRequest();
    }

    public void loadPassengerStatistics(String name, Map<String, Object> params) {
        model.updateWithParams(name, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult data) {
                view.dismissLoading();
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    } else {
                        Object data1 = data.getData();
                        // The untyped data is serialized with Gson and parsed again into the
                        // entity before onEntityLoaded receives it.
                        PassengerStatisticeEntity passengerStatisticeEntity = JsonUtils.json2Object(new GsonBuilder().create().toJson(data1), PassengerStatisticeEntity.class);
                        view.onEntityLoaded(passengerStatisticeEntity);
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    }

                }
            }

            @Override
            public void onFaild(String msg) {
                // Runs before any message, so the loading indicator clears even when msg is empty.
                view.dismissLoading();
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.txt_login));
                        App.getInstance().logout(view);
                    } else {
                        view.showMsg(msg);
                    }
                }
            }
        });

    }

    public void loadFlowData(String serialNumbers, String token) {
        // updateWithPair gets the two strings as given; no trimming or joining of serial numbers
        // happens here.
        model.updateWithPair(serialNumbers, token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult data) {
                view.dismissLoading();
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    } else {
                        Object data1 = data.getData();
                        // Gson writes a String value with surrounding quotes, so data1 abc becomes
                        // the 5-character text "abc". A null data1 becomes the text null, which is
                        // not empty, so the null check below is what rejects it.
                        String string = new GsonBuilder().create().toJson(data1);
                        if (data1 != null && !(data1 instanceof Number) && !TextUtils.isEmpty(string)) {
                            // strip the enclosing quotes of the JSON string
                            string = string.substring(1, string.length() - 1);
                            view.showVisitorCounts(string);
                        } else {
                            // Reached when the data is null or a single number. It shows a
                            // fixed failure message for the flow data.
                            view.showMsg("流量数据获取失败");
                        }
                    }
                } else {
                    // A non-200 response with an empty error shows nothing more.
                    if (!TextUtils.isEmpty(data.getError())) {
                        view.showMsg(data.getError());
                    }

                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                if (!TextUtils.isEmpty(msg)) {
                    // Same exact-text check as in loadPassengerStatistics; logout goes through App
                    // with the activity.
                    if (msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.txt_login));
                        App.getInstance().logout(view);
                    } else {
                        view.showMsg(msg);
                    }
                }
            }
        });

    }
}
