/*
 * Shows the outcome of an add-device attempt, taken from the "result" extra. On "success" it shows
 * the success panel and runs a five-second countdown on the back button that ends in backToHome;
 * any other value shows the failure panel. backToHome and the title-bar back icon both finish the
 * flow's earlier screens through their static instances. The title-bar path always asks
 * ZedFragment to reload shops, while backToHome reloads them only on success. "Add again" closes
 * just the Wi-Fi config screen and this one.
 */
package com.zs.protect.view.zed.add;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.view.zed.ZedFragment;

public class AddDevResultActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_back_add_dev_result_activity)
    TextView tvBackAddDevResultActivity;
    @BindView(R.id.ll_success_add_dev_result_activity)
    LinearLayout llSuccessAddDevResultActivity;
    @BindView(R.id.tv_cancel_add_dev_result_activity)
    TextView tvCancelAddDevResultActivity;
    @BindView(R.id.tv_again_add_add_dev_result_activity)
    TextView tvAgainAddAddDevResultActivity;
    @BindView(R.id.ll_failed_add_dev_result_activity)
    LinearLayout llFailedAddDevResultActivity;
    /**
     * Read once from the intent and compared with "success" both in initData and in backToHome.
     */
    private String result;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dev_result;
    }

    @Override
    protected void initData() {
        setupTitleBar();
        result = getIntent().getStringExtra("result");
        // The "result" extra must be supplied, because equals is called on it; any value other
        // than "success" shows the failure panel.
        if (result.equals("success")) {
            llSuccessAddDevResultActivity.setVisibility(View.VISIBLE);
            llFailedAddDevResultActivity.setVisibility(View.GONE);
            // Runs for 5000 ms with 1000 ms ticks; the label shows whole seconds by integer
            // division, so 3999 ms remaining displays "返回(3s)".
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvBackAddDevResultActivity.setText("返回(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends the flow closes on its own, exactly as if the back
                    // button were tapped.
                    backToHome();
                }
            };
            countDownTimer.start();
        } else {
            llSuccessAddDevResultActivity.setVisibility(View.GONE);
            llFailedAddDevResultActivity.setVisibility(View.VISIBLE);
        }
    }

    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.title_bar_add_dev_result_activity)
                .setLeftIcon(R.drawable.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each flow screen is finished only if its static handle is still set,
                        // i.e. the screen is still alive.
                        if (LinkWifiConfigActivity.instance != null) {
                            LinkWifiConfigActivity.instance.finish();
                        }
                        if (ChooseAddModeActivity.instance != null) {
                            ChooseAddModeActivity.instance.finish();
                        }
                        if (AddDevActivity.instance != null) {
                            AddDevActivity.instance.finish();
                        }
                        // Unlike backToHome, this path reloads the shop list whatever the result
                        // was.
                        ZedFragment.instance.loadShops();
                        finish();
                    }
                })
                .setCenterTitleText("添加设备").setStatusBarColor(isSetting);
    }

    public void backToHome() {
        if (LinkWifiConfigActivity.instance != null) {
            LinkWifiConfigActivity.instance.finish();
        }
        if (ChooseAddModeActivity.instance != null) {
            ChooseAddModeActivity.instance.finish();
        }
        if (AddDevActivity.instance != null) {
            AddDevActivity.instance.finish();
        }
        // Shops are reloaded only after a successful add; on failure the earlier screens close and
        // no reload is requested.
        if (result.equals("success")) {
            ZedFragment.instance.loadShops();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from calling backToHome after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_back_add_dev_result_activity, R.id.tv_cancel_add_dev_result_activity, R.id.tv_again_add_add_dev_result_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_add_dev_result_activity://返回首页
                backToHome();
                break;
            case R.id.tv_cancel_add_dev_result_activity://返回首页
                backToHome();
                break;
            // Only the Wi-Fi config screen and this one are finished, so ChooseAddModeActivity and
            // AddDevActivity, if still open, remain for another attempt.
            case R.id.tv_again_add_add_dev_result_activity://再次添加

                if (LinkWifiConfigActivity.instance != null) {
                    LinkWifiConfigActivity.instance.finish();
                }
                this.finish();
                break;
        }
    }
}
