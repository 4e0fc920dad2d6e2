/*
 * Splash screen that gates the app on the user agreement, then requests permissions and forwards
 * to the guide, login or main screen. On first use the agreement panel appears after one second.
 * Agree stores the flag, hides the panel and starts the permission request, and Exit shuts the app
 * down. Once the agreement is stored, later launches start the permission request by themselves
 * after 1.5 seconds. Permission results are passed to AppPermissions, and navigateToStartScreen
 * picks the next screen and finishes this one. The screen also sets the desktop badge and the
 * stored unread count to zero.
 */
package com.zs.protect.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.base.BaseActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.DesktopCornerUtil;
import com.zs.protect.utils.DialogUtils;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {

    @BindView(R.id.tv_hint_launch_activity)
    TextView tvHintLaunchActivity;
    @BindView(R.id.tv_exit_launch_activity)
    TextView tvExitLaunchActivity;
    /**
     * Created in initView in both branches to post the delayed step.
     */
    private Handler handler;

    @BindView(R.id.tv_argee_launch_activity)
    TextView tvArgeeLaunchActivity;
    @BindView(R.id.rl_launch_activity)
    RelativeLayout rlLaunchActivity;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    /**
     * Empty override: the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initView() {
        SpannableStringBuilder spannable = new SpannableStringBuilder("亲爱的用户，欢迎使用大同观app！感谢您的" +
                "信任与光临！在开始使用大同观前，请您务必先阅读《大同观用户协议与隐私政策》");

        // Both spans use characters 44 to 58, end exclusive. If the text above changes, this range
        // must be recomputed so the colour and the tap stay on the same words.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor_FF2E2E)),
                44, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
                              @Override
                              public void onClick(View view) {
                                  Intent intent = new Intent(LaunchActivity.this, WebActivity.class);
                                  intent.putExtra("url", "https://api.provider.example/static/file.html");
                                  intent.putExtra("title", "用户协议与隐私政策");
                                  startActivity(intent);
                              }
                          },
                44, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not react to taps.
        tvHintLaunchActivity.setMovementMethod(LinkMovementMethod.getInstance());
        tvHintLaunchActivity.setText(spannable);

        // With the agreement already given, the panel is skipped and permissions are requested
        // after 1500 ms. Otherwise the agreement panel is shown after 1000 ms and the screen waits
        // for a button.
        if (AppPreferences.INSTANCE.getAgreement()) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppPermissions.requestPermissions(LaunchActivity.this);
                }
            }, 1500);
        } else {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlLaunchActivity.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
        
        //设置桌面未读数为0
        DesktopCornerUtil.setBadgeNumber(0);
        AppPreferences.INSTANCE.setNotNumber(0);
    }

    void requestPermissions() {
        AppPermissions.requestPermissions(this);
    }

    /**
     * Package-private wrapper that lets other classes in the package trigger the next-screen
     * choice.
     */
    void proceedToNextScreen() {
        navigateToStartScreen();
    }

    /**
     * Authorising continues through callback.proceed(). Cancelling also closes the launch screen, so the
     * app does not go on without the permissions.
     */
    void showPermissionDialog(permissions.dispatcher.PermissionRequest callback) {
        DialogUtils.showDialog(
                this,
                null,
                "为了给用户提供更好的服务，请授权以下权限",
                (dialog, which) -> callback.proceed(),
                (dialog, which) -> {
                    callback.cancel();
                    finish();
                },
                "授权", "取消", false,false);
    }

    /**
     * Both choices finish this screen, and the positive one first opens the app's settings page.
     */
    void showSettingsDialog() {
        DialogUtils.showDialog(
                this,
                null,
                "为了给用户提供更好的服务，请到设置页面开启权限",
                (dialog, which) -> {
                    AppPreferences.openAppSettings(this);
                    finish();
                },
                (dialog, which) -> finish(),
                "去设置", "暂不", false,false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are forwarded; the permission names are not.
        AppPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 页面跳转
     */
    private void navigateToStartScreen() {
        // Flag false means the guide has not been opened yet, so it comes first. Next, an empty or
        // null token means login, and anything else goes to the main screen.
        if (!AppPreferences.INSTANCE.getFirstInfo()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (TextUtils.isEmpty(AppPreferences.INSTANCE.getLoginToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs after each branch, so the splash is never left on the back stack.
        finish();
    }

    @OnClick({R.id.tv_exit_launch_activity, R.id.tv_argee_launch_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit_launch_activity:
                App.getInstance().shutdown((Context) this);
                break;
            case R.id.tv_argee_launch_activity:
                // Saved before the permission request, so the next launch takes the automatic
                // branch in initView.
                AppPreferences.INSTANCE.setAgreement(true);
                rlLaunchActivity.setVisibility(View.GONE);
                AppPermissions.requestPermissions(this);
                break;
        }
    }
    
}
