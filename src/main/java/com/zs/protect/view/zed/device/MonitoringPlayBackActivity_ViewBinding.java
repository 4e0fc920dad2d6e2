/*
 * Binds the playback screen's views from an inflated root into the activity. These are the labels
 * and icons for choosing a day and time, two lists, a video view, progress, empty and no-network
 * states, and seven click targets. Each click target gets a debouncing listener that hands the
 * clicked view to the activity's single onViewClicked. The constructor must receive the inflated
 * layout before anything reads these fields. unbind must come last and run only once, after which
 * both the activity fields and this object's listener views are null.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.funsdk.support.widget.FunVideoView;
import com.zs.protect.R;

public class MonitoringPlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind reads it into a local and then nulls it, so a later call can
   * detect that the binding is already gone.
   */
  private MonitoringPlayBackActivity target;

  /**
   * Holds the day-choice row that received a listener. Together with the six View fields after it,
   * it lets unbind strip each listener from the exact view it was set on.
   */
  private View chooseDayView;

  private View chooseTimeView;

  private View playView;

  private View pauseView;

  private View refreshView;

  private View voiceView;

  private View fullView;

  /**
   * Lookups run top to bottom. A missing id or wrong view type makes the library throw with the
   * quoted description, leaving whatever was already assigned or wired in place.
   */
  public MonitoringPlayBackActivity_ViewBinding(final MonitoringPlayBackActivity target,
      View source) {
    this.target = target;

    View view;
    // The text and icon inside the day row have no listener of their own. The row itself, bound
    // next, is what takes clicks.
    target.tvChooseDayMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.tv_choose_day_monitoring_playback_activity, "field 'tvChooseDayMonitoringPlaybackActivity'", TextView.class);
    target.ivChooseDayMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.iv_choose_day_monitoring_playback_activity, "field 'ivChooseDayMonitoringPlaybackActivity'", ImageView.class);
    // findRequiredView returns a plain View so the listener can be set on it. castView then checks
    // the type before the view goes into the LinearLayout field.
    view = Utils.findRequiredView(source, R.id.ll_choose_day_monitoring_playback_activity, "field 'llChooseDayMonitoringPlaybackActivity' and method 'onViewClicked'");
    target.llChooseDayMonitoringPlaybackActivity = Utils.castView(view, R.id.ll_choose_day_monitoring_playback_activity, "field 'llChooseDayMonitoringPlaybackActivity'", LinearLayout.class);
    chooseDayView = view;
    // The listener class captures target from the constructor, so while it stays on the view, the
    // activity can be reached from the view tree.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves all seven click targets; the View argument is how onViewClicked tells
        // them apart.
        target.onViewClicked(v);
      }
    });
    target.tvChooseTimeMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.tv_choose_time_monitoring_playback_activity, "field 'tvChooseTimeMonitoringPlaybackActivity'", TextView.class);
    target.ivChooseTimeMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.iv_choose_time_monitoring_playback_activity, "field 'ivChooseTimeMonitoringPlaybackActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_time_monitoring_playback_activity, "field 'llChooseTimeMonitoringPlaybackActivity' and method 'onViewClicked'");
    target.llChooseTimeMonitoringPlaybackActivity = Utils.castView(view, R.id.ll_choose_time_monitoring_playback_activity, "field 'llChooseTimeMonitoringPlaybackActivity'", LinearLayout.class);
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two separate RecyclerViews are bound here; adapters and layout managers are left to the
    // activity.
    target.rvMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.rv_monitoring_playback_activity, "field 'rvMonitoringPlaybackActivity'", RecyclerView.class);
    target.rvSdMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.rv_sd_monitoring_playback_activity, "field 'rvSdMonitoringPlaybackActivity'", RecyclerView.class);
    // Play and pause (a few lines below) are separate image views, each with its own listener
    // field, so each reaches onViewClicked on its own.
    view = Utils.findRequiredView(source, R.id.iv_play_monitoring_playback_activity, "field 'ivPlayMonitoringPlaybackActivity' and method 'onViewClicked'");
    target.ivPlayMonitoringPlaybackActivity = Utils.castView(view, R.id.iv_play_monitoring_playback_activity, "field 'ivPlayMonitoringPlaybackActivity'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pbMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.pb_monitoring_playback_activity, "field 'pbMonitoringPlaybackActivity'", ProgressBar.class);
    target.rlPlayMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.rl_play_monitoring_playback_activity, "field 'rlPlayMonitoringPlaybackActivity'", RelativeLayout.class);
    target.tvDevNameMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_monitoring_playback_activity, "field 'tvDevNameMonitoringPlaybackActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pause_monitoring_playback_activity, "field 'ivPauseMonitoringPlaybackActivity' and method 'onViewClicked'");
    target.ivPauseMonitoringPlaybackActivity = Utils.castView(view, R.id.iv_pause_monitoring_playback_activity, "field 'ivPauseMonitoringPlaybackActivity'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChooseAlertFragment = Utils.findRequiredViewAsType(source, R.id.ll_choose_alert_fragment, "field 'llChooseAlertFragment'", LinearLayout.class);
    target.rlNoInfoMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.rl_no_info_monitoring_playback_activity, "field 'rlNoInfoMonitoringPlaybackActivity'", RelativeLayout.class);
    // The refresh text is the only clickable view among the empty and no-network views; the
    // containers around it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_refresh_monitoring_playback_activity, "field 'tvRefreshMonitoringPlaybackActivity' and method 'onViewClicked'");
    target.tvRefreshMonitoringPlaybackActivity = Utils.castView(view, R.id.tv_refresh_monitoring_playback_activity, "field 'tvRefreshMonitoringPlaybackActivity'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoNetMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_net_monitoring_playback_activity, "field 'llNoNetMonitoringPlaybackActivity'", LinearLayout.class);
    target.flMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.fl_monitoring_playback_activity, "field 'flMonitoringPlaybackActivity'", FrameLayout.class);
    // The video view type comes from the bundled video library. It is bound like any other field,
    // with no listener.
    target.fvvFmonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.fvv_fmonitoring_playback_activity, "field 'fvvFmonitoringPlaybackActivity'", FunVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_monitoring_playback_activity, "field 'ivVoiceMonitoringPlaybackActivity' and method 'onViewClicked'");
    target.ivVoiceMonitoringPlaybackActivity = Utils.castView(view, R.id.iv_voice_monitoring_playback_activity, "field 'ivVoiceMonitoringPlaybackActivity'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the seven click targets; the two containers after it have no listeners.
    view = Utils.findRequiredView(source, R.id.iv_full_monitoring_playback_activity, "field 'ivFullMonitoringPlaybackActivity' and method 'onViewClicked'");
    target.ivFullMonitoringPlaybackActivity = Utils.castView(view, R.id.iv_full_monitoring_playback_activity, "field 'ivFullMonitoringPlaybackActivity'", ImageView.class);
    fullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDevInfoMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.rl_dev_info_monitoring_playback_activity, "field 'rlDevInfoMonitoringPlaybackActivity'", RelativeLayout.class);
    target.llBottonViewMonitoringPlaybackActivity = Utils.findRequiredViewAsType(source, R.id.ll_botton_view_monitoring_playback_activity, "field 'llBottonViewMonitoringPlaybackActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the code null the field at once while still clearing the
    // activity's view references below.
    MonitoringPlayBackActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping the layout's views alive.
    target.tvChooseDayMonitoringPlaybackActivity = null;
    target.ivChooseDayMonitoringPlaybackActivity = null;
    target.llChooseDayMonitoringPlaybackActivity = null;
    target.tvChooseTimeMonitoringPlaybackActivity = null;
    target.ivChooseTimeMonitoringPlaybackActivity = null;
    target.llChooseTimeMonitoringPlaybackActivity = null;
    target.rvMonitoringPlaybackActivity = null;
    target.rvSdMonitoringPlaybackActivity = null;
    target.ivPlayMonitoringPlaybackActivity = null;
    target.pbMonitoringPlaybackActivity = null;
    target.rlPlayMonitoringPlaybackActivity = null;
    target.tvDevNameMonitoringPlaybackActivity = null;
    target.ivPauseMonitoringPlaybackActivity = null;
    target.llChooseAlertFragment = null;
    target.rlNoInfoMonitoringPlaybackActivity = null;
    target.tvRefreshMonitoringPlaybackActivity = null;
    target.llNoNetMonitoringPlaybackActivity = null;
    target.flMonitoringPlaybackActivity = null;
    target.fvvFmonitoringPlaybackActivity = null;
    target.ivVoiceMonitoringPlaybackActivity = null;
    target.ivFullMonitoringPlaybackActivity = null;
    target.rlDevInfoMonitoringPlaybackActivity = null;
    target.llBottonViewMonitoringPlaybackActivity = null;

    // Each listener is removed before its field is nulled, so no view keeps the captured activity.
    // Nulling the field first would leave nothing to detach the listener from.
    chooseDayView.setOnClickListener(null);
    chooseDayView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    playView.setOnClickListener(null);
    playView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    fullView.setOnClickListener(null);
    fullView = null;
  }
}
