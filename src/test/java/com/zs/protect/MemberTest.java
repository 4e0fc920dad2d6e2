/*
 * Tests the owner's member-management screens against the backend the base class provides. Each
 * test reaches the member list through the main screen, acts through clicks and typing, then
 * checks both the shown texts and the user records the backend holds. The helpers at the bottom
 * share that path: members() opens the loaded list, openRow() opens a member's detail page,
 * layout() forces rows to be bound, and user() reads a stored record by mobile. Refusal tests
 * snapshot the stored users before acting and compare afterwards, so any write would fail them.
 */
package com.zs.protect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.mine.member_manager.AddMemberActivity;
import com.zs.protect.view.mine.member_manager.MemberAccountActivity;
import com.zs.protect.view.mine.member_manager.MemberInfoActivity;
import com.zs.protect.view.mine.member_manager.MemberManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Members (owner only): list, add, delete, change a member's mobile. Every test starts from the seed. */
public class MemberTest extends ShopBase {
    /**
     * Id of the seeded manager's user record; after a mobile change the record found by the new
     * mobile must still carry this id, proving the record was edited in place.
     */
    static final String LI = "60a1c2d3e4f5a6b7c8d90002";

    @Test
    public void membersListsTheOwnersManagers() {
        MemberManagerActivity list = members();
        // The whole screen's texts in order: title, the add button, then the single seeded row's
        // name and shop.
        assertEquals(Arrays.asList("成员管理", "添加", "李店长", "中山路旗舰店"), texts(list.getWindow().getDecorView()));
        RecyclerView rv = list.findViewById(R.id.rv_member_manager_activity);
        ImageView avatar = rv.getChildAt(0).findViewById(R.id.img_personnel_header);
        // The avatar is set after the row appears, so the test polls until the first row's image
        // holds a BitmapDrawable.
        await(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void addMemberIsStoredAndListed() {
        MemberManagerActivity list = members();
        AddMemberActivity add = open(list, R.id.tv_titlebar_right, AddMemberActivity.class);
        click(add, R.id.rl_shop_name_add_member_activity);
        // Chooses index 1 of the shop chooser, whose label then shows that shop.
        pick(1);
        assertEquals("城东便利店", text(add, R.id.tv_shop_name_add_member_activity));
        // The name is typed with surrounding spaces, and the stored name has none, so the form
        // trims it before sending.
        type(add, R.id.et_member_name_add_member_activity, " 王店长 ");
        type(add, R.id.et_member_phone_add_member_activity, "13700137000");
        click(add, R.id.tv_add_member_activity);
        await(add::isFinishing);
        assertEquals("您已成功添加王店长为店长，同小观一起管理店铺哦！", ShadowToast.getTextOfLatestToast());
        JsonObject u = user("13700137000");
        assertEquals("王店长", u.get("name").getAsString());
        assertEquals("manager", u.get("role").getAsString());
        // The new member is linked to the owner's id as leader, and its shop array holds only the
        // chosen shop's id.
        assertEquals("60a1c2d3e4f5a6b7c8d90001", u.get("leader").getAsString());
        assertEquals("[\"60a1c2d3e4f5a6b7c8d92002\"]", u.get("shop").toString());
        RecyclerView rv = list.findViewById(R.id.rv_member_manager_activity);
        // Rows only appear after a layout pass, so each poll re-measures the list before reading
        // its texts.
        await(() -> { layout(rv); return texts(rv).contains("王店长"); });
        // The new member is listed after the existing one, each row giving name then shop.
        assertEquals(Arrays.asList("李店长", "中山路旗舰店", "王店长", "城东便利店"), texts(rv));
    }

    @Test
    public void deleteMemberAfterConfirming() {
        MemberManagerActivity list = members();
        MemberInfoActivity info = openRow(list, "李店长");
        // MANAGER is the seeded manager's mobile, shown on the detail page next to the arrow into
        // the account screen.
        assertEquals(Arrays.asList("成员信息", "头像", "姓名", "李店长", "手机号码", MANAGER, ">", "停用并删除"), texts(info.getWindow().getDecorView()));
        await(() -> ((ImageView) info.findViewById(R.id.iv_head_member_info_activity)).getDrawable() != null);
        click(info, R.id.tv_delete_member_info_activity);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否停用并删除？", shadowOf(confirm).getMessage().toString());
        // The negative button dismisses without deleting, so the record stays "on" and the page
        // stays open.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A wait whose condition is already true, giving any work the cancel might have started a
        // chance to run before the checks.
        await(() -> true);
        assertTrue(user(MANAGER).get("on").getAsBoolean());
        assertFalse(info.isFinishing());

        click(info, R.id.tv_delete_member_info_activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(info::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting sets the record's "on" flag to false; the record itself is kept, since
        // user(MANAGER) still finds it.
        assertFalse(user(MANAGER).get("on").getAsBoolean());
        // With its only member gone, the list switches to its empty view and hides the
        // RecyclerView; the empty view's own add button must still open the add form.
        await(() -> list.findViewById(R.id.ll_no_data_member_manager_activity).isShown());
        assertFalse(list.findViewById(R.id.rv_member_manager_activity).isShown());
        open(list, R.id.tv_add_member_manager_activity, AddMemberActivity.class);
    }

    @Test
    public void changeMobileIsStoredAndShownBack() {
        MemberManagerActivity list = members();
        MemberInfoActivity info = openRow(list, "李店长");
        MemberAccountActivity account = open(info, R.id.ll_phone_member_info_activity, MemberAccountActivity.class);
        assertEquals(MANAGER, text(account, R.id.et_phone_member_account_activity));
        type(account, R.id.et_phone_member_account_activity, "13912345678");
        click(account, R.id.tv_sure_member_account_activity);
        await(account::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new mobile finds the record with the manager's original id.
        assertEquals(LI, user("13912345678").get("_id").getAsString());
        // Robolectric does not return an activity result by itself, so the account screen's result
        // code and intent are handed to the detail page here.
        shadowOf(info).receiveResult(new Intent(info, MemberAccountActivity.class), shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        assertEquals("13912345678", text(info, R.id.tv_phone_member_info_activity));
        // the account screen, opened again, starts from the new mobile; the list reloads with it too
        MemberAccountActivity again = open(info, R.id.ll_phone_member_info_activity, MemberAccountActivity.class);
        assertEquals("13912345678", text(again, R.id.et_phone_member_account_activity));
        // The list was reloaded, because its row now passes the new mobile to the detail page in
        // the "phone" extra.
        assertEquals("13912345678", openRow(list, "李店长").getIntent().getStringExtra("phone"));
    }

    @Test
    public void addMemberFormChecksAndBackendRefusal() {
        MemberManagerActivity list = members();
        // Snapshot of the stored users, compared at the end to prove that no refused step wrote
        // anything.
        String before = server.records("users");
        AddMemberActivity add = open(list, R.id.tv_titlebar_right, AddMemberActivity.class);
        // Each step holds the shop index to pick (null keeps the current choice), the name, the
        // mobile, and the expected toast. The checks come in order: shop, name, blank mobile, then
        // format. For example, "12700137000" has eleven digits but is still refused. Step two
        // picks index 0, so every later step already has a shop.
        String[][] steps = {{null, "", "", "请选择店铺"}, {"0", "  ", "13700137000", "请输入成员姓名"}, {null, "王店长", " ", "请输入成员手机号"},
                {null, "王店长", "12700137000", "请输入合法手机号"}};
        for (String[] s : steps) {
            if (s[0] != null) {
                click(add, R.id.rl_shop_name_add_member_activity);
                pick(Integer.parseInt(s[0]));
            }
            type(add, R.id.et_member_name_add_member_activity, s[1]);
            type(add, R.id.et_member_phone_add_member_activity, s[2]);
            click(add, R.id.tv_add_member_activity);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        // The shop picked in step two is still chosen after the later failed attempts.
        assertEquals("中山路旗舰店", text(add, R.id.tv_shop_name_add_member_activity));
        // Name and shop are still valid from the last step; only the mobile changes, to one the
        // backend already holds, so the refusal comes from the backend.
        type(add, R.id.et_member_phone_add_member_activity, MANAGER);
        click(add, R.id.tv_add_member_activity);
        await(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(before, server.records("users"));
    }

    @Test
    public void changeMobileChecksAndBackendRefusal() {
        MemberInfoActivity info = openRow(members(), "李店长");
        MemberAccountActivity account = open(info, R.id.ll_phone_member_info_activity, MemberAccountActivity.class);
        // A single space counts as empty; "1391234567" has only ten digits and fails the format
        // check.
        String[][] steps = {{" ", "请输入手机号"}, {"1391234567", "请输入合法手机号"}};
        for (String[] s : steps) {
            type(account, R.id.et_phone_member_account_activity, s[0]);
            click(account, R.id.tv_sure_member_account_activity);
            assertEquals(s[1], ShadowToast.getTextOfLatestToast());
        }
        // The owner's mobile is taken, so the backend refuses it and the screen stays open.
        type(account, R.id.et_phone_member_account_activity, OWNER);
        click(account, R.id.tv_sure_member_account_activity);
        await(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account.isFinishing());
        // The manager is still stored under the old mobile with the same id.
        assertEquals(LI, user(MANAGER).get("_id").getAsString());
    }

    @Test
    public void listWithoutNetworkShowsRetryThatReloads() {
        signIn(OWNER);
        // The server is stopped before the list is built, so the list's first load fails and shows
        // the no-network view.
        server.stop();
        MemberManagerActivity list = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
        await(() -> list.findViewById(R.id.ll_no_net_member_manager_activity).isShown());
        assertEquals("服务器连接异常,请检查是否打开网络!", ShadowToast.getTextOfLatestToast());
        assertFalse(list.findViewById(R.id.rv_member_manager_activity).isShown());
        // Port 0 lets the new server take any free port, so its base URL is written to the
        // property the app reads, and the user signs in again against it.
        server = BackendServer.start(0);
        System.setProperty("protect.baseUrl", server.baseUrl());
        signIn(OWNER);
        // The retry button reloads from the new server, which brings back the list and hides the
        // no-network view.
        click(list, R.id.tv_refresh_member_manager_activity);
        await(() -> list.findViewById(R.id.rv_member_manager_activity).isShown());
        assertFalse(list.findViewById(R.id.ll_no_net_member_manager_activity).isShown());
        RecyclerView rv = list.findViewById(R.id.rv_member_manager_activity);
        // Lays the list out so its rows exist before their texts are read.
        layout(rv);
        assertEquals(Arrays.asList("李店长", "中山路旗舰店"), texts(rv));
    }

    @Test
    public void expiredLoginLogsOutFromListAndAdd() {
        MemberManagerActivity list = members();
        AddMemberActivity add = open(list, R.id.tv_titlebar_right, AddMemberActivity.class);
        // The token is replaced with a value the backend does not accept, after the list has
        // loaded, so only the add request meets it.
        AppPreferences.INSTANCE.setLoginToken("0123456789abcdef");
        click(add, R.id.rl_shop_name_add_member_activity);
        pick(0);
        type(add, R.id.et_member_name_add_member_activity, "王店长");
        type(add, R.id.et_member_phone_add_member_activity, "13700137000");
        click(add, R.id.tv_add_member_activity);
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // A refused add sends the user to login, finishes both the add form and the list
        // underneath, and clears the stored token to an empty string.
        assertTrue(add.isFinishing() && list.isFinishing());
        assertEquals("", AppPreferences.INSTANCE.getLoginToken());

        AppPreferences.INSTANCE.setLoginToken("0123456789abcdef");
        // The same bad token on the list's own first load gives a different toast and also leads
        // to login.
        MemberManagerActivity again = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in as the owner, opens the Mine tab and from it the member list, loaded. */
    static MemberManagerActivity members() {
        signIn(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the device fragment's list to be set before switching tabs, so the main
        // screen's first load has finished.
        await(() -> com.zs.protect.view.zed.ZedFragment.instance.getDeviceList() != null);
        click(main, R.id.ll_mine_main_activity);
        await(() -> main.findViewById(R.id.ll_member_manage_mineFragment).isShown());
        MemberManagerActivity list = open(main, R.id.rl_member_manage_mineFragment, MemberManagerActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_member_manager_activity);
        // Done once rows are bound, or once the RecyclerView is hidden by the empty or no-network
        // view, so callers get a settled list either way.
        await(() -> { layout(rv); return rv.getChildCount() > 0 || !list.findViewById(R.id.rv_member_manager_activity).isShown(); });
        return list;
    }

    /**
     * Clicks the first bound row whose texts contain the name and returns the detail screen it
     * started; if no row matches, the error lists what the rows did show.
     */
    static MemberInfoActivity openRow(MemberManagerActivity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rv_member_manager_activity);
        layout(rv);
        for (int c = 0; c < rv.getChildCount(); c++) {
            if (texts(rv.getChildAt(c)).contains(name)) {
                rv.getChildAt(c).performClick();
                return next(list, MemberInfoActivity.class);
            }
        }
        throw new AssertionError(name + " not in " + texts(rv));
    }

    static void layout(View v) {
        // Measures and lays out at an exact 1080 by 1920 so the RecyclerView binds and attaches
        // its rows before getChildCount or texts read them.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The user with this mobile as the backend holds it. */
    static JsonObject user(String mobile) {
        // Parses the backend's users array on every call and returns the first record whose mobile
        // matches; no match fails with that mobile.
        for (JsonElement e : JsonParser.parseString(server.records("users")).getAsJsonArray())
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(mobile);
    }
}
