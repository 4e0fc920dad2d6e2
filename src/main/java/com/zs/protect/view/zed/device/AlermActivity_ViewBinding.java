/*
 * Connects an activity's layout to its view fields and click handling, using the ButterKnife
 * binding library. The constructor looks up each required view under the given root and stores it
 * in the activity. Five of those views also get a debounced click listener that forwards to the
 * activity's onViewClicked. The binding keeps those five views so that unbind, which may run only
 * once after construction, can detach the listeners and null every bound field.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AlermActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind call; unbind reads it to detect a
   * second call.
   */
  private AlermActivity target;

  /**
   * Kept only for the five views that get listeners, so unbind can detach them without looking
   * them up again.
   */
  private View llChooseDevAlertActivityView;
  private View llChooseAlertTypeAlertActivityView;
  private View llNoNetAlertActivityView;
  private View ivBackAlertActivityView;
  private View llChooseTypeAlertActivityView;

  /**
   * Every lookup is required: if any id is missing under source, or a view has the wrong type,
   * construction fails with an error naming the field.
   */
  public AlermActivity_ViewBinding(final AlermActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    target.tvChooseDevAlertActivity = Utils.findRequiredViewAsType(source, R.id.tv_choose_dev_alert_activity, "field 'tvChooseDevAlertActivity'", TextView.class);
    target.ivChooseDevAlertActivity = Utils.findRequiredViewAsType(source, R.id.iv_choose_dev_alert_activity, "field 'ivChooseDevAlertActivity'", ImageView.class);
    // Fetched as a plain View first, then cast, so the same instance can be stored in the field
    // and also given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_choose_dev_alert_activity, "field 'llChooseDevAlertActivity' and method 'onViewClicked'");
    target.llChooseDevAlertActivity = Utils.castView(view, R.id.ll_choose_dev_alert_activity, "field 'llChooseDevAlertActivity'", LinearLayout.class);
    llChooseDevAlertActivityView = view;
    // Debouncing drops rapid repeated clicks, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call one shared handler and pass the clicked view, which lets it tell
        // the sources apart.
        target.onViewClicked(v);
      }
    });
    target.tvChooseAlertTypeAlertActivity = Utils.findRequiredViewAsType(source, R.id.tv_choose_alert_type_alert_activity, "field 'tvChooseAlertTypeAlertActivity'", TextView.class);
    target.ivChooseAlertTypeAlertActivity = Utils.findRequiredViewAsType(source, R.id.iv_choose_alert_type_alert_activity, "field 'ivChooseAlertTypeAlertActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_alert_type_alert_activity, "field 'llChooseAlertTypeAlertActivity' and method 'onViewClicked'");
    target.llChooseAlertTypeAlertActivity = Utils.castView(view, R.id.ll_choose_alert_type_alert_activity, "field 'llChooseAlertTypeAlertActivity'", LinearLayout.class);
    llChooseAlertTypeAlertActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the next listener, views are only stored in fields and take no clicks.
    target.llChooseAlertActivity = Utils.findRequiredViewAsType(source, R.id.ll_choose_alert_activity, "field 'llChooseAlertActivity'", LinearLayout.class);
    target.xrvAlertActivity = Utils.findRequiredViewAsType(source, R.id.xrv_alert_activity, "field 'xrvAlertActivity'", RecyclerView.class);
    target.llNoAlertInfoAlertActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_alert_info_alert_activity, "field 'llNoAlertInfoAlertActivity'", LinearLayout.class);
    target.tvRefreshAlertActivity = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert_activity, "field 'tvRefreshAlertActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_net_alert_activity, "field 'llNoNetAlertActivity' and method 'onViewClicked'");
    target.llNoNetAlertActivity = Utils.castView(view, R.id.ll_no_net_alert_activity, "field 'llNoNetAlertActivity'", LinearLayout.class);
    llNoNetAlertActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_alert_activity, "field 'ivBackAlertActivity' and method 'onViewClicked'");
    target.ivBackAlertActivity = Utils.castView(view, R.id.iv_back_alert_activity, "field 'ivBackAlertActivity'", ImageView.class);
    ivBackAlertActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound like the other field-only views, with no listener.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvChooseTypeAlertActivity = Utils.findRequiredViewAsType(source, R.id.tv_choose_type_alert_activity, "field 'tvChooseTypeAlertActivity'", TextView.class);
    target.ivChooseTypeAlertActivity = Utils.findRequiredViewAsType(source, R.id.iv_choose_type_alert_activity, "field 'ivChooseTypeAlertActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_type_alert_activity, "field 'llChooseTypeAlertActivity' and method 'onViewClicked'");
    target.llChooseTypeAlertActivity = Utils.castView(view, R.id.ll_choose_type_alert_activity, "field 'llChooseTypeAlertActivity'", LinearLayout.class);
    llChooseTypeAlertActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last; like the other field-only views it needs no cleanup beyond nulling in unbind.
    target.srlAlertActivity = Utils.findRequiredViewAsType(source, R.id.srl_alert_activity, "field 'srlAlertActivity'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are reset.
    AlermActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is caught by the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvChooseDevAlertActivity = null;
    target.ivChooseDevAlertActivity = null;
    target.llChooseDevAlertActivity = null;
    target.tvChooseAlertTypeAlertActivity = null;
    target.ivChooseAlertTypeAlertActivity = null;
    target.llChooseAlertTypeAlertActivity = null;
    target.llChooseAlertActivity = null;
    target.xrvAlertActivity = null;
    target.llNoAlertInfoAlertActivity = null;
    target.tvRefreshAlertActivity = null;
    target.llNoNetAlertActivity = null;
    target.ivBackAlertActivity = null;
    target.iv1 = null;
    target.tvChooseTypeAlertActivity = null;
    target.ivChooseTypeAlertActivity = null;
    target.llChooseTypeAlertActivity = null;
    target.srlAlertActivity = null;

    // Each anonymous listener holds a reference to target, so it is removed from the view before
    // the stored view is dropped.
    llChooseDevAlertActivityView.setOnClickListener(null);
    llChooseDevAlertActivityView = null;
    llChooseAlertTypeAlertActivityView.setOnClickListener(null);
    llChooseAlertTypeAlertActivityView = null;
    llNoNetAlertActivityView.setOnClickListener(null);
    llNoNetAlertActivityView = null;
    ivBackAlertActivityView.setOnClickListener(null);
    ivBackAlertActivityView = null;
    llChooseTypeAlertActivityView.setOnClickListener(null);
    llChooseTypeAlertActivityView = null;
  }
}
