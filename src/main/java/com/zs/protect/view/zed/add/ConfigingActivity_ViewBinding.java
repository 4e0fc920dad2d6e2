/*
 * Binds ConfigingActivity's cancel TextView with ButterKnife and sends its debounced clicks to the
 * no-argument onViewClicked(). unbind() clears the field and the listener, and throws if called a
 * second time.
 */
package com.zs.protect.view.zed.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

/**
 * @desc viewBinding
 */

public class ConfigingActivity_ViewBinding implements Unbinder {
  private ConfigingActivity target;

  /**
   * Kept so unbind() can remove the listener after the activity's field has been nulled.
   */
  private View cancelView;

  public ConfigingActivity_ViewBinding(final ConfigingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_configingActivity, "field 'tvCancelConfigingActivity' and method 'onViewClicked'");
    target.tvCancelConfigingActivity = Utils.castView(view, R.id.tv_cancel_configingActivity, "field 'tvCancelConfigingActivity'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelConfigingActivity = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
