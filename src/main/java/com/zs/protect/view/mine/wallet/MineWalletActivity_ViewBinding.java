/*
 * Binds MineWalletActivity's view fields to its layout and sends clicks on the withdraw text and
 * on the two row layouts to onViewClicked(View). Each clickable view is found once, stored in the
 * field and kept here. This lets unbind detach its listener after clearing the target's fields. A
 * second unbind throws.
 */
package com.zs.protect.view.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class MineWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MineWalletActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners.
   */
  private View withdrawView;

  private View withdrawDetailsView;

  private View banusView;

  public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has another view type, and the quoted
    // text names the field in that error.
    target.tvMoneyMineWalletActivity = Utils.findRequiredViewAsType(source, R.id.tv_money_mine_wallet_activity, "field 'tvMoneyMineWalletActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_mine_wallet_activity, "field 'tvWithdrawMineWalletActivity' and method 'onViewClicked'");
    target.tvWithdrawMineWalletActivity = Utils.castView(view, R.id.tv_withdraw_mine_wallet_activity, "field 'tvWithdrawMineWalletActivity'", TextView.class);
    withdrawView = view;
    // Debounced by Butter Knife, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view because the target's handler switches on its id.
        target.onViewClicked(v);
      }
    });
    target.tvWithdrawIngMineWalletActivity = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_ing_mine_wallet_activity, "field 'tvWithdrawIngMineWalletActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_withdraw_details_mine_wallet_activity, "field 'rlWithdrawDetailsMineWalletActivity' and method 'onViewClicked'");
    target.rlWithdrawDetailsMineWalletActivity = Utils.castView(view, R.id.rl_withdraw_details_mine_wallet_activity, "field 'rlWithdrawDetailsMineWalletActivity'", RelativeLayout.class);
    withdrawDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banus_mine_wallet_activity, "field 'rlBanusMineWalletActivity' and method 'onViewClicked'");
    target.rlBanusMineWalletActivity = Utils.castView(view, R.id.rl_banus_mine_wallet_activity, "field 'rlBanusMineWalletActivity'", RelativeLayout.class);
    banusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineWalletActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyMineWalletActivity = null;
    target.tvWithdrawMineWalletActivity = null;
    target.tvWithdrawIngMineWalletActivity = null;
    target.rlWithdrawDetailsMineWalletActivity = null;
    target.rlBanusMineWalletActivity = null;

    // Each listener is removed so the views stop holding the anonymous listeners that refer to the
    // activity.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    withdrawDetailsView.setOnClickListener(null);
    withdrawDetailsView = null;
    banusView.setOnClickListener(null);
    banusView = null;
  }
}
