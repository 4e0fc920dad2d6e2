/*
 * Phone-number login screen. A text watcher keeps phoneNumber in step with the input and switches
 * the clear icon and the login button background. Tapping login checks that the number is
 * non-empty and a valid mobile number. It then shows a loading dialog the user cannot cancel and
 * asks LoginPresenter to send a verification code. The screen implements LoginView and passes
 * itself to the presenter. The public dismissLoading, showHint and showMsg end the loading state
 * and give feedback. A stored phone number pre-fills the input, and a static field holds the
 * latest instance.
 */
package com.zs.protect.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseActivity;
import com.zs.protect.contract.LoginView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.LoginPresenter;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.utils.VerifyUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Holds the most recently created login screen. It is set in initView and cleared in onDestroy
     * when it still refers to this screen.
     */
    public static LoginActivity instance = null;
    @BindView(R.id.et_login_activity)
    EditText etLoginActivity;
    @BindView(R.id.iv_delete_login_activity)
    ImageView ivDeleteLoginActivity;
    @BindView(R.id.tv_login_hint_login_activity)
    TextView tvLoginHintLoginActivity;
    @BindView(R.id.tv_login_activity)
    TextView tvLoginActivity;
    @BindView(R.id.tv_agreement_login_activity)
    TextView tvAgreementLoginActivity;
    /**
     * Trimmed copy of the input, updated by PhoneTextWatcher on every edit. It is null until the
     * first edit, and isEmpty treats null as empty.
     */
    private String phoneNumber;
    private LoginPresenter presenter;
    /**
     * Created on the first showLoading and reused after that.
     */
    private MessageDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        instance = LoginActivity.this;
        //监听手机号输入
        etLoginActivity.addTextChangedListener(new PhoneTextWatcher(R.id.et_login_activity));
        presenter = new LoginPresenter(this);

        if(!TextUtils.isEmpty(AppPreferences.INSTANCE.getUserPhone())){
            etLoginActivity.setText(AppPreferences.INSTANCE.getUserPhone());
            // Places the cursor after the last digit of the prefilled number.
            etLoginActivity.setSelection(AppPreferences.INSTANCE.getUserPhone().length());
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示
     */
    public void showHint() {
        // Once shown, the hint is hidden again only when the input becomes empty.
        tvLoginHintLoginActivity.setVisibility(View.VISIBLE);
    }

    /**
     * 加载框
     */
    public void showLoading() {
        if(loadingDialog == null){
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    @OnClick({R.id.tv_login_activity, R.id.tv_agreement_login_activity, R.id.iv_delete_login_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_activity:
                // Both checks use the trimmed number, the empty check first and then the format.
                // Each failure shows a toast and sends nothing.
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.showToast(this, "请输入手机号", Toast.LENGTH_LONG);
                    return;
                }
                if (!VerifyUtils.isValidMobileNo(phoneNumber)) {
                    ToastUtils.showToast(this, "请输入合法手机号", Toast.LENGTH_LONG);
                    return;
                }
                // Request body for the verification-code call: the mobile number plus fixed
                // app-name and platform values.
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phoneNumber);
                map.put("app", "大同观");
                map.put("system", "android");
                // The user cannot cancel this dialog, so it closes only through dismissLoading.
                showLoading();
                presenter.sendVerifyCode(map);
                break;
            case R.id.tv_agreement_login_activity:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://api.provider.example/static/file.html");
                intent.putExtra("title", "用户协议与隐私政策");
                startActivity(intent);
                break;
            case R.id.iv_delete_login_activity:
                // setText("") already fires the watcher, which sets phoneNumber to "". The
                // assignment below gives the same value.
                etLoginActivity.setText("");
                phoneNumber = "";
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only while it still points here, so a newer login screen stored
        // there is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this,msg);
    }

    class PhoneTextWatcher implements TextWatcher {
        /**
         * Selects which input this watcher serves. Only et_login_activity is handled, and any
         * other id does nothing.
         */
        private final int viewId;

        public PhoneTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (viewId) {
                case R.id.et_login_activity:
                    phoneNumber = editable.toString().trim();
                    // Empty input hides the clear icon and the hint and uses login_back_01. Any
                    // text shows the icon and uses login_back_02.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ivDeleteLoginActivity.setVisibility(View.INVISIBLE);
                        tvLoginActivity.setBackground(getResources().getDrawable(R.drawable.login_back_01));
                        tvLoginHintLoginActivity.setVisibility(View.INVISIBLE);
                    } else {
                        ivDeleteLoginActivity.setVisibility(View.VISIBLE);
                        tvLoginActivity.setBackground(getResources().getDrawable(R.drawable.login_back_02));
                    }
                    break;
            }

        }
    }

}
