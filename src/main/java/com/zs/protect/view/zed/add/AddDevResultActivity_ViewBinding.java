/*
 * Butter Knife view binder for AddDevResultActivity. The constructor finds each required view by
 * id, binds the three text buttons with a debouncing listener that forwards to onViewClicked, and
 * binds the two result panels as plain fields for initData to show or hide. unbind clears all of
 * this once, and throws if called again.
 */
package com.zs.protect.view.zed.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AddDevResultActivity_ViewBinding implements Unbinder {
  private AddDevResultActivity target;

  /**
   * These three references exist so unbind can detach the listeners; the panels need none because
   * they are not clickable.
   */
  private View viewBack;

  private View viewCancel;

  private View viewAgainAdd;

  public AddDevResultActivity_ViewBinding(final AddDevResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_add_dev_result_activity, "field 'tvBackAddDevResultActivity' and method 'onViewClicked'");
    target.tvBackAddDevResultActivity = Utils.castView(view, R.id.tv_back_add_dev_result_activity, "field 'tvBackAddDevResultActivity'", TextView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls backToHome only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The success panel is bound as a plain field; initData toggles its visibility.
    target.llSuccessAddDevResultActivity = Utils.findRequiredViewAsType(source, R.id.ll_success_add_dev_result_activity, "field 'llSuccessAddDevResultActivity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_add_dev_result_activity, "field 'tvCancelAddDevResultActivity' and method 'onViewClicked'");
    target.tvCancelAddDevResultActivity = Utils.castView(view, R.id.tv_cancel_add_dev_result_activity, "field 'tvCancelAddDevResultActivity'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_add_add_dev_result_activity, "field 'tvAgainAddAddDevResultActivity' and method 'onViewClicked'");
    target.tvAgainAddAddDevResultActivity = Utils.castView(view, R.id.tv_again_add_add_dev_result_activity, "field 'tvAgainAddAddDevResultActivity'", TextView.class);
    viewAgainAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFailedAddDevResultActivity = Utils.findRequiredViewAsType(source, R.id.ll_failed_add_dev_result_activity, "field 'llFailedAddDevResultActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddDevResultActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackAddDevResultActivity = null;
    target.llSuccessAddDevResultActivity = null;
    target.tvCancelAddDevResultActivity = null;
    target.tvAgainAddAddDevResultActivity = null;
    target.llFailedAddDevResultActivity = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // finished activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAgainAdd.setOnClickListener(null);
    viewAgainAdd = null;
  }
}
