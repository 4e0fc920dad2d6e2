/*
 * Connects a SmokeListActivity to its layout. The constructor looks up each required child view in
 * source and stores it in the activity's fields. It also gives three of those views click
 * listeners that all forward to the activity's onViewClicked. Those three views are kept here as
 * well, so that unbind, which may run only once, can detach their listeners after clearing the
 * activity's fields.
 */
package com.zs.protect.view.zed.smoke;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;

public class SmokeListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SmokeListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two View fields serve the
   * same role.
   */
  private View llShopView;

  private View llStatusView;

  private View tvRefreshView;

  public SmokeListActivity_ViewBinding(final SmokeListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or has the wrong type. A layout that drops one of these ids therefore breaks construction
    // instead of leaving a null field.
    target.tvShopYgListActivity = Utils.findRequiredViewAsType(source, R.id.tv_shop_ygListActivity, "field 'tvShopYgListActivity'", TextView.class);
    target.ivShopYgListActivity = Utils.findRequiredViewAsType(source, R.id.iv_shop_ygListActivity, "field 'ivShopYgListActivity'", ImageView.class);
    // Looked up as a plain View first because the same reference is both cast into the activity's
    // field and kept locally for the listener.
    view = Utils.findRequiredView(source, R.id.ll_shop_ygListActivity, "field 'llShopYgListActivity' and method 'onViewClicked'");
    target.llShopYgListActivity = Utils.castView(view, R.id.ll_shop_ygListActivity, "field 'llShopYgListActivity'", LinearLayout.class);
    llShopView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding, so
    // onViewClicked sees one call per tap. The activity tells the three click sources apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusYgListActivity = Utils.findRequiredViewAsType(source, R.id.tv_status_ygListActivity, "field 'tvStatusYgListActivity'", TextView.class);
    target.ivStatusYgListActivity = Utils.findRequiredViewAsType(source, R.id.iv_status_ygListActivity, "field 'ivStatusYgListActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_status_ygListActivity, "field 'llStatusYgListActivity' and method 'onViewClicked'");
    target.llStatusYgListActivity = Utils.castView(view, R.id.ll_status_ygListActivity, "field 'llStatusYgListActivity'", LinearLayout.class);
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xrvYgListActivity = Utils.findRequiredViewAsType(source, R.id.xrv_ygListActivity, "field 'xrvYgListActivity'", XRecyclerView.class);
    target.llNoDataYgListActivity = Utils.findRequiredViewAsType(source, R.id.ll_noData_ygListActivity, "field 'llNoDataYgListActivity'", LinearLayout.class);
    // The refresh text view is the third click source and shares onViewClicked with the shop and
    // status rows.
    view = Utils.findRequiredView(source, R.id.tv_refresh_workOrderFragment, "field 'tvRefreshWorkOrderFragment' and method 'onViewClicked'");
    target.tvRefreshWorkOrderFragment = Utils.castView(view, R.id.tv_refresh_workOrderFragment, "field 'tvRefreshWorkOrderFragment'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoNetYgListActivity = Utils.findRequiredViewAsType(source, R.id.ll_noNet_ygListActivity, "field 'llNoNetYgListActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmokeListActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail with this
    // exception instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopYgListActivity = null;
    target.ivShopYgListActivity = null;
    target.llShopYgListActivity = null;
    target.tvStatusYgListActivity = null;
    target.ivStatusYgListActivity = null;
    target.llStatusYgListActivity = null;
    target.xrvYgListActivity = null;
    target.llNoDataYgListActivity = null;
    target.tvRefreshWorkOrderFragment = null;
    target.llNoNetYgListActivity = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // activity.
    llShopView.setOnClickListener(null);
    llShopView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
