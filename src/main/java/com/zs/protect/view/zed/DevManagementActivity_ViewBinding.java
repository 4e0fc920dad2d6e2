/*
 * Assigns DevManagementActivity's four view fields from the given root view by id. Clicks on the
 * back icon and the shop name are routed to onViewClicked through the library's debouncing click
 * listener. Both clicked views are kept so that unbind can remove their listeners as well as null
 * the fields.
 */
package com.zs.protect.view.zed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class DevManagementActivity_ViewBinding implements Unbinder {
  private DevManagementActivity target;

  /**
   * The back icon and shop name views are held only so that unbind can detach their click
   * listeners.
   */
  private View backView;

  private View shopNameView;

  public DevManagementActivity_ViewBinding(final DevManagementActivity target, View source) {
    this.target = target;

    View view;
    target.rvDevManagementActivity = Utils.findRequiredViewAsType(source, R.id.rv_dev_management_activity, "field 'rvDevManagementActivity'", RecyclerView.class);
    target.llNoDevDevManagementActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_dev_dev_management_activity, "field 'llNoDevDevManagementActivity'", LinearLayout.class);
    // findRequiredView fails if the id is missing from the layout, and this text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_dev_management_activity, "field 'ivBackDevManagementActivity' and method 'onViewClicked'");
    target.ivBackDevManagementActivity = Utils.castView(view, R.id.iv_back_dev_management_activity, "field 'ivBackDevManagementActivity'", ImageView.class);
    backView = view;
    // Both views send clicks to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_name_dev_management_activity, "field 'shopNameDevManagementActivity' and method 'onViewClicked'");
    target.shopNameDevManagementActivity = Utils.castView(view, R.id.shop_name_dev_management_activity, "field 'shopNameDevManagementActivity'", TextView.class);
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DevManagementActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevManagementActivity = null;
    target.llNoDevDevManagementActivity = null;
    target.ivBackDevManagementActivity = null;
    target.shopNameDevManagementActivity = null;

    // The listeners hold the activity, so they are removed along with the view references.
    backView.setOnClickListener(null);
    backView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
  }
}
