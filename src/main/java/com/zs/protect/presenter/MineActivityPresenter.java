/*
 * Loads two things for the user's activity screen through one ListRequest model: the activity list
 * through fetchDetail and an advert through fetchList. In both, only code 200 with empty error
 * text counts as success, and the untyped data is serialized again with Gson and parsed into the
 * matching entity type. The list request switches the screen to its no-network view on every
 * failure path, while the advert request only shows messages. In both, a transport failure
 * carrying the fixed login-expired text shows a resource string and logs the user out.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.MineActivityContract;
import com.zs.protect.entity.AdvertsEntity;
import com.zs.protect.entity.MineActivityEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ListRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.MineActivityActivity;

import java.util.List;

public class MineActivityPresenter implements MineActivityContract {

    private final MineActivityActivity view;
    private final ListRequest model;

    public MineActivityPresenter(MineActivityActivity mineActivityActivity) {
        this.view = mineActivityActivity;
        model = new ListRequest();
    }

    @Override
    public void loadActivityList(String userId) {
        // The list is loaded through the model's fetchDetail call; loadAdvert below uses
        // fetchList.
        model.fetchDetail(userId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        // A 200 reply with error text is treated as a failure, so the no-network
                        // view is shown before the message.
                        view.showNoNet();
                        view.showMsg(error);
                    } else {
                        Object data = result.getData();
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        // The data is parsed as a list of MineActivityEntity, while the advert
                        // below is parsed as a single AdvertsEntity.
                        List<MineActivityEntity> activities = JsonUtils.json2List(str, MineActivityEntity.class);
                        view.showMineActivities(activities);
                    }
                } else {
                    view.showNoNet();
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                // Here the no-network view is set before loading is dismissed, and both happen
                // whatever the failure message is.
                view.showNoNet();
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.login_tip4));
                        App.getInstance().logout(view);
                    } else {
                        view.showMsg(msg);
                    }
                }
            }
        });
    }

    /**
     * Loads the advert for the same user; its outcome does not change the no-network view.
     */
    @Override
    public void loadAdvert(String userId) {
        model.fetchList(userId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.dismissLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        // Failure here only shows the message; the activity list's no-network view
                        // is left as it is.
                        view.showMsg(error);
                    } else {
                        Object data = result.getData();
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        AdvertsEntity adsEntity = JsonUtils.json2Object(str, AdvertsEntity.class);
                        view.showAdvert(adsEntity);
                    }
                } else {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showMsg(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.dismissLoading();
                if(!TextUtils.isEmpty(msg)) {
                    // The match is on exact text; other non-empty failure messages are shown
                    // unchanged.
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showMsg(view.getResources().getString(R.string.login_tip4));
                        App.getInstance().logout(view);
                    } else {
                        view.showMsg(msg);
                    }
                }
            }
        });
    }

}
