/*
 * Binds the four views of InputSnAddDeviceActivity with ButterKnife. The firm label and the serial
 * and name EditTexts are looked up and cast to their types. The add button is also wired to
 * onViewClicked() through a debouncing listener, so a double tap starts only one add request.
 * unbind() nulls all four activity fields and the button listener, and throws
 * IllegalStateException if it is called twice.
 */
package com.zs.protect.view.zed.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

/**
 * @desc viewBinding
 */

public class InputSnAddDeviceActivity_ViewBinding implements Unbinder {
  private InputSnAddDeviceActivity target;

  /**
   * Only the add button keeps a reference, because it is the only view with a listener to remove.
   */
  private View addDevView;

  public InputSnAddDeviceActivity_ViewBinding(final InputSnAddDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and throws with the quoted field name if the id
    // is missing or the view has another type.
    target.tvFirmInputSnAddDeviceActivity = Utils.findRequiredViewAsType(source, R.id.tv_firm_inputSnAddDeviceActivity, "field 'tvFirmInputSnAddDeviceActivity'", TextView.class);
    target.etSnInputSnAddDeviceActivity = Utils.findRequiredViewAsType(source, R.id.et_sn_inputSnAddDeviceActivity, "field 'etSnInputSnAddDeviceActivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addDev_inputSnAddDeviceActivity, "field 'tvAddDevInputSnAddDeviceActivity' and method 'onViewClicked'");
    target.tvAddDevInputSnAddDeviceActivity = Utils.castView(view, R.id.tv_addDev_inputSnAddDeviceActivity, "field 'tvAddDevInputSnAddDeviceActivity'", TextView.class);
    addDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etDevNameInputSnAddDeviceActivity = Utils.findRequiredViewAsType(source, R.id.et_devName_inputSnAddDeviceActivity, "field 'etDevNameInputSnAddDeviceActivity'", EditText.class);
  }

  @Override
  public void unbind() {
    InputSnAddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirmInputSnAddDeviceActivity = null;
    target.etSnInputSnAddDeviceActivity = null;
    target.tvAddDevInputSnAddDeviceActivity = null;
    target.etDevNameInputSnAddDeviceActivity = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    addDevView.setOnClickListener(null);
    addDevView = null;
  }
}
