/*
 * Binds PersonalInfoActivity's five annotated view fields from the given root, and sends clicks on
 * the avatar row to onViewClicked through a debouncing listener. Lookups fail at construction if
 * an id is missing or has the wrong type. unbind clears the fields and the listener, and it throws
 * on a second call because target is nulled first.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Kept so unbind can detach the listener after target's fields are cleared.
   */
  private View headView;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeadPersonalInfoActivity = Utils.findRequiredViewAsType(source, R.id.iv_head_personalInfoActivity, "field 'ivHeadPersonalInfoActivity'", ImageView.class);
    // The row is fetched once as a View so it can fill the field and also carry the listener.
    view = Utils.findRequiredView(source, R.id.ll_head_personalInfoActivity, "field 'llHeadPersonalInfoActivity' and method 'onViewClicked'");
    target.llHeadPersonalInfoActivity = Utils.castView(view, R.id.ll_head_personalInfoActivity, "field 'llHeadPersonalInfoActivity'", LinearLayout.class);
    headView = view;
    // Quick repeat taps are dropped, which keeps a double tap from opening two photo popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etNamePersonalInfoActivity = Utils.findRequiredViewAsType(source, R.id.et_name_personalInfoActivity, "field 'etNamePersonalInfoActivity'", EditText.class);
    target.tvAccountPersonalInfoActivity = Utils.findRequiredViewAsType(source, R.id.tv_account_personalInfoActivity, "field 'tvAccountPersonalInfoActivity'", TextView.class);
    target.tvIdentityPersonalInfoActivity = Utils.findRequiredViewAsType(source, R.id.tv_identity_personalInfoActivity, "field 'tvIdentityPersonalInfoActivity'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPersonalInfoActivity = null;
    target.llHeadPersonalInfoActivity = null;
    target.etNamePersonalInfoActivity = null;
    target.tvAccountPersonalInfoActivity = null;
    target.tvIdentityPersonalInfoActivity = null;

    // Detaching the listener drops its hold on the activity.
    headView.setOnClickListener(null);
    headView = null;
  }
}
