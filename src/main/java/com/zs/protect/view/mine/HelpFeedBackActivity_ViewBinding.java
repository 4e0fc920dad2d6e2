/*
 * Binds three views of the HelpFeedBackActivity layout to the activity's fields and sends clicks
 * on the two row views to the activity's onViewClicked. The constructor does all lookups and
 * listener wiring against the given root view. unbind reverses that work and may run only once per
 * binding.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class HelpFeedBackActivity_ViewBinding implements Unbinder {
  private HelpFeedBackActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field is nulled
   * separately.
   */
  private View newCourseView;

  private View feedView;

  public HelpFeedBackActivity_ViewBinding(HelpFeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_new_course_helpFeedBackActivity, "field 'rlNewCourseHelpFeedBackActivity' and method 'onViewClicked'");
    target.rlNewCourseHelpFeedBackActivity = Utils.castView(view, R.id.rl_new_course_helpFeedBackActivity, "field 'rlNewCourseHelpFeedBackActivity'", RelativeLayout.class);
    newCourseView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows share one handler, which must tell them apart by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_helpFeedBackActivity, "field 'rlFeedHelpFeedBackActivity' and method 'onViewClicked'");
    target.rlFeedHelpFeedBackActivity = Utils.castView(view, R.id.rl_feed_helpFeedBackActivity, "field 'rlFeedHelpFeedBackActivity'", RelativeLayout.class);
    feedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list has no click binding, so it needs no saved view for unbind.
    target.lvHelpFeedBackActivity = Utils.findRequiredViewAsType(source, R.id.lv_helpFeedBackActivity, "field 'lvHelpFeedBackActivity'", ListView.class);
  }

  @Override
  public void unbind() {
    HelpFeedBackActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNewCourseHelpFeedBackActivity = null;
    target.rlFeedHelpFeedBackActivity = null;
    target.lvHelpFeedBackActivity = null;

    // Clearing the listener stops the view from holding the activity through the anonymous
    // listener after unbind.
    newCourseView.setOnClickListener(null);
    newCourseView = null;
    feedView.setOnClickListener(null);
    feedView = null;
  }
}
