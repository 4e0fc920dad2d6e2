/*
 * Exercises the shop screens against a backend that ShopBase resets to its seed before each test:
 * viewing and renaming a shop, setting its address from pickers or from a location fix, setting
 * auto arm and disarm times and devices, and the My service list. Most tests begin with home(),
 * open ShopDetailActivity from the shop name on the home tab, and build each later activity from
 * the intent its parent started. A finished child's result is handed back with result(), because
 * Robolectric does not deliver it. Backend state is checked through record() on the raw
 * collections, and screen state through the views' text.
 */
package com.zs.protect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.Switch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.ShopDetailsEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.model.ApiFormMixClient;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.mine.MineServiceActivity;
import com.zs.protect.view.zed.shop.AuToDefendActivity;
import com.zs.protect.view.zed.shop.DefendDevActivity;
import com.zs.protect.view.zed.shop.ShopAddressActivity;
import com.zs.protect.view.zed.shop.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: shop detail (home and My service), shop address, auto arm/disarm and its devices, My service. */
public class ShopTest extends ShopBase {

    /**
     * Taps the shop name on the home tab and returns the ShopDetailActivity built from the intent
     * that tap started.
     */
    static ShopDetailActivity shopFromHome(MainActivity main) {
        click(main, R.id.tv_shopName_dtgFragment);
        return next(main, ShopDetailActivity.class);
    }

    @Test
    public void shopDetailFromHomeOwnerRenames() {
        MainActivity main = home(OWNER);
        ShopDetailActivity detail = shopFromHome(main);
        // The seeded service end is 330 days after today, so the expected text is built from the
        // current date.
        String end = LocalDate.now().plusDays(330).toString();
        // texts() lists every text on the window in view order, so this single string checks both
        // the labels and the values of the whole detail screen.
        assertEquals("[单位详情, 编辑, 单位名称, 中山路旗舰店, 负责人, 张老板, 服务期限, 至" + end + ", 单位地址, 山西省大同市平城区中山路88号, 设备数量, 3, 自动防护, 已关闭]",
                texts(detail.getWindow().getDecorView()).toString());

        // The title bar's right button toggles: the first click enables the name field, and the
        // second saves, after which the label reads edit again.
        click(detail, R.id.tv_titlebar_right);
        assertTrue(detail.findViewById(R.id.et_shop_name_shop_detail_activity).isEnabled());
        // The backend record holds the name without the surrounding spaces, so they are trimmed
        // before saving.
        type(detail, R.id.et_shop_name_shop_detail_activity, " 中山路总店 ");
        click(detail, R.id.tv_titlebar_right);
        await(() -> "修改信息成功".equals(toast()));
        assertEquals("编辑", text(detail, R.id.tv_titlebar_right));
        assertEquals("中山路总店", record("shops", SHOP1).get("name").getAsString());
        // The home tab's shop name changes only once its own refresh lands, hence the await.
        await(() -> text(main, R.id.tv_shopName_dtgFragment).equals("中山路总店"));
    }

    @Test
    public void shopNameRules() {
        // A manager sees the shop but has no edit button.
        ShopDetailActivity detail = shopFromHome(home(MANAGER));
        assertEquals("中山路旗舰店", text(detail, R.id.et_shop_name_shop_detail_activity));
        // The manager's detail screen has no edit button shown, so the name cannot be changed from
        // it.
        assertFalse(detail.findViewById(R.id.tv_titlebar_right).isShown());
        // The owner may not save a blank name.
        detail = shopFromHome(home(OWNER));
        click(detail, R.id.tv_titlebar_right);
        // A name of only spaces is blank once trimmed, so saving is refused with a toast and the
        // record keeps the seed name.
        type(detail, R.id.et_shop_name_shop_detail_activity, "   ");
        click(detail, R.id.tv_titlebar_right);
        assertEquals("请输入店铺名称", toast());
        assertEquals("中山路旗舰店", record("shops", SHOP1).get("name").getAsString());
    }

    @Test
    public void expiredLoginOnShopDetailLogsOut() {
        MainActivity main = home(OWNER);
        // The token is spoiled only after home has loaded, so the first request to meet it is the
        // detail screen's own. The expected toast wording differs from the one MainActivity shows.
        AppPreferences.INSTANCE.setLoginToken("expired");
        ShopDetailActivity detail = shopFromHome(main);
        await(() -> "登录过期，请重新登录".equals(toast()));
        // The detail screen starts LoginActivity and empties the stored token.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPreferences.INSTANCE.getLoginToken());
    }

    @Test
    public void addressFromPickers() {
        ShopDetailActivity detail = shopFromHome(home(OWNER));
        click(detail, R.id.rl_shop_address_shop_detail_activity);
        ShopAddressActivity address = next(detail, ShopAddressActivity.class);
        // Each picker is opened in turn and its second entry (index 1) is chosen, province, then
        // city, then county; the three names are checked together.
        click(address, R.id.ll_province_shop_address_activity);
        pick(1);
        click(address, R.id.ll_city_shop_address_activity);
        pick(1);
        click(address, R.id.ll_county_shop_address_activity);
        pick(1);
        assertEquals("山西省 大同市 云冈区", text(address, R.id.tv_province_shop_address_activity) + " "
                + text(address, R.id.tv_city_shop_address_activity) + " " + text(address, R.id.tv_county_shop_address_activity));
        type(address, R.id.et_detail_address_shop_address_activity, "云冈路1号");
        // Confirming saves the province, city, county and street joined without spaces as addr,
        // and finishes the screen with its toast.
        click(address, R.id.tv_sure_shop_address_activity);
        await(address::isFinishing);
        assertEquals("修改地址成功", toast());
        assertEquals("山西省大同市云冈区云冈路1号", record("shops", SHOP1).get("addr").getAsString());
        // Once the result is handed back, the detail screen shows the new address.
        result(detail, address);
        assertEquals("山西省大同市云冈区云冈路1号", text(detail, R.id.tv_shop_address_shop_detail_activity));
    }

    /** The platform geocoder with one known address line. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, "山西省大同市平城区迎宾街9号");
            return Collections.singletonList(a);
        }
    }

    /**
     * Grants fine location, enables the network provider and stores a last known network fix. The
     * tests call it before the address screen is built, so the fix is there when the screen opens.
     */
    static void lastFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(40.08);
        fix.setLongitude(113.30);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void addressFromLocation() {
        lastFix();
        ShopDetailActivity detail = shopFromHome(home(OWNER));
        click(detail, R.id.rl_shop_address_shop_detail_activity);
        ShopAddressActivity address = next(detail, ShopAddressActivity.class);
        // The fix is turned into the shadow's fixed line, which is shown when the screen opens;
        // using it saves that line unchanged as addr.
        assertEquals("山西省大同市平城区迎宾街9号", text(address, R.id.tv_address_shop_address_activity));
        click(address, R.id.tv_use_address_shop_address_activity);
        await(address::isFinishing);
        assertEquals("山西省大同市平城区迎宾街9号", record("shops", SHOP1).get("addr").getAsString());
    }

    @Test
    public void addressFormRules() {
        // A fix the geocoder can't name (the plain platform geocoder finds nothing) is refused.
        lastFix();
        ShopDetailActivity detail = shopFromHome(home(OWNER));
        click(detail, R.id.rl_shop_address_shop_detail_activity);
        ShopAddressActivity address = next(detail, ShopAddressActivity.class);
        assertEquals("定位失败", text(address, R.id.tv_address_shop_address_activity));
        click(address, R.id.tv_use_address_shop_address_activity);
        assertEquals("定位失败，请手动选择地址", toast());
        // City before province, and county before city, are each refused with a toast that names
        // what is missing.
        click(address, R.id.ll_city_shop_address_activity);
        assertEquals("请先选择省份", toast());
        click(address, R.id.ll_province_shop_address_activity);
        pick(2);
        click(address, R.id.ll_county_shop_address_activity);
        assertEquals("请先选择省份和市", toast());
        click(address, R.id.ll_city_shop_address_activity);
        pick(1);
        click(address, R.id.ll_county_shop_address_activity);
        pick(0);
        // All three areas are picked but the street field is left empty, so confirm is refused.
        click(address, R.id.tv_sure_shop_address_activity);
        assertEquals("请完善地址信息", toast());
        // A new province clears the city and county chosen under the old one.
        click(address, R.id.ll_province_shop_address_activity);
        pick(0);
        assertEquals("", text(address, R.id.tv_city_shop_address_activity) + text(address, R.id.tv_county_shop_address_activity));
        // Nothing was saved: the screen stays open and the record keeps the seed address.
        assertFalse(address.isFinishing());
        assertEquals("山西省大同市平城区中山路88号", record("shops", SHOP1).get("addr").getAsString());
    }

    @Test
    public void autoDefendOnThenOff() {
        MainActivity main = home(OWNER);
        ShopDetailActivity detail = shopFromHome(main);
        click(detail, R.id.rl_auto_defend_shop_detail_activity);
        AuToDefendActivity auto = next(detail, AuToDefendActivity.class);
        // The seeded shop starts switched off, with 22:00 and 08:00 shown as its default times.
        assertEquals("[关闭, 22:00, 08:00]", "[" + text(auto, R.id.tv_status_AuToDefendActivity) + ", "
                + text(auto, R.id.tv_status_time_AuToDefendActivity) + ", " + text(auto, R.id.tv_no_status_time_AuToDefendActivity) + "]");
        click(auto, R.id.switch_AuToDefendActivity);
        assertEquals("开启", text(auto, R.id.tv_status_AuToDefendActivity));
        click(auto, R.id.rl_status_time_AuToDefendActivity);
        // pick is given the hour and the minute of the arm time; the second pick sets the disarm
        // time.
        pick(21, 30);
        click(auto, R.id.rl_no_status_time_AuToDefendActivity);
        pick(7, 45);
        assertEquals("21:30 07:45", text(auto, R.id.tv_status_time_AuToDefendActivity) + " " + text(auto, R.id.tv_no_status_time_AuToDefendActivity));
        click(auto, R.id.tv_titlebar_right);
        await(auto::isFinishing);
        result(detail, auto);
        assertEquals("已开启", text(detail, R.id.tv_auto_defend_shop_detail_activity));
        JsonObject shop = record("shops", SHOP1);
        // The switch is stored as a JSON boolean and the times with seconds added, so 21:30 is
        // saved as 21:30:00.
        assertEquals("true 21:30:00 07:45:00", shop.get("switch") + " " + shop.getAsJsonObject("auto").get("open").getAsString()
                + " " + shop.getAsJsonObject("auto").get("close").getAsString());

        // Shown back when the shop is opened again; then switched off.
        detail = shopFromHome(main);
        // Reopening the detail screen reads the saved state back, and the auto screen opens with
        // the switch on and the saved times.
        assertEquals("已开启", text(detail, R.id.tv_auto_defend_shop_detail_activity));
        click(detail, R.id.rl_auto_defend_shop_detail_activity);
        auto = next(detail, AuToDefendActivity.class);
        assertTrue(((Switch) auto.findViewById(R.id.switch_AuToDefendActivity)).isChecked());
        assertEquals("21:30", text(auto, R.id.tv_status_time_AuToDefendActivity));
        // Switching off and saving without picking new times stores switch as false.
        click(auto, R.id.switch_AuToDefendActivity);
        click(auto, R.id.tv_titlebar_right);
        await(auto::isFinishing);
        result(detail, auto);
        assertEquals("已关闭", text(detail, R.id.tv_auto_defend_shop_detail_activity));
        assertEquals("false", record("shops", SHOP1).get("switch").toString());
    }

    @Test
    public void autoDefendNeedsBothTimes() {
        // Signs in; the auto screen is then built directly from extras, not from the detail
        // screen's intent.
        home(OWNER);
        // As ShopDetailActivity opens it for a shop with no times set yet.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AuToDefendActivity.class)
                .putExtra("shopId", SHOP2).putExtra("devNameList", "门口摄像头").putExtra("devIdList", "60a1c2d3e4f5a6b7c8d93004")
                .putExtra("type", "1").putExtra("switch", false).putExtra("openTime", "").putExtra("closeTime", "");
        AuToDefendActivity auto = Robolectric.buildActivity(AuToDefendActivity.class, i).setup().get();
        // Turning on without times is refused at the first time missing: the arm time first, then
        // the disarm time once the arm time is set. The screen stays open and SHOP2 stays off.
        click(auto, R.id.switch_AuToDefendActivity);
        click(auto, R.id.tv_titlebar_right);
        assertEquals("请选择布防时间", toast());
        click(auto, R.id.rl_status_time_AuToDefendActivity);
        pick(22, 0);
        click(auto, R.id.tv_titlebar_right);
        assertEquals("请选择撤防时间", toast());
        assertFalse(auto.isFinishing());
        assertEquals("false", record("shops", SHOP2).get("switch").toString());
    }

    @Test
    public void autoDefendDevicesChosenThroughDefendDev() {
        ShopDetailActivity detail = shopFromHome(home(OWNER));
        click(detail, R.id.rl_auto_defend_shop_detail_activity);
        AuToDefendActivity auto = next(detail, AuToDefendActivity.class);
        click(auto, R.id.rl_dev_AuToDefendActivity);
        DefendDevActivity choose = next(auto, DefendDevActivity.class);
        // Checking the select-all box and saving returns the all-devices label to the auto screen.
        click(choose, R.id.cb_DefendDevActivity);
        click(choose, R.id.tv_titlebar_right);
        result(auto, choose);
        assertEquals("全部设备", text(auto, R.id.tv_dev_AuToDefendActivity));

        click(auto, R.id.rl_dev_AuToDefendActivity);
        choose = next(auto, DefendDevActivity.class);
        // Saving at once on the reopened chooser is refused with a toast, so the earlier
        // select-all does not carry over into it.
        click(choose, R.id.tv_titlebar_right);
        assertEquals("请选择设备", toast());
        ViewGroup rows = choose.findViewById(R.id.rv_DefendDevActivity);
        assertEquals(3, rows.getChildCount());
        // The seeded shop lists three device rows; the third and then the first are ticked.
        rows.getChildAt(2).findViewById(R.id.checkbox).performClick();
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        click(choose, R.id.tv_titlebar_right);
        result(auto, choose);
        assertEquals("仓库烟感,收银台摄像头", text(auto, R.id.tv_dev_AuToDefendActivity));

        click(auto, R.id.switch_AuToDefendActivity);
        click(auto, R.id.rl_status_time_AuToDefendActivity);
        pick(21, 30);
        click(auto, R.id.rl_no_status_time_AuToDefendActivity);
        pick(7, 45);
        click(auto, R.id.tv_titlebar_right);
        await(auto::isFinishing);
        // Reads the shop back through the app's own client rather than record(), so the device ids
        // are checked as the app parses them.
        NetRequestResult r = (NetRequestResult) call(cb -> new ApiFormMixClient().postFormPair(AppPreferences.INSTANCE.getLoginToken(), SHOP1, cb));
        // getData() is written back to JSON with Gson and parsed as a list of ShopDetailsEntity;
        // the first entry is the shop.
        ShopDetailsEntity shop = JsonUtils.json2List(new Gson().toJson(r.getData()), ShopDetailsEntity.class).get(0);
        assertEquals("[60a1c2d3e4f5a6b7c8d93003, 60a1c2d3e4f5a6b7c8d93001]", shop.getAuto().getDevs().toString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void myServiceOpensShopDetail() {
        MainActivity main = home(OWNER);
        click(main, R.id.ll_mine_main_activity);
        click(main, R.id.rl_mine_service_mineFragment);
        MineServiceActivity service = next(main, MineServiceActivity.class);
        String shown = texts(service.getWindow().getDecorView()).toString();
        // Service end dates are counted from today: 330 days ahead for the first seeded shop and
        // 265 for the second.
        assertEquals("[我的服务, 服务商, 大同观安防服务中心, 业务员, 陈销售, 业务员电话, 13600136000, 我的店铺, "
                + "中山路旗舰店, 查看, 服务至 " + LocalDate.now().plusDays(330) + ", 山西省大同市平城区中山路88号, "
                + "城东便利店, 查看, 服务至 " + LocalDate.now().plusDays(265) + ", 山西省大同市平城区东关街12号]", shown);

        ViewGroup list = service.findViewById(R.id.xrv_mineServiceActivity);
        // row() finds the list row that shows this shop's name, and clicking its rootLayout opens
        // that shop's detail.
        row(list, "城东便利店").findViewById(R.id.rootLayout).performClick();
        ShopDetailActivity detail = next(service, ShopDetailActivity.class);
        assertEquals("城东便利店", text(detail, R.id.et_shop_name_shop_detail_activity));
        assertEquals("1", text(detail, R.id.tv_device_number_shop_detail_activity));
        // A rename from here also refreshes the My service list.
        click(detail, R.id.tv_titlebar_right);
        type(detail, R.id.et_shop_name_shop_detail_activity, "城东店");
        click(detail, R.id.tv_titlebar_right);
        // The list changes only after the save reply comes and the list refreshes, so its text is
        // awaited.
        await(() -> texts(list).contains("城东店"));
    }
}
