/*
 * Connects AlertDetailsActivity to its layout. The constructor looks up each view by id inside the
 * given root, stores it in the activity's matching field and routes taps on the playback text to
 * onViewClicked. unbind reverses this by clearing the fields and the listener; it may run once,
 * and a second call throws. The playback view is also held here so its listener can still be
 * removed after the activity's fields are cleared.
 */
package com.zs.protect.view.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AlertDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AlertDetailsActivity target;

  /**
   * Kept separately because unbind nulls the activity's field before it removes the listener.
   */
  private View viewPlayBack;

  public AlertDetailsActivity_ViewBinding(final AlertDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is absent from source or the
    // view has another type.
    target.tvTypeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_type_alert_detail_activity, "field 'tvTypeAlertDetailActivity'", TextView.class);
    target.tvHappenTimeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_happen_time_alert_detail_activity, "field 'tvHappenTimeAlertDetailActivity'", TextView.class);
    target.tvShopNameAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_alert_detail_activity, "field 'tvShopNameAlertDetailActivity'", TextView.class);
    target.tvDevNameAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_alert_detail_activity, "field 'tvDevNameAlertDetailActivity'", TextView.class);
    target.ivAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.iv_alert_detail_activity, "field 'ivAlertDetailActivity'", ImageView.class);
    target.ivResolveAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.iv_resolve_alert_detail_activity, "field 'ivResolveAlertDetailActivity'", ImageView.class);
    target.llDisposeAlertDetailsActivity = Utils.findRequiredViewAsType(source, R.id.ll_dispose_alert_details_activity, "field 'llDisposeAlertDetailsActivity'", LinearLayout.class);
    target.tvDisposePersonAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_dispose_person_alert_detail_activity, "field 'tvDisposePersonAlertDetailActivity'", TextView.class);
    target.tvPhoneAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_phone_alert_detail_activity, "field 'tvPhoneAlertDetailActivity'", TextView.class);
    target.tvTimeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_time_alert_detail_activity, "field 'tvTimeAlertDetailActivity'", TextView.class);
    target.llTimeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_time_alert_detail_activity, "field 'llTimeAlertDetailActivity'", LinearLayout.class);
    // Found as a plain View first, so the same instance receives both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_alerm_play_back_alert_detail_activity, "field 'tvAlermPlayBackAlertDetailActivity' and method 'onViewClicked'");
    target.tvAlermPlayBackAlertDetailActivity = Utils.castView(view, R.id.tv_alerm_play_back_alert_detail_activity, "field 'tvAlermPlayBackAlertDetailActivity'", TextView.class);
    viewPlayBack = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so a rapid double
    // tap does not open playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlertDetailsActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeAlertDetailActivity = null;
    target.tvHappenTimeAlertDetailActivity = null;
    target.tvShopNameAlertDetailActivity = null;
    target.tvDevNameAlertDetailActivity = null;
    target.ivAlertDetailActivity = null;
    target.ivResolveAlertDetailActivity = null;
    target.llDisposeAlertDetailsActivity = null;
    target.tvDisposePersonAlertDetailActivity = null;
    target.tvPhoneAlertDetailActivity = null;
    target.tvTimeAlertDetailActivity = null;
    target.llTimeAlertDetailActivity = null;
    target.tvAlermPlayBackAlertDetailActivity = null;

    // Removing the listener drops its reference to the activity, which it holds through target.
    viewPlayBack.setOnClickListener(null);
    viewPlayBack = null;
  }
}
