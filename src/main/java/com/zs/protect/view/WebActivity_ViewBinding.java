/*
 * Connects WebActivity's web view and share strip fields to their views by id, failing fast if a
 * view is missing or of the wrong type. Clicks on the strip are debounced and routed to
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.zs.protect.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's fields are
   * cleared.
   */
  private View shareLayoutView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.wvWebActivity = Utils.findRequiredViewAsType(source, R.id.wv_web_activity, "field 'wvWebActivity'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_web_activity, "field 'llShareWebActivity' and method 'onViewClicked'");
    target.llShareWebActivity = Utils.castView(view, R.id.ll_share_web_activity, "field 'llShareWebActivity'", LinearLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvWebActivity = null;
    target.llShareWebActivity = null;

    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
  }
}
