/*
 * Screen for changing a member's phone number. It reads userId and the current phone from the
 * launching intent and prefills the field. On confirm it validates the trimmed number and sends
 * {"mobile": phone} with the login token and userId through MemberAccountPresenter.changePassword.
 * returnPhoneResult sends the submitted number back to the caller with result code 10 and closes
 * the screen.
 */
package com.zs.protect.view.mine.member_manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MemberAccountView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.MemberAccountPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.utils.VerifyUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:   成员账号
 */
public class MemberAccountActivity extends BaseSwipeBackActivity implements MemberAccountView {

    @BindView(R.id.et_phone_member_account_activity)
    EditText etPhoneMemberAccountActivity;
    @BindView(R.id.tv_sure_member_account_activity)
    TextView tvSureMemberAccountActivity;

    /**
     * The member id from the launching intent, passed to every request from this screen.
     */
    private String userId;

    /**
     * Holds the last value read on confirm; returnPhoneResult sends it back.
     */
    private String phone;//手机号

    private MemberAccountPresenter memberAccountPresenter;
    private MessageDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_account;
    }

    /**
     * 设置状态栏颜色，以及显示上一页面传递过来的数据
     */
    @Override
    protected void initView() {
        initTitleBar();//设置顶部导航栏内容
        Intent intent = getIntent();
        // Expects the caller to supply both "userId" and "phone" extras.
        userId = intent.getStringExtra("userId");  //获取上一个页面传递过来的id
        String currentPhone = intent.getStringExtra("phone");  //获取上一个页面传递过来的手机号
        etPhoneMemberAccountActivity.setText(currentPhone);
        // Places the cursor after the last character of the prefilled number; this needs a
        // non-null "phone" extra.
        etPhoneMemberAccountActivity.setSelection(currentPhone.length());
        memberAccountPresenter = new MemberAccountPresenter(this);
    }

    @OnClick(R.id.tv_sure_member_account_activity)
    public void onViewClicked() {
        // Trimmed, so spaces around the number are not sent and a field of only spaces counts as
        // empty.
        phone = etPhoneMemberAccountActivity.getText().toString().trim();
        //判读手机号是否为空
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号", 1);
        } else if (!VerifyUtils.isValidMobileNo(phone)) {//判读手机号是否有效
            ToastUtils.showToast(this, "请输入合法手机号", 1);
        } else {
            // The body carries only the new mobile number, and userId selects the member.
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("mobile", phone);
            // The loading dialog is shown before the request and closed by dismissLoading.
            showLoading();
            memberAccountPresenter.changePassword(AppPreferences.INSTANCE.getLoginToken(), userId, jsonObject);
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
    }

    /**
     * 设置顶部导航栏内容
     */
    private void initTitleBar() {
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this, R.id.title_member_account_activity);
        titleBarBuilder.setLeftIcon(R.mipmap.ic_back_black).setLeftIconLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setCenterTitleText("成员账号").setStatusBarColor(isSetting);
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * Created once on first use and reused; it cannot be cancelled, so only dismissLoading closes
     * it.
     */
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
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reuses the launching intent, so its extras go back with "phone" replaced. Example: launched
     * with phone A, submitted B gives a result holding userId and phone B. The caller must check
     * result code 10.
     */
    public void returnPhoneResult() {
        Intent resultIntent = getIntent();
        resultIntent.putExtra("phone",phone);
        setResult(10, resultIntent);
        finish();
    }
}
