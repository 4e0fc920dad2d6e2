/*
 * Hosts the app's four-tab home screen. Clicks on the bottom bar go through onViewClicked, which
 * records the tab tag in currentTab, calls switchTab to add or show the matching fragment, and
 * recolors the tab labels and icons. On init the activity publishes itself through the static
 * instance, starts a user info load with the stored login token, shows the first tab, asks for the
 * overlay permission and registers the user's phone number as a push alias once. Returning from
 * the overlay settings screen leads on to the notification-permission prompt, and a result code of
 * 100 from any started activity jumps to the alert tab. showAlertNotice and openAlarm read
 * currentTab to choose between reloading the alert list and opening a details screen.
 */
package com.zs.protect.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zs.protect.R;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.base.BaseActivity;
import com.zs.protect.base.LegacyBaseFragment;
import com.zs.protect.contract.MainView;
import com.zs.protect.entity.UserInfoEntity;
import com.zs.protect.presenter.MainPresenter;
import com.zs.protect.utils.DesktopCornerUtil;
import com.zs.protect.utils.DialogUtils;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.alert.AlermDetailsActivity;
import com.zs.protect.view.alert.AlermFragment;
import com.zs.protect.view.message.MessageFragment;
import com.zs.protect.view.mine.MineFragment;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.FloatingTipWindow;

public class MainActivity extends BaseActivity implements MainView {

    /**
     * Static handle for other classes; set in init and cleared in onDestroy if it is still this screen.
     */
    public static MainActivity instance;

    @BindView(R.id.fl_main_activity)
    FrameLayout flMainActivity;
    @BindView(R.id.iv_dot_main_activity)
    ImageView ivDotMainActivity;
    @BindView(R.id.iv_dtg_main_activity)
    ImageView ivDtgMainActivity;
    @BindView(R.id.tv_dtg_main_activity)
    TextView tvDtgMainActivity;
    @BindView(R.id.ll_dtg_main_activity)
    LinearLayout llDtgMainActivity;
    @BindView(R.id.iv_alert_main_activity)
    ImageView ivAlertMainActivity;
    @BindView(R.id.tv_alert_main_activity)
    TextView tvAlertMainActivity;
    @BindView(R.id.ll_alert_main_activity)
    LinearLayout llAlertMainActivity;
    @BindView(R.id.iv_msg_main_activity)
    ImageView ivMsgMainActivity;
    @BindView(R.id.tv_msg_main_activity)
    TextView tvMsgMainActivity;
    @BindView(R.id.ll_msg_main_activity)
    LinearLayout llMsgMainActivity;
    @BindView(R.id.iv_mine_main_activity)
    ImageView ivMineMainActivity;
    @BindView(R.id.tv_mine_main_activity)
    TextView tvMineMainActivity;
    @BindView(R.id.ll_mine_main_activity)
    LinearLayout llMineMainActivity;
    @BindView(R.id.rl_msg_main_activity)
    RelativeLayout rlMsgMainActivity;
    @BindView(R.id.ll_bottom_main_activity)
    LinearLayout llBottomMainActivity;
    @BindView(R.id.rl_alert_main_activity)
    RelativeLayout rlAlertMainActivity;
    @BindView(R.id.iv_dot_aletm_main_activity)
    ImageView ivDotAletmMainActivity;


    /**
     * The fragment currently shown in the container. switchTab hides it whenever a different tab's
     * fragment is shown or added, so only one tab is visible at a time.
     */
    private Fragment visibleFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The fragment looked up or created by the most recent switchTab call.
     */
    private LegacyBaseFragment selectedFragment;
    /**
     * Assigned only in init when the alias has not been registered yet, so it stays null on
     * launches after a successful registration.
     */
    private CloudPushService cloudPushService;


    /**
     * Holds "zed", "alert", "message" or "mine", the same strings used as fragment tags.
     * showAlertNotice and openAlarm compare it with equals, so any new tab must use matching
     * spellings.
     */
    public String currentTab = "zed";


    /**
     * 检查通知的开启状态
     *
     * @param context 上下文
     * @return true 通知已打开 false
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Shows a yes/no dialog only when notifications are off. "是" opens this app's notification
     * settings page, passing both the package name and the "app_uid" extra, and "否" just closes
     * the dialog. It is reached only from onActivityResult after the overlay settings screen
     * returns.
     */
    private void promptNotificationSettings() {
        if (!areNotificationsEnabled(this)) {
            DialogUtils.showDialog(this, "提示", "尚未开启通知权限，点击去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //转到系统设置界面
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(intent);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, "是", "否");

        }
    }


    /**
     * Uses GONE rather than INVISIBLE, so the hidden dot takes no layout space.
     */
    public void setMsgDotVisible(boolean isShow) {
        if (isShow) {
            ivDotMainActivity.setVisibility(View.VISIBLE);
        } else {
            ivDotMainActivity.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void init() {

        // instance is set before the first tab fragment is created by switchTab below.
        instance = this;
        new MainPresenter(this).loadUserInfo(AppPreferences.INSTANCE.getLoginToken());

        // Starts on the zed tab. The color and icon calls that follow repeat the zed branch of
        // onViewClicked, so the bar matches the fragment being shown.
        currentTab = "zed";
        switchTab("zed");
        tvDtgMainActivity.setTextColor(getResources().getColor(R.color.color_2196f3));
        ivDtgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_active_01));
        tvAlertMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
        ivAlertMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_02));
        tvMsgMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
        ivMsgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_03));
        tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
        ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_04));
        checkOverlayPermission();

        // The alias flag is saved only after the push service reports success. A failed
        // registration shows a toast, leaves the flag false and is tried again on the next init.
        if (!AppPreferences.INSTANCE.getAlias()) {
            cloudPushService = PushServiceFactory.getCloudPushService();
            cloudPushService.addAlias(AppPreferences.INSTANCE.getUserPhone(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    AppPreferences.INSTANCE.setAlias(true);
                }

                @Override
                public void onFailed(String s, String s1) {
                    Toast.makeText(MainActivity.this, "别名设置失败", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Returns null unless this activity's init registered the alias.
     */
    public CloudPushService getCloudPushService() {
        return cloudPushService;
    }

    /**
     * Request code for the overlay settings screen; onActivityResult matches it to move on to the
     * notification prompt.
     */
    public static int overlayRequestCode = 1234;

    /**
     * Below API 23 (M) overlays need no runtime grant, so nothing is asked. On newer versions
     * without the grant, "是" opens the system overlay page for this package with
     * overlayRequestCode, so the answer comes back through onActivityResult.
     */
    public void checkOverlayPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                DialogUtils.showDialog(this, "提示", "警情推送需要在应用设置中开启悬浮窗权限，是否前往开启权限？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, overlayRequestCode);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, "是", "否");

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is tested before requestCode, so any started activity that finishes with
        // result code 100 switches the screen to the alert tab.
        if (resultCode == 100) {
            currentTab = "alert";
            switchTab("alert");
            tvDtgMainActivity.setTextColor(getResources().getColor(R.color.color_333333));
            ivDtgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_01));
            tvAlertMainActivity.setTextColor(getResources().getColor(R.color.color_2196f3));
            ivAlertMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_active_02));
            tvMsgMainActivity.setTextColor(getResources().getColor(R.color.color_333333));
            ivMsgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_03));
            tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_333333));
            ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_04));
        } else if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                promptNotificationSettings();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // In landscape, a back press only returns the screen to portrait. In portrait, the press
        // is passed to BackPressHandler.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            BackPressHandler.handle(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls resetPlayback on ZedFragment's static instance each time this screen pauses, even
        // when another tab is showing.
        ZedFragment.instance.resetPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming to the foreground resets the launcher badge and the saved notification count to 0
        // together.
        DesktopCornerUtil.setBadgeNumber(0);
        AppPreferences.INSTANCE.setNotNumber(0);
    }

    /**
     * Each case stores the tag, switches the fragment, then paints the chosen tab with
     * color_2196f3 and its active icon, and the other three with color_999999 and their normal
     * icons. The alert and message tabs are matched by their RelativeLayout ids.
     */
    @OnClick({R.id.ll_dtg_main_activity, R.id.rl_alert_main_activity, R.id.rl_msg_main_activity, R.id.ll_mine_main_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dtg_main_activity: {
                currentTab = "zed";
                switchTab("zed");
                tvDtgMainActivity.setTextColor(getResources().getColor(R.color.color_2196f3));
                ivDtgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_active_01));
                tvAlertMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivAlertMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_02));
                tvMsgMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivMsgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_03));
                tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_04));
            }
            break;
            case R.id.rl_alert_main_activity: {
                currentTab = "alert";
                switchTab("alert");
                tvDtgMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivDtgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_01));
                tvAlertMainActivity.setTextColor(getResources().getColor(R.color.color_2196f3));
                ivAlertMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_active_02));
                tvMsgMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivMsgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_03));
                tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_04));


            }
            break;
            case R.id.rl_msg_main_activity: {
                currentTab = "message";
                switchTab("message");
                tvDtgMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivDtgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_01));
                tvAlertMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivAlertMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_02));
                tvMsgMainActivity.setTextColor(getResources().getColor(R.color.color_2196f3));
                ivMsgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_active_03));
                tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_04));
            }
            break;
            case R.id.ll_mine_main_activity: {
                currentTab = "mine";
                switchTab("mine");
                tvDtgMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivDtgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_01));
                tvAlertMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivAlertMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_02));
                tvMsgMainActivity.setTextColor(getResources().getColor(R.color.color_999999));
                ivMsgMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_normal_03));
                tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_2196f3));
                ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.img_bottom_active_04));
            }
            break;
            default:
                break;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(MainActivity.this, msg);
    }

    /**
     * Looks up the fragment by tag first, so each tab's fragment is created once and afterwards
     * only shown or hidden, which keeps its state. Example: zed, then alert, then zed. The first
     * two calls add new fragments, each hiding the one before it, and the third finds "zed" by tag
     * and only swaps visibility.
     */
    public void switchTab(String tabTag) {
        fragmentManager = getFragmentManager();
        selectedFragment = (LegacyBaseFragment) fragmentManager.findFragmentByTag(tabTag);
        if (selectedFragment == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // Builds a new fragment for each of the four known tags.
            if (tabTag.equals("zed")) {
                selectedFragment = new ZedFragment();
            } else if (tabTag.equals("alert")) {
                selectedFragment = new AlermFragment();
            } else if (tabTag.equals("message")) {
                selectedFragment = new MessageFragment();
            } else if (tabTag.equals("mine")) {
                selectedFragment = new MineFragment();
            }
            if (visibleFragment != null) {
                fragmentTransaction.hide(visibleFragment);
            }
            // The tag given to add is what findFragmentByTag matches on later calls.
            fragmentTransaction.add(R.id.fl_main_activity, selectedFragment, tabTag);
            fragmentTransaction.commit();
            visibleFragment = selectedFragment;
        } else {
            fragmentTransaction = fragmentManager.beginTransaction();
            // When the requested tab is already the visible one, nothing is committed, so repeated
            // taps on the same tab change nothing.
            if (visibleFragment != null && selectedFragment != null && visibleFragment != selectedFragment) {
                fragmentTransaction.show(selectedFragment);
                fragmentTransaction.hide(visibleFragment);
                visibleFragment = selectedFragment;
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Pops up the floating window with the alert text and turns on the alert-tab dot. The alert
     * list is refreshed immediately through AlermFragment's static instance only when the alert
     * tab is the current one.
     */
    public void showAlertNotice(String extraMap, String title, String summary) {
        FloatingTipWindow floatingTipWindow = new FloatingTipWindow(this);
        floatingTipWindow.show(extraMap, title, summary);


        setAlertDotVisible(true);
        if (currentTab.equals("alert")) {
            AlermFragment.instance.reload();
        }

    }

    /**
     * With the alert tab current, the list is reloaded and extraMap is not used. Otherwise
     * AlermDetailsActivity opens with position 0, where "msg" and extraMap as the alarm id.
     */
    public void openAlarm(String extraMap) {
        if (currentTab.equals("alert")) {
            AlermFragment.instance.reload();
        } else {
            Intent intent = new Intent(MainActivity.this, AlermDetailsActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("where", "msg");
            intent.putExtra("alarmId", extraMap);
            startActivity(intent);
        }

    }

    /**
     * Copies each non-empty string field of the user info into AppPreferences. Empty or null
     * strings leave the stored value as it was, and a null entity changes nothing.
     */
    public void saveUserInfo(UserInfoEntity userInfo) {
        if (userInfo == null)
            return;
        if (!TextUtils.isEmpty(userInfo.getName())) {
            AppPreferences.INSTANCE.setUserName(userInfo.getName());
            // The greeting is pushed only if the zed fragment's static instance already exists;
            // the name is stored either way.
            if (ZedFragment.instance != null) {
                ZedFragment.instance.showGreeting(userInfo.getName());
            }
        }
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            AppPreferences.INSTANCE.setLoginToken(userInfo.getToken());
        }
        if (!TextUtils.isEmpty(userInfo.getRole())) {
            AppPreferences.INSTANCE.setUserRole(userInfo.getRole());
        }
        if (!TextUtils.isEmpty(userInfo.get_id())) {
            AppPreferences.INSTANCE.setUserId(userInfo.get_id());
        }

        // A read value of 0 shows the unread dot, and any other value, for example 3, hides it. A
        // missing msgs object leaves the dot unchanged.
        if (userInfo.getMsgs() != null) {
            if (userInfo.getMsgs().getRead() == 0) {
                setMsgDotVisible(true);
            } else {
                setMsgDotVisible(false);
            }
        }


        if (!TextUtils.isEmpty(userInfo.getVersion())) {
            AppPreferences.INSTANCE.setVersion(userInfo.getVersion());
        }


        if(!TextUtils.isEmpty(userInfo.getNotify())) {
            AppPreferences.INSTANCE.setNotify(userInfo.getNotify());
        }

    }


    /**
     * Toggles the dot on the alert tab; like the message dot, hiding uses GONE.
     */
    public void setAlertDotVisible(boolean isShow) {
        if (isShow) {
            ivDotAletmMainActivity.setVisibility(View.VISIBLE);
        } else {
            ivDotAletmMainActivity.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // A newer MainActivity may already have replaced instance. Clearing it only when it still
        // points here keeps that newer reference intact.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
