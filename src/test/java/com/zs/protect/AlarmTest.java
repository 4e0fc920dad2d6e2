/*
 * Drives the alarm screens against the test backend through the AlarmBase helpers: the alert tab's
 * day-grouped, paged, filterable list; details opened from a list or from a push; the playback
 * screen with its recordings faked through FunSDK.addRecord; the filter and older details screens
 * started directly; an expired login and an unreachable server. Each step starts a screen with
 * open() on the intent that the previous screen queued, and uses await() because the backend
 * replies arrive asynchronously. FunSDK records are static, so forgetRecords clears them after
 * every test.
 */
package com.zs.protect;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lib.FunSDK;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.widget.FunVideoView;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.alert.AlermDetailsActivity;
import com.zs.protect.view.zed.device.AlermActivity;
import com.zs.protect.view.alert.AlertDetailsActivity;
import com.zs.protect.view.alert.FilterAlermActivity;
import com.zs.protect.view.zed.device.DeviceDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarms: the alert tab, alarm details, playback, one device's alarms. */
public class AlarmTest extends AlarmBase {

    /**
     * Runs after every test, so records added for one playback can never cover an alarm in another
     * test.
     */
    @After
    public void forgetRecords() {
        FunSDK.clearRecords();
    }

    @Test
    public void alertTabGroupsByDayPagesFiltersAndClearsDot() {
        MainActivity main = home();
        // The dot is forced on first, so the check below shows that opening the tab hides it.
        main.setAlertDotVisible(true);
        RecyclerView rv = alertTab(main);
        assertFalse(main.findViewById(R.id.iv_dot_aletm_main_activity).isShown());
        // rows() lays the list out 40000 px tall so that its footer row is bound as well; binding
        // that footer is what asks for the next page.
        List<String> shown = rows(rv);
        assertEquals(shown.toString(), "今天", shown.get(0));
        assertTrue(shown.containsAll(List.of("收银台摄像头", "处理中", "您的中山路旗舰店所在设备收银台摄像头，因意外产生警情，由技术员刘处警处理。", "昨天",
                "您的中山路旗舰店所在设备仓库烟感，因意外发生烟雾报警，由技术员刘处警处理。", "正在加载中...")));
        // Counting both status labels gives the number of alarm rows: 20 on the first page, while
        // the footer listed above still shows loading.
        assertEquals(20, count(shown, "已处理") + count(shown, "处理中"));
        // the footer asked for the next page: 26 alarms, the day split across the pages keeps one header
        await(() -> count(rows(rv), "已处理") + count(rows(rv), "处理中") == 26);
        // Days before yesterday are headed by LocalDate.toString, i.e. yyyy-MM-dd.
        assertEquals(1, count(rows(rv), LocalDate.now().minusDays(12).toString()));
        // The end text replaces the loading footer once the backend has no further page.
        await(() -> rows(rv).contains("没有更多数据"));

        // type 烟雾报警: the smoke detector's alarm only
        tap(main.findViewById(R.id.ll_choose_type_alert_fragment));
        // Rows are chosen by position, so index 2 must stay the smoke alarm type if the popup's
        // list is reordered.
        tapRow(popup(), R.id.listview_type, 2);
        // The cashier camera disappearing shows that the filtered reload arrived; counting before
        // that would read the old list.
        await(() -> !rows(rv).contains("收银台摄像头"));
        assertEquals(1, count(rows(rv), "已处理"));
        assertTrue(rows(rv).contains("仓库烟感"));
        // + status 处理中: nothing
        tap(main.findViewById(R.id.ll_choose_alert_type_alert_fragment));
        // The status popup uses the same list id as the type popup; position 1 selects the status
        // named in the comment above.
        tapRow(popup(), R.id.listview_type, 1);
        // With the two filters combined, no alarm matches, so the empty view is shown instead of
        // the list.
        await(() -> main.findViewById(R.id.ll_no_alert_info_alert_fragment).isShown());
        // devices: reset, tick 后门摄像头 of the first shop, confirm -> its alarm only, type and status back to all
        tap(main.findViewById(R.id.ll_choose_dev_alert_fragment));
        // Clearing first leaves only the box ticked next; popup() is called again because it
        // returns the latest popup, freshly laid out.
        tap(popup().findViewById(R.id.tv_clear));
        CheckBox back = ((ListView) popup().findViewById(R.id.listview_device)).getChildAt(1).findViewById(R.id.checkbox_device);
        assertEquals("后门摄像头", back.getText().toString());
        tap(back);
        tap(popup().findViewById(R.id.tv_confirm));
        // The list must show again after the empty state, so isShown is awaited together with the
        // new row.
        await(() -> rv.isShown() && rows(rv).contains("后门摄像头"));
        assertEquals(1, count(rows(rv), "已处理"));
        // After a device pick the bar reads the partial-devices label, and type and status are
        // reset to all.
        assertEquals(List.of("部分设备", "全部警情", "全部状态"), texts(main.findViewById(R.id.ll_choose_alert_fragment)));
    }

    @Test
    public void alarmDetailsFromListShowSnapshotAndDialTheHandler() throws Exception {
        MainActivity main = home();
        tap(row(alertTab(main), "后门摄像头"));
        // Tapping the row only queues the start on main; open() builds the queued activity as the
        // system would.
        Activity details = open(shadowOf(main).getNextStartedActivity());
        View p = page(details);
        // at(1, "03:05:00") is yesterday's date plus that local time, the form in which the
        // details print the alarm time.
        assertTrue(texts(p).toString(), texts(p).containsAll(List.of("视频遮挡", at(1, "03:05:00"), "中山路旗舰店", "后门摄像头",
                "孙处警", "13500135002", "8分钟", "镜头被遮挡，已通知店主")));
        // the snapshot opens zoomable in a popup
        tap(p.findViewById(R.id.iv_alert_alertDetailActivity));
        assertTrue(popup().findViewById(R.id.photoView) instanceof PhotoView);
        // call: dials the handler at once, since the dialer needs no phone permission
        tap(p.findViewById(R.id.ll_call_alertDetailActivity));
        // No requested permission proves that the dial intent was sent without asking first.
        assertNull(shadowOf(details).getLastRequestedPermission());
        Intent dial = shadowOf(details).getNextStartedActivity();
        // Action and data are joined in one string so that a failure shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:13500135002", dial.getAction() + " " + dial.getDataString());
        // playback of this alarm
        tap(p.findViewById(R.id.tv_alermPlayBack_alertDetailActivity));
        Intent play = shadowOf(details).getNextStartedActivity();
        // The playback intent has to carry the serial, model and name of the same camera.
        assertEquals("f0e1d2c3b4a59687 XM4G01 后门摄像头", play.getStringExtra("devsn") + " " + play.getStringExtra("model") + " " + play.getStringExtra("devName"));
    }

    @Test
    public void playbackFromCloudSoundFullscreenDownload() throws Exception {
        // Both records below are for the back-door camera yesterday: 02:40 to 02:55 and 02:58 to
        // 03:10; only the second covers the 03:05 alarm.
        FunSDK.clearRecords();
        FunSDK.addRecord("f0e1d2c3b4a59687", at(1, "02:40:00"), at(1, "02:55:00"));
        FunSDK.addRecord("f0e1d2c3b4a59687", at(1, "02:58:00"), at(1, "03:10:00"));
        // playback(..., 1, 3, 5) encodes yesterday 03:05 local time as the UTC ISO string the
        // details fragment would pass.
        Activity play = open(playback("后门摄像头", "f0e1d2c3b4a59687", "XM4G01", 1, 3, 5));
        // Not finishing shows that a record covering the alarm time was found.
        assertFalse(play.isFinishing());
        assertTrue(texts(play.getWindow().getDecorView()).containsAll(List.of("警情回放", "后门摄像头", at(1, "03:05:00"), "疑似入侵")));
        assertTrue(play.findViewById(R.id.fl_alerm_play_back_activity).isShown());
        // sound on, then off
        View sound = play.findViewById(R.id.iv_voice_alerm_play_back_activity);
        // Each tap on the top overlay toggles the sound, checked through the resource the icon
        // drawable was created from.
        tap(play.findViewById(R.id.view_top_alerm_play_back_activity));
        assertEquals(R.mipmap.vod_voice_open, shadowOf(sound.getBackground()).getCreatedFromResId());
        tap(play.findViewById(R.id.view_top_alerm_play_back_activity));
        assertEquals(R.mipmap.vod_voice_off, shadowOf(sound.getBackground()).getCreatedFromResId());
        // fullscreen: landscape hides the title and the details; back returns to portrait
        tap(play.findViewById(R.id.iv_full_alerm_play_back_activity));
        // Robolectric does not rotate on request, so the landscape qualifier and configuration
        // change are applied by hand below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, play.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        play.onConfigurationChanged(play.getResources().getConfiguration());
        assertFalse(play.findViewById(R.id.ll_bottom_view_alerm_play_back_activity).isShown());
        // In landscape, back requests portrait instead of closing the screen.
        play.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        play.onConfigurationChanged(play.getResources().getConfiguration());
        assertTrue(play.findViewById(R.id.ll_bottom_view_alerm_play_back_activity).isShown());
        // download the record that covers the alarm into the gallery
        List<ContentValues> gallery = gallery();
        tap(play.findViewById(R.id.view_bottom_alerm_play_back_activity));
        // settle() lets the download finish and post its toast.
        settle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals("video/mp4", gallery.get(0).getAsString(MediaStore.Video.Media.MIME_TYPE));
        // The DATA column must name a file that was actually written.
        assertTrue(new File(gallery.get(0).getAsString(MediaStore.Video.Media.DATA)).exists());
    }

    @Test
    public void playbackFromCardOfXMB01() throws Exception {
        FunSDK.clearRecords();
        // One record today from 02:10 to 02:20 covers the alarm at 02:15 built below.
        FunSDK.addRecord("a1b2c3d4e5f60718", at(0, "02:10:00"), at(0, "02:20:00"));
        Activity play = open(playback("收银台摄像头", "a1b2c3d4e5f60718", "XMB01", 0, 2, 15));
        FunVideoView video = play.findViewById(R.id.fvv_alerm_play_back_activity);
        // With this model the video view is shown and already playing right after start.
        assertTrue(video.isShown() && video.isPlaying());
        List<ContentValues> gallery = gallery();
        tap(play.findViewById(R.id.view_bottom_alerm_play_back_activity));
        settle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The saved file is named after the record's start time, under FunPath.PATH_VIDEO.
        assertEquals(new File(FunPath.PATH_VIDEO, "02:10:00.mp4").getPath(), gallery.get(0).getAsString(MediaStore.Video.Media.DATA));
    }

    @Test
    public void playbackWithoutRecordsSaysSoAndCloses() throws Exception {
        FunSDK.clearRecords();
        // This record ends at 01:30, before the 02:15 alarm, so nothing covers it.
        FunSDK.addRecord("a1b2c3d4e5f60718", at(0, "01:00:00"), at(0, "01:30:00"));
        Activity play = open(playback("收银台摄像头", "a1b2c3d4e5f60718", "XMB01", 0, 2, 15));
        assertEquals("没有监控回放", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
        // The second camera has no records at all after clearRecords, and its model gets a
        // differently worded toast.
        play = open(playback("后门摄像头", "f0e1d2c3b4a59687", "XM4G01", 1, 3, 5));
        assertEquals("无监控回放", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }

    @Test
    public void oneDevicesAlarmsFromDeviceDetail() throws Exception {
        MainActivity main = home();
        // The device detail screen is opened directly with the cashier camera's id.
        Activity detail = open(new Intent(main, DeviceDetailActivity.class).putExtra("devId", "60a1c2d3e4f5a6b7c8d93001"));
        tap(detail.findViewById(R.id.tv_alert_info_device_details_activity));
        Activity alarms = open(shadowOf(detail).getNextStartedActivity());
        RecyclerView rv = alarms.findViewById(R.id.xrv_alert_activity);
        View filters = alarms.findViewById(R.id.ll_choose_alert_activity);
        // A list opened for one device names that device where the alert tab shows its devices
        // label.
        assertEquals(List.of("收银台摄像头", "全部警情", "全部状态"), texts(filters));
        // both of the camera's alarms, intrusion and occlusion
        assertEquals(rows(rv).toString(), 2, count(rows(rv), "收银台摄像头"));
        assertTrue(rows(rv).containsAll(List.of("今天", "处理中", "已处理")));
        await(() -> rows(rv).contains("没有更多数据"));
        // type 视频遮挡
        tap(alarms.findViewById(R.id.ll_choose_type_alert_activity));
        // This popup uses its own list id; position 3 selects occlusion.
        tapRow(popup(), R.id.list_choice_popupList, 3);
        await(() -> count(rows(rv), "收银台摄像头") == 1);
        assertTrue(rows(rv).contains("已处理"));
        // + status 处理中: none
        tap(alarms.findViewById(R.id.ll_choose_alert_type_alert_activity));
        tapRow(popup(), R.id.list_choice_popupList, 1);
        await(() -> alarms.findViewById(R.id.ll_no_alert_info_alert_activity).isShown());
        // devices: add 后门摄像头 -> both cameras' alarms, type and status back to all
        tap(alarms.findViewById(R.id.ll_choose_dev_alert_activity));
        ListView devs = popup().findViewById(R.id.lv_popup_right_device);
        // The device the list was opened for starts ticked, so ticking row 1 adds to it.
        assertTrue(((CheckBox) devs.getChildAt(0).findViewById(R.id.checkbox_device)).isChecked());
        tap(devs.getChildAt(1).findViewById(R.id.checkbox_device));
        tap(popup().findViewById(R.id.tv_popup_bottom_confirm));
        await(() -> rv.isShown() && rows(rv).contains("后门摄像头"));
        assertEquals(2, count(rows(rv), "收银台摄像头"));
        assertEquals(List.of("部分设备", "全部警情", "全部状态"), texts(filters));
        // a row opens the details of that alarm
        tap(row(rv, "后门摄像头"));
        Intent intent = shadowOf(alarms).getNextStartedActivity();
        // whereList tells the details screen it was opened from this device list.
        assertEquals("activity", intent.getStringExtra("whereList"));
        assertTrue(texts(page(open(intent))).contains("镜头被遮挡，已通知店主"));
    }

    @Test
    public void filterAndOldDetailsScreensWorkWhenStartedDirectly() throws Exception {
        MainActivity main = home();
        alertTab(main);
        Activity filter = open(new Intent(main, FilterAlermActivity.class));
        tap(filter.findViewById(R.id.tv_sure_filter_alerm_activity));
        // Confirming with nothing ticked is refused with a toast and leaves the screen open.
        assertEquals("请选择店铺或者设备", ShadowToast.getTextOfLatestToast());
        View list = filter.findViewById(R.id.rv_filter_alerm_activity);
        // The list is laid out at screen size so that its rows are bound before their texts are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).containsAll(List.of("中山路旗舰店", "城东便利店", "门口摄像头")));
        // all selected, then all off again: nothing stays selected
        tap(filter.findViewById(R.id.cb_all_filter_alerm_activity));
        tap(filter.findViewById(R.id.cb_all_filter_alerm_activity));
        // Laying out again rebinds the rows after the two select-all taps.
        rows((RecyclerView) list);
        // Resetting the toasts keeps the next check from passing on the earlier toast.
        ShadowToast.reset();
        tap(filter.findViewById(R.id.tv_sure_filter_alerm_activity));
        assertEquals("请选择店铺或者设备", ShadowToast.getTextOfLatestToast());
        // withText returns the first view with that text, here the camera's CheckBox, as the cast
        // further down relies on.
        tap(withText(list, "后门摄像头"));
        // the shop rows bound again, as after scrolling away and back, keep the tick
        ((RecyclerView) list).getAdapter().notifyDataSetChanged();
        rows((RecyclerView) list);
        assertTrue(((CheckBox) withText(list, "后门摄像头")).isChecked());
        tap(filter.findViewById(R.id.tv_sure_filter_alerm_activity));
        // The result code 1000 and the shop and device ids of the ticked camera go back to the
        // caller.
        assertEquals(1000, shadowOf(filter).getResultCode());
        Intent picked = shadowOf(filter).getResultIntent();
        assertEquals("60a1c2d3e4f5a6b7c8d92001 60a1c2d3e4f5a6b7c8d93002", picked.getStringExtra("shopId") + " " + picked.getStringExtra("devId"));

        // An alarm is built by hand with status 2 and a picture served by the test backend.
        AlermEntity.RetBean.ListBean alarm = new AlermEntity.RetBean.ListBean();
        alarm.setStatus(2);
        alarm.setPano(server.baseUrl() + "static/alarm-3.png");
        // playback() is used only for its UTC creation time of yesterday 03:05.
        String birth = playback("", "", "", 1, 3, 5).getStringExtra("creadTime");
        Activity old = open(new Intent(main, AlertDetailsActivity.class).putExtra("alert", alarm).putExtra("shopName", "中山路旗舰店")
                .putExtra("devName", "后门摄像头").putExtra("creadTime", birth).putExtra("time", 8)
                .putExtra("processorName", "孙处警").putExtra("processorPhone", "13500135002").putExtra("devsn", "f0e1d2c3b4a59687"));
        // The screen shows the time extra 8 with the short minutes suffix.
        assertTrue(texts(old.getWindow().getDecorView()).containsAll(List.of("警情详情", "疑似入侵", at(1, "03:05:00"), "中山路旗舰店", "后门摄像头",
                "8分", "孙处警", "13500135002")));
        tap(old.findViewById(R.id.tv_alerm_play_back_alert_detail_activity));
        Intent play = shadowOf(old).getNextStartedActivity();
        // The playback intent passes the device name, the creation time unchanged and the serial.
        assertEquals("后门摄像头 " + birth + " f0e1d2c3b4a59687", play.getStringExtra("devName") + " " + play.getStringExtra("creadTime") + " " + play.getStringExtra("devsn"));
    }

    @Test
    public void expiredLoginLogsOutFromAlarmListsAndPushedDetails() throws Exception {
        MainActivity main = home();
        // null stands for the alert tab of main itself; the other two start a device's alarm list
        // and pushed details.
        Intent[] starts = {null, new Intent(main, AlermActivity.class).putExtra("devId", "60a1c2d3e4f5a6b7c8d93001")
                .putExtra("shopId", "60a1c2d3e4f5a6b7c8d92001").putExtra("devName", "收银台摄像头"), pushed("60a1c2d3e4f5a6b7c8d94001")};
        for (Intent start : starts) {
            // The token is spoiled before each start so the backend rejects that screen's first
            // request.
            AppPreferences.INSTANCE.setLoginToken("expired");
            ShadowToast.reset();
            Activity s = start == null ? main : open(start);
            // For main, opening the alert tab sends the list request.
            if (start == null) tap(main.findViewById(R.id.rl_alert_main_activity));
            await(() -> shadowOf(s).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
            assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
            // Besides opening the login screen, the expired token must be cleared.
            assertTrue(TextUtils.isEmpty(AppPreferences.INSTANCE.getLoginToken()));
        }
    }

    @Test
    public void alertTabWithoutNetworkOffersRetry() throws Exception {
        MainActivity main = home();
        int closed;
        // Port 0 picks a free port, and closing the socket leaves nothing listening there, so
        // requests to it fail to connect.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        System.setProperty("protect.baseUrl", "http://localhost:" + closed + "/");
        try {
            tap(main.findViewById(R.id.rl_alert_main_activity));
            await(() -> main.findViewById(R.id.rl_no_net_alert_fragment) != null && main.findViewById(R.id.rl_no_net_alert_fragment).isShown());
            assertEquals("服务器连接异常,请检查是否打开网络!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring in finally keeps later requests, and the retry below, pointed at the
            // running backend.
            System.setProperty("protect.baseUrl", server.baseUrl());
        }
        // Tapping the no-network view retries, now against the restored backend.
        tap(main.findViewById(R.id.rl_no_net_alert_fragment));
        RecyclerView rv = main.findViewById(R.id.xrv_alert_fragment);
        await(() -> rv.isShown() && rows(rv).contains("收银台摄像头"));
    }

    @Test
    public void pushedAlarmDetailsRules() throws Exception {
        // Only a login is needed: the pushed details are started directly, without the main
        // screen.
        signIn(OWNER);
        // an alarm without a handler, five days old: no playback, no handler rows, nobody to call
        View p = page(open(pushed("60a1c2d3e4f5a6b7c8d94101")));
        assertTrue(texts(p).containsAll(List.of("疑似入侵", "城东便利店", "门口摄像头", "夜间巡查")));
        // The first pushed alarm hides both its playback link and its handler rows.
        assertFalse(p.findViewById(R.id.tv_alermPlayBack_alertDetailActivity).isShown());
        assertFalse(p.findViewById(R.id.ll_disposePerson_alertDetailActivity).isShown());
        tap(p.findViewById(R.id.ll_call_alertDetailActivity));
        // Without a handler phone number the call button only toasts.
        assertEquals("手机号获取失败，无法拨打电话", ShadowToast.getTextOfLatestToast());
        // the smoke detector's alarm has no picture; playback stays for a recent alarm
        p = page(open(pushed("60a1c2d3e4f5a6b7c8d94002")));
        assertTrue(texts(p).containsAll(List.of("烟雾报警", "仓库烟感", "刘处警")));
        assertFalse(p.findViewById(R.id.ll_alermPic_alertDetailActivity).isShown());
        assertTrue(p.findViewById(R.id.tv_alermPlayBack_alertDetailActivity).isShown());
        // an alarm the list does not hold closes the screen
        assertTrue(open(pushed("60a1c2d3e4f5a6b7c8d9ffff")).isFinishing());
    }

    /** AlermDetailsActivity as MainActivity.openAlarm starts it. */
    static Intent pushed(String alarmId) {
        // The screen finds the alarm by alarmId, with position 0 and where set to msg.
        return new Intent(RuntimeEnvironment.getApplication(), AlermDetailsActivity.class)
                .putExtra("position", 0).putExtra("where", "msg").putExtra("alarmId", alarmId);
    }
}
