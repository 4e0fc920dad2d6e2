/*
 * ButterKnife binding for LaunchActivity. The constructor fills the hint text, exit text, agree
 * text and agreement panel fields from the source view. It sends clicks on the exit and agree
 * texts to onViewClicked through debouncing listeners. unbind nulls all four fields, detaches both
 * listeners and throws if it is called again.
 */
package com.zs.protect.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  /**
   * Held only so unbind can remove the exit text's click listener.
   */
  private View tvExitView;

  private View tvAgreeView;

  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    target.tvHintLaunchActivity = Utils.findRequiredViewAsType(source, R.id.tv_hint_launch_activity, "field 'tvHintLaunchActivity'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_exit_launch_activity, "field 'tvExitLaunchActivity' and method 'onViewClicked'");
    target.tvExitLaunchActivity = Utils.castView(view, R.id.tv_exit_launch_activity, "field 'tvExitLaunchActivity'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the agree text, whose id keeps the spelling tv_argee_launch_activity.
    view = Utils.findRequiredView(source, R.id.tv_argee_launch_activity, "field 'tvArgeeLaunchActivity' and method 'onViewClicked'");
    target.tvArgeeLaunchActivity = Utils.castView(view, R.id.tv_argee_launch_activity, "field 'tvArgeeLaunchActivity'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The panel has no click binding, so unbind only clears this field.
    target.rlLaunchActivity = Utils.findRequiredViewAsType(source, R.id.rl_launch_activity, "field 'rlLaunchActivity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHintLaunchActivity = null;
    target.tvExitLaunchActivity = null;
    target.tvArgeeLaunchActivity = null;
    target.rlLaunchActivity = null;

    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
