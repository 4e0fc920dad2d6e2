/*
 * Withdrawal form that sends a name, Alipay account and amount to WithdrawPresenter with the login
 * token. When the intent brings a saved account, a summary panel replaces the entry fields;
 * "change" reopens the fields filled with the saved values. Three validity flags, updated by one
 * text watcher per field and by the click handlers, decide whether the submit button is enabled.
 * On submit the amount must be non-zero and no greater than the balance passed in as maxMoney.
 */
package com.zs.protect.view.mine.wallet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.WithdrawView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.WithdrawPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WithdrawActivity extends BaseSwipeBackActivity implements WithdrawView {
    @BindView(R.id.tv_all_withdraw_withdraw_activity)
    TextView tvAllWithdrawWithdrawActivity;
    @BindView(R.id.et_name_withdraw_activity)
    EditText etNameWithdrawActivity;
    @BindView(R.id.et_zfb_account_withdraw_activity)
    EditText etZfbAccountWithdrawActivity;
    @BindView(R.id.et_withdraw_money_withdraw_activity)
    EditText etWithdrawMoneyWithdrawActivity;
    @BindView(R.id.btn_withdraw_withdraw_activity)
    TextView btnWithdrawWithdrawActivity;
    @BindView(R.id.tv_money_withdraw_activity)
    TextView tvMoneyWithdrawActivity;
    @BindView(R.id.tv_zfb_account_withdraw_activity)
    TextView tvZfbAccountWithdrawActivity;
    @BindView(R.id.tv_change_withdraw_activity)
    TextView tvChangeWithdrawActivity;
    @BindView(R.id.ll_no_account_withdraw_activity)
    LinearLayout llNoAccountWithdrawActivity;
    @BindView(R.id.rl_have_account_withdraw_activity)
    RelativeLayout rlHaveAccountWithdrawActivity;

    private MessageDialog loadingDialog;
    private WithdrawPresenter presenter;


    /**
     * Name and account start as the intent extras, which may be null, and are replaced by trimmed
     * text whenever their fields change; money holds the trimmed amount text.
     */
    private String name = "", account = "", money = "";
    /**
     * Submit is enabled only while all three flags are true.
     */
    private boolean nameValid = false, accountValid = false, amountValid = false;
    /**
     * Balance as dot-decimal text with two places, or "0" when no balance was passed in; used as
     * the withdrawal ceiling and by the "withdraw all" text.
     */
    private String maxMoney = "0";

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_withdraw_activity)
                .setLeftIcon(R.drawable.icon_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("提现")
                .setStatusBarColor(isSetting);
    }

    @Override
    protected int b() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void c() {
        initTitleBar();

        presenter = new WithdrawPresenter(this);

        // One watcher class serves all three fields and tells them apart by the id given here.
        etNameWithdrawActivity.addTextChangedListener(new FieldWatcher(R.id.et_name_withdraw_activity));
        etZfbAccountWithdrawActivity.addTextChangedListener(new FieldWatcher(R.id.et_zfb_account_withdraw_activity));
        etWithdrawMoneyWithdrawActivity.addTextChangedListener(new FieldWatcher(R.id.et_withdraw_money_withdraw_activity));

        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("money"))) {
            // A comma decimal from the wallet screen, such as "12,50", becomes "12.50" so
            // Double.parseDouble accepts it, and Locale.US keeps the dot when it is formatted
            // again.
            maxMoney = intent.getStringExtra("money").replace(',', '.');
            maxMoney = String.format(Locale.US, "%.2f", Double.parseDouble(maxMoney));
            tvMoneyWithdrawActivity.setText(maxMoney);
        }

        name = intent.getStringExtra("name");
        account = intent.getStringExtra("account");

        // With a saved account the entry form is hidden, and the account counts as valid
        // without typing, as does a non-blank saved name. Only an amount is still needed to enable submit.
        if (!TextUtils.isEmpty(account)) {
            llNoAccountWithdrawActivity.setVisibility(View.GONE);
            rlHaveAccountWithdrawActivity.setVisibility(View.VISIBLE);

            String str = "支付宝账号：" + account;

            tvZfbAccountWithdrawActivity.setText(str);

            nameValid = name != null && name.trim().length() > 0;
            accountValid = true;
            updateSubmitButton();
        } else {
            llNoAccountWithdrawActivity.setVisibility(View.VISIBLE);
            rlHaveAccountWithdrawActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the field and flag that match fieldId after each edit, then re-checks the submit
     * button.
     */
    class FieldWatcher implements TextWatcher {
        private final int fieldId;

        public FieldWatcher(int id) {
            this.fieldId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (fieldId) {
                case R.id.et_name_withdraw_activity:
                    name = editable.toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        nameValid = false;

                    } else {
                        nameValid = true;
                    }
                    break;
                case R.id.et_zfb_account_withdraw_activity:
                    account = editable.toString().trim();

                    if (TextUtils.isEmpty(account)) {
                        accountValid = false;
                    } else {
                        accountValid = true;
                    }
                    break;
                case R.id.et_withdraw_money_withdraw_activity:
                    money = editable.toString().trim();

                    // drop a leading dot and keep at most two decimal places
                    if (money.contains(".")) {
                        // ".5" loses its leading dot and becomes "5". For "1.234" the index is 1
                        // and the length 5, so 5 - 1 - 1 = 3 decimals and the character at index 4
                        // is deleted, giving "1.23". Each deletion runs this watcher again, so a
                        // pasted "1.2345" is cut one digit per pass down to "1.23".
                        int index = money.indexOf(".");
                        if (index >= 0 && index == 0)
                            editable.delete(index, index + 1);

                        int length = money.length();
                        if (length - index - 1 > 2) {
                            editable.delete(index + 3, index + 4);
                        }

                    }

                    // Only emptiness is checked here; a zero value or a value above the balance is
                    // rejected at submit.
                    if (TextUtils.isEmpty(money)) {
                        amountValid = false;
                    } else {
                        amountValid = true;
                    }
                    break;
            }

            updateSubmitButton();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Enables the button only when the name, account and amount flags are all true.
     */
    public void updateSubmitButton() {
        boolean updateEnable = true;

        if (!nameValid || !amountValid || !accountValid) {
            updateEnable = false;
        }

        if (updateEnable) {
            btnWithdrawWithdrawActivity.setEnabled(true);
        } else {
            btnWithdrawWithdrawActivity.setEnabled(false);
        }

    }

    @OnClick({R.id.tv_change_withdraw_activity, R.id.tv_all_withdraw_withdraw_activity, R.id.btn_withdraw_withdraw_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_withdraw_activity:
                rlHaveAccountWithdrawActivity.setVisibility(View.GONE);
                llNoAccountWithdrawActivity.setVisibility(View.VISIBLE);

                // setText runs the watchers, which recompute the flags from the text. The account
                // flag is then forced to true, and the name flag follows the name text.
                etNameWithdrawActivity.setText(name);
                etNameWithdrawActivity.setSelection(name.length());

                etZfbAccountWithdrawActivity.setText(account);
                etZfbAccountWithdrawActivity.setSelection(account.length());

                nameValid = !TextUtils.isEmpty(name);
                accountValid = true;

                updateSubmitButton();
                break;
            case R.id.tv_all_withdraw_withdraw_activity:
                // Setting the text runs the amount watcher, which sets the amount flag; a balance
                // of "0" still fills "0", which submit then rejects.
                if (!TextUtils.isEmpty(maxMoney)) {
                    etWithdrawMoneyWithdrawActivity.setText(maxMoney);
                    etWithdrawMoneyWithdrawActivity.setSelection(maxMoney.length());
                }

                updateSubmitButton();
                break;
            case R.id.btn_withdraw_withdraw_activity:
                // Any amount whose numeric value is zero is rejected, however it is written.
                if (Double.parseDouble(money) == 0) {
                    showMsg("请输入提现金额");
                    return;
                }

                // Compared as numbers, not as text: "150" against "100.00" gives a positive result
                // and is rejected.
                if (Double.valueOf(money).compareTo(Double.valueOf(maxMoney)) > 0) {
                    showMsg("提现金额超过可提现金额");
                    return;
                }


                // Name and account come from the saved values or from the trimmed field text,
                // whichever was set last.
                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                params.put("money", money);
                params.put("account", account);

                presenter.submitWithdraw(AppPreferences.INSTANCE.getLoginToken(), params);
                break;
        }
    }

    /**
     * Shown as a long toast.
     */
    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }
}
