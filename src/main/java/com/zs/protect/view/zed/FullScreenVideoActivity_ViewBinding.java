/*
 * Connects FullScreenVideoActivity's seven view fields to the views in its layout and sends clicks
 * on the five buttons to onViewClicked. The constructor looks up each view by id and throws if one
 * is missing or has the wrong type. unbind clears the fields and click listeners and may run only
 * once per binding.
 */
package com.zs.protect.view.zed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.funsdk.support.widget.FunVideoView;
import com.zs.protect.R;

public class FullScreenVideoActivity_ViewBinding implements Unbinder {
  private FullScreenVideoActivity target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View pauseView;

  private View voiceView;

  private View talkbackView;

  private View fullScreenView;

  private View playView;

  /**
   * findRequiredView throws when an id is absent and castView throws when the type differs; the
   * quoted field text goes into the error message. Each button gets a DebouncingOnClickListener,
   * which drops a second click arriving right after the first, so a quick double tap does not run
   * onViewClicked twice.
   */
  public FullScreenVideoActivity_ViewBinding(final FullScreenVideoActivity target, View source) {
    this.target = target;

    View view;
    target.fvvFullAcreenVideoActivity = Utils.findRequiredViewAsType(source, R.id.fvv_full_acreen_video_activity, "field 'fvvFullAcreenVideoActivity'", FunVideoView.class);
    // One view lookup fills both the field and the listener reference, which is why the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_pause_full_acreen_video_activity, "field 'ivPauseFullAcreenVideoActivity' and method 'onViewClicked'");
    target.ivPauseFullAcreenVideoActivity = Utils.castView(view, R.id.iv_pause_full_acreen_video_activity, "field 'ivPauseFullAcreenVideoActivity'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_full_acreen_video_activity, "field 'ivVoiceFullAcreenVideoActivity' and method 'onViewClicked'");
    target.ivVoiceFullAcreenVideoActivity = Utils.castView(view, R.id.iv_voice_full_acreen_video_activity, "field 'ivVoiceFullAcreenVideoActivity'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talkback_full_acreen_video_activity, "field 'ivTalkbackFullAcreenVideoActivity' and method 'onViewClicked'");
    target.ivTalkbackFullAcreenVideoActivity = Utils.castView(view, R.id.iv_talkback_full_acreen_video_activity, "field 'ivTalkbackFullAcreenVideoActivity'", ImageView.class);
    talkbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen_full_acreen_video_activity, "field 'ivFullScreenFullAcreenVideoActivity' and method 'onViewClicked'");
    target.ivFullScreenFullAcreenVideoActivity = Utils.castView(view, R.id.iv_full_screen_full_acreen_video_activity, "field 'ivFullScreenFullAcreenVideoActivity'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_full_acreen_video_activity, "field 'ivPlayFullAcreenVideoActivity' and method 'onViewClicked'");
    target.ivPlayFullAcreenVideoActivity = Utils.castView(view, R.id.iv_play_full_acreen_video_activity, "field 'ivPlayFullAcreenVideoActivity'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The progress bar is bound as a field but gets no click listener.
    target.pbFullAcreenVideoActivity = Utils.findRequiredViewAsType(source, R.id.pb_full_acreen_video_activity, "field 'pbFullAcreenVideoActivity'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FullScreenVideoActivity target = this.target;
    // A second call throws because target is already null; clearing target first marks the binding
    // as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fvvFullAcreenVideoActivity = null;
    target.ivPauseFullAcreenVideoActivity = null;
    target.ivVoiceFullAcreenVideoActivity = null;
    target.ivTalkbackFullAcreenVideoActivity = null;
    target.ivFullScreenFullAcreenVideoActivity = null;
    target.ivPlayFullAcreenVideoActivity = null;
    target.pbFullAcreenVideoActivity = null;

    // The click listeners hold the activity through target, so removing them drops that reference
    // from the views.
    pauseView.setOnClickListener(null);
    pauseView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    talkbackView.setOnClickListener(null);
    talkbackView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
