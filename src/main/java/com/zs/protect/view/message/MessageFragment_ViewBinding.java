/*
 * Binds the message screen's views to the fields of a MessageFragment. Five clickable views, the
 * three tab layouts, the refresh text and the read text, send taps to its onViewClicked. The
 * constructor looks up thirteen fields and attaches five debouncing listeners. It keeps each
 * clicked view in a private field so that unbind can detach it again. unbind nulls the fields and
 * the listeners, and it throws if it is called a second time on the same binding.
 */
package com.zs.protect.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The "all" tab's layout. It is kept only so that unbind can remove its listener.
   */
  private View viewAllMessage;

  private View viewProtectMessage;

  private View viewSystemMessage;

  /**
   * The retry text shown in the no-network view. It is stored so that its listener can be cleared.
   */
  private View viewRefresh;

  /**
   * The read text has no field on the fragment. This is its only reference.
   */
  private View viewRead;

  /**
   * source is the fragment's root view. Each required lookup throws IllegalStateException, naming
   * the field or method, when the id is missing or has another type, so a change to the layout
   * shows up when binding.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.xrvMessageFragment = Utils.findRequiredViewAsType(source, R.id.xrv_message_fragment, "field 'xrvMessageFragment'", XRecyclerView.class);
    target.rlNoMessageFragment = Utils.findRequiredViewAsType(source, R.id.rl_no_message_fragment, "field 'rlNoMessageFragment'", RelativeLayout.class);
    target.tvAllMessageMessageFragment = Utils.findRequiredViewAsType(source, R.id.tv_all_message_message_fragment, "field 'tvAllMessageMessageFragment'", TextView.class);
    target.ivAllMessageMessageFragment = Utils.findRequiredViewAsType(source, R.id.iv_all_message_message_fragment, "field 'ivAllMessageMessageFragment'", ImageView.class);
    // The tab layout is both a field and a click target. It is looked up untyped for the listener,
    // then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.ll_all_message_message_fragment, "field 'llAllMessageMessageFragment' and method 'onViewClicked'");
    target.llAllMessageMessageFragment = Utils.castView(view, R.id.ll_all_message_message_fragment, "field 'llAllMessageMessageFragment'", LinearLayout.class);
    viewAllMessage = view;
    // The debouncing listener drops further taps until the main thread re-enables clicks, so a
    // quick double tap on a tab starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProtectMessageMessageFragment = Utils.findRequiredViewAsType(source, R.id.tv_protect_message_message_fragment, "field 'tvProtectMessageMessageFragment'", TextView.class);
    target.ivProtectMessageMessageFragment = Utils.findRequiredViewAsType(source, R.id.iv_protect_message_message_fragment, "field 'ivProtectMessageMessageFragment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_protect_message_message_fragment, "field 'llProtectMessageMessageFragment' and method 'onViewClicked'");
    target.llProtectMessageMessageFragment = Utils.castView(view, R.id.ll_protect_message_message_fragment, "field 'llProtectMessageMessageFragment'", LinearLayout.class);
    viewProtectMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSystemMessageMessageFragment = Utils.findRequiredViewAsType(source, R.id.tv_system_message_message_fragment, "field 'tvSystemMessageMessageFragment'", TextView.class);
    target.ivSystemMessageMessageFragment = Utils.findRequiredViewAsType(source, R.id.iv_system_message_message_fragment, "field 'ivSystemMessageMessageFragment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_system_message_message_fragment, "field 'llSystemMessageMessageFragment' and method 'onViewClicked'");
    target.llSystemMessageMessageFragment = Utils.castView(view, R.id.ll_system_message_message_fragment, "field 'llSystemMessageMessageFragment'", LinearLayout.class);
    viewSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The retry text is also both a field and a click target, so it follows the same lookup, cast
    // and listener steps as the tabs.
    view = Utils.findRequiredView(source, R.id.tv_refresh_message_activity, "field 'tvRefreshMessageActivity' and method 'onViewClicked'");
    target.tvRefreshMessageActivity = Utils.castView(view, R.id.tv_refresh_message_activity, "field 'tvRefreshMessageActivity'", TextView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoNetMessageFragment = Utils.findRequiredViewAsType(source, R.id.ll_no_net_message_fragment, "field 'llNoNetMessageFragment'", LinearLayout.class);
    // Only a click handler is bound here and no field, so the view is not cast. The fragment
    // reaches it only through the id passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_read_message_fragment, "method 'onViewClicked'");
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled right away, so any later unbind
    // call throws at the null check.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment is null. finishLoading checks
    // xrvMessageFragment for null before using it, so calls made after unbinding skip the list.
    target.xrvMessageFragment = null;
    target.rlNoMessageFragment = null;
    target.tvAllMessageMessageFragment = null;
    target.ivAllMessageMessageFragment = null;
    target.llAllMessageMessageFragment = null;
    target.tvProtectMessageMessageFragment = null;
    target.ivProtectMessageMessageFragment = null;
    target.llProtectMessageMessageFragment = null;
    target.tvSystemMessageMessageFragment = null;
    target.ivSystemMessageMessageFragment = null;
    target.llSystemMessageMessageFragment = null;
    target.tvRefreshMessageActivity = null;
    target.llNoNetMessageFragment = null;

    // Removing the five listeners drops the target captured by each anonymous class, and then the
    // stored views are released.
    viewAllMessage.setOnClickListener(null);
    viewAllMessage = null;
    viewProtectMessage.setOnClickListener(null);
    viewProtectMessage = null;
    viewSystemMessage.setOnClickListener(null);
    viewSystemMessage = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
  }
}
