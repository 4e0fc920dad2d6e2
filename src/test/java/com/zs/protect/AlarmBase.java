package com.zs.protect;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zs.protect.view.MainActivity;
import com.zs.protect.view.alert.AlermPlayBackActivity;
import com.zs.protect.view.mine.SettingActivity;
import com.zs.protect.view.zed.ZedFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the alarm tests. */
public abstract class AlarmBase extends BackendTest {

    /** Logs in as the owner, opens the main screen and waits for the home tab's shops. */
    static MainActivity home() {
        signIn(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ZedFragment.instance != null && ZedFragment.instance.getActivity() == main && !ZedFragment.instance.getShopList().isEmpty());
        return main;
    }

    /** Opens the alert tab and waits for its first page. */
    static RecyclerView alertTab(MainActivity main) {
        tap(main.findViewById(R.id.rl_alert_main_activity));
        await(() -> main.findViewById(R.id.xrv_alert_fragment) != null);
        RecyclerView rv = main.findViewById(R.id.xrv_alert_fragment);
        await(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Lays a list out tall enough for all its rows (so its load-more row is bound too) and returns its texts. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return texts(rv);
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView rv, String text) {
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError(text + " not in " + texts(rv));
    }

    static int count(List<String> l, String s) {
        return Collections.frequency(l, s);
    }

    /** The content of the popup shown last, laid out. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        View v = p.getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Taps a row of a list in the popup. */
    static void tapRow(View popup, int listId, int position) {
        ListView l = popup.findViewById(listId);
        l.performItemClick(l.getChildAt(position), position, 0);
    }

    /** Clicks a view and runs what is due (ButterKnife takes one click per main-looper turn). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity an intent names, as the system would, and lets its replies arrive. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        settle();
        return a;
    }

    /** The page the pager of AlermDetailsActivity shows. */
    static View page(Activity details) {
        ViewPager vp = details.findViewById(R.id.vp_alermDetailsActivity);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "yyyy-MM-dd HH:mm:ss" of a local time days ago. */
    static String at(int days, String hhmmss) {
        return LocalDate.now().minusDays(days) + " " + hhmmss;
    }

    /** The playback screen as AlermDetailsFragment opens it, for an alarm days ago at hh:mm (local). */
    static Intent playback(String devName, String sn, String model, int days, int hh, int mm) {
        String birth = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
                .format(LocalDate.now().minusDays(days).atTime(hh, mm).atZone(ZoneId.systemDefault()));
        return new Intent(RuntimeEnvironment.getApplication(), AlermPlayBackActivity.class)
                .putExtra("devName", devName).putExtra("creadTime", birth).putExtra("devsn", sn).putExtra("model", model);
    }

    /** The phone's gallery as the app (target API 28, legacy storage) has it: Robolectric's own media store refuses _data. */
    static List<ContentValues> gallery() {
        List<ContentValues> saved = new ArrayList<>();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) {
                saved.add(v);
                return ContentUris.withAppendedId(u, saved.size());
            }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        return saved;
    }

    /** A tapped alarm notification: the push service opens SettingActivity with the notice. */
    static void push(String alarmId) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("alarm", alarmId);
        Robolectric.buildActivity(SettingActivity.class, new Intent()
                .putExtra("title", "新警情").putExtra("summary", "您的店铺发生警情").putExtra("extraMap", extra)).setup();
    }

    /** The floating tip the main screen shows last. */
    static View tip(MainActivity main) {
        View tip = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.findViewById(R.id.ll_all_popuwindow) != null) tip = v.findViewById(R.id.ll_all_popuwindow);
        return tip;
    }
}
