/*
 * Tests the main screen's message tab against the backend. It covers loading, the all, protect and
 * system filters, pull to refresh, marking read, opening the repair form from a message, an
 * expired session and a lost connection. tapMessageTab fills the main, root and list fields that
 * titles(), row() and clickAndReload() then read. A reload counts as finished when the list gets a
 * different adapter or is hidden. readFlags() checks read state straight from the backend rather
 * than from the screen.
 */
package com.zs.protect;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.model.MixedRequest;
import com.zs.protect.model.ParamRequest;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.mine.work_order.AddWorkOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab, marking read, and the repair form from a smoke message. */
@Config(qualifiers = "h2000dp")
public class MessageTest extends BackendTest {
    /**
     * Seeded ids: the battery message and the smoke device it is about, both expected as extras
     * when the message opens the repair form.
     */
    private static final String BATTERY_MSG = "60a1c2d3e4f5a6b7c8d95002";
    private static final String SMOKE_DEV = "60a1c2d3e4f5a6b7c8d93003";

    /**
     * Set by openMessages and tapMessageTab and shared by every helper below, so a tab must be
     * tapped before they are used.
     */
    private MainActivity main;
    private View root;
    private RecyclerView list;

    /** Signs in, starts the main screen and taps the message tab; waits for the list. */
    private void openMessages() {
        signIn(OWNER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMessageTab();
        await(() -> list.getAdapter() != null);
    }

    private void tapMessageTab() {
        main.findViewById(R.id.rl_msg_main_activity).performClick();
        // Runs pending main-looper work so the tab's fragment is attached and its view exists
        // before it is looked up by the "message" tag.
        shadowOf(Looper.getMainLooper()).idle();
        root = main.getFragmentManager().findFragmentByTag("message").getView();
        list = root.findViewById(R.id.xrv_message_fragment);
    }

    /** Clicks a view and waits until the list gets its next result (a new adapter, or the list hidden). */
    private void clickAndReload(View v) {
        RecyclerView.Adapter<?> before = list.getAdapter();
        v.performClick();
        // Each reload installs a new adapter, so reference inequality marks its end; a hidden list
        // also ends the wait, covering a failed load.
        await(() -> list.getAdapter() != before || !list.isShown());
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only the rows currently attached as children, taking each row's titleText in
            // screen order.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.titleText)).getText().toString());
        }
        return out;
    }

    private View row(String title) {
        // If the title is absent, indexOf gives -1 and getChildAt returns null for that index.
        return list.getChildAt(titles().indexOf(title));
    }

    /** The read flag of each message the backend holds for the signed-in user, by id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> readFlags() {
        // Fetches the signed-in user's messages with the current token and an empty parameter map,
        // then maps each message's _id to its read value; the tests compare these values with 1.0
        // and 0.0, so they arrive as doubles.
        NetRequestResult r = (NetRequestResult) call(cb -> new MixedRequest().mixedWithParams(AppPreferences.INSTANCE.getLoginToken(), new HashMap<>(), cb));
        Map<String, Object> out = new HashMap<>();
        for (Map<String, Object> m : (List<Map<String, Object>>) r.getData()) out.put((String) m.get("_id"), m.get("read"));
        return out;
    }

    @Test
    public void messageTabShowsItsThreeTabsAndRefreshesOnPull() {
        openMessages();
        // The all tab shows the five seeded messages in this order.
        assertEquals(asList("电量低提示", "布防记录", "服务到期提醒", "设备异常", "系统升级通知"), titles());
        // The loading dialog is closed once the list has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(root).contains("请注意，中山路旗舰店的仓库烟感烟感设备电量过低！"));
        assertTrue(texts(root).contains("张老板 对 中山路旗舰店 的 收银台摄像头 进行了布防"));
        // The time is shown as a date followed by 06:00, with only the date's shape checked.
        assertTrue(((TextView) row("电量低提示").findViewById(R.id.timeText)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d 06:00"));

        // The protect tab keeps three of the five messages and moves the indicator from the all
        // tab to itself.
        clickAndReload(root.findViewById(R.id.ll_protect_message_message_fragment));
        assertEquals(asList("电量低提示", "布防记录", "设备异常"), titles());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_protect_message_message_fragment).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_all_message_message_fragment).getVisibility());

        clickAndReload(root.findViewById(R.id.ll_system_message_message_fragment));
        assertEquals(asList("服务到期提醒", "系统升级通知"), titles());

        // a one-key arm elsewhere makes a new protect message; pulling the list down shows it
        call(cb -> new ParamRequest().sendWithParams(AppPreferences.INSTANCE.getLoginToken(),
                map("shopId", "60a1c2d3e4f5a6b7c8d92002", "guard", true), cb));
        // Returns to the all tab first, so the new message is among those the refresh can show.
        clickAndReload(root.findViewById(R.id.ll_all_message_message_fragment));
        RecyclerView.Adapter<?> before = list.getAdapter();
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 to y 900 within 200 ms is a pull-down gesture, which starts a refresh
        // that installs a new adapter.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 900, 0));
        await(() -> list.getAdapter() != before);
        // The new arming message is listed first.
        assertEquals("布防记录", titles().get(0));
        assertTrue(texts(root).contains("张老板 对 城东便利店 进行了一键布防"));
    }

    @Test
    public void markOneThenAllReadIsStoredAndClearsTheDot() {
        openMessages();
        // The unread dot on the main screen's navigation, visible while any message is unread.
        View dot = main.findViewById(R.id.iv_dot_main_activity);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Marking one message read stores 1.0 for it while others stay 0.0, so the dot stays.
        clickAndReload(row("电量低提示").findViewById(R.id.actionLayout));
        assertEquals(1.0, readFlags().get(BATTERY_MSG));
        assertTrue(readFlags().containsValue(0.0));
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Mark all read stores every flag as read and hides the dot with GONE.
        clickAndReload(root.findViewById(R.id.tv_read_message_fragment));
        assertEquals("消息全部已读", ShadowToast.getTextOfLatestToast());
        assertFalse(readFlags().containsValue(0.0));
        assertEquals(View.GONE, dot.getVisibility());

        // nothing left unread: the button only says so, and a read row's icon sends nothing
        ShadowToast.reset();
        RecyclerView.Adapter<?> before = list.getAdapter();
        row("电量低提示").findViewById(R.id.actionLayout).performClick();
        root.findViewById(R.id.tv_read_message_fragment).performClick();
        settle();
        assertEquals("消息全部已读", ShadowToast.getTextOfLatestToast());
        // Exactly one toast, from the mark-all button, and the same adapter: clicking a read row's
        // icon sent nothing and reloaded nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(before == list.getAdapter());
    }

    @Test
    public void smokeMessageOpensRepairFormWithItsDevice() {
        openMessages();
        // the fault message already has an order, so its icon opens nothing
        assertFalse(row("设备异常").findViewById(R.id.iconView).hasOnClickListeners());

        row("电量低提示").findViewById(R.id.iconView).performClick();
        // The battery message's icon starts the repair form with "where" set to "msg" and the
        // message and device ids.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddWorkOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("msg", next.getStringExtra("where"));
        assertEquals(SMOKE_DEV, next.getStringExtra("devId"));
        assertEquals(BATTERY_MSG, next.getStringExtra("msgId"));

        // Builds the form from the captured intent, as the click would have started it.
        AddWorkOrderActivity form = Robolectric.buildActivity(AddWorkOrderActivity.class, next).setup().get();
        TextView name = form.findViewById(R.id.tv_dev_name_add_work_order_activity);
        // The device name and serial number fill in after the form loads its device, so the test
        // waits for a non-empty name.
        await(() -> name.getText().length() > 0);
        assertEquals("仓库烟感", name.getText().toString());
        assertEquals("HZ20230001", ((TextView) form.findViewById(R.id.tv_dev_sn_add_work_order_activity)).getText().toString());

        // filing the order marks the message as having one; the message list follows
        RecyclerView problems = form.findViewById(R.id.rv_add_work_order_activity);
        // Selects the second problem label so the form has a problem type along with the
        // description.
        problems.getChildAt(1).findViewById(R.id.tv_item_label).performClick();
        ((EditText) form.findViewById(R.id.et_describe_add_work_order_activity)).setText("电量只剩15%");
        // Submitting finishes the form and reloads the message list, after which the battery
        // message's icon has no listener.
        clickAndReload(form.findViewById(R.id.tv_commit_add_work_order_activity));
        assertTrue(form.isFinishing());
        assertFalse(row("电量低提示").findViewById(R.id.iconView).hasOnClickListeners());
    }

    @Test
    public void expiredSessionOnMessageTabLogsOut() {
        signIn(OWNER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The token is replaced only after the main screen has loaded, so the message tab's
        // request is the first to use it.
        AppPreferences.INSTANCE.setLoginToken("expired");
        main.findViewById(R.id.rl_msg_main_activity).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNetworkShowsRetryThatReloads() throws Exception {
        signIn(OWNER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        String url = System.getProperty(RetrofitUtils.BASE_URL_KEY);
        int closed;
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so requests to that URL fail to connect.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        System.setProperty(RetrofitUtils.BASE_URL_KEY, "http://localhost:" + closed + "/");
        try {
            tapMessageTab();
            View noNet = root.findViewById(R.id.ll_no_net_message_fragment);
            await(() -> noNet.getVisibility() == View.VISIBLE);
            assertEquals("服务器连接异常,请检查是否打开网络!", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, list.getVisibility());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restores the real base URL even if an assertion fails, so the retry below and later
            // tests reach the backend.
            System.setProperty(RetrofitUtils.BASE_URL_KEY, url);
        }
        // The retry button reloads from the restored URL, which shows the list again and hides the
        // no-network view.
        root.findViewById(R.id.tv_refresh_message_activity).performClick();
        await(() -> list.isShown());
        assertEquals(View.GONE, root.findViewById(R.id.ll_no_net_message_fragment).getVisibility());
        assertTrue(titles().contains("系统升级通知"));
    }
}
