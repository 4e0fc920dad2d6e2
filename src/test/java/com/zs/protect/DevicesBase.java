package com.zs.protect;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.ZedFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the device tests: the home tab, the backend's view of a record, pickers, list rows. */
public abstract class DevicesBase extends BackendTest {

    /** Logs in as the owner, opens the main screen and waits for the home tab's shops. */
    static MainActivity home() {
        signIn(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ZedFragment.instance != null && ZedFragment.instance.getActivity() == main && ZedFragment.instance.getDeviceList() != null);
        return main;
    }

    /** GETs a route of the backend as the signed-in user; returns the reply's data. */
    static JsonObject get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", com.zs.protect.format.AppPreferences.INSTANCE.getLoginToken());
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Turns the open picker's first wheel to the given text and presses 确定. */
    static void pick(String value) {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(d.getWindow().getDecorView(), NumberPicker.class, null);
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        click(find(d.getWindow().getDecorView(), TextView.class, "确定"));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static View row(ViewGroup rv, String name) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + texts(rv));
    }

    /** Taps a view and runs what the tap posts (ButterKnife takes the next tap only after that). */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** Pulls the home tab down to reload (what the swipe does). */
    static void refreshHome() {
        onRefresh(ZedFragment.instance.getView().findViewById(R.id.srl_dtgFragment));
    }

    /** Builds and starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T open(Intent i) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The activity the given one started last (its intent). */
    static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
