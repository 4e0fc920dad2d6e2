/*
 * Settings screen that shows the installed version name and a new-version marker, a
 * push-notification switch whose changes are sent to the server, and entries for version details,
 * an about page and logout. onCreate first prepares a transparent status bar and works out
 * statusBarLight, then inflates the layout, binds the views with ButterKnife and only then calls
 * initView, which touches those views. initTitleBar reads statusBarLight, so that value must
 * already be set. SettingPresenter receives this activity, and the public view methods (showToast,
 * showLoading, dismissLoading, savePushSetting) are the calls available to it.
 */
package com.zs.protect.view.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zs.protect.R;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.base.App;
import com.zs.protect.contract.SettingView;
import com.zs.protect.presenter.SettingPresenter;
import com.zs.protect.entity.PushEntity;
import com.zs.protect.utils.DesktopCornerUtil;
import com.zs.protect.utils.DialogUtils;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.StatusBarUtils;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.WebActivity;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends AndroidPopupActivity so that opening a system push notification arrives in
 * onSysNoticeOpened at the end of this class; the bound fields below are filled by
 * SettingActivity_ViewBinding.
 */
public class SettingActivity extends AndroidPopupActivity implements SettingView {

    @BindView(R.id.rl_current_version_setting_activity)
    RelativeLayout rlCurrentVersionSettingActivity;
    @BindView(R.id.rl_about_we_setting_activity)
    RelativeLayout rlAboutWeSettingActivity;
    @BindView(R.id.tv_quit_login_setting_activity)
    TextView tvQuitLoginSettingActivity;
    @BindView(R.id.tv_version_setting_activity)
    TextView tvVersionSettingActivity;
    @BindView(R.id.iv_new_version_setting_activity)
    ImageView ivNewVersionSettingActivity;
    @BindView(R.id.switch_push_notification_setting_activity)
    Switch switchPushNotificationSettingActivity;

    private SettingPresenter settingPresenter;
    private String appVersion;
    /**
     * Set by initView and passed to the version screen under the "isHaveNewVersion" extra.
     */
    private boolean hasNewVersion = false;
    public App app;

    /**
     * Created lazily on the first showLoading and then reused, so repeated requests never stack a
     * second dialog.
     */
    private MessageDialog loadingDialog;

    /**
     * Chosen in initView and used on logout to remove the push alias.
     */
    private CloudPushService cloudPushService;

    /**
     * Computed in onCreate before the layout is set and read later by initTitleBar.
     */
    public boolean statusBarLight = false;

    /**
     * Read by onCreate for setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Must run after ButterKnife.bind, because every bound view field is still null before that
     * call.
     */
    protected void initView() {
        initTitleBar();
        // Reuse the push service held by the main screen when available
        if (MainActivity.instance != null && MainActivity.instance.getCloudPushService() != null) {
            // Falls back to the factory service when MainActivity.instance is null.
            cloudPushService = MainActivity.instance.getCloudPushService();
        } else {
            cloudPushService = PushServiceFactory.getCloudPushService();
        }
        // The presenter keeps this activity as its SettingView, so responses come back through the
        // public methods below.
        settingPresenter = new SettingPresenter(this);
        PackageManager manager = this.getPackageManager();
        try {
            // Flag 0 requests no extra package details; only versionName is used.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            appVersion = info.versionName;
            tvVersionSettingActivity.setText("(V" + appVersion + ")");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appVersion stays null and the version label keeps its
            // layout text.
            e.printStackTrace();
        }

        // Show the new-version marker when the stored version differs from the installed one
        if (!AppPreferences.INSTANCE.getVersion().equals(appVersion)) {
            // Example: stored "1.3.0" and installed "1.2.0" give a visible marker and
            // hasNewVersion true; equal strings hide it. A null appVersion also counts as
            // different.
            ivNewVersionSettingActivity.setVisibility(View.VISIBLE);
            hasNewVersion = true;
        } else {
            ivNewVersionSettingActivity.setVisibility(View.GONE);
            hasNewVersion = false;
        }

        // An empty or missing preference leaves the switch at its layout default; any stored value
        // other than the exact string "true" unchecks it.
        if (!TextUtils.isEmpty(AppPreferences.INSTANCE.getNotify())) {
            if (AppPreferences.INSTANCE.getNotify().equals("true")) {
                switchPushNotificationSettingActivity.setChecked(true);
            } else {
                switchPushNotificationSettingActivity.setChecked(false);
            }
        }
        // An OnClickListener fires only on user taps, so the setChecked calls above do not send a
        // request.
        bindPushSwitch();
    }

    private void bindPushSwitch() {
        switchPushNotificationSettingActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Switch has already toggled when onClick runs, so isChecked is the new state
                // the user chose.
                boolean isCheck = ((Switch) view).isChecked();
                Map<String, Object> jsonObject = new HashMap<>();
                // Sent as the string "true" or "false", the same form savePushSetting stores and
                // initView compares against.
                jsonObject.put("notify", isCheck + "");
                // Shown before the request starts; dismissLoading is the matching call once the
                // presenter is done.
                showLoading();
                settingPresenter.changeSetting(AppPreferences.INSTANCE.getLoginToken(), jsonObject);
            }
        });
    }

    /**
     * Depends on statusBarLight having been set in onCreate, because setStatusBarColor receives
     * it.
     */
    private void initTitleBar() {
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this, R.id.title_setting_activity);
        titleBarBuilder.setLeftIcon(R.mipmap.ic_back_black).setLeftIconLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        }).setCenterTitleText("设置")
                .setStatusBarColor(statusBarLight);
    }

    /**
     * Persists the switch's current state as "true" or "false", so initView restores it on the
     * next visit; nothing else in this class writes the notify preference.
     */
    public void savePushSetting() {
        boolean checked = switchPushNotificationSettingActivity.isChecked();
        AppPreferences.INSTANCE.setNotify(checked + "");
    }

    /**
     * One handler for the three clickable rows, dispatched by view id; the binding class wraps
     * each row in a debouncing listener.
     */
    @OnClick({R.id.rl_current_version_setting_activity, R.id.rl_about_we_setting_activity, R.id.tv_quit_login_setting_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_current_version_setting_activity:
                // Opens AboutWeActivity with the flag computed in initView.
                startActivity(new Intent(SettingActivity.this, AboutWeActivity.class).putExtra("isHaveNewVersion", hasNewVersion));
                break;
            case R.id.rl_about_we_setting_activity:
                // Opens the web page screen, passing the page address and title as "url" and
                // "title" extras.
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("url", "http://h5.vendor.example/pages/about.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.tv_quit_login_setting_activity:
                // Confirmation dialog: the first listener performs the logout, and the second is
                // empty, so cancelling only closes the dialog.
                DialogUtils.showDialog(SettingActivity.this, "提示", "确定要退出登录么？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the stored count and the launcher badge to zero before the user
                        // data is cleared.
                        AppPreferences.INSTANCE.setNotNumber(0);
                        DesktopCornerUtil.setBadgeNumber(0);
                        // Alias removal runs asynchronously and both callbacks are empty, so the
                        // logout continues whatever the push service reports.
                        cloudPushService.removeAlias("", new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFailed(String s, String s1) {

                            }
                        });
                        // User data is cleared before LoginActivity starts, so the login screen
                        // opens with no stored session.
                        AppPreferences.INSTANCE.clearUserData();
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        // Finishes both this screen and the main screen, leaving the login screen
                        // as the one in front.
                        SettingActivity.this.finish();
                        MainActivity.instance.finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, "确定", "取消");
                break;
        }
    }

    /**
     * Long-duration toast for messages from the presenter.
     */
    public void showToast(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only dismissLoading closes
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
     * Order matters: window flags and statusBarLight first, then the layout, then the binding,
     * then initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in the application's activity list.
        app = App.getInstance();
        app.addActivity(this);
        // From API 21, the layout is drawn behind a transparent status bar instead of a
        // translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Maps the StatusBarLightMode result to statusBarLight: 1 gives true, 0 and 2 give false,
        // 3 gives true only from API 23 (M), and any other value keeps the default false.
        switch (StatusBarUtils.StatusBarLightMode(this)) {
            case 1:
                statusBarLight = true;
                break;
            case 2:
                statusBarLight = false;
                break;
            case 3:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    statusBarLight = false;
                } else {
                    statusBarLight = true;
                }
                break;
            case 0:
                statusBarLight = false;
                break;
            default:
                break;
        }
        // setContentView and ButterKnife.bind must come before initView, which reads the bound
        // views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Forwards the alarm of an opened system notification to the main screen.
     */
    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> summaryMap) {
        // Gson serializes the notification's extra map to JSON, and JsonUtils parses that into
        // PushEntity to read its alarm field.
        String json = new GsonBuilder().create().toJson(summaryMap);
        final PushEntity pushEntity = JsonUtils.json2Object(json, PushEntity.class);
        String alarm = pushEntity.getAlarm();
        MainActivity mainActivity = MainActivity.instance;
        // The alert is shown only while a main screen instance exists; otherwise the opened
        // notification is not handled here.
        if (mainActivity != null) {
            mainActivity.showAlertNotice(title, content, alarm);
        }
    }
}
