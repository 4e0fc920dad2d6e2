/*
 * Fills MineWorkOrderActivity's view fields from its layout and routes clicks on the four tab rows
 * and the refresh text to the activity's onViewClicked. unbind reverses both steps. The
 * constructor must run before the activity touches any bound field, and unbind can run once only;
 * a second call throws IllegalStateException. Each clickable view is also kept in a field of its
 * own so its listener can be removed after the activity's references are cleared.
 */
package com.zs.protect.view.mine.work_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;

public class MineWorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private MineWorkOrderActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still reach them after
   * it nulls the activity's fields.
   */
  private View allView;

  private View noEvaluateView;

  private View processView;

  private View solveView;

  private View refreshView;

  public MineWorkOrderActivity_ViewBinding(final MineWorkOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.xrvWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.xrv_work_order_fragment, "field 'xrvWorkOrderFragment'", XRecyclerView.class);
    target.llNoWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.ll_no_work_order_fragment, "field 'llNoWorkOrderFragment'", LinearLayout.class);
    target.tvAllWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.tv_all_work_order_fragment, "field 'tvAllWorkOrderFragment'", TextView.class);
    target.ivAllWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.iv_all_work_order_fragment, "field 'ivAllWorkOrderFragment'", ImageView.class);
    // For clickable views, the plain view is fetched once, then cast for the field and also given
    // a listener. The description string names both the field and the handler, for use in error
    // messages.
    view = Utils.findRequiredView(source, R.id.ll_all_work_order_fragment, "field 'llAllWorkOrderFragment' and method 'onViewClicked'");
    target.llAllWorkOrderFragment = Utils.castView(view, R.id.ll_all_work_order_fragment, "field 'llAllWorkOrderFragment'", LinearLayout.class);
    allView = view;
    // The listener ignores rapid repeat taps and forwards to onViewClicked, which switches on the
    // view id to choose the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProcessWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.tv_process_work_order_fragment, "field 'tvProcessWorkOrderFragment'", TextView.class);
    target.ivProcessWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.iv_process_work_order_fragment, "field 'ivProcessWorkOrderFragment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_process_work_order_fragment, "field 'llProcessWorkOrderFragment' and method 'onViewClicked'");
    target.llProcessWorkOrderFragment = Utils.castView(view, R.id.ll_process_work_order_fragment, "field 'llProcessWorkOrderFragment'", LinearLayout.class);
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSolveWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.tv_solve_work_order_fragment, "field 'tvSolveWorkOrderFragment'", TextView.class);
    target.ivSolveWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.iv_solve_work_order_fragment, "field 'ivSolveWorkOrderFragment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_solve_work_order_fragment, "field 'llSolveWorkOrderFragment' and method 'onViewClicked'");
    target.llSolveWorkOrderFragment = Utils.castView(view, R.id.ll_solve_work_order_fragment, "field 'llSolveWorkOrderFragment'", LinearLayout.class);
    solveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh text sits in the no-network panel; clicking it reloads with the current filter.
    view = Utils.findRequiredView(source, R.id.tv_refresh_work_order_fragment, "field 'tvRefreshWorkOrderFragment' and method 'onViewClicked'");
    target.tvRefreshWorkOrderFragment = Utils.castView(view, R.id.tv_refresh_work_order_fragment, "field 'tvRefreshWorkOrderFragment'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoNetWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.ll_no_net_work_order_fragment, "field 'llNoNetWorkOrderFragment'", LinearLayout.class);
    target.tvNoEvaluateWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.tv_no_evaluate_work_order_fragment, "field 'tvNoEvaluateWorkOrderFragment'", TextView.class);
    target.ivNoEvaluateWorkOrderFragment = Utils.findRequiredViewAsType(source, R.id.iv_no_evaluate_work_order_fragment, "field 'ivNoEvaluateWorkOrderFragment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_evaluate_work_order_fragment, "field 'llNoEvaluateWorkOrderFragment' and method 'onViewClicked'");
    target.llNoEvaluateWorkOrderFragment = Utils.castView(view, R.id.ll_no_evaluate_work_order_fragment, "field 'llNoEvaluateWorkOrderFragment'", LinearLayout.class);
    noEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and setting the field to null first makes a second unbind throw
    // instead of running again.
    MineWorkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvWorkOrderFragment = null;
    target.llNoWorkOrderFragment = null;
    target.tvAllWorkOrderFragment = null;
    target.ivAllWorkOrderFragment = null;
    target.llAllWorkOrderFragment = null;
    target.tvProcessWorkOrderFragment = null;
    target.ivProcessWorkOrderFragment = null;
    target.llProcessWorkOrderFragment = null;
    target.tvSolveWorkOrderFragment = null;
    target.ivSolveWorkOrderFragment = null;
    target.llSolveWorkOrderFragment = null;
    target.tvRefreshWorkOrderFragment = null;
    target.llNoNetWorkOrderFragment = null;
    target.tvNoEvaluateWorkOrderFragment = null;
    target.ivNoEvaluateWorkOrderFragment = null;
    target.llNoEvaluateWorkOrderFragment = null;

    // Listeners are removed so the views no longer hold the activity through the click callbacks,
    // which capture it.
    allView.setOnClickListener(null);
    allView = null;
    processView.setOnClickListener(null);
    processView = null;
    solveView.setOnClickListener(null);
    solveView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    noEvaluateView.setOnClickListener(null);
    noEvaluateView = null;
  }
}
