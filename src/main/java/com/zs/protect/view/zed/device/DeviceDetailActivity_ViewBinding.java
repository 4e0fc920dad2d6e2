/*
 * Looks up the detail screen's views in an inflated root, stores them in the activity's fields,
 * and attaches click listeners to six of them, all forwarding to the activity's onViewClicked.
 * Every lookup is required, so the constructor can only run once the layout is inflated into
 * source. unbind reverses the work, and only once: it clears the activity fields and detaches the
 * six listeners so the views no longer hold a path back to the activity.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, which also marks the binding as
   * used up.
   */
  private DeviceDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the same view instance without looking it up
   * again. The other five View fields below do the same for their own click targets.
   */
  private View passengerStatisticeView;

  private View alertInfoView;

  private View monitoringPlaybackView;

  private View submitMaintainView;

  private View controlModeView;

  private View alermVoiceView;

  /**
   * Runs every lookup in order. If an id is missing from source or has the wrong type, the library
   * throws, and any fields and listeners set before that point stay in place.
   */
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw View long enough to cast it into the
    // activity field and to attach a listener to it.
    View view;
    // Views that only need a field use the combined find-and-cast call. The quoted text is used
    // only in the error message when the lookup or cast fails.
    target.switchDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.switch_device_detail_activity, "field 'switchDeviceDetailActivity'", Switch.class);
    target.etDeviceNameDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.et_device_name_device_detail_activity, "field 'etDeviceNameDeviceDetailActivity'", EditText.class);
    target.tvDeviceFirmDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_firm_device_detail_activity, "field 'tvDeviceFirmDeviceDetailActivity'", TextView.class);
    target.llDeviceFirmDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_device_firm_device_detail_activity, "field 'llDeviceFirmDeviceDetailActivity'", LinearLayout.class);
    target.tvDeviceSerialNumberDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_serial_number_device_detail_activity, "field 'tvDeviceSerialNumberDeviceDetailActivity'", TextView.class);
    target.tvStatusDeviceDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_status_device_details_activity, "field 'tvStatusDeviceDetailsActivity'", TextView.class);
    // Clickable views are fetched as a plain View first, because the listener goes on the View
    // while the activity field gets the cast type.
    view = Utils.findRequiredView(source, R.id.tv_passenger_statisice_device_details_activity, "field 'tvPassengerStatisticeDeviceDetailsActivity' and method 'onViewClicked'");
    target.tvPassengerStatisticeDeviceDetailsActivity = Utils.castView(view, R.id.tv_passenger_statisice_device_details_activity, "field 'tvPassengerStatisticeDeviceDetailsActivity'", TextView.class);
    passengerStatisticeView = view;
    // The anonymous listener captures the constructor's final target, which is why unbind has to
    // detach it. The debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view feeds into this one handler, so the View passed in is what tells
        // the activity which one was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alert_info_device_details_activity, "field 'tvAlertInfoDeviceDetailsActivity' and method 'onViewClicked'");
    target.tvAlertInfoDeviceDetailsActivity = Utils.castView(view, R.id.tv_alert_info_device_details_activity, "field 'tvAlertInfoDeviceDetailsActivity'", TextView.class);
    alertInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monitoring_playback_device_details_activity, "field 'tvMonitoringPlaybackDeviceDetailsActivity' and method 'onViewClicked'");
    target.tvMonitoringPlaybackDeviceDetailsActivity = Utils.castView(view, R.id.tv_monitoring_playback_device_details_activity, "field 'tvMonitoringPlaybackDeviceDetailsActivity'", TextView.class);
    monitoringPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_maintain_device_details_activity, "field 'tvSubmitMaintainDeviceDetailsActivity' and method 'onViewClicked'");
    target.tvSubmitMaintainDeviceDetailsActivity = Utils.castView(view, R.id.tv_submit_maintain_device_details_activity, "field 'tvSubmitMaintainDeviceDetailsActivity'", TextView.class);
    submitMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The volume seek bar is only bound here; this class sets no change listener on it.
    target.sbDevVolumeDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.sb_dev_volume_device_detail_activity, "field 'sbDevVolumeDeviceDetailActivity'", SeekBar.class);
    target.tvDevVolumeDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_volume_device_detail_activity, "field 'tvDevVolumeDeviceDetailActivity'", TextView.class);
    target.tvControlModeDeviceDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_control_mode_device_details_activity, "field 'tvControlModeDeviceDetailsActivity'", TextView.class);
    // The whole row container is the click target, while the text view inside it (bound just
    // above) has no listener. A tap anywhere in the row therefore reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_control_mode_device_details_activity, "field 'llControlModeDeviceDetailsActivity' and method 'onViewClicked'");
    target.llControlModeDeviceDetailsActivity = Utils.castView(view, R.id.ll_control_mode_device_details_activity, "field 'llControlModeDeviceDetailsActivity'", LinearLayout.class);
    controlModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAlermVoiceDeviceDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_alerm_voice_device_details_activity, "field 'tvAlermVoiceDeviceDetailsActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alerm_voice_device_details_activity, "field 'llAlermVoiceDeviceDetailsActivity' and method 'onViewClicked'");
    target.llAlermVoiceDeviceDetailsActivity = Utils.castView(view, R.id.ll_alerm_voice_device_details_activity, "field 'llAlermVoiceDeviceDetailsActivity'", LinearLayout.class);
    alermVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDevModelDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_model_device_detail_activity, "field 'tvDevModelDeviceDetailActivity'", TextView.class);
    target.llDevSettingDeviceDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_dev_setting_device_detail_activity, "field 'llDevSettingDeviceDetailActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local before nulling it, so the clearing below still has the
    // activity to work on.
    DeviceDetailActivity target = this.target;
    // A second call finds target null and fails instead of running again, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so the layout can be freed along with it.
    target.switchDeviceDetailActivity = null;
    target.etDeviceNameDeviceDetailActivity = null;
    target.tvDeviceFirmDeviceDetailActivity = null;
    target.llDeviceFirmDeviceDetailActivity = null;
    target.tvDeviceSerialNumberDeviceDetailActivity = null;
    target.tvStatusDeviceDetailsActivity = null;
    target.tvPassengerStatisticeDeviceDetailsActivity = null;
    target.tvAlertInfoDeviceDetailsActivity = null;
    target.tvMonitoringPlaybackDeviceDetailsActivity = null;
    target.tvSubmitMaintainDeviceDetailsActivity = null;
    target.sbDevVolumeDeviceDetailActivity = null;
    target.tvDevVolumeDeviceDetailActivity = null;
    target.tvControlModeDeviceDetailsActivity = null;
    target.llControlModeDeviceDetailsActivity = null;
    target.tvAlermVoiceDeviceDetailsActivity = null;
    target.llAlermVoiceDeviceDetailsActivity = null;
    target.tvDevModelDeviceDetailActivity = null;
    target.llDevSettingDeviceDetailActivity = null;

    // Detaching the listener breaks the view-to-activity link held through the captured target.
    // Each listener field is then nulled so this binding holds no views either.
    passengerStatisticeView.setOnClickListener(null);
    passengerStatisticeView = null;
    alertInfoView.setOnClickListener(null);
    alertInfoView = null;
    monitoringPlaybackView.setOnClickListener(null);
    monitoringPlaybackView = null;
    submitMaintainView.setOnClickListener(null);
    submitMaintainView = null;
    controlModeView.setOnClickListener(null);
    controlModeView = null;
    alermVoiceView.setOnClickListener(null);
    alermVoiceView = null;
  }
}
