/*
 * Links MemberInfoActivity's four bound fields to views found under source, and sends clicks on
 * the delete text and the phone row to onViewClicked. Each lookup is "required", so a layout
 * missing one of these ids fails at bind time. The two clickable views are kept so unbind can
 * detach their listeners. unbind clears the activity's fields and both listeners and can run only
 * once.
 */
package com.zs.protect.view.mine.member_manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  private View deleteView;

  private View accountView;

  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameMemberInfoActivity = Utils.findRequiredViewAsType(source, R.id.tv_name_member_info_activity, "field 'tvNameMemberInfoActivity'", TextView.class);
    target.tvPhoneMemberInfoActivity = Utils.findRequiredViewAsType(source, R.id.tv_phone_member_info_activity, "field 'tvPhoneMemberInfoActivity'", TextView.class);
    // The delete text is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_delete_member_info_activity, "field 'tvDeleteMemberInfoActivity' and method 'onViewClicked'");
    target.tvDeleteMemberInfoActivity = Utils.castView(view, R.id.tv_delete_member_info_activity, "field 'tvDeleteMemberInfoActivity'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores a click that comes right after one already handled, so a
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadMemberInfoActivity = Utils.findRequiredViewAsType(source, R.id.iv_head_member_info_activity, "field 'ivHeadMemberInfoActivity'", ImageView.class);
    // The phone row has no field in the activity; it is held only here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.ll_phone_member_info_activity, "method 'onViewClicked'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameMemberInfoActivity = null;
    target.tvPhoneMemberInfoActivity = null;
    target.tvDeleteMemberInfoActivity = null;
    target.ivHeadMemberInfoActivity = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
