/*
 * Links MemberManagerActivity's four bound fields to views under source and sends clicks on the
 * refresh text and the add button to onViewClicked. Every lookup is "required", so a layout
 * missing any of these ids fails when binding. The clickable views are kept so unbind can detach
 * their listeners. unbind nulls the activity's fields and both listeners and is meant to run once.
 */
package com.zs.protect.view.mine.member_manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class MemberManagerActivity_ViewBinding implements Unbinder {
  private MemberManagerActivity target;

  private View refreshView;

  private View addMemberView;

  public MemberManagerActivity_ViewBinding(final MemberManagerActivity target, View source) {
    this.target = target;

    View view;
    target.llNoDataMemberManagerActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_data_member_manager_activity, "field 'llNoDataMemberManagerActivity'", LinearLayout.class);
    target.rvMemberManagerActivity = Utils.findRequiredViewAsType(source, R.id.rv_member_manager_activity, "field 'rvMemberManagerActivity'", RecyclerView.class);
    // The refresh text is both a bound field and a click target, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_refresh_member_manager_activity, "field 'tvRefreshMemberManagerActivity' and method 'onViewClicked'");
    target.tvRefreshMemberManagerActivity = Utils.castView(view, R.id.tv_refresh_member_manager_activity, "field 'tvRefreshMemberManagerActivity'", TextView.class);
    refreshView = view;
    // Debouncing drops a click that arrives right after one already handled, so a quick double tap
    // starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoNetMemberManagerActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_net_member_manager_activity, "field 'llNoNetMemberManagerActivity'", LinearLayout.class);
    // The add button has no field in the activity; this binding holds it only to remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_add_member_manager_activity, "method 'onViewClicked'");
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberManagerActivity target = this.target;
    // target is set to null below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoDataMemberManagerActivity = null;
    target.rvMemberManagerActivity = null;
    target.tvRefreshMemberManagerActivity = null;
    target.llNoNetMemberManagerActivity = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
  }
}
