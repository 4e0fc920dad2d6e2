/*
 * Robolectric tests that walk the add-device flow screen by screen. Each starts from the home
 * tab's add button, goes through the model or type picker and one way of adding: Wi-Fi config,
 * wired LAN search, QR code or typed serial, or a smoke detector. They then check the server's
 * shop list and the app's lists for the new device. Each step clicks a view, takes the started
 * Intent with next(...) and opens it with open(...), while await polls for conditions the app
 * fulfils later.
 */
package com.zs.protect;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lib.FunSDK;
import com.lib.funsdk.support.FunSupport;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.add.AddDevActivity;
import com.zs.protect.view.zed.add.AddDevResultActivity;
import com.zs.protect.view.zed.add.ChooseAddModeActivity;
import com.zs.protect.view.zed.add.ConfigingActivity;
import com.zs.protect.view.zed.add.InputSnAddDeviceActivity;
import com.zs.protect.view.zed.add.LanDeviceActivity;
import com.zs.protect.view.zed.add.LinkWifiConfigActivity;
import com.zs.protect.view.zed.add.QRcodeCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * home, click, open, next, pick, await, get, row, texts, refreshHome and settle are inherited from
 * DevicesBase.
 */
public class AddDeviceTest extends DevicesBase {

    /** From the home tab's add button to the choice of how to add, for the given model row of the picker. */
    private ChooseAddModeActivity chooseMode(MainActivity main, String model) {
        click(ZedFragment.instance.getView().findViewById(R.id.iv_addDev_zedFragment));
        AddDevActivity add = open(next(main));
        // With null the picker is skipped and the preselected model stays; the Wi-Fi tests use
        // that path, and one of them checks that the model is XMSTD01.
        if (model != null) {
            click(add, R.id.rl_dev_model_add_dev_activity);
            pick(model);
        }
        click(add, R.id.tv_next_add_dev_activity);
        return open(next(add));
    }

    /** Types a name on the serial-number screen and adds; waits until the screen closes. */
    private static void addNamed(InputSnAddDeviceActivity input, String name) {
        ((EditText) input.findViewById(R.id.et_devName_inputSnAddDeviceActivity)).setText(name);
        click(input, R.id.tv_addDev_inputSnAddDeviceActivity);
        // The screen closes itself once the add is done, so isFinishing is the signal to wait for.
        await(input::isFinishing);
    }

    private static JsonObject device(String sn) {
        // Fetches up to 1000 shops in one request and scans each shop's dev array for the serial.
        for (com.google.gson.JsonElement s : get("shops?limit=1000").getAsJsonObject("data").getAsJsonArray("ret"))
            for (com.google.gson.JsonElement d : s.getAsJsonObject().getAsJsonArray("dev"))
                if (sn.equals(d.getAsJsonObject().get("sn").getAsString())) return d.getAsJsonObject();
        return null;
    }

    /** The phone is on the shop's Wi-Fi network. */
    private static void joinWifi() {
        // Robolectric shadows set what WifiManager reports: the connected SSID, the scan list and
        // the DHCP info.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("ShopWifi");
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult scan = new ScanResult();
        scan.SSID = "ShopWifi";
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(scan));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0;
        shadowOf(wifi).setDhcpInfo(dhcp);

    }

    /**
     * Wi-Fi quick config end to end: the SSID comes prefilled, and the found serial reaches the
     * serial screen. After the add, every earlier screen is closing and the device shows on home
     * and in device management.
     */
    @Test
    public void addCameraByWifiShowsOnHome() {
        MainActivity main = home();
        joinWifi();
        ChooseAddModeActivity mode = chooseMode(main, null);
        assertEquals("XMSTD01", mode.getModel());
        click(mode, R.id.rl_wifi_add_ChooseAddModeActivity);
        LinkWifiConfigActivity link = open(next(mode));
        assertEquals("ShopWifi", ((EditText) link.findViewById(R.id.et_wifiName_linkWifiConfigActivity)).getText().toString());
        ((EditText) link.findViewById(R.id.et_wifiPassword_linkWifiConfigActivity)).setText("12345678");
        click(link, R.id.tv_next_linkWifiConfigActivity);
        ConfigingActivity configing = open(next(link));
        await(() -> shadowOf(configing).peekNextStartedActivity() != null);
        Intent toInput = next(configing);
        assertEquals(InputSnAddDeviceActivity.class.getName(), toInput.getComponent().getClassName());
        // The serial the config screen found; it must match the prefilled field and the server
        // record.
        String sn = toInput.getStringExtra("sn");
        InputSnAddDeviceActivity input = open(toInput);
        assertEquals(sn, ((EditText) input.findViewById(R.id.et_sn_inputSnAddDeviceActivity)).getText().toString());
        addNamed(input, "吧台摄像头");
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(configing.isFinishing() && link.isFinishing() && mode.isFinishing() && AddDevActivity.instance.isFinishing());
        JsonObject dev = device(sn);
        assertEquals("吧台摄像头", dev.get("name").getAsString());
        // The stored password is admin_ plus the serial from index 12 on; for a 16-character
        // serial like 4a00000000000a01 that is admin_0a01.
        assertEquals("admin_" + sn.substring(12), dev.get("password").getAsString());

        refreshHome();
        // Polls the first shop's devices on the home tab until the new serial is there.
        await(() -> ZedFragment.instance.getDeviceList().getRet().get(0).getDev().stream().anyMatch(d -> sn.equals(d.getSn())));
        click(ZedFragment.instance.getView().findViewById(R.id.tv_chooseDev_dtgFragment));
        row(open(next(main)).findViewById(R.id.rv_dev_management_activity), "吧台摄像头");
    }

    /**
     * Wi-Fi config that no camera answers: a blank SSID is refused, and after 120 s the config
     * screen reports failed. Trying again then closes the result and Wi-Fi screens but keeps the
     * mode screen.
     */
    @Test
    public void wifiConfigTimeoutShowsFailure() {
        MainActivity main = home();
        joinWifi();
        ChooseAddModeActivity mode = chooseMode(main, null);
        click(mode, R.id.rl_wifi_add_ChooseAddModeActivity);
        LinkWifiConfigActivity link = open(next(mode));
        ((EditText) link.findViewById(R.id.et_wifiName_linkWifiConfigActivity)).setText(" ");
        click(link, R.id.tv_next_linkWifiConfigActivity);
        assertEquals("请输入Wifi账号", ShadowToast.getTextOfLatestToast());
        ((EditText) link.findViewById(R.id.et_wifiName_linkWifiConfigActivity)).setText("ShopWifi");
        click(link, R.id.tv_next_linkWifiConfigActivity);
        ConfigingActivity configing = Robolectric.buildActivity(ConfigingActivity.class, next(link)).create().get();
        FunSupport.getInstance().stopWiFiQuickConfig(); // no camera answers
        // Moves the main looper's clock 120 s ahead at once, so the failure shows without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        Intent result = next(configing);
        assertEquals("failed", result.getStringExtra("result"));
        AddDevResultActivity failed = open(result);
        assertTrue(failed.findViewById(R.id.ll_failed_add_dev_result_activity).isShown());
        click(failed, R.id.tv_again_add_add_dev_result_activity);
        assertTrue(failed.isFinishing() && link.isFinishing() && !mode.isFinishing());
    }

    /**
     * Wired path: a device added to the LAN search must show in the list, be picked, and be saved
     * on the server with the model code XMB01.
     */
    @Test
    public void addWiredCameraFromLanSearch() {
        MainActivity main = home();
        FunSDK.addLanDevice("9a8b7c6d5e4f3021", "127.0.0.23");
        ChooseAddModeActivity mode = chooseMode(main, "DTVue-普通");
        assertEquals("XMB01", mode.getModel());
        click(mode, R.id.rl_wired_add_ChooseAddModeActivity);
        LanDeviceActivity lan = open(next(mode));
        await(() -> ((ListView) lan.findViewById(R.id.lv_lanDeviceActivity)).getAdapter().getCount() > 0);
        ListView list = lan.findViewById(R.id.lv_lanDeviceActivity);
        // A ListView has child rows only after measure and layout; the 1080×5000 box leaves room
        // for them so row can find one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View found = row(list, "序列号：9a8b7c6d5e4f3021");
        // Delivers the item click with the row's child index, as a tap would.
        list.performItemClick(found, list.indexOfChild(found), 0);
        click(lan, R.id.tv_sureLanDeviceActivity);
        InputSnAddDeviceActivity input = open(next(lan));
        addNamed(input, "仓库摄像头");
        assertTrue(lan.isFinishing() && mode.isFinishing());
        assertEquals("XMB01", device("9a8b7c6d5e4f3021").get("model").getAsString());
    }

    /**
     * QR and typed serial path: the Wi-Fi option is hidden, and a scanned code prefills the serial
     * screen. Typed entry is checked for a missing serial, a missing name and a duplicate before a
     * new serial is saved as XM4G01.
     */
    @Test
    public void addByQrCodeOrTypedSerialChecksIt() {
        MainActivity main = home();
        ChooseAddModeActivity mode = chooseMode(main, "DTVue-4G");
        assertTrue(!mode.findViewById(R.id.rl_wifi_add_ChooseAddModeActivity).isShown());
        click(mode, R.id.rl_sn_add_ChooseAddModeActivity);
        Intent scan = next(mode);
        assertEquals(QRcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // a scanned code goes to the serial-number screen with the code filled in
        shadowOf(mode).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "4a0000000000ab12"));
        InputSnAddDeviceActivity scanned = open(next(mode));
        assertEquals("4a0000000000ab12", ((EditText) scanned.findViewById(R.id.et_sn_inputSnAddDeviceActivity)).getText().toString());
        // or the code is typed by hand
        QRcodeCaptureActivity capture = open(scan);
        click(capture, R.id.manualInputText);
        InputSnAddDeviceActivity input = open(next(capture));
        click(input, R.id.tv_addDev_inputSnAddDeviceActivity);
        // The checks come in order: serial first, then name, then the duplicate answer.
        assertEquals("请输入序列号", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_sn_inputSnAddDeviceActivity)).setText("a1b2c3d4e5f60718");
        click(input, R.id.tv_addDev_inputSnAddDeviceActivity);
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_devName_inputSnAddDeviceActivity)).setText("重复摄像头");
        click(input, R.id.tv_addDev_inputSnAddDeviceActivity);
        // Unlike the two messages before it, this one is awaited, since it appears only after the
        // add request returns.
        await(() -> "该设备已被添加".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) input.findViewById(R.id.et_sn_inputSnAddDeviceActivity)).setText("4a00000000000a01");
        addNamed(input, "货架摄像头");
        assertTrue(mode.isFinishing());
        assertEquals("XM4G01", device("4a00000000000a01").get("model").getAsString());
    }

    /**
     * Smoke detector path: picking the type leads straight to serial entry with model HZYG01. The
     * detector is then saved with vendor hz and listed on the smoke screen.
     */
    @Test
    public void addSmokeDetectorShowsInSmokeList() {
        MainActivity main = home();
        click(ZedFragment.instance.getView().findViewById(R.id.iv_addDev_zedFragment));
        AddDevActivity add = open(next(main));
        click(add, R.id.rl_dev_type_add_dev_activity);
        pick("大同观烟感");
        assertTrue(texts(add.getWindow().getDecorView()).contains("DTVue-烟感"));
        click(add, R.id.tv_next_add_dev_activity);
        // No mode screen for this type: the add screen's next Intent already targets serial entry
        // and carries the model.
        Intent toInput = next(add);
        assertEquals("HZYG01", toInput.getStringExtra("model"));
        InputSnAddDeviceActivity input = open(toInput);
        ((EditText) input.findViewById(R.id.et_sn_inputSnAddDeviceActivity)).setText("HZ20240099");
        addNamed(input, "后厨烟感");
        assertTrue(add.isFinishing());
        assertEquals("hz", device("HZ20240099").get("vendor").getAsString());

        refreshHome();
        settle();
        click(ZedFragment.instance.getView().findViewById(R.id.ll_yg_dtgFragment));
        android.app.Activity smokes = open(next(main));
        // Polls the smoke screen's visible texts until the new detector's name is among them.
        await(() -> texts(smokes.getWindow().getDecorView()).contains("后厨烟感"));
    }
}
