/*
 * Drives the playback screen, reached from the main screen through the device detail screen, over
 * records seeded in FunSDK for two devices. The first device's records are read from the card and
 * the second's from the cloud, both filtered by a two-hour slot and a day. One test walks through
 * slot choice, play, voice, full screen and back, a device switch, pause, an empty slot and a
 * change of day. Small helpers read view state and turn the date picker's wheels.
 */
package com.zs.protect;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.FunSDK;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.MonitoringPlayBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackTest extends DevicesBase {

    /**
     * Checks only the view's own visibility flag, not whether its parents are shown.
     */
    private static boolean shown(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int icon(android.app.Activity a, int id) {
        // Returns the resource id that the view's background drawable was created from, as
        // Robolectric records it, so it can be compared with an R.mipmap id.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Turns the open date picker's year, month and day wheels to the day and presses 确定. */
    private static void pickDate(java.util.Calendar day) {
        // Takes the most recent dialog, which must be the date picker opened by the click just
        // before this call.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        // Calendar.MONTH counts from 0, so the month wheel gets that zero-based value unchanged;
        // the wheels are matched to year, month and day by the order in which collect finds them.
        int[] values = {day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH)};
        try {
            // NumberPicker.setValue does not notify the change listener, so the private listener
            // is read by reflection and called by hand.
            java.lang.reflect.Field f = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            f.setAccessible(true);
            for (int i = 0; i < 3; i++) { // as a swipe of the wheel does: value, then its listener
                int old = wheels.get(i).getValue();
                wheels.get(i).setValue(values[i]);
                ((android.widget.NumberPicker.OnValueChangeListener) f.get(wheels.get(i))).onValueChange(wheels.get(i), old, values[i]);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        click(find(d.getWindow().getDecorView(), android.widget.TextView.class, "确定"));
    }

    private static void collect(View v, java.util.List<android.widget.NumberPicker> out) {
        // Searches depth-first in child order, so the list follows layout order; a NumberPicker's
        // own children are not searched.
        if (v instanceof android.widget.NumberPicker) out.add((android.widget.NumberPicker) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void cardAndCloudRecordsBySlotAndDevice() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Drops records left by earlier tests, so the slot counts below are exact.
        FunSDK.clearRecords();
        // With two-hour slots, this device's 08:10 record falls in 08:00-10:00 and its 11:00
        // record in 10:00-12:00; the other device has 09:30 in 08:00-10:00 and 23:10 in
        // 22:00-24:00.
        FunSDK.addRecord("a1b2c3d4e5f60718", today + " 08:10:00", today + " 08:20:00");
        FunSDK.addRecord("a1b2c3d4e5f60718", today + " 11:00:00", today + " 11:05:00");
        FunSDK.addRecord("f0e1d2c3b4a59687", today + " 09:30:00", today + " 09:45:00");
        FunSDK.addRecord("f0e1d2c3b4a59687", today + " 23:10:00", today + " 23:20:00");
        MainActivity main = home();
        click(ZedFragment.instance.getView(), R.id.iv_devDetails_dtgFragment);
        android.app.Activity detail = open(next(main));
        click(detail, R.id.tv_monitoring_playback_device_details_activity);
        Intent i = next(detail);
        // The controller is kept so that configuration changes can be sent to the same activity
        // later.
        ActivityController<MonitoringPlayBackActivity> ctl = Robolectric.buildActivity(MonitoringPlayBackActivity.class, i).setup();
        MonitoringPlayBackActivity p = ctl.get();
        assertTrue(texts(p.getWindow().getDecorView()).contains(today));

        // XMB01 keeps its records on the card: the 08:00-10:00 slot lists the 08:10 one only
        click(p, R.id.ll_choose_time_monitoring_playback_activity);
        pick("08:00-10:00");
        RecyclerView sd = p.findViewById(R.id.rv_sd_monitoring_playback_activity);
        // Exactly one row, because the 11:00 record lies in the next slot.
        await(() -> sd.isShown() && sd.getAdapter().getItemCount() == 1);
        row(sd, "08:10:00~08:20:00");
        click(p, R.id.iv_voice_monitoring_playback_activity);
        // The voice button answers with a toast while nothing is playing.
        assertEquals("请先播放视频", ShadowToast.getTextOfLatestToast());
        click(row(sd, "08:10:00~08:20:00"));
        await(() -> shown(p, R.id.iv_pause_monitoring_playback_activity));
        click(p, R.id.iv_voice_monitoring_playback_activity);
        assertEquals(R.mipmap.playback_voice_open, icon(p, R.id.iv_voice_monitoring_playback_activity));
        click(p, R.id.iv_full_monitoring_playback_activity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, p.getRequestedOrientation());
        // Requesting an orientation does not rotate anything here, so the landscape qualifier and
        // a configuration change are applied to turn the screen.
        RuntimeEnvironment.setQualifiers("+land");
        ctl.configurationChange();
        assertTrue(!shown(p, R.id.rl_dev_info_monitoring_playback_activity));
        // In landscape, back returns the screen to portrait instead of closing it.
        p.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        ctl.configurationChange();
        assertTrue(shown(p, R.id.rl_dev_info_monitoring_playback_activity));

        // the other camera of the shop plays from the cloud
        click(p, R.id.tv_titlebar_right);
        // The slot stays 08:00-10:00, so the cloud list for this device should hold its 09:30
        // record.
        pick("后门摄像头");
        RecyclerView cloud = p.findViewById(R.id.rv_monitoring_playback_activity);
        await(() -> cloud.isShown() && cloud.getAdapter() != null);
        assertEquals("后门摄像头", ((android.widget.TextView) p.findViewById(R.id.tv_dev_name_monitoring_playback_activity)).getText().toString());
        click(row(cloud, "09:30:00~09:45:00"));
        // Cloud playback shows the pause button at once, with no wait.
        assertTrue(shown(p, R.id.iv_pause_monitoring_playback_activity));
        click(p, R.id.iv_voice_monitoring_playback_activity);
        assertEquals(R.mipmap.playback_voice_open, icon(p, R.id.iv_voice_monitoring_playback_activity));
        click(p, R.id.iv_pause_monitoring_playback_activity);
        // Pausing swaps the pause button for the play button.
        assertTrue(shown(p, R.id.iv_play_monitoring_playback_activity));

        // the day's last slot
        click(p, R.id.ll_choose_time_monitoring_playback_activity);
        pick("22:00-24:00");
        await(() -> cloud.isShown() && cloud.getAdapter().getItemCount() == 1);
        row(cloud, "23:10:00~23:20:00");

        // another slot with nothing recorded
        click(p, R.id.ll_choose_time_monitoring_playback_activity);
        pick("12:00-14:00");
        // A slot with no records shows the empty-state layout instead of a list.
        await(() -> shown(p, R.id.rl_no_info_monitoring_playback_activity));

        // the day before, in that slot
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Calendar.add rolls over month and year, so on the first of a month this gives the last
        // day of the previous month.
        day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The record is added after the screen opened and lies in the 12:00-14:00 slot, which is
        // still selected.
        FunSDK.addRecord("f0e1d2c3b4a59687", yesterday + " 12:20:00", yesterday + " 12:30:00");
        click(p, R.id.ll_choose_day_monitoring_playback_activity);
        pickDate(day);
        assertTrue(texts(p.getWindow().getDecorView()).contains(yesterday));
        await(() -> cloud.isShown());
        row(cloud, "12:20:00~12:30:00");
    }
}
