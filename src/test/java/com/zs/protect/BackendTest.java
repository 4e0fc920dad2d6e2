package com.zs.protect;

import android.os.Looper;

import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.ApiMapOnlyClient;
import com.zs.protect.model.BodyRequest;
import com.zs.protect.utils.RetrofitUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: starts the backend replacement on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static final String OWNER = "13800138000";
    protected static final String MANAGER = "13900139000";
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("protect.baseUrl", server.baseUrl());
    }

    /** Starts the backend again from its seed, for tests whose jobs change what others read. */
    protected static void restartBackend() {
        server.stop();
        server = BackendServer.start(0);
        System.setProperty("protect.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * ButterKnife's click listeners stay off after a click until the main looper runs their re-enable task; a
     * test that ends without idling would leave them off for the next tests (the flag is static).
     */
    @org.junit.Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (network replies arrive on the main thread). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a model method and waits for its callback; returns the result, or the failure text as a String. */
    protected static Object call(java.util.function.Consumer<RetrofitUtils.OnHttpCallBack<NetRequestResult>> request) {
        Object[] out = new Object[1];
        request.accept(new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override public void onSuccessful(NetRequestResult r) { out[0] = r; }
            @Override public void onFaild(String errorMsg) { out[0] = errorMsg; }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    protected static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t.length() > 0) out.add(t.toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /** Logs in and keeps the login as VerificationActivity does (token and phone in AppPreferences). */
    protected static String signIn(String phone) {
        String token = login(phone);
        com.zs.protect.format.AppPreferences.INSTANCE.setLoginToken(token);
        com.zs.protect.format.AppPreferences.INSTANCE.setUserPhone(phone);
        return token;
    }

    /** Runs what is due on the main thread, letting network replies arrive for a while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) await(() -> true);
    }

    protected static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Builds the activity the given one started last, and lets its first load arrive. */
    protected static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> cls) {
        android.content.Intent i = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = org.robolectric.Robolectric.buildActivity(cls, i).setup().get();
        settle();
        return a;
    }

    /** Clicks a row and builds the screen it starts, with the intent the app made. */
    protected static <T extends android.app.Activity> T open(android.app.Activity from, int id, Class<T> cls) {
        click(from, id);
        return next(from, cls);
    }

    protected static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        await(() -> true);
    }

    protected static void type(android.app.Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    /** Turns the wheels of the open picker to these values, as a finger would, and taps 确定. */
    protected static void pick(int... values) {
        java.util.List<android.view.View> all = new java.util.ArrayList<>();
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        int w = 0;
        for (android.view.View v : all) {
            if (v instanceof android.widget.NumberPicker) org.robolectric.util.ReflectionHelpers.callInstanceMethod(v, "setValueInternal",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, values[w++]),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        for (android.view.View v : all) {
            if (v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText())) v.performClick();
        }
        await(() -> true);
    }

    private static void collect(android.view.View v, java.util.List<android.view.View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Calls the layout's refresh listener, as the end of a pull does (its animation does not run here). */
    protected static void onRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout srl) {
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                org.robolectric.util.ReflectionHelpers.getField(srl, "mListener")).onRefresh();
    }

    /** Logs in through the app's own model classes and returns the token. */
    protected static String login(String phone) {
        call(cb -> new BodyRequest().requestWithBody(map("mobile", phone), cb));
        NetRequestResult r = (NetRequestResult) call(cb -> new ApiMapOnlyClient().getAllWithMap(map("mobile", phone, "verify", server.codeFor(phone)), cb));
        return (String) ((Map<?, ?>) r.getData()).get("token");
    }
}
