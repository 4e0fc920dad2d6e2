/*
 * Drives a four-box code entry screen. Each box's watcher stores its trimmed text in code1 to
 * code4, moves focus to the next box and recolours the underline views. Once all four boxes are
 * non-empty, it joins them and asks the presenter to check them against the mobile number taken
 * from the launching intent. Deletion is handled in one place, dispatchKeyEvent, which clears the
 * focused box and moves focus back through focusEmptyBox. A 60-second CountDownTimer started in
 * initData keeps the resend button disabled until it ends. onLoginSuccess stores the token and
 * phone, then replaces this screen and the login screen with the main screen.
 */
package com.zs.protect.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.VerificationView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.VerificationPresenter;
import com.zs.protect.entity.VerificationEntity;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class VerificationActivity extends BaseSwipeBackActivity implements VerificationView {
    @BindView(R.id.tv_dialog_verification_activity)
    TextView tvDialogVerificationActivity;
    @BindView(R.id.tv_hint_verification_activity)
    TextView tvHintVerificationActivity;
    @BindView(R.id.et_1_verification_activity)
    EditText et1VerificationActivity;
    @BindView(R.id.et_2_verification_activity)
    EditText et2VerificationActivity;
    @BindView(R.id.et_3_verification_activity)
    EditText et3VerificationActivity;
    @BindView(R.id.et_4_verification_activity)
    EditText et4VerificationActivity;
    @BindView(R.id.btn_send_verification_activity)
    TextView btnSendVerificationActivity;
    @BindView(R.id.rl_back_verification_activity)
    RelativeLayout rlBackVerificationActivity;
    @BindView(R.id.view_1_verification_activity)
    View view1VerificationActivity;
    @BindView(R.id.view_2_verification_activity)
    View view2VerificationActivity;
    @BindView(R.id.view_3_verification_activity)
    View view3VerificationActivity;
    @BindView(R.id.view_4_verification_activity)
    View view4VerificationActivity;

    private VerificationPresenter presenter;
    private String mobile;
    /**
     * Trimmed text of each box, written by DigitWatcher and reset by dispatchKeyEvent; each is
     * null until its box is first edited, which TextUtils.isEmpty treats as empty.
     */
    private String code1, code2, code3, code4;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private MessageDialog loadingDialog;
    private TextView closeView;
    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initData() {
        // Each watcher is keyed by its box's view id, which onTextChanged switches on.
        et1VerificationActivity.addTextChangedListener(new DigitWatcher(R.id.et_1_verification_activity));
        et2VerificationActivity.addTextChangedListener(new DigitWatcher(R.id.et_2_verification_activity));
        et3VerificationActivity.addTextChangedListener(new DigitWatcher(R.id.et_3_verification_activity));
        et4VerificationActivity.addTextChangedListener(new DigitWatcher(R.id.et_4_verification_activity));

        et1VerificationActivity.setFocusable(true);
        et1VerificationActivity.setFocusableInTouchMode(true);
        // The first box starts focused so typing begins there.
        et1VerificationActivity.requestFocus();

        // If the extra is absent this is null, and string concatenation then shows it as "null" in
        // the hint.
        mobile = getIntent().getStringExtra("mobile");
        tvHintVerificationActivity.setText("验证码已发送至" + mobile + "的手机");

        presenter = new VerificationPresenter(this);

        startCountdown(); // 开始倒计时
    }

    /**
     * Copies one box's text into its code field and advances focus; boxIndex holds a view id such
     * as R.id.et_1_verification_activity, not a position.
     */
    class DigitWatcher implements TextWatcher {
        private final int boxIndex;

        public DigitWatcher(int boxIndex) {
            this.boxIndex = boxIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 在文本改变之前调用
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text is trimmed, so a box holding only a space counts as empty and does not move
            // focus on.
            switch (boxIndex) {
                case R.id.et_1_verification_activity:
                    code1 = s.toString().trim();
                    if (!TextUtils.isEmpty(code1)) {
                        et2VerificationActivity.setFocusable(true);
                        et2VerificationActivity.setFocusableInTouchMode(true);
                        et2VerificationActivity.requestFocus();
                    }
                    break;
                case R.id.et_2_verification_activity:
                    code2 = s.toString().trim();
                    if (!TextUtils.isEmpty(code2)) {
                        et3VerificationActivity.setFocusable(true);
                        et3VerificationActivity.setFocusableInTouchMode(true);
                        et3VerificationActivity.requestFocus();
                    }
                    break;
                case R.id.et_3_verification_activity:
                    code3 = s.toString().trim();
                    if (!TextUtils.isEmpty(code3)) {
                        et4VerificationActivity.setFocusable(true);
                        et4VerificationActivity.setFocusableInTouchMode(true);
                        et4VerificationActivity.requestFocus();
                    }
                    break;
                case R.id.et_4_verification_activity:
                    // The last box has no next box to focus.
                    code4 = s.toString().trim();
                    break;
                default:
                    break;
            }
            updateBoxColors(); // 更新框的颜色

            // 当四个框都输入了内容时，执行提交操作
            if (!TextUtils.isEmpty(code1) && !TextUtils.isEmpty(code2) && !TextUtils.isEmpty(code3) && !TextUtils.isEmpty(code4)) {
                // Boxes holding "1", "2", "3" and "4" give "1234". The check runs on every text
                // change while all four boxes are non-empty.
                String verificationCode = code1 + code2 + code3 + code4;
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("verify", verificationCode);
                // The loading dialog cannot be cancelled by the user, so it stays until
                // hideLoading is called.
                showLoading();
                presenter.checkVerificationCode(map);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 在文本改变之后调用
        }
    }

    /**
     * Filled boxes get the blue underline; empty or null ones get gray.
     */
    public void updateBoxColors() {
        if (!TextUtils.isEmpty(code1)) {
            setBoxColor(true, view1VerificationActivity);
        } else {
            setBoxColor(false, view1VerificationActivity);
        }
        if (!TextUtils.isEmpty(code2)) {
            setBoxColor(true, view2VerificationActivity);
        } else {
            setBoxColor(false, view2VerificationActivity);
        }
        if (!TextUtils.isEmpty(code3)) {
            setBoxColor(true, view3VerificationActivity);
        } else {
            setBoxColor(false, view3VerificationActivity);
        }
        if (!TextUtils.isEmpty(code4)) {
            setBoxColor(true, view4VerificationActivity);
        } else {
            setBoxColor(false, view4VerificationActivity);
        }
    }

    public void setBoxColor(boolean isFilled, View view) {
        if (isFilled) {
            view.setBackgroundColor(getResources().getColor(R.color.blue));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.gray_a2));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Delete is handled on every action except ACTION_UP, so one press clears one box.
        // Returning true stops the EditText from applying its own delete.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() != KeyEvent.ACTION_UP) {
            // 删除EditText的内容
            if (et4VerificationActivity.isFocused()) {
                // The focused box is cleared whether or not it holds text. With boxes 1 to 3
                // filled and empty box 4 focused, one press leaves box 4 empty and moves focus to
                // box 3, and the next press clears box 3 and moves focus to box 2.
                et4VerificationActivity.setText("");
                code4 = "";
                focusEmptyBox();
            } else if (et3VerificationActivity.isFocused()) {
                et3VerificationActivity.setText("");
                code3 = "";
                focusEmptyBox();
            } else if (et2VerificationActivity.isFocused()) {
                et2VerificationActivity.setText("");
                code2 = "";
                focusEmptyBox();
            } else if (et1VerificationActivity.isFocused()) {
                et1VerificationActivity.setText("");
                // Box 1 has no earlier box, so focus stays here.
                code1 = "";
            }
            updateBoxColors(); // 更新框的颜色
            return true;
        }
        // Back is consumed and finishes the screen directly, bypassing the default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// back键
            finish();
            return true;
        }
        // Other key events are dispatched to the focused view as usual.
        return super.dispatchKeyEvent(event);
    }


    // 将焦点移到最后一个已输入的框
    public void focusEmptyBox() {
        // Focuses the highest-numbered non-empty box; if all four are empty, focus is left where
        // it is.
        if (!TextUtils.isEmpty(code4)) {
            et4VerificationActivity.setFocusable(true);
            et4VerificationActivity.setFocusableInTouchMode(true);
            et4VerificationActivity.requestFocus();
        } else if (!TextUtils.isEmpty(code3)) {
            et3VerificationActivity.setFocusable(true);
            et3VerificationActivity.setFocusableInTouchMode(true);
            et3VerificationActivity.requestFocus();
        } else if (!TextUtils.isEmpty(code2)) {
            et2VerificationActivity.setFocusable(true);
            et2VerificationActivity.setFocusableInTouchMode(true);
            et2VerificationActivity.requestFocus();
        } else if (!TextUtils.isEmpty(code1)) {
            et1VerificationActivity.setFocusable(true);
            et1VerificationActivity.setFocusableInTouchMode(true);
            et1VerificationActivity.requestFocus();
        }
    }


    public void showLoading() {
        // Built once and reused. Back and outside touches cannot dismiss it.
        if (null == loadingDialog) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * The token and phone are stored before the main screen starts. This screen and the one held
     * in LoginActivity.instance are then both finished, so neither stays behind the main screen.
     */
    public void onLoginSuccess(VerificationEntity data) {
        showMsg("登陆成功");
        AppPreferences.INSTANCE.setLoginToken(data.getToken());
        AppPreferences.INSTANCE.setUserPhone(mobile);
        startActivity(new Intent(this, MainActivity.class));
        finish();
        LoginActivity.instance.finish();
    }

    public void showHelpPopup() {
        // 加载布局
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_help, null);

        // 设置PopupWindow的宽高
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The popup fills the screen and is created focusable, so it takes touches and key input
        // until it is dismissed.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // 创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);

        // closeView is reassigned on each call, and each popup gets its own listener that
        // dismisses that popup.
        closeView = popupView.findViewById(R.id.tv_close_popup_help);

        // 设置点击事件
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关闭按钮，关闭弹窗
                popupWindow.dismiss();
            }
        });

        // 显示PopupWindow
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Replaces countDownTimer with a new 60 s timer that ticks every second.
     */
    public void startCountdown() {
        // 创建倒计时，总时长为60秒，每隔1秒触发一次回调
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            // millisUntilFinished / 1000 truncates, so 59,400 ms remaining shows as "59s". The
            // button is disabled again on every tick.
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新按钮上的文本，显示剩余秒数
                btnSendVerificationActivity.setText("重新获取" + millisUntilFinished / 1000 + "s");
                btnSendVerificationActivity.setTextColor(getResources().getColor(R.color.app_text));
                btnSendVerificationActivity.setEnabled(false); // 禁用按钮
                btnSendVerificationActivity.setClickable(false); // 禁用点击事件
            }

            @Override
            public void onFinish() {
                // 倒计时结束后，恢复按钮文本和启用状态
                btnSendVerificationActivity.setText("重新获取");
                btnSendVerificationActivity.setTextColor(getResources().getColor(R.color.app_text));
                // The resend case in onViewClicked can fire only after this point, because the
                // button is disabled while ticking.
                btnSendVerificationActivity.setEnabled(true); // 启用按钮
                btnSendVerificationActivity.setClickable(true); // 启用点击事件
            }
        }.start(); // 开始倒计时
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise update the button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({
            R.id.rl_back_verification_activity,
            R.id.tv_dialog_verification_activity,
            R.id.btn_send_verification_activity
    })
    public void onViewClicked(View view) {
        // The ids match the three views that the view binding wires to this method.
        switch (view.getId()) {
            case R.id.rl_back_verification_activity:
                finish();
                break;
            case R.id.tv_dialog_verification_activity:
                showHelpPopup();
                break;
            case R.id.btn_send_verification_activity:
                // A resend request carries the mobile number plus fixed app and system fields. The
                // loading dialog then stays up until hideLoading is called.
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("app", "大同观");
                map.put("system", "android");
                showLoading();
                presenter.sendVerificationCode(map);
                break;
        }
    }
}
