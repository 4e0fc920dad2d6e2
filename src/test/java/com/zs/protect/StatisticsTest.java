/*
 * Checks the visitor-statistics screen: the three headline counts, the line chart by hour, 7 days
 * and 30 days, a date picked from a popup, and switching shop. Chart points are read back as whole
 * numbers from the chart's data through reflection, giving an empty list before the first draw.
 * Each check waits with await, because every change reloads from the backend.
 */
package com.zs.protect;

import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.PassengerStatisticeActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatisticsTest extends DevicesBase {

    /** The counts the line chart shows, point by point. */
    private static List<Integer> line(PassengerStatisticeActivity a) {
        // Reads LineChart's mData field by reflection and takes the y values of the first data
        // set, cut to int; any reflection failure is rethrown unchecked.
        try {
            java.lang.reflect.Field f = LineChart.class.getDeclaredField("mData");
            f.setAccessible(true);
            List<Integer> out = new ArrayList<>();
            LineData data = (LineData) f.get(a.findViewById(R.id.mpLineChart_passengerStatisticeActivity));
            if (data == null) return out; // not drawn yet
            for (Entry e : data.getDataSets().get(0).getValues())
                out.add((int) e.getY());
            return out;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static int sum(List<Integer> l) {
        return l.stream().mapToInt(Integer::intValue).sum();
    }

    @Test
    public void dayWeekMonthDateAndShop() {
        MainActivity main = home();
        // The entry point is the visitor-count tile on the home fragment's view.
        click(ZedFragment.instance.getView(), R.id.ll_flowCount_dtgFragment);
        PassengerStatisticeActivity s = open(next(main));
        await(() -> text(s, R.id.tv_today_visitor_passengerStatisticeActivity).equals("2"));
        assertEquals("3", text(s, R.id.tv_yesterday_visitor_passengerStatisticeActivity));
        assertEquals("1", text(s, R.id.tv_lastWeekToday_visitor_passengerStatisticeActivity));
        assertEquals("中山路旗舰店", text(s, R.id.tv_titlebar_center));
        // yesterday by hour (7, 9, 11, ... 21, 22 o'clock): visitors at 11:05 and 15:20 (18:45 is not a shown hour)
        assertEquals("昨天", text(s, R.id.tv_day_passengerStatisticeActivity));
        // There are nine points, one per shown hour 7, 9, 11, 13, 15, 17, 19, 21 and 22. The visit
        // at 11:05 lands on index 2 and the one at 15:20 on index 4, while 18:45 drops out, so the
        // line sums to 2 although yesterday counted 3.
        await(() -> line(s).size() == 9);
        assertEquals(List.of(0, 0, 1, 0, 1, 0, 0, 0, 0), line(s));

        click(s, R.id.tv_7_passengerStatisticeActivity);
        await(() -> line(s).size() == 7);
        // The last seven days run oldest first and end with yesterday's 3 and today's 2.
        assertEquals(List.of(0, 0, 0, 0, 0, 3, 2), line(s));
        click(s, R.id.tv_30_passengerStatisticeActivity);
        await(() -> line(s).size() == 30);
        // Only the total over thirty days is checked.
        assertEquals(7, sum(line(s)));

        // The first tap returns to the single-day view, and the second opens the date-picker
        // popup.
        click(s, R.id.ll_day_passengerStatisticeActivity);
        await(() -> line(s).size() == 9);
        click(s, R.id.ll_day_passengerStatisticeActivity);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Calendar today = Calendar.getInstance();
        ((DatePicker) popup.getContentView().findViewById(R.id.date_picker)).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        click(popup.getContentView().findViewById(R.id.confirm));
        // The chosen day replaces the 昨天 label, written as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()), text(s, R.id.tv_day_passengerStatisticeActivity));
        await(() -> line(s).get(1) == 1); // 09:12 (10:40 is not a shown hour)

        // The title bar's right control opens the shop picker; the other shop has no visitors, so
        // the counts and the whole line drop to zero.
        click(s, R.id.tv_titlebar_right);
        pick("城东便利店");
        assertEquals("城东便利店", text(s, R.id.tv_titlebar_center));
        await(() -> text(s, R.id.tv_today_visitor_passengerStatisticeActivity).equals("0"));
        await(() -> sum(line(s)) == 0);
    }
}
