/*
 * Binds MineFragment's layout in the constructor: ten views go into the fragment's fields, and
 * eight views get click listeners that all call onViewClicked. Four of the clickable views (help,
 * wallet, setting, activity) have no field on the fragment and are reached only through this
 * binding's saved references. unbind nulls the ten fields, then detaches all eight listeners, and
 * throws if called a second time.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each saved view here exists only so unbind can remove its listener; four of them are the only
   * reference the binding has to those views.
   */
  private View mineServiceView;

  private View memberManageView;

  private View mineWorkOrderView;

  private View feedbackView;

  private View personalInfoView;

  private View walletView;

  private View settingView;

  private View myActivityView;

  /**
   * Lookups run in order, and the first missing id throws before any later view is bound.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeadMineFragment = Utils.findRequiredViewAsType(source, R.id.iv_head_mineFragment, "field 'ivHeadMineFragment'", ImageView.class);
    target.tvNameMineFragment = Utils.findRequiredViewAsType(source, R.id.tv_name_mineFragment, "field 'tvNameMineFragment'", TextView.class);
    target.tvPhoneMineFragment = Utils.findRequiredViewAsType(source, R.id.tv_phone_mineFragment, "field 'tvPhoneMineFragment'", TextView.class);
    target.ivRoleMineFragment = Utils.findRequiredViewAsType(source, R.id.iv_role_mineFragment, "field 'ivRoleMineFragment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_service_mineFragment, "field 'rlMineServiceMineFragment' and method 'onViewClicked'");
    target.rlMineServiceMineFragment = Utils.castView(view, R.id.rl_mine_service_mineFragment, "field 'rlMineServiceMineFragment'", RelativeLayout.class);
    mineServiceView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member_manage_mineFragment, "field 'rlMemberManageMineFragment' and method 'onViewClicked'");
    target.rlMemberManageMineFragment = Utils.castView(view, R.id.rl_member_manage_mineFragment, "field 'rlMemberManageMineFragment'", RelativeLayout.class);
    memberManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_work_order_mineFragment, "field 'rlMineWorkOrderMineFragment' and method 'onViewClicked'");
    target.rlMineWorkOrderMineFragment = Utils.castView(view, R.id.rl_mine_work_order_mineFragment, "field 'rlMineWorkOrderMineFragment'", RelativeLayout.class);
    mineWorkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback_mineFragment, "field 'rlFeedbackMineFragment' and method 'onViewClicked'");
    target.rlFeedbackMineFragment = Utils.castView(view, R.id.rl_feedback_mineFragment, "field 'rlFeedbackMineFragment'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The member-management wrapper and the refresh layout are bound without listeners; the
    // fragment toggles and drives them itself.
    target.llMemberManageMineFragment = Utils.findRequiredViewAsType(source, R.id.ll_member_manage_mineFragment, "field 'llMemberManageMineFragment'", LinearLayout.class);
    target.srlMineFragment = Utils.findRequiredViewAsType(source, R.id.srl_mineFragment, "field 'srlMineFragment'", SwipeRefreshLayout.class);
    // Bound for its click only; the message names no field, and the fragment never holds this
    // view.
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wallet view is bound the same way; its click reads the fragment's loaded profile to pass
    // the balance along.
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The settings and activity entries follow the same click-only pattern as the help view.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity, "method 'onViewClicked'");
    myActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Clearing the target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's dismissLoading checks srlMineFragment for null, so it tolerates this
    // clearing.
    target.ivHeadMineFragment = null;
    target.tvNameMineFragment = null;
    target.tvPhoneMineFragment = null;
    target.ivRoleMineFragment = null;
    target.rlMineServiceMineFragment = null;
    target.rlMemberManageMineFragment = null;
    target.rlMineWorkOrderMineFragment = null;
    target.rlFeedbackMineFragment = null;
    target.llMemberManageMineFragment = null;
    target.srlMineFragment = null;

    // Detaching every listener ensures that no view keeps the fragment reachable after unbind,
    // including the four views that have no field on the fragment.
    mineServiceView.setOnClickListener(null);
    mineServiceView = null;
    memberManageView.setOnClickListener(null);
    memberManageView = null;
    mineWorkOrderView.setOnClickListener(null);
    mineWorkOrderView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myActivityView.setOnClickListener(null);
    myActivityView = null;
  }
}
