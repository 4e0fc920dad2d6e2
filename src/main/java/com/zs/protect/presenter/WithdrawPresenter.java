/*
 * Submits a withdrawal request through ApiSingleMapClient.postSingleWithMap. On success it
 * refreshes the wallet screen if one exists, opens WithdrawSuccessActivity and closes the
 * withdrawal form. Only a 200 code with empty error text counts as success. On every other outcome
 * the form stays open, and the error text is shown when present. The login-expired text also logs
 * the user out.
 */
package com.zs.protect.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.contract.WithdrawContract;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiSingleMapClient;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.mine.wallet.MineWalletActivity;
import com.zs.protect.view.mine.wallet.WithdrawActivity;
import com.zs.protect.view.mine.wallet.WithdrawSuccessActivity;

import java.util.Map;

/**
 * 提现申请 Presenter
 */

public class WithdrawPresenter implements WithdrawContract {

    /**
     * A single client built in the constructor and used for the withdrawal request.
     */
    private final ApiSingleMapClient repository;
    private final WithdrawActivity activity;

    public WithdrawPresenter(WithdrawActivity activity) {
        this.activity = activity;
        this.repository = new ApiSingleMapClient();
    }

    @Override
    public void submitWithdraw(String url, Map<String, Object> map) {
        repository.postSingleWithMap(url, map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                activity.dismissLoading();
                if (result.getCode() == 200) {
                    // A 200 code with non-empty error text keeps the form open and does not touch
                    // the wallet screen.
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    } else {
                        // The static MineWalletActivity.instance is read once into a local and
                        // null-checked. If no wallet screen is alive, the reload is skipped and
                        // the success screen still opens.
                        MineWalletActivity walletActivity = MineWalletActivity.instance;
                        if (walletActivity != null){
                            walletActivity.loadWallet();
                        }
                        // The success screen is started from this activity's context before
                        // finish, and finish then removes the form from the back stack.
                        Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    // A non-200 code with empty error text shows no message. Loading has already
                    // been dismissed above.
                    if (!TextUtils.isEmpty(result.getError())) {
                        activity.showMsg(result.getError());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                // On a transport failure the form stays open with its input, so the request can be
                // sent again.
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
