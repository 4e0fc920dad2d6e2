/*
 * Connects a WithdrawActivity to the views inside a root view. The constructor finds each required
 * view by id, casts it into the activity's matching field, and sends clicks on the change,
 * all-withdraw and withdraw views to the activity's onViewClicked(View). unbind nulls those fields
 * and removes the three listeners. Because unbind clears its target first, it can be called only
 * once; a second call throws IllegalStateException.
 */
package com.zs.protect.view.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * These three fields keep the clickable views, so unbind can still remove their listeners after
   * it has nulled the activity's fields.
   */
  private View viewChange;

  private View viewAllWithdraw;

  private View viewWithdraw;

  /**
   * Every lookup uses a required finder. It fails with the quoted description, which names the
   * field and the method, if the layout lacks the id or the view is of another type.
   */
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.etNameWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.et_name_withdraw_activity, "field 'etNameWithdrawActivity'", EditText.class);
    target.etZfbAccountWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.et_zfb_account_withdraw_activity, "field 'etZfbAccountWithdrawActivity'", EditText.class);
    target.llNoAccountWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_account_withdraw_activity, "field 'llNoAccountWithdrawActivity'", LinearLayout.class);
    target.tvZfbAccountWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.tv_zfb_account_withdraw_activity, "field 'tvZfbAccountWithdrawActivity'", TextView.class);
    // The view is fetched once and then used for both the field cast and the listener, so the
    // field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.tv_change_withdraw_activity, "field 'tvChangeWithdrawActivity' and method 'onViewClicked'");
    target.tvChangeWithdrawActivity = Utils.castView(view, R.id.tv_change_withdraw_activity, "field 'tvChangeWithdrawActivity'", TextView.class);
    viewChange = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the activity's single handler can tell the
        // change, all-withdraw and withdraw views apart by id.
        target.onViewClicked(v);
      }
    });
    target.rlHaveAccountWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.rl_have_account_withdraw_activity, "field 'rlHaveAccountWithdrawActivity'", RelativeLayout.class);
    target.etWithdrawMoneyWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money_withdraw_activity, "field 'etWithdrawMoneyWithdrawActivity'", EditText.class);
    target.tvMoneyWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.tv_money_withdraw_activity, "field 'tvMoneyWithdrawActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw_withdraw_activity, "field 'tvAllWithdrawWithdrawActivity' and method 'onViewClicked'");
    target.tvAllWithdrawWithdrawActivity = Utils.castView(view, R.id.tv_all_withdraw_withdraw_activity, "field 'tvAllWithdrawWithdrawActivity'", TextView.class);
    viewAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The withdraw button is bound as a TextView, so the layout view only has to be a TextView or
    // a subclass of one.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_withdraw_activity, "field 'btnWithdrawWithdrawActivity' and method 'onViewClicked'");
    target.btnWithdrawWithdrawActivity = Utils.castView(view, R.id.btn_withdraw_withdraw_activity, "field 'btnWithdrawWithdrawActivity'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and nulled before any clearing, so a repeated unbind fails
    // at the check instead of clearing twice.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNameWithdrawActivity = null;
    target.etZfbAccountWithdrawActivity = null;
    target.llNoAccountWithdrawActivity = null;
    target.tvZfbAccountWithdrawActivity = null;
    target.tvChangeWithdrawActivity = null;
    target.rlHaveAccountWithdrawActivity = null;
    target.etWithdrawMoneyWithdrawActivity = null;
    target.tvMoneyWithdrawActivity = null;
    target.tvAllWithdrawWithdrawActivity = null;
    target.btnWithdrawWithdrawActivity = null;

    // Listeners are cleared through this binding's own references because the activity's fields
    // were already set to null above.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
