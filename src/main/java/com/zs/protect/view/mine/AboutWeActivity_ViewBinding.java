/*
 * Wires AboutWeActivity's view fields to their layout ids and routes clicks on the agreement and
 * update rows to onViewClicked, then undoes all of it in unbind. The constructor looks each view
 * up in source and fails with the given description if a required view is missing or of the wrong
 * type. It keeps the two clickable views so their listeners can be cleared later. unbind can
 * succeed only once: a second call throws because target is already null.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that bindings were cleared.
   */
  private AboutWeActivity target;

  private View updateView;

  private View agreementView;

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionsAboutWeActivity = Utils.findRequiredViewAsType(source, R.id.tv_versions_AboutWeActivity, "field 'tvVersionsAboutWeActivity'", TextView.class);
    // findRequiredView followed by castView keeps the untyped view for the listener while still
    // assigning the typed field.
    view = Utils.findRequiredView(source, R.id.rl_agreement_AboutWeActivity, "field 'rlAgreementAboutWeActivity' and method 'onViewClicked'");
    target.rlAgreementAboutWeActivity = Utils.castView(view, R.id.rl_agreement_AboutWeActivity, "field 'rlAgreementAboutWeActivity'", RelativeLayout.class);
    agreementView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNewVersionAboutWeActivity = Utils.findRequiredViewAsType(source, R.id.ll_newVersion_AboutWeActivity, "field 'llNewVersionAboutWeActivity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_update_AboutWeActivity, "field 'rlUpdateAboutWeActivity' and method 'onViewClicked'");
    target.rlUpdateAboutWeActivity = Utils.castView(view, R.id.rl_update_AboutWeActivity, "field 'rlUpdateAboutWeActivity'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeActivity target = this.target;
    // Clearing target before anything else makes any repeated call fail here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionsAboutWeActivity = null;
    target.rlAgreementAboutWeActivity = null;
    target.llNewVersionAboutWeActivity = null;
    target.rlUpdateAboutWeActivity = null;

    // Removing the listeners drops the anonymous instances, each of which captures the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
