/*
 * Binds the three add-mode rows of ChooseAddModeActivity with ButterKnife. The constructor looks
 * up each RelativeLayout in the source view and stores it in the activity's field. It keeps its
 * own reference to each row and routes the row's clicks through a debouncing listener to the
 * single onViewClicked(View), which tells the rows apart by the view passed in. unbind() undoes
 * all of this once, and a second call throws.
 */
package com.zs.protect.view.zed.add;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

/**
 * @desc viewBinding
 */

public class ChooseAddModeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null value is what marks the bindings as
   * already released.
   */
  private ChooseAddModeActivity target;

  /**
   * Kept apart from the activity field so unbind() can still detach the listener after that field
   * has been nulled.
   */
  private View wiredAddView;

  private View wifiAddView;

  private View snAddView;

  public ChooseAddModeActivity_ViewBinding(final ChooseAddModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id, so a
    // renamed id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rl_wired_add_ChooseAddModeActivity, "field 'rlWiredAddChooseAddModeActivity' and method 'onViewClicked'");
    target.rlWiredAddChooseAddModeActivity = Utils.castView(view, R.id.rl_wired_add_ChooseAddModeActivity, "field 'rlWiredAddChooseAddModeActivity'", RelativeLayout.class);
    wiredAddView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi_add_ChooseAddModeActivity, "field 'rlWifiAddChooseAddModeActivity' and method 'onViewClicked'");
    target.rlWifiAddChooseAddModeActivity = Utils.castView(view, R.id.rl_wifi_add_ChooseAddModeActivity, "field 'rlWifiAddChooseAddModeActivity'", RelativeLayout.class);
    wifiAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sn_add_ChooseAddModeActivity, "field 'rlSnAddChooseAddModeActivity' and method 'onViewClicked'");
    target.rlSnAddChooseAddModeActivity = Utils.castView(view, R.id.rl_sn_add_ChooseAddModeActivity, "field 'rlSnAddChooseAddModeActivity'", RelativeLayout.class);
    snAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWiredAddChooseAddModeActivity = null;
    target.rlWifiAddChooseAddModeActivity = null;
    target.rlSnAddChooseAddModeActivity = null;

    // Listeners are removed from the kept views so the views no longer hold the activity through
    // the anonymous listeners.
    wiredAddView.setOnClickListener(null);
    wiredAddView = null;
    wifiAddView.setOnClickListener(null);
    wifiAddView = null;
    snAddView.setOnClickListener(null);
    snAddView = null;
  }
}
