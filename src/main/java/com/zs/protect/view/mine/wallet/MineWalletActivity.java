/*
 * Wallet screen: shows the balance and the amount currently being withdrawn, and opens the bonus
 * list, withdrawal details and withdrawal form. The balance is first shown from the "money" intent
 * extra and then replaced by showWallet once MineWalletPresenterImpl returns the wallet.
 * showWallet also keeps the wallet entity, whose saved Alipay name and account go to the
 * withdrawal form with the formatted balance. A static field holds the screen that was set up most
 * recently, and onDestroy clears it.
 */
package com.zs.protect.view.mine.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MineWalletView;
import com.zs.protect.entity.MineWalletEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.MineWalletPresenterImpl;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

public class MineWalletActivity extends BaseSwipeBackActivity implements MineWalletView {
    @BindView(R.id.tv_money_mine_wallet_activity)
    TextView tvMoneyMineWalletActivity;
    @BindView(R.id.tv_withdraw_mine_wallet_activity)
    TextView tvWithdrawMineWalletActivity;
    @BindView(R.id.tv_withdraw_ing_mine_wallet_activity)
    TextView tvWithdrawIngMineWalletActivity;
    @BindView(R.id.rl_withdraw_details_mine_wallet_activity)
    RelativeLayout rlWithdrawDetailsMineWalletActivity;
    @BindView(R.id.rl_banus_mine_wallet_activity)
    RelativeLayout rlBanusMineWalletActivity;

    private MineWalletPresenterImpl presenter;

    private MessageDialog loadingDialog;
    /**
     * Points at the screen whose c() ran last; onDestroy clears it only if it still points at that
     * same instance, so when an older screen is destroyed after a newer one was created, the newer
     * reference is kept.
     */
    public static MineWalletActivity instance;

    /**
     * The formatted balance as text; shown on screen and passed as the "money" extra to the
     * withdrawal form.
     */
    private String money = "0";

    /**
     * Last wallet from showWallet. While it is null the withdrawal intent carries no name or
     * account.
     */
    private MineWalletEntity walletEntity;


    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_mine_wallet_activity)
                .setLeftIcon(R.drawable.icon_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("我的钱包")
                .setStatusBarColor(isSetting);
    }

    @Override
    protected int b() {
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected void c() {
        instance = this;

        initTitleBar();

        // An absent or empty extra skips formatting and is shown as it is.
        money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            // Formats with the default locale: "12.5" becomes "12.50", or "12,50" in a locale with
            // a comma decimal; WithdrawActivity turns the comma back into a dot before parsing.
            money = String.format("%.2f", Double.parseDouble(money));
        }

        tvMoneyMineWalletActivity.setText(money);

        presenter = new MineWalletPresenterImpl(this);
        showLoading();
        loadWallet();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A null entity returns early and leaves the previous values on screen.
     */
    public void showWallet(MineWalletEntity walletEntity) {
        if (walletEntity == null)
            return;
        this.walletEntity = walletEntity;

        // An empty balance falls back to "0", which is then formatted to "0.00".
        money = !TextUtils.isEmpty(walletEntity.getMoney()) ? walletEntity.getMoney() : "0";
        money = String.format("%.2f", Double.parseDouble(money));
        tvMoneyMineWalletActivity.setText(money);

        // A non-empty cash value is formatted, so "3" shows "提现中：3.00", but an empty one shows the
        // unformatted "0".
        String cash = !TextUtils.isEmpty(walletEntity.getCash()) ? String.format("%.2f", Double.parseDouble(walletEntity.getCash())) : "0";
        tvWithdrawIngMineWalletActivity.setText("提现中：" + cash);
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Skipped when a newer screen has already replaced the reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Requests the wallet for the stored login token. It does not show the loading dialog itself;
     * c() shows it before the first call.
     */
    public void loadWallet() {
        presenter.loadWallet(AppPreferences.INSTANCE.getLoginToken());
    }

    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    /**
     * All three views share this handler through the binding, which passes the clicked view so the
     * switch can pick by id.
     */
    @OnClick({R.id.tv_withdraw_mine_wallet_activity, R.id.rl_withdraw_details_mine_wallet_activity, R.id.rl_banus_mine_wallet_activity})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_banus_mine_wallet_activity://奖金到账
                intent = new Intent(MineWalletActivity.this, BanusToAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_withdraw_details_mine_wallet_activity://提现明细
                intent = new Intent(MineWalletActivity.this, WithdrawDetailsActivity.class);
                startActivity(intent);
                break;
            // Sends the balance, plus the saved Alipay name and account when a wallet with an
            // Alipay entry has loaded, with empty values replaced by "". The form shows its
            // saved-account panel only for a non-empty account.
            case R.id.tv_withdraw_mine_wallet_activity:
                intent = new Intent(MineWalletActivity.this, WithdrawActivity.class);
                intent.putExtra("money", money);
                if (walletEntity != null && walletEntity.getAlipay() != null) {
                    MineWalletEntity.AlipayBean alipay = walletEntity.getAlipay();

                    String name = !TextUtils.isEmpty(alipay.getName()) ? alipay.getName() : "";
                    intent.putExtra("name", name);

                    String account = !TextUtils.isEmpty(alipay.getAccount()) ? alipay.getAccount() : "";
                    intent.putExtra("account", account);
                }

                startActivity(intent);
                break;
        }
    }
}
