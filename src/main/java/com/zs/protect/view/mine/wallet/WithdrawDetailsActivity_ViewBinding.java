/*
 * Connects a WithdrawDetailsActivity to the views in a root view. The constructor fills the list,
 * empty-panel, refresh-text and no-network fields by id and sends clicks on the refresh text to
 * the activity's no-argument onViewClicked(). unbind nulls those fields and removes the listener.
 * It clears its target first, so a second call throws IllegalStateException.
 */
package com.zs.protect.view.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawDetailsActivity target;

  /**
   * This reference to the refresh text is kept so unbind can remove its listener after the
   * activity's field is nulled.
   */
  private View viewRefresh;

  public WithdrawDetailsActivity_ViewBinding(final WithdrawDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.xrvWithdrawDetailsActivity = Utils.findRequiredViewAsType(source, R.id.xrv_withdraw_details_activity, "field 'xrvWithdrawDetailsActivity'", XRecyclerView.class);
    target.llNoWithdrawDetailsActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_withdraw_details_activity, "field 'llNoWithdrawDetailsActivity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh_withdraw_details_activity, "field 'tvRefreshWithdrawDetailsActivity' and method 'onViewClicked'");
    target.tvRefreshWithdrawDetailsActivity = Utils.castView(view, R.id.tv_refresh_withdraw_details_activity, "field 'tvRefreshWithdrawDetailsActivity'", TextView.class);
    viewRefresh = view;
    // The debouncing listener ignores repeated taps until it re-enables itself, so a double tap
    // starts one reload instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The no-network panel is bound as a LinearLayout, matching the activity's field type rather
    // than the rl prefix in its name.
    target.rlNoNetWithdrawDetailsActivity = Utils.findRequiredViewAsType(source, R.id.rl_no_net_withdraw_details_activity, "field 'rlNoNetWithdrawDetailsActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawDetailsActivity target = this.target;
    // A repeated unbind stops at this check, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvWithdrawDetailsActivity = null;
    target.llNoWithdrawDetailsActivity = null;
    target.tvRefreshWithdrawDetailsActivity = null;
    target.rlNoNetWithdrawDetailsActivity = null;

    // The listener is cleared through the stored reference, since the activity's field is already
    // null at this point.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
