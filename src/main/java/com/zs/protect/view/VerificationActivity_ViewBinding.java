/*
 * Connects VerificationActivity's annotated fields and click handler to views in the given layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * to the activity. It also attaches click forwarding to onViewClicked on the dialog text, the
 * resend button and the back row. Those three views are kept here as well, so that unbind can
 * detach their listeners. unbind clears every bound field and can run only once, since a second
 * call finds target null and throws.
 */
package com.zs.protect.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private VerificationActivity target;

  /**
   * These three are kept only so unbind can remove their click listeners.
   */
  private View tvDialogView;
  private View sendView;
  private View backView;

  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    // Captures each clickable view from inside its castView call so a listener can be attached to
    // it.
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView then checks that the view has the field's type.
    target.tvDialogVerificationActivity = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_dialog_verification_activity, 
            "field 'tvDialogVerificationActivity' and method 'onViewClicked'"),
        R.id.tv_dialog_verification_activity, "field 'tvDialogVerificationActivity'", TextView.class);
    tvDialogView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, then forwards
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvHintVerificationActivity = Utils.findRequiredViewAsType(source, R.id.tv_hint_verification_activity,
            "field 'tvHintVerificationActivity'", TextView.class);
    target.et1VerificationActivity = Utils.findRequiredViewAsType(source, R.id.et_1_verification_activity,
            "field 'et1VerificationActivity'", EditText.class);
    target.et2VerificationActivity = Utils.findRequiredViewAsType(source, R.id.et_2_verification_activity,
            "field 'et2VerificationActivity'", EditText.class);
    target.et3VerificationActivity = Utils.findRequiredViewAsType(source, R.id.et_3_verification_activity,
            "field 'et3VerificationActivity'", EditText.class);
    target.et4VerificationActivity = Utils.findRequiredViewAsType(source, R.id.et_4_verification_activity,
            "field 'et4VerificationActivity'", EditText.class);
    target.btnSendVerificationActivity = Utils.castView(
        view = Utils.findRequiredView(source, R.id.btn_send_verification_activity, 
            "field 'btnSendVerificationActivity' and method 'onViewClicked'"),
        R.id.btn_send_verification_activity, "field 'btnSendVerificationActivity'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBackVerificationActivity = Utils.castView(
        view = Utils.findRequiredView(source, R.id.rl_back_verification_activity, 
            "field 'rlBackVerificationActivity' and method 'onViewClicked'"),
        R.id.rl_back_verification_activity, "field 'rlBackVerificationActivity'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four underline views need no cast, because their fields are plain View.
    target.view1VerificationActivity = Utils.findRequiredView(source, R.id.view_1_verification_activity,
            "field 'view1VerificationActivity'");
    target.view2VerificationActivity = Utils.findRequiredView(source, R.id.view_2_verification_activity,
            "field 'view2VerificationActivity'");
    target.view3VerificationActivity = Utils.findRequiredView(source, R.id.view_3_verification_activity,
            "field 'view3VerificationActivity'");
    target.view4VerificationActivity = Utils.findRequiredView(source, R.id.view_4_verification_activity,
            "field 'view4VerificationActivity'");
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.tvDialogVerificationActivity = null;
    target.tvHintVerificationActivity = null;
    target.et1VerificationActivity = null;
    target.et2VerificationActivity = null;
    target.et3VerificationActivity = null;
    target.et4VerificationActivity = null;
    target.btnSendVerificationActivity = null;
    target.rlBackVerificationActivity = null;
    target.view1VerificationActivity = null;
    target.view2VerificationActivity = null;
    target.view3VerificationActivity = null;
    target.view4VerificationActivity = null;

    // Listeners are removed so the views no longer reference this binding or the activity.
    tvDialogView.setOnClickListener(null);
    tvDialogView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
