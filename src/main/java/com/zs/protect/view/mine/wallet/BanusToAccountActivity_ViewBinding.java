/*
 * Binds BanusToAccountActivity's view fields to views in its layout and routes clicks on the
 * refresh text to onViewClicked. The constructor fills the fields, and unbind clears them and
 * removes the listener. A second unbind throws instead of running again.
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

public class BanusToAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private BanusToAccountActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the target's field is already
   * nulled.
   */
  private View refreshView;

  public BanusToAccountActivity_ViewBinding(final BanusToAccountActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has another view type, and the quoted
    // description names the field in that error.
    target.xrvBanusToAccountActivity = Utils.findRequiredViewAsType(source, R.id.xrv_banus_to_account_activity, "field 'xrvBanusToAccountActivity'", XRecyclerView.class);
    target.llNoBanusToAccountActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_banus_to_account_activity, "field 'llNoBanusToAccountActivity'", LinearLayout.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_refresh_withdraw_details_activity, "field 'tvRefreshWithdrawDetailsActivity' and method 'onViewClicked'");
    target.tvRefreshWithdrawDetailsActivity = Utils.castView(view, R.id.tv_refresh_withdraw_details_activity, "field 'tvRefreshWithdrawDetailsActivity'", TextView.class);
    refreshView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlNoNetBanusToAccountActivity = Utils.findRequiredViewAsType(source, R.id.rl_no_net_banus_to_account_activity, "field 'rlNoNetBanusToAccountActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BanusToAccountActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvBanusToAccountActivity = null;
    target.llNoBanusToAccountActivity = null;
    target.tvRefreshWithdrawDetailsActivity = null;
    target.rlNoNetBanusToAccountActivity = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
