/*
 * Connects SubmitMaintainActivity to its layout. The constructor finds each view by id in the
 * given root and assigns the activity's fields. Taps on the submit text and on the problem row
 * both go to the shared onViewClicked, which tells them apart by view id. unbind clears the fields
 * and both listeners, and throws if it is called again.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class SubmitMaintainActivity_ViewBinding implements Unbinder {
  private SubmitMaintainActivity target;

  /**
   * Held so unbind can remove the submit listener after the activity's field has been nulled.
   */
  private View viewSubmit;

  /**
   * The problem row has no field in the activity; this reference exists only to attach its
   * listener and later remove it.
   */
  private View viewProblemChoose;

  public SubmitMaintainActivity_ViewBinding(final SubmitMaintainActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeviceNameSubmitMaintainActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_name_submit_maintain_activity, "field 'tvDeviceNameSubmitMaintainActivity'", TextView.class);
    target.tvDeviceFirmSubmitMaintainActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_firm_submit_maintain_activity, "field 'tvDeviceFirmSubmitMaintainActivity'", TextView.class);
    target.tvDeviceSerialNumberSubmitMaintainActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_serial_number_submit_maintain_activity, "field 'tvDeviceSerialNumberSubmitMaintainActivity'", TextView.class);
    target.tvProblemChooseSubmitMaintainActivity = Utils.findRequiredViewAsType(source, R.id.tv_problem_choose_submit_maintain_activity, "field 'tvProblemChooseSubmitMaintainActivity'", TextView.class);
    target.etProblemDescribeSubmitMaintainActivity = Utils.findRequiredViewAsType(source, R.id.et_problem_describe_submit_maintain_activity, "field 'etProblemDescribeSubmitMaintainActivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_submit_maintain_activity, "field 'tvSubmitSubmitMaintainActivity' and method 'onViewClicked'");
    target.tvSubmitSubmitMaintainActivity = Utils.castView(view, R.id.tv_submit_submit_maintain_activity, "field 'tvSubmitSubmitMaintainActivity'", TextView.class);
    viewSubmit = view;
    // Passes the tapped view so onViewClicked can switch on its id. Quick repeated taps are
    // dropped, which limits duplicate submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its error text names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_problem_choose_submit_maintain_activity, "method 'onViewClicked'");
    viewProblemChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitMaintainActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceNameSubmitMaintainActivity = null;
    target.tvDeviceFirmSubmitMaintainActivity = null;
    target.tvDeviceSerialNumberSubmitMaintainActivity = null;
    target.tvProblemChooseSubmitMaintainActivity = null;
    target.etProblemDescribeSubmitMaintainActivity = null;
    target.tvSubmitSubmitMaintainActivity = null;

    // Listeners are removed so the views no longer reference the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewProblemChoose.setOnClickListener(null);
    viewProblemChoose = null;
  }
}
