/*
 * Opens a camera's detail screen from the home tab and checks that each edit reaches the backend.
 * detail() waits until both the volume text and the alarm-voice text have arrived. dev() reads the
 * camera record and basic() its nested basic settings, both through DevicesBase.get as the
 * signed-in user. The first test walks through renaming (including a blank-name rejection), the
 * guard switch, the light-mode picker, the volume bar and four links with their extras. The second
 * stores an alarm voice and checks it on return and on a new detail screen. The third builds
 * AlermModeActivity directly, first without and then with the open extra.
 */
package com.zs.protect;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.mine.work_order.AddWorkOrderActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.AlermActivity;
import com.zs.protect.view.zed.device.DeviceDetailActivity;
import com.zs.protect.view.zed.device.MonitoringPlayBackActivity;
import com.zs.protect.view.zed.device.PassengerStatisticeActivity;
import com.zs.protect.view.zed.device.alermsetting.AlermModeActivity;
import com.zs.protect.view.zed.device.alermsetting.AlermVoiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceDetailTest extends DevicesBase {

    /**
     * Record id of the home tab's current camera; detail() asserts that the details icon passes it
     * as devId.
     */
    private static final String XMB01 = "60a1c2d3e4f5a6b7c8d93001";

    /** Home tab → the current camera's detail screen, once its settings have arrived. */
    private static DeviceDetailActivity detail(MainActivity main) {
        click(ZedFragment.instance.getView(), R.id.iv_devDetails_dtgFragment);
        Intent i = next(main);
        assertEquals(XMB01, i.getStringExtra("devId"));
        DeviceDetailActivity d = open(i);
        // The two texts come from separate replies, so waiting on both means the settings have
        // arrived before a test reads or changes them.
        await(() -> text(d, R.id.tv_dev_volume_device_detail_activity).length() > 0 && text(d, R.id.tv_alerm_voice_device_details_activity).length() > 0);
        return d;
    }

    private static JsonObject dev() {
        return get("devices/" + XMB01).getAsJsonObject("data");
    }

    private static JsonObject basic() {
        // The basic settings sit in a second data object inside the reply's data, so both are
        // unwrapped before Light, Volume or Ring is read.
        return get("devices/a1b2c3d4e5f60718/basic").getAsJsonObject("data").getAsJsonObject("data");
    }

    @Test
    public void renameGuardLightVolumeAndLinks() {
        MainActivity main = home();
        DeviceDetailActivity d = detail(main);
        assertEquals("收银台摄像头", text(d, R.id.et_device_name_device_detail_activity));
        assertEquals("a1b2c3d4e5f60718", text(d, R.id.tv_device_serial_number_device_detail_activity));
        assertEquals("60", text(d, R.id.tv_dev_volume_device_detail_activity));
        assertEquals("星光全彩", text(d, R.id.tv_control_mode_device_details_activity));
        assertTrue(((Switch) d.findViewById(R.id.switch_device_detail_activity)).isChecked());

        // The title-bar right button toggles between edit and done; the first tap enters edit
        // mode.
        click(d, R.id.tv_titlebar_right);
        assertEquals("完成", text(d, R.id.tv_titlebar_right));
        ((EditText) d.findViewById(R.id.et_device_name_device_detail_activity)).setText("  ");
        click(d, R.id.tv_titlebar_right);
        // A name of only spaces is refused with a prompt toast.
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_device_name_device_detail_activity)).setText("收银台主摄像头");
        click(d, R.id.tv_titlebar_right);
        // Waits on the toast because the rename reply arrives later; after it, the button is back
        // in edit mode and the backend holds the new name.
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("编辑", text(d, R.id.tv_titlebar_right));
        assertEquals("收银台主摄像头", dev().get("name").getAsString());

        click(d, R.id.switch_device_detail_activity);
        // The status text changes at once on the tap, while the backend's guard flag is polled
        // until the request lands.
        assertEquals("关闭", text(d, R.id.tv_status_device_details_activity));
        await(() -> !dev().get("guard").getAsBoolean());

        click(d, R.id.ll_control_mode_device_details_activity);
        pick("双光警戒");
        // Choosing this light mode must store Intelligent as the light's WorkMode.
        await(() -> "Intelligent".equals(basic().getAsJsonObject("Light").get("WorkMode").getAsString()));

        SeekBar volume = d.findViewById(R.id.sb_dev_volume_device_detail_activity);
        volume.setProgress(85);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand, as a
        // finger lift would; the new volume is then polled on the backend.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        await(() -> basic().get("Volume").getAsInt() == 85);

        click(d, R.id.tv_passenger_statisice_device_details_activity);
        Intent stats = next(d);
        assertEquals(PassengerStatisticeActivity.class.getName(), stats.getComponent().getClassName());
        // Each link carries its own extra: shop name for statistics, model for playback, record id
        // for alarms and a where marker for the repair form.
        assertEquals("中山路旗舰店", stats.getStringExtra("shopName"));
        click(d, R.id.tv_monitoring_playback_device_details_activity);
        Intent playback = next(d);
        assertEquals(MonitoringPlayBackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("XMB01", playback.getStringExtra("model"));
        click(d, R.id.tv_alert_info_device_details_activity);
        Intent alarms = next(d);
        assertEquals(AlermActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(XMB01, alarms.getStringExtra("devId"));
        click(d, R.id.tv_submit_maintain_device_details_activity);
        Intent repair = next(d);
        assertEquals(AddWorkOrderActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals("details", repair.getStringExtra("where"));
        // The repair form opened from details must show the camera's serial.
        assertTrue(texts(open(repair).getWindow().getDecorView()).contains("a1b2c3d4e5f60718"));
    }

    @Test
    public void alarmVoiceIsStoredAndShownOnDetail() {
        MainActivity main = home();
        DeviceDetailActivity d = detail(main);
        click(d, R.id.ll_alerm_voice_device_details_activity);
        Intent i = next(d);
        assertEquals(AlermVoiceActivity.class.getName(), i.getComponent().getClassName());
        AlermVoiceActivity voice = open(i);
        ListView list = voice.findViewById(R.id.lv_alermVoiceActivity);
        android.view.View row = row(list, "啸声警报声");
        // performItemClick needs the row's position, taken here as its index among the list's
        // current children.
        list.performItemClick(row, list.indexOfChild(row), 0);
        click(voice, R.id.tv_titlebar_right);
        await(voice::isFinishing);
        // The chosen voice is stored as the device's Ring value, and the screen returns result
        // code 100.
        assertEquals(529, basic().get("Ring").getAsInt());
        assertEquals(100, shadowOf(voice).getResultCode());
        // Hands the voice screen's result to the detail screen, as onActivityResult would receive
        // it.
        shadowOf(d).receiveResult(i, 100, shadowOf(voice).getResultIntent());
        assertEquals("啸声警报声", text(d, R.id.tv_alerm_voice_device_details_activity));
        // from the same detail screen, the voice list opens on the voice just chosen
        click(d, R.id.ll_alerm_voice_device_details_activity);
        // The voice list is opened with the current voice as the voice extra.
        assertEquals("啸声警报声", next(d).getStringExtra("voice"));

        // opened again, the detail shows the stored voice and the voice list marks it
        DeviceDetailActivity again = detail(main);
        assertEquals("啸声警报声", text(again, R.id.tv_alerm_voice_device_details_activity));
        click(again, R.id.ll_alerm_voice_device_details_activity);
        AlermVoiceActivity voice2 = open(next(again));
        click(voice2, R.id.tv_titlebar_right);
        await(voice2::isFinishing);
        // Saving again without choosing keeps the stored Ring, so the reopened list must have
        // preselected the stored voice.
        assertEquals(529, basic().get("Ring").getAsInt());
    }

    @Test
    public void alarmModeReadsAndSetsMotionActions() {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AlermModeActivity.class);
        // Another camera's serial; without the open extra, the screen refuses to save and asks for
        // the smart-alarm switch to be turned on first.
        i.putExtra("devsn", "f0e1d2c3b4a59687");
        AlermModeActivity closed = Robolectric.buildActivity(AlermModeActivity.class, i).setup().get();
        click(closed, R.id.tv_titlebar_right);
        assertEquals("请先开启智能报警开关", ShadowToast.getTextOfLatestToast());

        i.putExtra("open", true);
        AlermModeActivity mode = Robolectric.buildActivity(AlermModeActivity.class, i).setup().get();
        // Lets the screen's load of the stored actions arrive before the checkboxes are read.
        await(() -> true);
        CheckBox snap = mode.findViewById(R.id.cb_record_pic_alermModeActivity);
        CheckBox bell = mode.findViewById(R.id.cb_devAlermVoice_alermModeActivity);
        assertFalse(snap.isChecked() || bell.isChecked());
        click(snap);
        click(bell);
        click(mode, R.id.tv_titlebar_right);
        await(mode::isFinishing);
        // The result lists the chosen actions' labels joined by a full-width comma.
        assertEquals("抓拍图片，设备警铃", shadowOf(mode).getResultIntent().getStringExtra("chooseMode"));

        AlermModeActivity reopened = Robolectric.buildActivity(AlermModeActivity.class, i).setup().get();
        await(() -> true);
        // A new screen reads the saved actions back: picture and bell checked, video not.
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_record_pic_alermModeActivity)).isChecked());
        assertFalse(((CheckBox) reopened.findViewById(R.id.cb_record_video_alermModeActivity)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_devAlermVoice_alermModeActivity)).isChecked());
        click(reopened, R.id.tv_devAlermVoice_alermModeActivity);
        // Tapping the bell's label opens the alarm-voice list.
        assertEquals(AlermVoiceActivity.class.getName(), next(reopened).getComponent().getClassName());
    }
}
