/*
 * Connects a WithdrawSuccessActivity to its completion text view in a root view and sends clicks
 * on that view to the activity's onViewClicked(). The constructor finds the view by id, casts it
 * into the activity's field and attaches a debouncing listener. unbind nulls the field and removes
 * the listener. It can run only once, because it clears its target and a second call throws
 * IllegalStateException.
 */
package com.zs.protect.view.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  /**
   * This field holds the completion view, so its listener can be removed after the activity's
   * field is cleared.
   */
  private View viewCompletion;

  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout lacks the completion id.
    view = Utils.findRequiredView(source, R.id.tv_completion_withdraw_success_activity, "field 'tvCompletionWithdrawSuccessActivity' and method 'onViewClicked'");
    target.tvCompletionWithdrawSuccessActivity = Utils.castView(view, R.id.tv_completion_withdraw_success_activity, "field 'tvCompletionWithdrawSuccessActivity'", TextView.class);
    viewCompletion = view;
    // The debouncing listener ignores repeated taps until it re-enables itself, so a fast double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompletionWithdrawSuccessActivity = null;

    viewCompletion.setOnClickListener(null);
    viewCompletion = null;
  }
}
