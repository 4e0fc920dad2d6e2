/*
 * Checks the alarm push end to end against a backend that raises new alarms: the server makes an
 * alarm, push() delivers it, and the main screen must show its dot and floating tip, whose tap
 * opens that alarm's details. A second push arrives while the alert tab is paged to its end, so
 * the list must reload from its first page and the dot must stay hidden.
 */
package com.zs.protect;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.view.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm push (its own backend: it raises new alarms). */
public class AlarmPushTest extends AlarmBase {

    @Test
    public void alarmPushShowsTipAndDotAndOpensTheAlarm() throws Exception {
        MainActivity main = home();
        push(server.raiseAlarm("60a1c2d3e4f5a6b7c8d93002", 3));
        assertTrue(main.findViewById(R.id.iv_dot_aletm_main_activity).isShown());
        View tip = tip(main);
        // The first two texts of the tip are the title and summary that push() puts into its
        // intent.
        assertEquals(List.of("新警情", "您的店铺发生警情"), texts(tip).subList(0, 2));
        tap(tip);
        Activity details = open(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(page(details)).containsAll(List.of("视频遮挡", "中山路旗舰店", "后门摄像头")));

        // on the alert tab (paged to its end) a push reloads the list from its first page
        RecyclerView rv = alertTab(main);
        // Paging to the end first makes the reload below observable as a return to page one.
        await(() -> rows(rv).contains("没有更多数据"));
        push(server.raiseAlarm("60a1c2d3e4f5a6b7c8d93004", 1));
        await(() -> count(rows(rv), "待处理") == 2);
        assertFalse(main.findViewById(R.id.iv_dot_aletm_main_activity).isShown());
        // Row 0 is the day header, so the newly raised alarm's device is the first alarm row.
        assertEquals("门口摄像头", rows(rv).get(1));
        tap(tip(main));
        // Null means tapping the tip while the alert tab is shown queues no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
