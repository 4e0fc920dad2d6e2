/*
 * Butter Knife view binder for AddDevActivity. The constructor finds each required view by id in
 * source, assigns the activity's @BindView fields, and gives the four clickable views a debouncing
 * listener that forwards to onViewClicked. unbind undoes this by clearing the fields and detaching
 * the listeners, and it may run only once per binder.
 */
package com.zs.protect.view.zed.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AddDevActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AddDevActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's own
   * fields have been set to null.
   */
  private View viewChooseShop;

  private View viewDevType;

  private View viewNext;

  private View viewDevModel;

  public AddDevActivity_ViewBinding(final AddDevActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the layout lacks this
    // id; the text view gets no listener.
    target.tvChooseShopAddDevActivity = Utils.findRequiredViewAsType(source, R.id.tv_choose_shop_add_dev_activity, "field 'tvChooseShopAddDevActivity'", TextView.class);
    // The description names both the field and onViewClicked, since this view serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.rl_choose_shop_add_dev_activity, "field 'rlChooseShopAddDevActivity' and method 'onViewClicked'");
    target.rlChooseShopAddDevActivity = Utils.castView(view, R.id.rl_choose_shop_add_dev_activity, "field 'rlChooseShopAddDevActivity'", RelativeLayout.class);
    viewChooseShop = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens a single picker
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDevTypeAddDevActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_type_add_dev_activity, "field 'tvDevTypeAddDevActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dev_type_add_dev_activity, "field 'rlDevTypeAddDevActivity' and method 'onViewClicked'");
    target.rlDevTypeAddDevActivity = Utils.castView(view, R.id.rl_dev_type_add_dev_activity, "field 'rlDevTypeAddDevActivity'", RelativeLayout.class);
    viewDevType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next button is both a bound field and a click source, so it is found and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_next_add_dev_activity, "field 'tvNextAddDevActivity' and method 'onViewClicked'");
    target.tvNextAddDevActivity = Utils.castView(view, R.id.tv_next_add_dev_activity, "field 'tvNextAddDevActivity'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDevModelAddDevActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_model_add_dev_activity, "field 'tvDevModelAddDevActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dev_model_add_dev_activity, "field 'rlDevModelAddDevActivity' and method 'onViewClicked'");
    target.rlDevModelAddDevActivity = Utils.castView(view, R.id.rl_dev_model_add_dev_activity, "field 'rlDevModelAddDevActivity'", RelativeLayout.class);
    viewDevModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDevActivity target = this.target;
    // A second unbind on the same binder throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseShopAddDevActivity = null;
    target.rlChooseShopAddDevActivity = null;
    target.tvDevTypeAddDevActivity = null;
    target.rlDevTypeAddDevActivity = null;
    target.tvNextAddDevActivity = null;
    target.tvDevModelAddDevActivity = null;
    target.rlDevModelAddDevActivity = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewChooseShop.setOnClickListener(null);
    viewChooseShop = null;
    viewDevType.setOnClickListener(null);
    viewDevType = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewDevModel.setOnClickListener(null);
    viewDevModel = null;
  }
}
