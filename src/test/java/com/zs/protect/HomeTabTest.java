/*
 * Exercises the home tab against the test backend. Each test calls home(), which signs in and can
 * first save a camera serial as the current one. It then builds MainActivity and waits for the
 * tab's device list, keeping the controller in main and the tab's view in root. The helpers read
 * texts and drawables from root, and click(id) idles the looper around each tap and returns the
 * activity intent that tap started. guard() and guards() call the app's own model classes to
 * change or read the backend's guard state, bypassing the UI.
 */
package com.zs.protect;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.model.ParamRequest;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.WebActivity;
import com.zs.protect.view.zed.FullScreenVideoActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.smoke.SmokeListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (ZedFragment in MainActivity): shops and devices, arm/disarm, live view, links onward. */
public class HomeTabTest extends BackendTest {

    /**
     * Record id of the first seeded shop; the smoke and shop links pass it as shopId.
     */
    private static final String SHOP1 = "60a1c2d3e4f5a6b7c8d92001";
    /**
     * Serial of the camera the tab picks when no other is saved.
     */
    private static final String CAM = "a1b2c3d4e5f60718";
    /**
     * Kept as a controller so a test can pause, stop and restart MainActivity around the
     * full-screen screen.
     */
    private ActivityController<MainActivity> main;
    private View root;

    @Test
    public void homeShowsShopCameraCountsSmokeAndAdverts() {
        home(null);
        List<String> shown = texts(root);
        for (String t : new String[]{"张老板，你好！", "大同观安防服务中心", "中山路旗舰店", "收银台摄像头"})
            assertTrue(t + " in " + shown, shown.contains(t));
        // With nothing saved beforehand, the tab stores the camera it chose as the current one.
        assertEquals(CAM, AppPreferences.INSTANCE.getCurrentDevSn());
        assertTrue(shows(R.id.iv_online_dtgFragment, R.mipmap.ic_20190823_on_shop));
        assertFalse(shows(R.id.iv_online_dtgFragment, R.mipmap.ic_20190823_off_shop));
        // visitors today, yesterday, the same day last week (seed flows of shop 1: 2, 3, 1)
        assertEquals("2 3 1", text(R.id.tv_todayCount_dtgFragment) + " " + text(R.id.tv_yesterday_dtgFragment)
                + " " + text(R.id.tv_lastWeekTodayCount_dtgFragment));
        // smoke summary: the detector's battery is low, nothing else
        assertEquals("正常 正常 异常 1", text(R.id.tv_workStatus_dtgFragment) + " " + text(R.id.tv_smokeDetection_dtgFragment)
                + " " + text(R.id.tv_devElectric_dtgFragment) + " " + text(R.id.tv_sbdlCount_dtgFragment));
        // Only the battery count is shown; the other smoke count view stays hidden.
        assertFalse(root.findViewById(R.id.tv_ywjcCount_dtgFragment).isShown());

        Intent smoke = click(R.id.ll_yg_dtgFragment);
        assertEquals(SmokeListActivity.class.getName(), smoke.getComponent().getClassName());
        assertEquals(SHOP1, smoke.getStringExtra("shopId"));
        Intent advert = click(R.id.iv_advertising_dtgFragment);
        assertEquals(WebActivity.class.getName(), advert.getComponent().getClassName());
        // The advert and question links open WebActivity on pages under the backend's base URL,
        // and only the advert one is checked for the share flag.
        assertEquals(server.baseUrl() + "static/advert.html", advert.getStringExtra("url"));
        assertTrue(advert.getBooleanExtra("share", false));
        Activity web = Robolectric.buildActivity(WebActivity.class, advert).setup().get();
        assertTrue(texts(web.getWindow().getDecorView()).contains("活动详情"));
        assertEquals(server.baseUrl() + "static/question.html", click(R.id.iv_question_dtgFragment).getStringExtra("url"));
    }

    @Test
    public void linksOpenTheirScreensWithTheirExtras() {
        home(null);
        // Each row goes with the id at the same index: the class-name suffix, the extras as
        // extras() prints them, and a text the opened screen must show once its load has arrived.
        String[][] links = {
                {"DevManagementActivity", "devSn=" + CAM, "后门摄像头"},
                {"DeviceDetailActivity", "devId=60a1c2d3e4f5a6b7c8d93001", CAM},
                {"AddDevActivity", "", "中山路旗舰店"},
                {"ShopDetailActivity", "shopId=" + SHOP1 + ", type=1", "山西省大同市平城区中山路88号"},
                {"PassengerStatisticeActivity", "shopId=" + SHOP1 + ", shopName=中山路旗舰店", "中山路旗舰店"}};
        int[] ids = {R.id.tv_chooseDev_dtgFragment, R.id.iv_devDetails_dtgFragment, R.id.iv_addDev_zedFragment,
                R.id.tv_shopName_dtgFragment, R.id.ll_flowCount_dtgFragment};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = click(ids[i]);
            assertTrue(intent.getComponent().getClassName().endsWith("." + links[i][0]));
            // Compared as text, so keys, their order after sorting and the printed values must all
            // match; a screen started without extras compares as an empty string.
            assertEquals(links[i][1], extras(intent));
            Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            String shows = links[i][2];
            // Copied into a local that is effectively final so the lambda may use it.
            await(() -> texts(screen.getWindow().getDecorView()).contains(shows));
            // Finishing each screen before the next link keeps the earlier screens from running
            // on.
            screen.finish();
        }
    }

    private static String extras(Intent intent) {
        // A TreeMap sorts the keys so the printout is stable; for example, the shop link's extras
        // print as shopId=<id>, type=1 once the braces are removed.
        java.util.TreeMap<String, Object> m = new java.util.TreeMap<>();
        if (intent.getExtras() != null) for (String k : intent.getExtras().keySet()) m.put(k, intent.getExtras().get(k));
        // Removes only the outer braces of the map's printed form; with no extras the map prints
        // {} and the result is the empty string.
        return m.toString().replaceAll("^\\{|\\}$", "");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    @Test
    public void savedCameraIsChosenWithItsShop() {
        // A saved serial from the second shop makes the tab show that shop and camera, with zero
        // visitor counts and the disarmed state icon.
        home("0011223344556677");
        assertEquals("城东便利店", text(R.id.tv_shopName_dtgFragment));
        assertEquals("门口摄像头", text(R.id.tv_devName_dtgFragment));
        assertEquals("0 0 0", text(R.id.tv_todayCount_dtgFragment) + " " + text(R.id.tv_yesterday_dtgFragment)
                + " " + text(R.id.tv_lastWeekTodayCount_dtgFragment));
        assertTrue(shows(R.id.iv_deviceState_dtgFragment, R.mipmap.ic_20190828_cf));
        assertFalse(root.findViewById(R.id.ll_yg_dtgFragment).isShown()); // no smoke detector in this shop
    }

    @Test
    public void ownerWithoutCamerasIsOfferedToAddOne() {
        // This owner has no cameras, so the no-device panel takes the place of the shop, video,
        // flow and smoke rows, and its add button leads to the new-shop screen.
        home("13200132000", null);
        assertTrue(root.findViewById(R.id.ll_noDev_dtgFragment).isShown());
        for (int id : new int[]{R.id.rl_shopName_dtgFragment, R.id.rl_video_dtgFragment, R.id.ll_flowCount_dtgFragment, R.id.ll_yg_dtgFragment})
            assertFalse(root.findViewById(id).isShown());
        assertEquals("大同观安防服务中心", text(R.id.tv_companyName_dtgFragment));
        Intent add = click(R.id.tv_addDev_dtgFragment);
        Activity screen = Robolectric.buildActivity(activityClass(add), add).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("新开小店"));
    }

    @Test
    public void pullToRefreshReloadsShops() throws Exception {
        home(null);
        // Shop 1 starts armed; guard("false") disarms it behind the tab's back, so only a reload
        // can show the change.
        assertTrue(shows(R.id.iv_deviceState_dtgFragment, R.mipmap.ic_20190828_bf));
        guard("false");
        SwipeRefreshLayout srl = refresh();
        // The icon changes only when the reload started by the refresh listener has arrived.
        await(() -> shows(R.id.iv_deviceState_dtgFragment, R.mipmap.ic_20190828_cf));
        settle();
        // Once everything has settled, the reload must have turned the spinner off.
        assertFalse(srl.isRefreshing());
        // Arms shop 1 again, putting its guard state back to its starting value.
        guard("true");
    }

    @Test
    public void oneKeyDisarmAndArmFromThePopup() {
        home(null);
        click(R.id.iv_cbfb_dtg_fragment);
        View popup = latestPopup().getContentView();
        // texts() lists every shown TextView in layout order, so the popup's message parts, the
        // shop's two camera names and both buttons all appear in one string.
        assertEquals("[确认对中山路旗舰店的2个设备, 收银台摄像头, 后门摄像头, 开启一键撤防操作吗？, 取消, 开启撤防]", texts(popup).toString());
        popup.findViewById(R.id.tv_confirm_btn_popup_btbf_dialog).performClick();
        // Confirming closes the popup.
        assertFalse(latestPopup().isShowing());
        await(() -> shows(R.id.iv_deviceState_dtgFragment, R.mipmap.ic_20190828_cf));
        assertEquals("一键撤防成功", ShadowToast.getTextOfLatestToast());
        // The disarm reached all three cameras; after arming below, the two cameras of shop 1 read
        // true and the other shop's camera stays false.
        assertEquals("{a1b2c3d4e5f60718=false, f0e1d2c3b4a59687=false, 0011223344556677=false}", guards());

        click(R.id.iv_dbfb_dtg_fragment);
        popup = latestPopup().getContentView();
        assertEquals("开启一键布防操作吗？", ((TextView) popup.findViewById(R.id.tv_tip_text_popup_btbf_dialog)).getText().toString());
        popup.findViewById(R.id.tv_confirm_btn_popup_btbf_dialog).performClick();
        await(() -> shows(R.id.iv_deviceState_dtgFragment, R.mipmap.ic_20190828_bf));
        assertEquals("您已布防成功，请安心将店铺交给守店卫士吧！", ShadowToast.getTextOfLatestToast());
        assertEquals("{a1b2c3d4e5f60718=true, f0e1d2c3b4a59687=true, 0011223344556677=false}", guards());
    }

    @Test
    public void liveViewPlaySoundTalkPause() {
        home(null);
        click(R.id.iv_voice_dtgFragment);
        // Sound needs a playing stream; before play(), the tap only shows a toast.
        assertEquals("请先播放视频", ShadowToast.getTextOfLatestToast());
        play();
        click(R.id.iv_voice_dtgFragment);
        assertTrue(shows(R.id.iv_voice_dtgFragment, R.mipmap.ic_20190828_release_voice));
        click(R.id.iv_talkback_dtgFragment);
        assertTrue(shows(R.id.iv_talkback_dtgFragment, R.mipmap.ic_20190911_open_talkback));
        click(R.id.iv_talkback_dtgFragment);
        assertTrue(shows(R.id.iv_talkback_dtgFragment, R.mipmap.ic_20190828_tc_nor));
        // Talk is turned on again before pause is tapped, so the checks below show that pausing
        // turns both sound and talk off.
        click(R.id.iv_talkback_dtgFragment);
        click(R.id.iv_pause_dtgFragment);
        assertTrue(root.findViewById(R.id.iv_play_dtgFragment).isShown());
        assertFalse(root.findViewById(R.id.iv_pause_dtgFragment).isShown());
        assertTrue(shows(R.id.iv_voice_dtgFragment, R.mipmap.ic_20190828_mute_nor));
        assertTrue(shows(R.id.iv_talkback_dtgFragment, R.mipmap.ic_20190828_tc_nor));
    }

    @Test
    public void fullScreenTakesAndReturnsDeviceSoundAndTalk() {
        home(null);
        play();
        click(R.id.iv_voice_dtgFragment);
        click(R.id.iv_talkback_dtgFragment);
        // Going full screen passes sound and talk as extras, and the tab's own sound icon turns
        // off.
        Intent full = click(R.id.iv_fullScreen_dtgFragment);
        assertEquals(FullScreenVideoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(CAM, full.getStringExtra("devSn"));
        assertTrue(full.getBooleanExtra("voice", false) && full.getBooleanExtra("talk", false));
        assertTrue(shows(R.id.iv_voice_dtgFragment, R.mipmap.ic_20190828_mute_nor));
        // Pauses and stops MainActivity as happens when the full-screen activity covers it.
        main.pause().stop();

        ActivityController<FullScreenVideoActivity> fc = Robolectric.buildActivity(FullScreenVideoActivity.class, full).setup();
        FullScreenVideoActivity fs = fc.get();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, fs.getRequestedOrientation());
        // The requested landscape orientation is applied by hand: landscape qualifiers are set and
        // a configuration change is sent to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        fc.configurationChange(new Configuration(fs.getResources().getConfiguration()));
        View voice = fs.findViewById(R.id.iv_voice_full_acreen_video_activity);
        // In full screen the sound and talk buttons must show the btn_voice and btn_talk art,
        // compared by constant state.
        await(() -> voice.getBackground() != null && voice.getBackground().getConstantState()
                == fs.getResources().getDrawable(R.drawable.btn_voice).getConstantState());
        assertEquals(fs.getResources().getDrawable(R.drawable.btn_talk).getConstantState(),
                fs.findViewById(R.id.iv_talkback_full_acreen_video_activity).getBackground().getConstantState());

        // Idles first so the debounced click listener accepts the next tap.
        idle();
        fs.findViewById(R.id.iv_full_screen_full_acreen_video_activity).performClick();
        assertTrue(fs.isFinishing());
        // Back in portrait, MainActivity restarts; the tab must take sound and talk back and keep
        // the stream playing.
        RuntimeEnvironment.setQualifiers("+port");
        main.restart().start().resume();
        await(() -> shows(R.id.iv_talkback_dtgFragment, R.mipmap.ic_20190911_open_talkback));
        assertTrue(shows(R.id.iv_voice_dtgFragment, R.mipmap.ic_20190828_release_voice));
        assertTrue(root.findViewById(R.id.iv_pause_dtgFragment).isShown());
    }

    @Test
    public void offlineCameraRefusesLiveViewGuardAndDetails() {
        home("f0e1d2c3b4a59687");
        assertEquals("后门摄像头", text(R.id.tv_devName_dtgFragment));
        assertTrue(shows(R.id.iv_online_dtgFragment, R.mipmap.ic_20190823_off_shop));
        click(R.id.iv_play_dtgFragment);
        assertEquals("设备离线，无法播放实时视频~", ShadowToast.getTextOfLatestToast());
        // No stream is started, so the loading bar must not show.
        assertFalse(root.findViewById(R.id.pb_dtgFragment).isShown());
        click(R.id.iv_dbfb_dtg_fragment);
        assertEquals("设备离线，无法布撤防~", ShadowToast.getTextOfLatestToast());
        // No popup has been shown, so the latest popup is null.
        assertNull(latestPopup());
        // The details icon starts no screen for an offline camera.
        assertNull(click(R.id.iv_devDetails_dtgFragment));
        assertEquals("设备离线，无法查看设备信息~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginExpiredOnTheHomeTabLogsOut() throws Exception {
        home(null);
        AppPreferences.INSTANCE.setLoginToken("expired");
        refresh();
        // Polls with peek, which leaves the intent in place, so the next line can still take it.
        await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.get().isFinishing());
        // Logging out also clears the saved login token.
        assertEquals("", AppPreferences.INSTANCE.getLoginToken());
    }

    /** Pulls the home tab down: what the swipe does (spinner on, the tab's refresh listener called). */
    private SwipeRefreshLayout refresh() {
        SwipeRefreshLayout srl = root.findViewById(R.id.srl_dtgFragment);
        // Turns the spinner on first, as a pull would, so the reload can be seen to turn it off;
        // the listener is then called directly because the pull animation does not run.
        srl.setRefreshing(true);
        onRefresh(srl);
        return srl;
    }

    private PopupWindow latestPopup() {
        // Null when no popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Plays the current camera's live stream and waits until it plays. */
    private void play() {
        click(R.id.iv_play_dtgFragment);
        await(() -> root.findViewById(R.id.iv_pause_dtgFragment).isShown());
        // Once the pause button shows, the loading bar must be hidden.
        assertFalse(root.findViewById(R.id.pb_dtgFragment).isShown());
    }

    /** Arms or disarms shop 1 as the popup does (same model call). */
    private static void guard(String on) {
        // Sends the same request the popup sends, using the signed-in user's token.
        Object r = call(cb -> new ParamRequest().sendWithParams(AppPreferences.INSTANCE.getLoginToken(),
                map("guard", on, "shopId", SHOP1, "shopName", "中山路旗舰店"), cb));
        // Fails the test unless the backend answered with code 200.
        assertEquals(200, ((NetRequestResult) r).getCode());
    }

    /** The backend's guard state of every camera, by serial number. */
    private static String guards() {
        NetRequestResult r = (NetRequestResult) call(cb -> new ParamRequest().requestWithParams(
                AppPreferences.INSTANCE.getLoginToken(), map("limit", 1000), cb));
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        // Walks each shop's dev list and keeps only devices that have a guard key; the
        // LinkedHashMap keeps the reply's order, so the printout reads like {serial=false, ...}.
        for (Object shop : (List<?>) ((Map<?, ?>) r.getData()).get("ret"))
            for (Object d : (List<?>) ((Map<?, ?>) shop).get("dev"))
                if (((Map<?, ?>) d).containsKey("guard")) out.put((String) ((Map<?, ?>) d).get("sn"), ((Map<?, ?>) d).get("guard"));
        return out.toString();
    }

    /** Runs the main looper, letting clicks' debouncing end and replies arrive. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the home tab; returns the screen that click started (or null). */
    private Intent click(int id) {
        // The first idle re-enables listeners debounced by the previous tap; the second runs what
        // this tap posted before the started intent is read.
        idle();
        root.findViewById(id).performClick();
        idle();
        // getNextStartedActivity consumes the intent, so each click returns only what its own tap
        // started, or null.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private void home(String savedSn) {
        // Signs in as the owner.
        home(OWNER, savedSn);
    }

    /** Signs in, opens the main screen (home tab) and waits until the shops have loaded. */
    private void home(String phone, String savedSn) {
        signIn(phone);
        // Saving a serial before MainActivity is built makes the tab choose that camera.
        if (savedSn != null) AppPreferences.INSTANCE.setCurrentDevSn(savedSn);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // ZedFragment.instance is set while MainActivity is set up, and its view is kept for all
        // later lookups.
        root = ZedFragment.instance.getView();
        await(() -> ZedFragment.instance.getDeviceList() != null);
        // Once the device list is in, settle() gives the remaining replies time to arrive.
        settle();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the image view (its picture, else its background) shows the given art. */
    private boolean shows(int viewId, int resId) {
        ImageView v = root.findViewById(viewId);
        // Uses the image's drawable, or its background if there is none, and compares constant
        // states, which match when both come from the same resource.
        Drawable d = v.getDrawable() != null ? v.getDrawable() : v.getBackground();
        return d != null && d.getConstantState() == main.get().getResources().getDrawable(resId).getConstantState();
    }
}
