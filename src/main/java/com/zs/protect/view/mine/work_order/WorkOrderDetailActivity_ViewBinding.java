/*
 * Connects WorkOrderDetailActivity's annotated view fields to views looked up by id under a root
 * view, and routes clicks on the go-evaluate text to the activity's onViewClicked. The constructor
 * does every lookup at once, so the fields are usable as soon as it returns. unbind undoes this:
 * it nulls each field and removes the click listener. The target field is the shared state: it is
 * set in the constructor and cleared in unbind, and its null value marks a binding that is already
 * cleared, so unbind works only once.
 */
package com.zs.protect.view.mine.work_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; null after unbind, which lets a second unbind be
   * detected.
   */
  private WorkOrderDetailActivity target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View goEvaluateView;

  public WorkOrderDetailActivity_ViewBinding(final WorkOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent from the
    // layout or the view has the wrong type. The layout and the annotated fields must therefore
    // stay in step.
    target.tvMaintainOrderNumberWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_maintain_order_number_work_order_detail_activity, "field 'tvMaintainOrderNumberWorkOrderDetailActivity'", TextView.class);
    target.tvProblemTypeWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_problem_type_work_order_detail_activity, "field 'tvProblemTypeWorkOrderDetailActivity'", TextView.class);
    target.tvProblemDescribeWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_problem_describe_work_order_detail_activity, "field 'tvProblemDescribeWorkOrderDetailActivity'", TextView.class);
    target.tvDeviceNameWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_name_work_order_detail_activity, "field 'tvDeviceNameWorkOrderDetailActivity'", TextView.class);
    target.tvDeviceFirmWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_firm_work_order_detail_activity, "field 'tvDeviceFirmWorkOrderDetailActivity'", TextView.class);
    target.tvDeviceSerialNumberWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_serial_number_work_order_detail_activity, "field 'tvDeviceSerialNumberWorkOrderDetailActivity'", TextView.class);
    target.tvSubmitTimeWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_submit_time_work_order_detail_activity, "field 'tvSubmitTimeWorkOrderDetailActivity'", TextView.class);
    target.tvHanderWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_hander_work_order_detail_activity, "field 'tvHanderWorkOrderDetailActivity'", TextView.class);
    target.tvPhoneNumberWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_work_order_detail_activity, "field 'tvPhoneNumberWorkOrderDetailActivity'", TextView.class);
    target.tvResponseTimeWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_response_time_work_order_detail_activity, "field 'tvResponseTimeWorkOrderDetailActivity'", TextView.class);
    target.tvEvaluateWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_work_order_detail_activity, "field 'tvEvaluateWorkOrderDetailActivity'", TextView.class);
    target.llEvaluateWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_work_order_detail_activity, "field 'llEvaluateWorkOrderDetailActivity'", LinearLayout.class);
    // Fetched as a plain View first because it serves both the field and the click method, which
    // is why the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_go_evaluate_work_order_detail_activity, "field 'tvGoEvaluateWorkOrderDetailActivity' and method 'onViewClicked'");
    target.tvGoEvaluateWorkOrderDetailActivity = Utils.castView(view, R.id.tv_go_evaluate_work_order_detail_activity, "field 'tvGoEvaluateWorkOrderDetailActivity'", TextView.class);
    goEvaluateView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // EvaluateActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvEvaluateDetailsWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_details_work_order_detail_activity, "field 'tvEvaluateDetailsWorkOrderDetailActivity'", TextView.class);
    target.tvStatusWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_status_work_order_detail_activity, "field 'tvStatusWorkOrderDetailActivity'", TextView.class);
    target.rlGoEvaluateWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.rl_go_evaluate_work_order_detail_activity, "field 'rlGoEvaluateWorkOrderDetailActivity'", RelativeLayout.class);
    target.tvReviewWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_review_work_order_detail_activity, "field 'tvReviewWorkOrderDetailActivity'", TextView.class);
    target.llReviewWorkOrderDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_review_work_order_detail_activity, "field 'llReviewWorkOrderDetailActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields of no activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as unbound from this point.
    this.target = null;

    target.tvMaintainOrderNumberWorkOrderDetailActivity = null;
    target.tvProblemTypeWorkOrderDetailActivity = null;
    target.tvProblemDescribeWorkOrderDetailActivity = null;
    target.tvDeviceNameWorkOrderDetailActivity = null;
    target.tvDeviceFirmWorkOrderDetailActivity = null;
    target.tvDeviceSerialNumberWorkOrderDetailActivity = null;
    target.tvSubmitTimeWorkOrderDetailActivity = null;
    target.tvHanderWorkOrderDetailActivity = null;
    target.tvPhoneNumberWorkOrderDetailActivity = null;
    target.tvResponseTimeWorkOrderDetailActivity = null;
    target.tvEvaluateWorkOrderDetailActivity = null;
    target.llEvaluateWorkOrderDetailActivity = null;
    target.tvGoEvaluateWorkOrderDetailActivity = null;
    target.tvEvaluateDetailsWorkOrderDetailActivity = null;
    target.tvStatusWorkOrderDetailActivity = null;
    target.rlGoEvaluateWorkOrderDetailActivity = null;
    target.tvReviewWorkOrderDetailActivity = null;
    target.llReviewWorkOrderDetailActivity = null;

    // Removing the listener drops the anonymous listener's reference to the activity, together
    // with the view reference held here.
    goEvaluateView.setOnClickListener(null);
    goEvaluateView = null;
  }
}
