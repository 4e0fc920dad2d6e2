/*
 * Drives the work-order screens in Robolectric against a backend that is restarted before each
 * test, tapping views as a person would and checking both the texts shown and the records the
 * backend holds. home() signs in and builds MainActivity, storing it in main, and orders() then
 * walks from that activity to the order list. Each screen the app starts is taken with next() and
 * built by open(), so the tests follow the app's own intents from one screen to the next. rows()
 * lays out the list and reads each order row as its texts, and most assertions compare those
 * texts.
 */
package com.zs.protect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.model.ApiMapClient;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.mine.MineFragment;
import com.zs.protect.view.mine.work_order.AddWorkOrderActivity;
import com.zs.protect.view.mine.work_order.EvaluateActivity;
import com.zs.protect.view.mine.work_order.MineWorkOrderActivity;
import com.zs.protect.view.mine.work_order.WorkOrderDetailActivity;
import com.zs.protect.view.zed.CutDevActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.DeviceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work orders: the list, a new repair order, an order's detail, rating an order. */
public class WorkOrderTest extends BackendTest {

    /**
     * Phone of an account whose order list starts empty; the paging test files its 21 orders under
     * it.
     */
    private static final String NEW_SHOP_OWNER = "13200132000";   // 王老板, one shop and no orders yet
    /**
     * Set by home() and read by orders() and by the device-detail test to collect the intents it
     * started, so orders() without an earlier home() fails on null.
     */
    private MainActivity main;

    /** The jobs change the orders; each test starts from the seed. */
    @Before
    public void freshBackend() {
        restartBackend();
    }

    /** Signs in, opens the main screen (its home tab holds the shops the device chooser lists) and taps "我的工单" on the Mine tab. */
    private MineWorkOrderActivity orders(String phone) {
        home(phone);
        return orders();
    }

    private void home(String phone) {
        signIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ZedFragment.instance is static, so the getActivity() check keeps a fragment left over
        // from an earlier test's activity from satisfying the wait; the shop list must be loaded
        // because the device chooser lists those shops.
        await(() -> ZedFragment.instance != null && ZedFragment.instance.getActivity() == main && ZedFragment.instance.getShopList() != null);
    }

    private MineWorkOrderActivity orders() {
        tap(main.findViewById(R.id.ll_mine_main_activity));
        // The Mine tab's fragment view only exists after the tab switch has been processed, so the
        // wait must come before looking up the work-order entry.
        await(() -> MineFragment.instance != null && MineFragment.instance.getView() != null);
        tap(MineFragment.instance.getView().findViewById(R.id.rl_mine_work_order_mineFragment));
        MineWorkOrderActivity list = open(next(main));
        // The list's first reply has arrived once it shows rows or its empty view; while neither
        // is shown it is still loading.
        await(() -> !rows(list).isEmpty() || list.findViewById(R.id.ll_no_work_order_fragment).isShown());
        return list;
    }

    /** A person's tap: only on a shown, enabled view; then runs what it posts. */
    private static void tap(View v) {
        // View.performClick calls the listener even on hidden or disabled views, so these checks
        // make such a tap fail the test as a person's tap would.
        assertTrue(v + " not shown", v.isShown());
        assertTrue(v + " disabled", v.isEnabled());
        v.performClick();
        // Runs the tasks the click posted to the main looper, so the screen has changed before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the list item showing this text. */
    private static void tapItem(ListView lv, String text) {
        // A ListView makes children only for rows that fit, so it is measured and laid out 5000 px
        // tall before its children are searched.
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                lv.performItemClick(lv.getChildAt(i), i, 0);
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(lv));
    }

    private static void chooseDevice(AddWorkOrderActivity form, String name) {
        tap(form, R.id.ll_choose_dev_add_work_order_activity);
        // The form started the chooser for a result, so the intent is taken from the for-result
        // queue and checked to be CutDevActivity.
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CutDevActivity.class.getName(), choose.getComponent().getClassName());
        CutDevActivity cut = open(choose);
        // Taps the shop row first and then the device row; tapItem fails if the device name is not
        // in the device list at that point.
        tapItem(cut.findViewById(R.id.lv_shop_cut_dev_activity), "中山路旗舰店");
        tapItem(cut.findViewById(R.id.lv_dev_cut_dev_activity), name);
        tap(cut, R.id.tv_titlebar_right);
        // A finishing chooser has set its result, which is read just below.
        assertTrue(cut.isFinishing());
        // Activities built separately by Robolectric do not pass results to each other, so the
        // chooser's result code and intent are handed to the form's onActivityResult here.
        shadowOf(form).receiveResult(choose, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
    }

    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        // A RecyclerView binds no rows until laid out; 20000 px is tall enough to bind every row
        // at once, including the 21 in the paging test.
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The order rows on the list, each as its shown texts. */
    private static List<List<String>> rows(Activity list) {
        List<List<String>> out = new ArrayList<>();
        // A hidden list, when the empty or no-network view is shown, yields no rows rather than
        // stale children.
        if (!list.findViewById(R.id.xrv_work_order_fragment).isShown()) return out;
        RecyclerView rv = laidOut(list, R.id.xrv_work_order_fragment);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only children holding R.id.container count as order rows; other children, such as
            // the list's own header or footer, are skipped.
            if (rv.getChildAt(i).findViewById(R.id.container) != null) out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    private static View row(Activity list, int index) {
        // Returns the laid-out child at that index; the tests use 0 for the newest order, the
        // first row that rows() returns.
        return laidOut(list, R.id.xrv_work_order_fragment).getChildAt(index);
    }

    /** The first column (problem type) of each row. */
    private static List<String> problems(Activity list) {
        List<String> out = new ArrayList<>();
        // Joins the first two texts, problem and status, e.g. "设备故障 处理中", so a filter is checked
        // on both.
        for (List<String> r : rows(list)) out.add(r.get(0) + " " + r.get(1));
        return out;
    }

    /** Taps a filter tab and waits for the reply. */
    private static void filter(MineWorkOrderActivity list, int tab) {
        tap(list, tab);
        settle();
    }

    private static String day(int offset, String time) {
        // LocalDate prints as yyyy-MM-dd, so day(-1, "10:00:00") is yesterday's date, a space,
        // then 10:00:00; expected times keep matching on whatever day the tests run.
        return LocalDate.now().plusDays(offset) + " " + time;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent i) {
        try {
            // Builds the class the intent names and passes the intent itself so its extras arrive;
            // setup() runs create, start and resume. The unchecked cast means a wrong T fails with
            // ClassCastException at the caller.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static Intent next(Activity a) {
        // Removes the intent from Robolectric's queue, so each call returns the next started
        // activity and null when there is none.
        return shadowOf(a).getNextStartedActivity();
    }

    private static JsonObject job(String id) {
        // server.records gives the backend's jobs as JSON text; the order is found by its _id, and
        // a missing id fails with that id as the message.
        for (JsonElement e : JsonParser.parseString(server.records("jobs")).getAsJsonArray()) {
            if (id.equals(e.getAsJsonObject().get("_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private static JsonArray jobs() {
        // Parses afresh on each call; the tests take its last element as the most recently filed
        // order.
        return JsonParser.parseString(server.records("jobs")).getAsJsonArray();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void ordersListedFilteredAndHandlerDialled() {
        MineWorkOrderActivity list = orders(OWNER);
        // Rows come newest first; each lists problem, status, submit time, shop, handler ("未设置"
        // when none) and the call button's label.
        assertEquals(asList(
                asList("看不到画面", "待处理", day(-1, "10:00:00"), "中山路旗舰店", "未设置", "联系处理人"),
                asList("设备故障", "处理中", day(-6, "14:30:00"), "中山路旗舰店", "周师傅", "联系处理人"),
                asList("其他", "待评价", day(-15, "09:00:00"), "城东便利店", "周师傅", "联系处理人"),
                asList("设备故障", "已完成", day(-40, "16:00:00"), "中山路旗舰店", "周师傅", "联系处理人")), rows(list));

        filter(list, R.id.ll_process_work_order_fragment);
        assertEquals(asList("设备故障 处理中"), problems(list));
        filter(list, R.id.ll_solve_work_order_fragment);
        assertEquals(asList("其他 待评价", "设备故障 已完成"), problems(list));
        filter(list, R.id.ll_no_evaluate_work_order_fragment);
        assertEquals(asList("其他 待评价"), problems(list));
        // The chosen tab's marker is VISIBLE and the others INVISIBLE, which keeps their space in
        // the layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_no_evaluate_work_order_fragment).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.iv_solve_work_order_fragment).getVisibility());
        filter(list, R.id.ll_all_work_order_fragment);
        // The all tab brings back the four seeded orders.
        assertEquals(4, rows(list).size());

        // dial the handler: offers the number at once, since the dialer needs no phone permission
        tap(row(list, 1).findViewById(R.id.phone));
        assertNull(shadowOf(list).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Row 1 is the order in progress; the dialog's message is its handler's number.
        assertEquals("13500135010", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = next(list);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13500135010", dial.getDataString());
        // an order nobody handles yet has no number
        tap(row(list, 0).findViewById(R.id.phone));
        // Row 0, the pending order, has no handler, so the tap shows only this toast.
        assertEquals("无法获取手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repairOrderFiledFromListWithChosenDevice() {
        MineWorkOrderActivity list = orders(OWNER);
        tap(list, R.id.iv_titlebar_right1);
        Intent i = next(list);
        // From the list the form gets where=work_order and no device; the device-detail test opens
        // it already filled with one.
        assertEquals("work_order", i.getStringExtra("where"));
        AddWorkOrderActivity form = open(i);
        // The problem-type area stays hidden until a device is chosen.
        assertFalse(form.findViewById(R.id.ll_choose_problemType_add_work_order_activity).isShown());
        tap(form, R.id.tv_commit_add_work_order_activity);
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        chooseDevice(form, "收银台摄像头");
        // Picks the camera's first problem, so the next choice shows whether that pick survives a
        // change of device.
        tap(laidOut(form, R.id.rv_add_work_order_activity).getChildAt(0).findViewById(R.id.tv_item_label));
        // a device of the other type replaces the camera's problems, and the one chosen among them
        chooseDevice(form, "仓库烟感");
        assertEquals(asList("仓库烟感", "HZ20230001", "安卫烟感", "HZYG01"), asList(text(form, R.id.tv_dev_name_add_work_order_activity),
                text(form, R.id.tv_dev_sn_add_work_order_activity), text(form, R.id.tv_dev_type_add_work_order_activity),
                text(form, R.id.tv_dev_model_add_work_order_activity)));
        RecyclerView chips = laidOut(form, R.id.rv_add_work_order_activity);
        assertEquals(asList("设备故障", "设备电量低", "其他"), texts(chips));
        ((EditText) form.findViewById(R.id.et_describe_add_work_order_activity)).setText("电池快没电了");
        // Commit stays disabled after the description is typed: the problem picked for the camera
        // did not carry over to the smoke detector's chips.
        assertFalse(form.findViewById(R.id.tv_commit_add_work_order_activity).isEnabled());
        // Child 1 of the smoke detector's chips is "设备电量低", the repair value checked below.
        tap(chips.getChildAt(1).findViewById(R.id.tv_item_label));
        tap(form, R.id.tv_commit_add_work_order_activity);
        // Submitting waits on the backend, so the form finishes only after its reply.
        await(form::isFinishing);
        assertEquals("提交维修成功", ShadowToast.getTextOfLatestToast());

        JsonObject filed = jobs().get(jobs().size() - 1).getAsJsonObject();
        // The stored order holds the chosen device and its shop, the picked problem, the typed
        // text, and "维修" as its type.
        assertEquals(asList("60a1c2d3e4f5a6b7c8d93003", "6090ee4115800950592480fb", "设备电量低", "电池快没电了", "维修"),
                asList(filed.get("dev").getAsString(), filed.get("shop").getAsString(), filed.get("repair").getAsString(),
                        filed.get("details").getAsString(), filed.get("type").getAsString()));
        // The open list picks up the new order without a tap; the wait covers its reload.
        await(() -> rows(list).size() == 5);
        List<String> top = rows(list).get(0);
        assertEquals(asList("设备电量低", "待处理", "中山路旗舰店"), asList(top.get(0), top.get(1), top.get(3)));
    }

    @Test
    public void orderDetailShowsItsFields() {
        MineWorkOrderActivity list = orders(OWNER);
        // Row 2 is the order awaiting a rating.
        tap(row(list, 2).findViewById(R.id.container));
        WorkOrderDetailActivity d = open(next(list));
        // All texts of the detail screen in order; the "去评价" button shows because the order still
        // awaits a rating.
        assertEquals(asList("工单详情", "工单状态", "待评价", "维修单号", "60a1c2d3e4f5a6b7c8d96003", "问题类型", "其他", "问题描述", "摄像头角度偏了",
                "设备名称", "门口摄像头", "设备厂家", "xm", "设备序列号", "0011223344556677", "提交时间", day(-15, "09:00:00"),
                "经办人", "周师傅", "联系电话", "13500135010", "响应时间", "45小时", "品控复核", "已调整角度", "去评价"), texts(d.getWindow().getDecorView()));

        tap(row(list, 3).findViewById(R.id.container));
        WorkOrderDetailActivity rated = open(next(list));
        List<String> shown = texts(rated.getWindow().getDecorView());
        assertEquals("已完成", shown.get(2));
        // A rated order ends with the rating and its text instead of the button.
        assertEquals(asList("我的评价", "满意", "评价内容", "师傅很专业"), shown.subList(shown.size() - 4, shown.size()));

        tap(row(list, 0).findViewById(R.id.container));
        WorkOrderDetailActivity pending = open(next(list));
        assertEquals("待处理", text(pending, R.id.tv_status_work_order_detail_activity));
        assertFalse(pending.findViewById(R.id.ll_review_work_order_detail_activity).isShown());
        // A pending order shows neither the review block nor the rating button.
        assertFalse(pending.findViewById(R.id.rl_go_evaluate_work_order_detail_activity).isShown());
    }

    @Test
    public void orderRatedAndNoLongerAwaitsRating() {
        MineWorkOrderActivity list = orders(OWNER);
        tap(row(list, 2).findViewById(R.id.container));
        WorkOrderDetailActivity d = open(next(list));
        tap(d, R.id.tv_go_evaluate_work_order_detail_activity);
        Intent i = next(d);
        // The rating screen gets the order's id under "orderId".
        assertEquals("60a1c2d3e4f5a6b7c8d96003", i.getStringExtra("orderId"));
        EvaluateActivity rate = open(i);
        // The button tapped here is the one stored as evaluate "1".
        tap(rate, R.id.rb_contre_evaluate_activity);
        ((EditText) rate.findViewById(R.id.et_evaluate_activity)).setText("来得有点晚");
        tap(rate, R.id.tv_commit_evaluate_activity);
        await(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // A successful rating also finishes the detail screen behind it.
        assertTrue(d.isFinishing());

        JsonObject rated = job("60a1c2d3e4f5a6b7c8d96003");
        // Rating stores the choice, the text and status 2, the status the list shows as "已完成".
        assertEquals(asList("1", "来得有点晚", "2"), asList(rated.get("evaluate").getAsString(), rated.get("describe").getAsString(),
                rated.get("status").getAsString()));
        // The list updates the row in place; the wait covers its reload.
        await(() -> "已完成".equals(rows(list).get(2).get(1)));
        filter(list, R.id.ll_no_evaluate_work_order_fragment);
        // With the only unrated order rated, the unrated filter shows the empty view.
        assertTrue(list.findViewById(R.id.ll_no_work_order_fragment).isShown());
    }

    @Test
    public void repairOrderFromDeviceDetailAfterTheFormsChecks() {
        home(OWNER);
        // The detail icon sits on a device row, so the device list must have loaded first.
        await(() -> ZedFragment.instance.getDeviceList() != null);
        tap(ZedFragment.instance.getView().findViewById(R.id.iv_devDetails_dtgFragment));
        DeviceDetailActivity detail = open(next(main));
        tap(detail, R.id.tv_submit_maintain_device_details_activity);
        AddWorkOrderActivity form = open(next(detail));
        // The form arrives filled with the device whose details were opened, the cashier camera.
        assertEquals(asList("收银台摄像头", "a1b2c3d4e5f60718", "安卫相机", "XMB01"), asList(text(form, R.id.tv_dev_name_add_work_order_activity),
                text(form, R.id.tv_dev_sn_add_work_order_activity), text(form, R.id.tv_dev_type_add_work_order_activity),
                text(form, R.id.tv_dev_model_add_work_order_activity)));
        RecyclerView chips = laidOut(form, R.id.rv_add_work_order_activity);
        assertEquals(asList("看不到画面", "画面不清晰", "不能布撤防", "人像不清晰", "其他"), texts(chips));

        // the checks: problem first; submit only with device, problem and a description that is not blank
        View commit = form.findViewById(R.id.tv_commit_add_work_order_activity);
        // tap() asserts the button is enabled, so before any problem is picked commit is enabled
        // and reports the missing problem with a toast.
        tap(commit);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        tap(chips.getChildAt(1).findViewById(R.id.tv_item_label));
        // Once a problem is picked, commit stays disabled until the description is filled.
        assertFalse(commit.isEnabled());
        EditText describe = form.findViewById(R.id.et_describe_add_work_order_activity);
        describe.setText("   ");
        // A description of spaces counts as empty.
        assertFalse(commit.isEnabled());
        // The surrounding spaces are gone from the stored details below, e.g. " 夜里画面发白 " is kept
        // as "夜里画面发白".
        describe.setText(" 夜里画面发白 ");
        tap(commit);
        await(form::isFinishing);
        assertEquals("提交维修成功", ShadowToast.getTextOfLatestToast());

        JsonObject filed = jobs().get(jobs().size() - 1).getAsJsonObject();
        assertEquals(asList("60a1c2d3e4f5a6b7c8d93001", "6090ee4115800950592480fb", "画面不清晰", "夜里画面发白"),
                asList(filed.get("dev").getAsString(), filed.get("shop").getAsString(), filed.get("repair").getAsString(),
                        filed.get("details").getAsString()));
        // Reuses main from home() to reach the order list.
        MineWorkOrderActivity list = orders();
        assertEquals(asList("画面不清晰", "待处理"), rows(list).get(0).subList(0, 2));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void emptyListThenPagesOfTwentyAndPullRestarts() {
        MineWorkOrderActivity list = orders(NEW_SHOP_OWNER);
        assertTrue(list.findViewById(R.id.ll_no_work_order_fragment).isShown());
        // The token saved at sign-in lets the test file orders straight through the app's API
        // client.
        String token = AppPreferences.INSTANCE.getLoginToken();
        // Files 21 orders, one more than the 20 the first page shows, so the second page holds
        // exactly one.
        for (int n = 0; n < 21; n++) {
            call(cb -> new ApiMapClient().postMapWithPath(token, map("shop", "60a1c2d3e4f5a6b7c8d92801", "repair", "其他", "details", "门锁坏了", "type", "维修"), cb));
        }
        // The list showed the empty view, so the all tab makes it load again.
        filter(list, R.id.ll_all_work_order_fragment);
        assertEquals(20, rows(list).size());
        XRecyclerView rv = list.findViewById(R.id.xrv_work_order_fragment);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // scrolled to the end
        await(() -> rows(list).size() == 21);
        // A further load after all 21 are shown must add nothing; settle() lets any reply arrive
        // before the count is checked.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(21, rows(list).size());

        // pulled down at the top: starts again from the first page
        rv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        // The release is 1490 px below the press, a pull down from the top; after it only the
        // first page of 20 remains.
        rv.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 500, 1500, 0));
        await(() -> rows(list).size() == 20);
    }

    @Test
    public void expiredLoginOnOrderListLogsOut() {
        MineWorkOrderActivity list = orders(OWNER);
        // The backend does not know this token, so the next request gets the expired-login reply.
        AppPreferences.INSTANCE.setLoginToken("expired");
        filter(list, R.id.ll_process_work_order_fragment);
        // peek leaves the intent in the queue, so next() on the following line still gets it.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(list).getComponent().getClassName());
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void noNetworkShowsRetryThatKeepsTheFilter() throws Exception {
        MineWorkOrderActivity list = orders(OWNER);
        // Saved so the finally block can restore it; the test relies on the app reading this
        // property for each request, since the list is already open.
        String url = System.getProperty("protect.baseUrl");
        // Port 0 gets a free port, and closing the socket leaves nothing listening there, so
        // connections are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("protect.baseUrl", "http://localhost:" + s.getLocalPort() + "/");
        }
        try {
            tap(list, R.id.ll_solve_work_order_fragment);
            await(() -> list.findViewById(R.id.ll_no_net_work_order_fragment).isShown());
            assertFalse(list.findViewById(R.id.xrv_work_order_fragment).isShown());
        } finally {
            // System properties are shared by the whole JVM, so the base URL is restored even when
            // an assertion above fails.
            System.setProperty("protect.baseUrl", url);
        }
        tap(list, R.id.tv_refresh_work_order_fragment);
        // Two rows means the retry kept the solved filter, which holds "待评价" and "已完成", not all
        // four orders.
        await(() -> rows(list).size() == 2);
        assertFalse(list.findViewById(R.id.ll_no_net_work_order_fragment).isShown());
    }
}
