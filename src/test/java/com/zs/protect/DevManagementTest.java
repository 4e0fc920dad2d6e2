/*
 * Opens device management from the home tab's device chooser and checks that the rows belong to
 * the chosen shop. The tests switch shop with the picker and tap a camera's three switches,
 * checking each change by polling the backend record through DevicesBase.get. After a delayed
 * redraw, the new row must show the backend's state, and the row's detail link and choose action
 * must work. A second test swaps in a token the backend refuses before tapping a switch and
 * expects a toast, a started LoginActivity and both screens finishing.
 */
package com.zs.protect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.DevManagementActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.DeviceDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DevManagementTest extends DevicesBase {

    @Test
    public void pickShopChooseCameraAndSwitches() {
        MainActivity main = home();
        ZedFragment zed = ZedFragment.instance;
        click(zed.getView().findViewById(R.id.tv_chooseDev_dtgFragment));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The chooser passes the home tab's current camera serial as devSn.
        assertEquals("a1b2c3d4e5f60718", intent.getStringExtra("devSn"));
        ActivityController<DevManagementActivity> ctl = Robolectric.buildActivity(DevManagementActivity.class, intent).setup();
        DevManagementActivity dm = ctl.get();
        TextView shopName = dm.findViewById(R.id.shop_name_dev_management_activity);
        RecyclerView rv = dm.findViewById(R.id.rv_dev_management_activity);
        assertEquals("中山路旗舰店", shopName.getText().toString());
        row(rv, "后门摄像头");
        // Only devices of the shown shop are listed, so a device of another shop must be absent.
        assertTrue(!texts(rv).contains("仓库烟感"));

        click(shopName);
        pick("城东便利店");
        assertEquals("城东便利店", shopName.getText().toString());
        View door = row(rv, "门口摄像头");
        click(door, R.id.guardOpenSwitch);
        // Each switch is checked against the backend rather than the UI, because the reply arrives
        // later on the main thread; guardOpen and flowOpen are read as strings, guard as a
        // boolean.
        await(() -> "true".equals(get("devices/60a1c2d3e4f5a6b7c8d93004").getAsJsonObject("data").get("guardOpen").getAsString()));
        click(door, R.id.flowOpenSwitch);
        await(() -> "true".equals(get("devices/60a1c2d3e4f5a6b7c8d93004").getAsJsonObject("data").get("flowOpen").getAsString()));
        click(door, R.id.guardSwitch);
        await(() -> get("devices/60a1c2d3e4f5a6b7c8d93004").getAsJsonObject("data").get("guard").getAsBoolean());
        // the home tab reloads, and two seconds later the list is drawn again from what the backend holds
        await(() -> ZedFragment.instance.getDeviceList().getRet().stream().flatMap(r -> r.getDev().stream())
                .anyMatch(d -> "0011223344556677".equals(d.getSn()) && Boolean.TRUE.equals(d.getGuard())));
        // Moves the main looper's clock on by two seconds so the delayed redraw runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View redrawn = row(rv, "门口摄像头");
        // A different view object proves the row was rebuilt, so the checked switches below come
        // from the reloaded data and not from the taps.
        assertTrue(redrawn != door);
        for (int id : new int[]{R.id.guardOpenSwitch, R.id.flowOpenSwitch, R.id.guardSwitch})
            assertTrue(((android.widget.Switch) redrawn.findViewById(id)).isChecked());

        click(row(rv, "门口摄像头"), R.id.moreLayout);
        Intent detail = shadowOf(dm).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("60a1c2d3e4f5a6b7c8d93004", detail.getStringExtra("devId"));

        click(row(rv, "门口摄像头"), R.id.actionText);
        // Destroying the management screen returns to the home tab, which must now show the camera
        // picked with actionText and its shop.
        ctl.pause().stop().destroy();
        assertEquals("门口摄像头", ((TextView) zed.getView().findViewById(R.id.tv_devName_dtgFragment)).getText().toString());
        assertEquals("城东便利店", ((TextView) zed.getView().findViewById(R.id.tv_shopName_dtgFragment)).getText().toString());
    }

    @Test
    public void expiredLoginOnSwitchLogsOut() {
        MainActivity main = home();
        click(ZedFragment.instance.getView(), R.id.tv_chooseDev_dtgFragment);
        DevManagementActivity dm = open(next(main));
        // Any token the backend does not accept makes the next switch request fail as an expired
        // login.
        com.zs.protect.format.AppPreferences.INSTANCE.setLoginToken("expired");
        click(row(dm.findViewById(R.id.rv_dev_management_activity), "后门摄像头"), R.id.flowOpenSwitch);
        await(() -> ShadowToast.showedToast("登录过期，请重新登录"));
        Intent login = shadowOf(dm).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The management screen and MainActivity must both finish.
        assertTrue(dm.isFinishing() && main.isFinishing());
    }
}
