/*
 * Binds the alarm playback screen's views to the fields of an AlermPlayBackActivity and sends
 * clicks on three of them to its onViewClicked method. The constructor finds each view by id under
 * the given root view and casts it to the field's declared type. The three clickable views are
 * also kept in private fields, so that unbind can remove their listeners later. unbind may run
 * only once per binding, because a second call throws.
 */
package com.zs.protect.view.alert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.funsdk.support.widget.FunVideoView;
import com.zs.protect.R;

public class AlermPlayBackActivity_ViewBinding implements Unbinder {
  private AlermPlayBackActivity target;

  /**
   * The full-screen icon's view. It is kept only so that unbind can clear its click listener and
   * drop it.
   */
  private View viewFull;

  private View viewTop;

  private View viewBottom;

  /**
   * source is the root view to search. Utils throws IllegalStateException, naming the field or
   * method, if an id is missing or the view has the wrong type, so a mismatch with the layout
   * fails here at bind time and not later.
   */
  public AlermPlayBackActivity_ViewBinding(final AlermPlayBackActivity target, View source) {
    this.target = target;

    View view;
    target.flAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.fl_alerm_play_back_activity, "field 'flAlermPlayBackActivity'", FrameLayout.class);
    target.tvVideoDevNameAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.tv_video_dev_name_alerm_play_back_activity, "field 'tvVideoDevNameAlermPlayBackActivity'", TextView.class);
    target.ivVoiceAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.iv_voice_alerm_play_back_activity, "field 'ivVoiceAlermPlayBackActivity'", ImageView.class);
    // This view is both a field and a click target. It is first looked up untyped so it can get a
    // listener, then cast for the field. The description string names both uses for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_full_alerm_play_back_activity, "field 'ivFullAlermPlayBackActivity' and method 'onViewClicked'");
    target.ivFullAlermPlayBackActivity = Utils.castView(view, R.id.iv_full_alerm_play_back_activity, "field 'ivFullAlermPlayBackActivity'", ImageView.class);
    viewFull = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPlayAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.rl_play_alerm_play_back_activity, "field 'rlPlayAlermPlayBackActivity'", RelativeLayout.class);
    target.tvDevNameAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_alerm_play_back_activity, "field 'tvDevNameAlermPlayBackActivity'", TextView.class);
    target.tvHappenTimeAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.tv_happen_time_alerm_play_back_activity, "field 'tvHappenTimeAlermPlayBackActivity'", TextView.class);
    target.tvTypeAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.tv_type_alerm_play_back_activity, "field 'tvTypeAlermPlayBackActivity'", TextView.class);
    target.llBottomViewAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view_alerm_play_back_activity, "field 'llBottomViewAlermPlayBackActivity'", LinearLayout.class);
    target.rlTitleAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.rl_title_alerm_play_back_activity, "field 'rlTitleAlermPlayBackActivity'", RelativeLayout.class);
    target.fvvAlermPlayBackActivity = Utils.findRequiredViewAsType(source, R.id.fvv_alerm_play_back_activity, "field 'fvvAlermPlayBackActivity'", FunVideoView.class);
    // The top and bottom views have no field on the activity, only a click handler, so they are
    // not cast.
    view = Utils.findRequiredView(source, R.id.view_top_alerm_play_back_activity, "method 'onViewClicked'");
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom_alerm_play_back_activity, "method 'onViewClicked'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled first, so any second unbind hits
    // the null check and throws.
    AlermPlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to views of the layout it was bound
    // to.
    target.flAlermPlayBackActivity = null;
    target.tvVideoDevNameAlermPlayBackActivity = null;
    target.ivVoiceAlermPlayBackActivity = null;
    target.ivFullAlermPlayBackActivity = null;
    target.rlPlayAlermPlayBackActivity = null;
    target.tvDevNameAlermPlayBackActivity = null;
    target.tvHappenTimeAlermPlayBackActivity = null;
    target.tvTypeAlermPlayBackActivity = null;
    target.llBottomViewAlermPlayBackActivity = null;
    target.rlTitleAlermPlayBackActivity = null;
    target.fvvAlermPlayBackActivity = null;

    // Each anonymous listener captures the final target. Clearing the listeners drops that hidden
    // reference together with the stored views.
    viewFull.setOnClickListener(null);
    viewFull = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
