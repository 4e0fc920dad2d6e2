/*
 * Binds MineServiceActivity's annotated view fields to views found under the given root, and wires
 * clicks on the refresh view to onViewClicked. The constructor does every lookup at once and fails
 * if a required id is missing or has the wrong type. unbind clears the fields and the listener. It
 * works only once, since it nulls target and throws on a second call.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;

public class MineServiceActivity_ViewBinding implements Unbinder {
  private MineServiceActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the click listener after those
   * fields are nulled.
   */
  private View refreshView;

  public MineServiceActivity_ViewBinding(final MineServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvServiceProviderMineServiceActivity = Utils.findRequiredViewAsType(source, R.id.tv_service_provider_mineServiceActivity, "field 'tvServiceProviderMineServiceActivity'", TextView.class);
    target.tvSalesmanMineServiceActivity = Utils.findRequiredViewAsType(source, R.id.tv_salesman_mineServiceActivity, "field 'tvSalesmanMineServiceActivity'", TextView.class);
    target.tvSalesmanPhoneMineServiceActivity = Utils.findRequiredViewAsType(source, R.id.tv_salesman_phone_mineServiceActivity, "field 'tvSalesmanPhoneMineServiceActivity'", TextView.class);
    target.xrvMineServiceActivity = Utils.findRequiredViewAsType(source, R.id.xrv_mineServiceActivity, "field 'xrvMineServiceActivity'", XRecyclerView.class);
    target.rlNoDeviceMineServiceActivity = Utils.findRequiredViewAsType(source, R.id.rl_no_device_mineServiceActivity, "field 'rlNoDeviceMineServiceActivity'", RelativeLayout.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // carry the listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh_mineServiceActivity, "field 'tvRefreshMineServiceActivity' and method 'onViewClicked'");
    target.tvRefreshMineServiceActivity = Utils.castView(view, R.id.tv_refresh_mineServiceActivity, "field 'tvRefreshMineServiceActivity'", TextView.class);
    refreshView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a double
    // tap doesn't fire two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llNoNetMineServiceActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_net_mineServiceActivity, "field 'llNoNetMineServiceActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineServiceActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceProviderMineServiceActivity = null;
    target.tvSalesmanMineServiceActivity = null;
    target.tvSalesmanPhoneMineServiceActivity = null;
    target.xrvMineServiceActivity = null;
    target.rlNoDeviceMineServiceActivity = null;
    target.tvRefreshMineServiceActivity = null;
    target.llNoNetMineServiceActivity = null;

    // Removing the listener drops its reference to the activity, which it holds through the final
    // target parameter.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
