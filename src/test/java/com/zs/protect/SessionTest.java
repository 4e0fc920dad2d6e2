/*
 * Drives login and session handling on Robolectric against the test backend from BackendTest: the
 * phone form on LoginActivity, the four-box code on VerificationActivity, tabs and back handling
 * on MainActivity, log-out from SettingActivity, and the forced log-out when the stored token is
 * rejected. Robolectric records started activities instead of launching them, so each test builds
 * the next screen by hand from the intent the previous one started. Screens share state through
 * AppPreferences.INSTANCE and through the codes the backend issues.
 */
package com.zs.protect;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.VerificationActivity;
import com.zs.protect.view.mine.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with an SMS code, the main screen, log out and expired login. */
public class SessionTest extends BackendTest {

    /**
     * Ids of the four single-digit boxes in entry order; type() fills box i with character i of
     * the code, so this order decides which box gets which digit.
     */
    private static final int[] BOXES = {R.id.et_1_verification_activity, R.id.et_2_verification_activity,
            R.id.et_3_verification_activity, R.id.et_4_verification_activity};

    /**
     * Runs the main-looper tasks that are due now after every test; delayed tasks, such as a
     * countdown still running, stay queued.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the activity has started another one, then takes that intent off its queue.
     * Peeking first keeps the wait from consuming it, and taking it afterwards means a second call
     * returns the following start, not this one.
     */
    private static Intent next(android.app.Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Puts one character into each box in BOXES order, so code must have at least four characters
     * or substring throws; for "4821", box 0 gets "4" and box 3 gets "1".
     */
    private static void type(VerificationActivity v, String code) {
        for (int i = 0; i < 4; i++) ((EditText) v.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that span,
     * which moves the resend countdown on without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void logInWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_activity);
        // Ten digits; the invalid-number toast is asserted straight after the click with no await,
        // so this check happens before any request is made.
        phone.setText("1380013800");
        click(login, R.id.tv_login_activity);
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());

        phone.setText(OWNER);
        click(login, R.id.tv_login_activity);
        // The code screen gets the number as the "mobile" extra, and this same intent is used to
        // build VerificationActivity.
        Intent toCode = next(login);
        assertEquals(VerificationActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals(OWNER, toCode.getStringExtra("mobile"));

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, toCode).setup().get();
        // server.codeFor returns the code the backend issued for OWNER after the click above. No
        // button is clicked here, so filling the four boxes is itself what submits the code.
        type(verify, server.codeFor(OWNER));
        assertEquals(MainActivity.class.getName(), next(verify).getComponent().getClassName());
        // A successful login stores a non-empty token and the phone number, and finishes both the
        // code screen and the login screen.
        assertFalse(AppPreferences.INSTANCE.getLoginToken().isEmpty());
        assertEquals(OWNER, AppPreferences.INSTANCE.getUserPhone());
        assertTrue(verify.isFinishing() && login.isFinishing());
    }

    /** A hardware keyboard sends key events: the digits reach the focused box and the code logs in. */
    @Test
    public void codeTypedWithKeyEventsLogsIn() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent toCode = new Intent().putExtra("mobile", OWNER);
        // Asks for a code directly through BodyRequest rather than through the form, so the
        // backend holds a code for OWNER before the screen opens; the next lines read that code at
        // once.
        call(cb -> new com.zs.protect.model.BodyRequest().requestWithBody(map("mobile", OWNER), cb));
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, toCode).setup().get();
        // Key events go to the focused view, so box 0 must hold focus before the first digit is
        // sent.
        verify.findViewById(BOXES[0]).requestFocus();
        for (char c : server.codeFor(OWNER).toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so the digit's offset from '0' picks its
            // key: '7' gives KEYCODE_0 + 7, which is KEYCODE_7.
            int key = android.view.KeyEvent.KEYCODE_0 + c - '0';
            // Each digit is sent as a down event and then an up event. Only the first box was
            // focused, so the screen itself must move focus on to the later boxes.
            verify.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            verify.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
        assertEquals(MainActivity.class.getName(), next(verify).getComponent().getClassName());
    }

    @Test
    public void loginFormChecksAndCodeErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty number gets the missing-number toast at once.
        click(login, R.id.tv_login_activity);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_activity)).setText("13700137000");
        // A well-formed number the backend doesn't know: this toast only comes with the reply,
        // hence the await. The hint view is shown and no code screen is started.
        click(login, R.id.tv_login_activity);
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_hint_login_activity).getVisibility());
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);

        // A wrong code shows the backend's error; resend is possible only after the 60 s countdown.
        Intent toCode = new Intent().putExtra("mobile", OWNER);
        call(cb -> new com.zs.protect.model.BodyRequest().requestWithBody(map("mobile", OWNER), cb));
        String code = server.codeFor(OWNER);
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, toCode).setup().get();
        // Types any code other than the issued one: 0000, or 1111 when the issued code happens to
        // be 0000.
        type(verify, code.equals("0000") ? "1111" : "0000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        TextView resend = verify.findViewById(R.id.btn_send_verification_activity);
        // After one second the countdown still has the resend button disabled. Another 60 s (61 s
        // in all) lets it finish, which re-enables the button and changes its label.
        idle(1000);
        assertFalse(resend.isEnabled());
        idle(60000);
        assertTrue(resend.isEnabled());
        assertEquals("重新获取", resend.getText().toString());
        // Resending asks the backend again; after the success toast, the button is disabled for a
        // new countdown.
        click(verify, R.id.btn_send_verification_activity);
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(resend.isEnabled());
    }

    @Test
    public void mainScreenLoadsUserAndSwitchesTabs() {
        signIn(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the main screen fetches the user. The stored name is the signal that the reply
        // has been handled, and after it the role, id, version and notify flag (stored as the
        // string "true") are checked.
        await(() -> "张老板".equals(AppPreferences.INSTANCE.getUserName()));
        assertEquals("owner", AppPreferences.INSTANCE.getUserRole());
        assertEquals("60a1c2d3e4f5a6b7c8d90001", AppPreferences.INSTANCE.getUserId());
        assertEquals("1.0.0", AppPreferences.INSTANCE.getVersion());
        assertEquals("true", AppPreferences.INSTANCE.getNotify());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_dot_main_activity).getVisibility());
        assertTrue(AppPreferences.INSTANCE.getAlias());
        // The first tab shown is tagged "zed", and currentTab is read straight from the activity's
        // field.
        assertEquals("zed", main.currentTab);
        assertTrue(main.getFragmentManager().findFragmentByTag("zed").isVisible());

        int blue = main.getResources().getColor(R.color.color_2196f3);
        int grey = main.getResources().getColor(R.color.color_999999);
        // Each row is one bottom tab: its clickable area, label, icon view and the image expected
        // while active. With tags in the same order, row (i + 3) % 4 is the tab selected before
        // row i; for i = 0 that is row 3, zed, the tab shown at start.
        int[][] tabs = {{R.id.rl_alert_main_activity, R.id.tv_alert_main_activity, R.id.iv_alert_main_activity, R.mipmap.img_bottom_active_02},
                {R.id.rl_msg_main_activity, R.id.tv_msg_main_activity, R.id.iv_msg_main_activity, R.mipmap.img_bottom_active_03},
                {R.id.ll_mine_main_activity, R.id.tv_mine_main_activity, R.id.iv_mine_main_activity, R.mipmap.img_bottom_active_04},
                {R.id.ll_dtg_main_activity, R.id.tv_dtg_main_activity, R.id.iv_dtg_main_activity, R.mipmap.img_bottom_active_01}};
        String[] tags = {"alert", "message", "mine", "zed"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            settle();
            assertEquals(tags[i], main.currentTab);
            assertTrue(main.getFragmentManager().findFragmentByTag(tags[i]).isVisible());
            for (int j = 0; j < tabs.length; j++) {
                // Only the selected tab's label is blue; the other three are grey.
                assertEquals(i == j ? blue : grey, ((TextView) main.findViewById(tabs[j][1])).getCurrentTextColor());
            }
            // Only the selected tab's icon is checked: it must have been created from its active
            // image.
            assertEquals(tabs[i][3], shadowOf(main.findViewById(tabs[i][2]).getBackground()).getCreatedFromResId());
            // The tab selected just before is hidden again once the new one shows.
            assertFalse(main.getFragmentManager().findFragmentByTag(tags[(i + 3) % 4]).isVisible());
        }

        // Back: the first press asks again, a second within 2 s ends the app.
        main.onBackPressed();
        // The first back press only shows the press-again toast, and the process is not killed.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The second press follows at once, inside the two-second window, so the app kills its own
        // process and finishes.
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutFromSettings() {
        signIn(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the user fetch to store an id, so the later check that log-out empties it has
        // something to clear.
        await(() -> !AppPreferences.INSTANCE.getUserId().isEmpty());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_quit_login_setting_activity);
        // The confirmation is an AlertDialog, and the test confirms through its positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要退出登录么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted before the preferences are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Log-out empties the token and id, clears the alias flag, starts LoginActivity and
        // finishes both the settings and main screens.
        assertTrue(AppPreferences.INSTANCE.getLoginToken().isEmpty());
        assertTrue(AppPreferences.INSTANCE.getUserId().isEmpty());
        assertFalse(AppPreferences.INSTANCE.getAlias());
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing() && main.isFinishing());
    }

    @Test
    public void expiredLoginLogsOut() {
        signIn(OWNER);
        // Stores a token the test backend rejects, so the main screen's first request meets an
        // expired login.
        AppPreferences.INSTANCE.setLoginToken("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = next(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the intent clears the back stack when LoginActivity starts.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPreferences.INSTANCE.getLoginToken().isEmpty());
        // The token is emptied but the phone number is kept.
        assertEquals(OWNER, AppPreferences.INSTANCE.getUserPhone());
        assertTrue(main.isFinishing());
    }
}
