/*
 * ButterKnife binding for GuideActivity. The constructor fills the pager, enter-text and dot
 * fields from the source view. It routes clicks on the enter text and the skip image to
 * onViewClicked through debouncing listeners. unbind clears those fields and detaches both
 * listeners, and it may run only once.
 */
package com.zs.protect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View tvGuideView;

  private View skipView;

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuideActivity = Utils.findRequiredViewAsType(source, R.id.vp_guide_activity, "field 'vpGuideActivity'", ViewPager.class);
    // A single lookup serves both the field and the click target. castView then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_guide_activity, "field 'tvGuideActivity' and method 'onViewClicked'");
    target.tvGuideActivity = Utils.castView(view, R.id.tv_guide_activity, "field 'tvGuideActivity'", TextView.class);
    tvGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDotGuideActivity = Utils.findRequiredViewAsType(source, R.id.iv_dot_guide_activity, "field 'ivDotGuideActivity'", ImageView.class);
    // The skip image is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_skip_activity, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuideActivity = null;
    target.tvGuideActivity = null;
    target.ivDotGuideActivity = null;

    tvGuideView.setOnClickListener(null);
    tvGuideView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
