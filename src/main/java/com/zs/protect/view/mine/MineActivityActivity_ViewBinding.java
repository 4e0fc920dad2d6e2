/*
 * Binds six views of MineActivityActivity's layout to its fields and sends clicks on the banner
 * image and the refresh text to the activity's onViewClicked. Lookups run in the constructor
 * against the given root view, and the first id that is missing aborts the binding with an
 * exception. unbind nulls the fields, removes the two click listeners and refuses to run twice.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;

public class MineActivityActivity_ViewBinding implements Unbinder {
  private MineActivityActivity target;

  /**
   * Saved so unbind can remove the banner's listener without going through the activity's field.
   */
  private View bannerView;

  /**
   * Saved for the same reason for the refresh text on the no-network panel.
   */
  private View refreshView;

  public MineActivityActivity_ViewBinding(MineActivityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_banner_mineActivityActivity, "field 'ivBannerMineActivityActivity' and method 'onViewClicked'");
    target.ivBannerMineActivityActivity = Utils.castView(view, R.id.iv_banner_mineActivityActivity, "field 'ivBannerMineActivityActivity'", ImageView.class);
    bannerView = view;
    // The debouncing listener ignores rapid repeat taps, so the web screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are only looked up and type-checked; they get no listener and need no saved
    // reference.
    target.tvInviteCountMineActivityActivity = Utils.findRequiredViewAsType(source, R.id.tv_inviteCount_mineActivityActivity, "field 'tvInviteCountMineActivityActivity'", TextView.class);
    target.xrvMineActivityActivity = Utils.findRequiredViewAsType(source, R.id.xrv_mineActivityActivity, "field 'xrvMineActivityActivity'", XRecyclerView.class);
    target.llNoMineActivityActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_mineActivityActivity, "field 'llNoMineActivityActivity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh_mineActivityActivity, "field 'tvRefreshMineActivityActivity' and method 'onViewClicked'");
    target.tvRefreshMineActivityActivity = Utils.castView(view, R.id.tv_refresh_mineActivityActivity, "field 'tvRefreshMineActivityActivity'", TextView.class);
    refreshView = view;
    // Retry taps are debounced too, so rapid taps do not start extra rounds of requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoNetMineActivityActivity = Utils.findRequiredViewAsType(source, R.id.rl_no_net_mineActivityActivity, "field 'rlNoNetMineActivityActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineActivityActivity target = this.target;
    // Clearing the target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerMineActivityActivity = null;
    target.tvInviteCountMineActivityActivity = null;
    target.xrvMineActivityActivity = null;
    target.llNoMineActivityActivity = null;
    target.tvRefreshMineActivityActivity = null;
    target.rlNoNetMineActivityActivity = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    bannerView.setOnClickListener(null);
    bannerView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
