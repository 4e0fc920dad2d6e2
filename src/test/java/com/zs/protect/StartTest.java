/*
 * Exercises the launch screen's timing, exit and permission paths, the three-page guide and the
 * web page screen. Activities are built with Robolectric and the paused main looper is advanced by
 * hand, so the launch delays are checked at exact elapsed times. Started screens are read by
 * popping the next started intent from each activity's shadow, and each test drains the main
 * looper when it ends. The agreement, first-run flag, login token and user id are set through
 * AppPreferences to pick which path runs.
 */
package com.zs.protect;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.GuideActivity;
import com.zs.protect.view.LaunchActivity;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch (what LaunchTest leaves out), the guide and the web page. */
public class StartTest extends BackendTest {

    /**
     * Granting all four up front lets a later launch go on without asking for permissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs whatever the activities left queued on the main looper, such as delayed launch steps,
     * before the test ends.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs whatever falls due; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String started(android.app.Activity a) {
        // Pops the intent, so a second call returns the next one, or null when nothing more was
        // started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static LaunchActivity launch() {
        // Builds the activity and runs it through its setup lifecycle before handing it back.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    @Test
    public void laterLaunchSkipsPanelThenLoginOrMain() {
        // The agreement is already given and the guide already seen, so the launch goes straight
        // on to login or home.
        AppPreferences.INSTANCE.setAgreement(true);
        AppPreferences.INSTANCE.setFirstInfo(true);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LaunchActivity first = launch();
        // Nothing has started at 1400 ms, but by 1600 ms the panel is hidden and login has
        // started, so the hand-off delay lies between those two times.
        idle(1400);
        assertNull(started(first));
        idle(200);
        assertEquals(View.GONE, first.findViewById(R.id.rl_launch_activity).getVisibility());
        assertEquals(LoginActivity.class.getName(), started(first));
        assertTrue(first.isFinishing());

        // With a stored token, the same launch goes to the home screen instead.
        AppPreferences.INSTANCE.setLoginToken("token");
        LaunchActivity again = launch();
        idle(1600);
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void exitClosesTheApp() {
        LaunchActivity launch = launch();
        // With fresh preferences, the agreement panel is on screen after a second.
        idle(1000);
        launch.findViewById(R.id.tv_exit_launch_activity).performClick();
        // Exit kills the app's own process, finishes the screen and leaves the agreement
        // unaccepted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(launch.isFinishing());
        assertFalse(AppPreferences.INSTANCE.getAgreement());
    }

    @Test
    public void refusedPermissionsLeadToSettingsPrompt() {
        LaunchActivity launch = launch();
        idle(1000);
        // Agreeing leads to a runtime permission request, which the test answers itself.
        launch.findViewById(R.id.tv_argee_launch_activity).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        // -1 is PackageManager.PERMISSION_DENIED, so every requested permission comes back
        // refused.
        java.util.Arrays.fill(denied, -1);
        launch.onRequestPermissionsResult(0, asked.requestedPermissions, denied);
        // The refusal shows a dialog pointing to settings, and its positive button leads there.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("为了给用户提供更好的服务，请到设置页面开启权限", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(launch).getNextStartedActivity();
        // The settings intent opens this app's own details page by its package URI, and the launch
        // screen finishes.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zs.protect", settings.getDataString());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void guideSwipesThenEntersLoginOrMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The first-run flag is already set once the guide is built, before any page is swiped.
        assertTrue(AppPreferences.INSTANCE.getFirstInfo());
        ViewPager pager = guide.findViewById(R.id.vp_guide_activity);
        View enter = guide.findViewById(R.id.tv_guide_activity);
        View dots = guide.findViewById(R.id.iv_dot_guide_activity);
        // There are three pages; the enter button shows only on the last, where the dots are
        // hidden.
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps without animation, and idle(0) lets the page-change handling run before visibility
        // is read.
        pager.setCurrentItem(1, false);
        idle(0);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2, false);
        idle(0);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.GONE, dots.getVisibility());
        // With no token yet, entering goes to login.
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), started(guide));
        assertTrue(guide.isFinishing());
        idle(0);

        AppPreferences.INSTANCE.setLoginToken("token");
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // With a token, the skip control goes straight to the home screen.
        again.findViewById(R.id.iv_skip_activity).performClick();
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void agreementLinkOpensWebPageWithUrlAndTitle() {
        LaunchActivity launch = launch();
        idle(1000);
        TextView hint = launch.findViewById(R.id.tv_hint_launch_activity);
        Spanned text = (Spanned) hint.getText();
        // The hint text carries clickable spans, and the first covers the agreement title in
        // book-title marks.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《大同观用户协议与隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(hint);
        Intent toWeb = shadowOf(launch).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), toWeb.getComponent().getClassName());

        // The web screen is built from the exact intent the link started, so its title and loaded
        // URL come from that intent's extras; the share area stays hidden for this page.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, toWeb).setup().get();
        assertEquals("用户协议与隐私政策", ((TextView) web.findViewById(R.id.tv_titlebar_center)).getText().toString());
        assertEquals(toWeb.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web_activity)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.ll_share_web_activity).getVisibility());
    }

    @Test
    public void webPageSharesInviteLink() {
        // The shared link must carry the user id set here.
        AppPreferences.INSTANCE.setUserId("60a1c2d3e4f5a6b7c8d90001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", server.baseUrl() + "static/advert.html").putExtra("title", "活动详情").putExtra("share", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("活动详情", ((TextView) web.findViewById(R.id.tv_titlebar_center)).getText().toString());
        web.findViewById(R.id.ll_share_web_activity).performClick();
        idle(0);
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping a share target reports success in a toast and logs the shared content; the first
        // log line under that tag must hold the register link with this user's id.
        popup.getContentView().findViewById(R.id.button_wechat).performClick();
        idle(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.contains("register.html?id=60a1c2d3e4f5a6b7c8d90001"));
        // Cancel closes the share popup.
        popup.getContentView().findViewById(R.id.button_cancel).performClick();
        assertFalse(popup.isShowing());
    }
}
