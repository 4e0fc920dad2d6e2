/*
 * Connects a LoginActivity to the views of its layout: the constructor looks up five views under
 * the source view, stores them in the activity's fields, and sends clicks on three of them to the
 * activity's single onViewClicked method. The binding also keeps its own references to those three
 * clickable views so that unbind can detach their listeners after clearing the activity's fields.
 * unbind may run only once per binding.
 */
package com.zs.protect.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View tvLoginView;

  private View ivDeleteView;

  private View tvAgreementView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginActivity = Utils.findRequiredViewAsType(source, R.id.et_login_activity, "field 'etLoginActivity'", EditText.class);
    // Fetched as a plain View first because the same reference is both cast into the activity
    // field and given a listener; if the id is missing, the lookup fails with a message built from
    // the description string.
    view = Utils.findRequiredView(source, R.id.tv_login_activity, "field 'tvLoginActivity' and method 'onViewClicked'");
    target.tvLoginActivity = Utils.castView(view, R.id.tv_login_activity, "field 'tvLoginActivity'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_login_activity, "field 'tvAgreementLoginActivity' and method 'onViewClicked'");
    target.tvAgreementLoginActivity = Utils.castView(view, R.id.tv_agreement_login_activity, "field 'tvAgreementLoginActivity'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoginHintLoginActivity = Utils.findRequiredViewAsType(source, R.id.tv_login_hint_login_activity, "field 'tvLoginHintLoginActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_login_activity, "field 'ivDeleteLoginActivity' and method 'onViewClicked'");
    target.ivDeleteLoginActivity = Utils.castView(view, R.id.iv_delete_login_activity, "field 'ivDeleteLoginActivity'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginActivity = null;
    target.tvLoginActivity = null;
    target.tvAgreementLoginActivity = null;
    target.tvLoginHintLoginActivity = null;
    target.ivDeleteLoginActivity = null;

    // Removing the listeners means the views no longer hold a reference back to the activity
    // through the anonymous classes.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
