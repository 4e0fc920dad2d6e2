/*
 * Drives the smoke-detector screens against the test backend, starting from a signed-in owner's
 * home screen. Helpers read the list as one flattened string of row texts with timestamps cut out,
 * and tap entries in the shop and status drop-downs, after which the list reloads. One test adds a
 * second detector through the API, filters the list, opens a detector and renames it. The other
 * checks the blank-name rule, the no-network panel, and logout once the backend no longer accepts
 * the stored token.
 */
package com.zs.protect;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.zs.protect.format.AppPreferences;
import com.zs.protect.model.MapRequest;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.smoke.SmokeDetailsActivity;
import com.zs.protect.view.zed.smoke.SmokeListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: smoke detectors (SmokeListActivity, SmokeDetailsActivity). */
public class SmokeTest extends ShopBase {

    /** The detector rows shown: name, battery, status line. */
    static String rows(SmokeListActivity list) {
        // Flattens every text in the list into one bracketed, comma-separated string and removes
        // each yyyy-MM-dd HH:mm:ss stamp with its trailing space, so a status line reads only
        // 检测，运行异常 and the expected strings hold on any day.
        return texts(list.findViewById(R.id.xrv_ygListActivity)).toString().replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ", "");
    }

    /** Opens a drop-down of the list screen and taps its entry at this position. */
    static void choose(SmokeListActivity list, int anchor, int position) {
        // Tapping the anchor shows the drop-down as a popup window, and the shadow application
        // reports the most recently shown one.
        click(list, anchor);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.lv_multiple_list_ddm);
        // The row view comes from the adapter itself, and the position doubles as the item id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // Lets the reload started by the new filter finish before the caller reads rows.
        settle();
    }

    static SmokeListActivity smokeList(MainActivity main) {
        // Taps the smoke-detector tile on the home screen and takes the list screen it starts.
        click(main, R.id.ll_yg_dtgFragment);
        return next(main, SmokeListActivity.class);
    }

    @Test
    public void smokeListFilterAndRename() {
        MainActivity main = home(OWNER);
        // A second detector, added as InputSnAddDeviceActivity adds one: new, so normal.
        String token = AppPreferences.INSTANCE.getLoginToken();
        // Posted straight to the backend before the list opens, so the list's first load already
        // holds two detectors.
        call(cb -> new MapRequest().requestWithMap(token, map("vendor", "hz", "sn", "HZ20230099", "name", "前厅烟感",
                "org", "60a1c2d3e4f5a6b7c8d91001", "shop", SHOP1, "model", "HZYG01"), cb));
        SmokeListActivity list = smokeList(main);
        // The defaults are the signed-in shop and the all-statuses filter.
        assertEquals("中山路旗舰店 全部状态", text(list, R.id.tv_shop_ygListActivity) + " " + text(list, R.id.tv_status_ygListActivity));
        assertEquals("[仓库烟感, 电量(15%), 检测，运行异常, 前厅烟感, 电量(100%), 检测，运行正常]", rows(list));
        // Status entry 1 keeps only the faulty detector, and entry 2 keeps only the normal one.
        choose(list, R.id.ll_status_ygListActivity, 1);
        assertEquals("[仓库烟感, 电量(15%), 检测，运行异常]", rows(list));
        choose(list, R.id.ll_status_ygListActivity, 2);
        assertEquals("[前厅烟感, 电量(100%), 检测，运行正常]", rows(list));
        // Shop entry 1 is a shop with no detectors, so the empty panel replaces the list.
        choose(list, R.id.ll_shop_ygListActivity, 1);
        assertEquals("城东便利店", text(list, R.id.tv_shop_ygListActivity));
        assertTrue(list.findViewById(R.id.ll_noData_ygListActivity).isShown());
        // Both filters go back to their first entries, so the row lookup below and the refreshed
        // list after the rename see both detectors.
        choose(list, R.id.ll_shop_ygListActivity, 0);
        choose(list, R.id.ll_status_ygListActivity, 0);

        // Opens the details by tapping the row's container view, which is the part that takes the
        // click.
        row(list.findViewById(R.id.xrv_ygListActivity), "仓库烟感").findViewById(R.id.smoke_container).performClick();
        SmokeDetailsActivity details = next(list, SmokeDetailsActivity.class);
        assertEquals("电量(15%) HZ20230001", text(details, R.id.tv_sbdl_yg_details_activity) + " " + text(details, R.id.tv_device_serial_number_yg_details_activity));
        // The time field keeps the full timestamp that rows() strips: today at 06:00:00.
        assertEquals(LocalDate.now() + " 06:00:00 检测，运行异常", text(details, R.id.tv_time_yg_details_activity));
        assertEquals("low battery shown, fault and smoke not", "true false false", details.findViewById(R.id.iv_sbdl_yg_details_activity).isShown() + " "
                + details.findViewById(R.id.iv_gzzt_yg_details_activity).isShown() + " " + details.findViewById(R.id.iv_ywjc_yg_details_activity).isShown());
        // The first title-bar tap switches to editing and the second saves, so the new name is
        // typed between them.
        click(details, R.id.tv_titlebar_right);
        type(details, R.id.ed_device_name_yg_details_activity, "库房烟感");
        click(details, R.id.tv_titlebar_right);
        await(() -> "修改成功".equals(toast()));
        // Checks the stored record by its id, not only the screen.
        assertEquals("库房烟感", record("devices", "60a1c2d3e4f5a6b7c8d93003").get("name").getAsString());
        // The list updates on its own after the save, with the renamed detector as its first row.
        await(() -> rows(list).startsWith("[库房烟感"));
    }

    @Test
    public void smokeRulesAndLostConnection() {
        SmokeListActivity list = smokeList(home(OWNER));
        row(list.findViewById(R.id.xrv_ygListActivity), "仓库烟感").findViewById(R.id.smoke_container).performClick();
        SmokeDetailsActivity details = next(list, SmokeDetailsActivity.class);
        click(details, R.id.tv_titlebar_right);
        // A name that is only a space counts as empty: the save is refused with a prompt and the
        // record keeps its name.
        type(details, R.id.ed_device_name_yg_details_activity, " ");
        click(details, R.id.tv_titlebar_right);
        assertEquals("请输入设备名称", toast());
        assertEquals("仓库烟感", record("devices", "60a1c2d3e4f5a6b7c8d93003").get("name").getAsString());

        // The server goes away: the list shows its no-network panel.
        server.stop();
        // Changing the filter makes the list reload, and that reload now fails.
        choose(list, R.id.ll_status_ygListActivity, 1);
        await(() -> list.findViewById(R.id.ll_noNet_ygListActivity).isShown());
        assertEquals("服务器连接异常,请检查是否打开网络!", toast());
        // A server that no longer knows the login: the retry ends the session.
        server = BackendServer.start(0);
        System.setProperty("protect.baseUrl", server.baseUrl());
        // The retry control on the no-network panel.
        click(list, R.id.tv_refresh_workOrderFragment);
        await(() -> "登录过期，请重新登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the stored token to an empty string.
        assertEquals("", AppPreferences.INSTANCE.getLoginToken());
    }
}
