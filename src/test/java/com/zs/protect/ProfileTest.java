/*
 * Exercises the Mine tab and the screens it opens against the test backend. Each test signs in and
 * opens the tab through mine(), walks through screens with open and click, and then checks both
 * what is shown and what the backend now holds. It reads the user through self(), stored feedback
 * through server.records and uploaded files through fetch. Camera, album and image-selector
 * results are fed back with receiveResult after the test writes the files itself. Popups, layout
 * and pull gestures are driven by the helpers at the end.
 */
package com.zs.protect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.model.ApiMapPutClient;
import com.zs.protect.model.ApiQueryClient;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.WebActivity;
import com.zs.protect.view.mine.AboutWeActivity;
import com.zs.protect.view.mine.FeedbackActivity;
import com.zs.protect.view.mine.HelpFeedBackActivity;
import com.zs.protect.view.mine.MineActivityActivity;
import com.zs.protect.view.mine.MineFragment;
import com.zs.protect.view.mine.MineServiceActivity;
import com.zs.protect.view.mine.PersonalInfoActivity;
import com.zs.protect.view.mine.SettingActivity;
import com.zs.protect.view.mine.member_manager.MemberManagerActivity;
import com.zs.protect.view.mine.wallet.MineWalletActivity;
import com.zs.protect.view.mine.work_order.MineWorkOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, personal info, settings, help, feedback and my activities. */
public class ProfileTest extends BackendTest {

    @Test
    public void mineTabShowsProfileOpensRowsAndRefreshes() {
        MainActivity main = mine(OWNER);
        View tab = MineFragment.instance.getView();
        // The tab's first two texts are the name and the phone of the signed-in account.
        assertEquals(Arrays.asList("张老板", "13800138000"), texts(tab).subList(0, 2));
        assertTrue(tab.findViewById(R.id.ll_member_manage_mineFragment).isShown());
        ImageView avatar = tab.findViewById(R.id.iv_head_mineFragment), role = tab.findViewById(R.id.iv_role_mineFragment);
        await(() -> avatar.getDrawable() != null && role.getDrawable() != null);
        // rows and screens are paired by index, so rows[i] must open screens[i]; a new row needs
        // its screen at the same position.
        int[] rows = {R.id.help, R.id.wallet, R.id.activity, R.id.rl_mine_service_mineFragment, R.id.rl_member_manage_mineFragment,
                R.id.rl_mine_work_order_mineFragment, R.id.rl_feedback_mineFragment, R.id.setting};
        Class<?>[] screens = {PersonalInfoActivity.class, MineWalletActivity.class, MineActivityActivity.class, MineServiceActivity.class,
                MemberManagerActivity.class, MineWorkOrderActivity.class, HelpFeedBackActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // renamed elsewhere; a pull on the tab shows the new name
        call(cb -> new ApiMapPutClient().deleteWithMap(AppPreferences.INSTANCE.getLoginToken(), map("name", "张总"), cb));
        SwipeRefreshLayout srl = tab.findViewById(R.id.srl_mineFragment);
        pull(srl);
        // The pull must reach the refreshing state; the reload itself starts only when onRefresh
        // is called below.
        assertTrue(srl.isRefreshing());
        // the library calls its listener when the spinner animation ends, which does not run here
        onRefresh(srl);
        await(() -> !srl.isRefreshing());
        // The new name appears only after the reload, which shows the tab fetched the profile
        // again.
        assertEquals("张总", ((TextView) tab.findViewById(R.id.tv_name_mineFragment)).getText().toString());
    }

    @Test
    public void membersRowOnlyForOwner() {
        mine(MANAGER);
        // A manager account hides the members row that the owner's tab shows.
        assertFalse(MineFragment.instance.getView().findViewById(R.id.ll_member_manage_mineFragment).isShown());
    }

    @Test
    public void renameIsStoredAndShownOnMineTab() {
        MainActivity main = mine(MANAGER);
        // The row with id help opens personal info.
        PersonalInfoActivity info = open(main, R.id.help, PersonalInfoActivity.class);
        // The whole screen's text in order: the title, the edit button, the field labels and the
        // current values for this account.
        assertEquals(Arrays.asList("个人信息", "编辑", "头像", "昵称", "李店长", "账号", MANAGER, "身份", "店长"), texts(info.getWindow().getDecorView()));
        EditText name = info.findViewById(R.id.et_name_personalInfoActivity);
        // The name field stays locked until the title-bar button switches the screen to edit mode;
        // the same button then saves.
        assertFalse(name.isEnabled());
        click(info, R.id.tv_titlebar_right);
        assertTrue(name.isEnabled());
        // A name of only spaces is rejected as empty.
        name.setText("  ");
        click(info, R.id.tv_titlebar_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        name.setText("李经理");
        click(info, R.id.tv_titlebar_right);
        // Saving is asynchronous, so the toast is awaited; after it the button reads edit again.
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("编辑", ((TextView) info.findViewById(R.id.tv_titlebar_right)).getText().toString());
        // The backend holds the new name, and the Mine tab shows it without a pull.
        assertEquals("李经理", self().get("name"));
        TextView shown = MineFragment.instance.getView().findViewById(R.id.tv_name_mineFragment);
        await(() -> shown.getText().toString().equals("李经理"));
    }

    @Test
    public void avatarFromCameraAndAlbumIsUploadedAndStored() throws Exception {
        MainActivity main = mine(OWNER);
        PersonalInfoActivity info = open(main, R.id.help, PersonalInfoActivity.class);

        // camera: the picture is written where the app asked
        click(info, R.id.ll_head_personalInfoActivity);
        // Taps the camera entry of the photo popup that the head row opened.
        popupClick(R.id.tv_camera_photoPopupWindow);
        Intent shot = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        byte[] photo = "camera picture".getBytes();
        // As with a camera given EXTRA_OUTPUT, the result carries no data; the picture is only the
        // file written at the URI.
        camera(shot, photo);
        shadowOf(info).receiveResult(shot, Activity.RESULT_OK, null);
        // Waits until the avatar is set and is no longer the seeded one whose URL contains
        // avatar-owner.
        await(() -> !"".equals(self().get("avatar")) && !String.valueOf(self().get("avatar")).contains("avatar-owner"));
        // The uploaded file must hold exactly the bytes the camera step wrote.
        assertArrayEquals(photo, fetch((String) self().get("avatar")));

        // album
        File picked = new File(Environment.getExternalStorageDirectory(), "album.jpg");
        Files.write(picked.toPath(), "album picture".getBytes());
        click(info, R.id.ll_head_personalInfoActivity);
        popupClick(R.id.tv_album_photoPopupWindow);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Kept to tell when the album upload has replaced the camera avatar.
        String before = (String) self().get("avatar");
        // The album result carries a file URI to the picture in its data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> !before.equals(self().get("avatar")));
        assertArrayEquals("album picture".getBytes(), fetch((String) self().get("avatar")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushSwitchStoredByBackendAndCurrentVersion() {
        MainActivity main = mine(OWNER);
        SettingActivity set = open(main, R.id.setting, SettingActivity.class);
        // The settings screen shows the current version and, for this account, no new-version dot.
        assertTrue(texts(set.getWindow().getDecorView()).contains("(V1.0.0)"));
        assertFalse(set.findViewById(R.id.iv_new_version_setting_activity).isShown());
        Switch push = set.findViewById(R.id.switch_push_notification_setting_activity);
        assertTrue(push.isChecked());
        // The click turns the switch off and saves the choice.
        push.performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both the backend and the local preferences keep the flag as the string false.
        assertEquals("false", self().get("notify"));
        assertEquals("false", AppPreferences.INSTANCE.getNotify());

        WebActivity aboutUs = open(set, R.id.rl_about_we_setting_activity, WebActivity.class);
        assertTrue(texts(aboutUs.getWindow().getDecorView()).contains("关于我们"));
        AboutWeActivity about = open(set, R.id.rl_current_version_setting_activity, AboutWeActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本号：v1.0.0"));
        assertFalse(about.findViewById(R.id.ll_newVersion_AboutWeActivity).isShown());
        click(about, R.id.rl_update_AboutWeActivity);
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals("用户协议与隐私政策", open(about, R.id.rl_agreement_AboutWeActivity, WebActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void expiredLoginOnPushSwitchLogsOut() {
        MainActivity main = mine(OWNER);
        SettingActivity set = open(main, R.id.setting, SettingActivity.class);
        // An unknown token makes the next request fail as an expired login.
        AppPreferences.INSTANCE.setLoginToken("0123456789abcdef");
        set.findViewById(R.id.switch_push_notification_setting_activity).performClick();
        // peek leaves the intent in place so that getNextStartedActivity below can still read it.
        await(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(com.zs.protect.view.LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // Logging out finishes both the settings and the main screen and clears the stored token
        // to an empty string.
        assertTrue(set.isFinishing() && main.isFinishing());
        assertEquals("", AppPreferences.INSTANCE.getLoginToken());
    }

    @Test
    public void newVersionDotAndUpdatePage() {
        // This account's data gives a newer version and push turned off, unlike the owner's.
        MainActivity main = mine("13300133000");
        SettingActivity set = open(main, R.id.setting, SettingActivity.class);
        assertTrue(set.findViewById(R.id.iv_new_version_setting_activity).isShown());
        assertFalse(((Switch) set.findViewById(R.id.switch_push_notification_setting_activity)).isChecked());
        AboutWeActivity about = open(set, R.id.rl_current_version_setting_activity, AboutWeActivity.class);
        assertTrue(about.findViewById(R.id.ll_newVersion_AboutWeActivity).isShown());
        WebActivity store = open(about, R.id.rl_update_AboutWeActivity, WebActivity.class);
        // The update row opens the web screen on a store page addressed by the package name.
        assertTrue(store.getIntent().getStringExtra("url").contains("pkgname=com.zs.protect"));
    }

    @Test
    public void helpListsQuestionsFromBackendAndOpensThem() {
        MainActivity main = mine(OWNER);
        HelpFeedBackActivity help = open(main, R.id.rl_feedback_mineFragment, HelpFeedBackActivity.class);
        ListView list = help.findViewById(R.id.lv_helpFeedBackActivity);
        // A ListView has no child rows until it is measured and laid out.
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals(Arrays.asList("设备离线怎么办？", "如何一键布防？", "烟感电量低如何更换电池？"), texts(list));
        list.getChildAt(1).performClick();
        Intent faq = shadowOf(help).getNextStartedActivity();
        // The FAQ address is the server's base URL plus the static page for the tapped question.
        assertEquals(server.baseUrl() + "static/faq-guard.html", faq.getStringExtra("url"));
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        WebActivity course = open(help, R.id.rl_new_course_helpFeedBackActivity, WebActivity.class);
        assertEquals("新手教程", course.getIntent().getStringExtra("title"));
    }

    @Test
    public void feedbackWithPhotosIsKeptByBackend() throws Exception {
        MainActivity main = mine(OWNER);
        HelpFeedBackActivity help = open(main, R.id.rl_feedback_mineFragment, HelpFeedBackActivity.class);
        FeedbackActivity fb = open(help, R.id.rl_feed_helpFeedBackActivity, FeedbackActivity.class);
        RecyclerView photos = fb.findViewById(R.id.rv_FeedbackActivity);

        // five from the image selector, which is asked for at most six
        addTile(photos, 0).performClick();
        popupClick(R.id.action_select_from_album);
        Intent select = shadowOf(fb).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), select.getComponent().getClassName());
        // The selector is asked for at most six pictures.
        assertEquals(6, select.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> chosen = new ArrayList<>();
        // The picked files are written to external storage so that the upload can read them back.
        for (int i = 1; i <= 5; i++) {
            File f = new File(Environment.getExternalStorageDirectory(), "pic" + i + ".jpg");
            Files.write(f.toPath(), ("picture " + i).getBytes());
            chosen.add(f.getPath());
        }
        // The selector's result reaches the screen as the select_result string list of file paths.
        shadowOf(fb).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // one from the camera
        addTile(photos, 5).performClick();
        popupClick(R.id.action_take_photo);
        Intent shot = shadowOf(fb).getNextStartedActivity();
        camera(shot, "camera picture".getBytes());
        shadowOf(fb).receiveResult(shot, Activity.RESULT_OK, null);
        layout(photos);
        // Six children and no add tile: once six photos are shown, the grid no longer shows it.
        assertEquals(6, photos.getChildCount());
        // With six photos, tapping a photo tile warns that six is the maximum.
        photos.getChildAt(5).findViewById(R.id.imgPhoto).performClick();
        assertEquals("最大上传图片为6张", ShadowToast.getTextOfLatestToast());
        // Removing the first photo leaves pictures 2 to 5 and the camera shot, so the backend gets
        // five, with picture 2 first and the camera shot last.
        photos.getChildAt(0).findViewById(R.id.imgRemove).performClick();

        ((EditText) fb.findViewById(R.id.et_problem_FeedbackActivity)).setText("画面经常卡顿");
        ((EditText) fb.findViewById(R.id.et_phone_FeedbackActivity)).setText("13812345678");
        click(fb, R.id.tv_submit_FeedbackActivity);
        await(fb::isFinishing);
        assertEquals("提交问题反馈成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> kept = null;
        // server.records is parsed as a JSON list of maps, and the entry with this description is
        // the one checked.
        for (Object f : new com.google.gson.Gson().fromJson(server.records("feedbacks"), List.class))
            if ("画面经常卡顿".equals(((Map<?, ?>) f).get("details"))) kept = (Map<?, ?>) f;
        assertEquals("13812345678", kept.get("mobile"));
        List<?> pictures = (List<?>) kept.get("pictures");
        assertEquals(5, pictures.size());
        assertArrayEquals("picture 2".getBytes(), fetch((String) pictures.get(0)));
        assertArrayEquals("camera picture".getBytes(), fetch((String) pictures.get(4)));
    }

    @Test
    public void feedbackFormChecksThenSendsWithoutPhotos() {
        signIn(OWNER);
        String before = server.records("feedbacks");
        FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText problem = fb.findViewById(R.id.et_problem_FeedbackActivity), phone = fb.findViewById(R.id.et_phone_FeedbackActivity);
        // Each row gives the problem text, the phone and the expected toast: the problem is
        // checked before the phone, spaces alone count as empty, and a ten-digit phone is
        // rejected.
        String[][] steps = {{"", "", "请输入问题与意见"}, {"  ", "13812345678", "请输入问题与意见"}, {"无法登录", " ", "请输入手机号"},
                {"无法登录", "1381234567", "请输入合法手机号"}};
        for (String[] s : steps) {
            problem.setText(s[0]);
            phone.setText(s[1]);
            click(fb, R.id.tv_submit_FeedbackActivity);
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        // The counter shows the length of the last problem text, four characters, out of 100.
        assertEquals("4/100", ((TextView) fb.findViewById(R.id.tv_number_FeedbackActivity)).getText().toString());
        // None of the rejected attempts stored a feedback.
        assertEquals(before, server.records("feedbacks"));
        phone.setText("13812345678");
        click(fb, R.id.tv_submit_FeedbackActivity);
        await(fb::isFinishing);
        // A valid form is sent with an empty pictures array.
        assertTrue(server.records("feedbacks").contains("\"details\":\"无法登录\",\"pictures\":[]"));
    }

    @Test
    public void myActivitiesBannerSharesAndListsInvitees() {
        MainActivity main = mine(OWNER);
        MineActivityActivity act = open(main, R.id.activity, MineActivityActivity.class);
        RecyclerView list = act.findViewById(R.id.xrv_mineActivityActivity);
        layout(list);
        List<String> shown = texts(act.getWindow().getDecorView());
        // Invitees are listed with masked phones and their status; the shown list itself is the
        // failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("（总人数：2）", "王五", "137****7001", "已注册", "赵六", "137****7002", "已下单")));
        WebActivity web = open(act, R.id.iv_banner_mineActivityActivity, WebActivity.class);
        // The banner opens the web screen on the advert page, with its share bar shown.
        assertEquals(server.baseUrl() + "static/advert.html", web.getIntent().getStringExtra("url"));
        assertTrue(web.findViewById(R.id.ll_share_web_activity).isShown());
        click(web, R.id.ll_share_web_activity);
        popupClick(R.id.button_wechat);
        // The share popup's button leads to a success toast.
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in, opens the main screen and its Mine tab with the profile loaded. */
    static MainActivity mine(String phone) {
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine_main_activity);
        // MineFragment.instance is static, so the wait also checks the phone, which skips a
        // profile left from an earlier sign-in.
        await(() -> MineFragment.instance.getUserInfo() != null && phone.equals(MineFragment.instance.getUserInfo().getMobile()));
        return main;
    }

    /** The camera app: writes its picture where the intent's FileProvider URI (external-path ".") points. */
    static void camera(Intent shot, byte[] picture) throws Exception {
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.zs.protect/external/", out.toString().replaceFirst("[^/]*$", ""));
        // The file is written under external storage, named by the URI's last segment, which is
        // where that root points.
        Files.write(new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()).toPath(), picture);
    }

    static void popupClick(int id) {
        // FileProvider keeps its roots in a static cache, which outlives a test's storage dir here
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new java.util.HashMap<>());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        await(() -> true);
    }

    static void layout(View v) {
        // A fixed 1080 by 1920 size, so lists that create rows only during layout have their rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The photo view of the grid's tile at this position (the add tile comes after the photos). */
    static View addTile(RecyclerView grid, int position) {
        layout(grid);
        // Asserts that the grid shows position photos plus the add tile, so the tile at position
        // is the add tile.
        assertEquals(position + 1, grid.getChildCount());
        return grid.getChildAt(position).findViewById(R.id.imgPhoto);
    }

    /** A finger pulling the list down far enough to refresh. */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 100, moves in 50-pixel steps from 150 to 1000 and lifts there,
        // a drag of 900 pixels, with event times rising through the gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1000; y += 50) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    /** The signed-in user as the backend holds it. */
    static Map<?, ?> self() {
        // Uses the current login token, so the result reflects whichever account is signed in at
        // the time of the call.
        Object r = call(cb -> new ApiQueryClient().fetchById(AppPreferences.INSTANCE.getLoginToken(), cb));
        return (Map<?, ?>) ((NetRequestResult) r).getData();
    }

    static byte[] fetch(String url) throws Exception {
        // Reads the whole body at the URL, and the stream is closed when the block ends.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
