package com.zs.protect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.ZedFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop, smoke detector and member tests. Every test starts from the seed. */
public abstract class ShopBase extends BackendTest {
    static final String SHOP1 = "60a1c2d3e4f5a6b7c8d92001";
    static final String SHOP2 = "60a1c2d3e4f5a6b7c8d92002";

    @Before
    public void freshBackend() {
        restartBackend();
    }

    /** Lets this test's replies arrive now: later they would land in the next test. */
    @After
    public void quiet() {
        settle();
    }

    /** Signs in and opens the home screen with its shop loaded. */
    static MainActivity home(String phone) {
        signIn(phone);
        AppPreferences.INSTANCE.setUserRole(""); // a role left by an earlier sign-in would end the wait below too soon
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ZedFragment.instance != null && ZedFragment.instance.getActivity() == main && ZedFragment.instance.getDeviceList() != null
                && !AppPreferences.INSTANCE.getUserRole().isEmpty());
        return main;
    }

    /** Hands a finished child's result back to its parent. */
    static void result(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row of a list that shows this text. */
    static View row(ViewGroup list, String shown) {
        for (int c = 0; c < list.getChildCount(); c++) if (texts(list.getChildAt(c)).contains(shown)) return list.getChildAt(c);
        throw new AssertionError(shown + " not in " + texts(list));
    }

    /** What the backend holds for this record. */
    static JsonObject record(String coll, String id) {
        for (JsonElement e : JsonParser.parseString(server.records(coll)).getAsJsonArray())
            if (id.equals(e.getAsJsonObject().get("_id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(id);
    }
}
