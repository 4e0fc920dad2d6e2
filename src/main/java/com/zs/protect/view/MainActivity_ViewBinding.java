/*
 * Binds MainActivity's content container and bottom tab bar. The constructor resolves eighteen
 * views from the source view into the activity's fields and attaches a debounced click listener to
 * four tab views, all of which forward to MainActivity.onViewClicked. For the alert and message
 * tabs, the click target is the RelativeLayout id, while the LinearLayout with the similar name is
 * bound only as a field. unbind clears every field and listener and may run only once.
 */
package com.zs.protect.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * References to the four clickable views, held only so unbind can detach their listeners.
   */
  private View llDtgView;

  private View rlMsgView;

  private View llMineView;

  private View rlAlertView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.flMainActivity = Utils.findRequiredViewAsType(source, R.id.fl_main_activity, "field 'flMainActivity'", FrameLayout.class);
    // The unread-message dot that setMsgDotVisible toggles.
    target.ivDotMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_dot_main_activity, "field 'ivDotMainActivity'", ImageView.class);
    target.ivDtgMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_dtg_main_activity, "field 'ivDtgMainActivity'", ImageView.class);
    target.tvDtgMainActivity = Utils.findRequiredViewAsType(source, R.id.tv_dtg_main_activity, "field 'tvDtgMainActivity'", TextView.class);
    // Fetched as a plain View so the same reference can be cast into the field and given a
    // listener. A missing id fails with a message built from the description string.
    view = Utils.findRequiredView(source, R.id.ll_dtg_main_activity, "field 'llDtgMainActivity' and method 'onViewClicked'");
    target.llDtgMainActivity = Utils.castView(view, R.id.ll_dtg_main_activity, "field 'llDtgMainActivity'", LinearLayout.class);
    llDtgView = view;
    // Each listener passes the clicked view to onViewClicked, which chooses the tab by the view's
    // id. The debouncing base class drops repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAlertMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_alert_main_activity, "field 'ivAlertMainActivity'", ImageView.class);
    target.tvAlertMainActivity = Utils.findRequiredViewAsType(source, R.id.tv_alert_main_activity, "field 'tvAlertMainActivity'", TextView.class);
    // Bound only as a field with no listener; alert-tab clicks come through rl_alert_main_activity
    // below.
    target.llAlertMainActivity = Utils.findRequiredViewAsType(source, R.id.ll_alert_main_activity, "field 'llAlertMainActivity'", LinearLayout.class);
    target.ivMsgMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_msg_main_activity, "field 'ivMsgMainActivity'", ImageView.class);
    target.tvMsgMainActivity = Utils.findRequiredViewAsType(source, R.id.tv_msg_main_activity, "field 'tvMsgMainActivity'", TextView.class);
    // Bound only as a field; message-tab clicks come through rl_msg_main_activity.
    target.llMsgMainActivity = Utils.findRequiredViewAsType(source, R.id.ll_msg_main_activity, "field 'llMsgMainActivity'", LinearLayout.class);
    target.ivMineMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_mine_main_activity, "field 'ivMineMainActivity'", ImageView.class);
    target.tvMineMainActivity = Utils.findRequiredViewAsType(source, R.id.tv_mine_main_activity, "field 'tvMineMainActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_main_activity, "field 'llMineMainActivity' and method 'onViewClicked'");
    target.llMineMainActivity = Utils.castView(view, R.id.ll_mine_main_activity, "field 'llMineMainActivity'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message tab's click target, matching the R.id.rl_msg_main_activity case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_msg_main_activity, "field 'rlMsgMainActivity' and method 'onViewClicked'");
    target.rlMsgMainActivity = Utils.castView(view, R.id.rl_msg_main_activity, "field 'rlMsgMainActivity'", RelativeLayout.class);
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomMainActivity = Utils.findRequiredViewAsType(source, R.id.ll_bottom_main_activity, "field 'llBottomMainActivity'", LinearLayout.class);
    // The alert-tab dot that setAlertDotVisible toggles.
    target.ivDotAletmMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_dot_aletm_main_activity, "field 'ivDotAletmMainActivity'", ImageView.class);
    // The alert tab's click target, matching the R.id.rl_alert_main_activity case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_alert_main_activity, "field 'rlAlertMainActivity' and method 'onViewClicked'");
    target.rlAlertMainActivity = Utils.castView(view, R.id.rl_alert_main_activity, "field 'rlAlertMainActivity'", RelativeLayout.class);
    rlAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field in the activity, so any later use of those fields after unbind will
    // find null.
    target.flMainActivity = null;
    target.ivDotMainActivity = null;
    target.ivDtgMainActivity = null;
    target.tvDtgMainActivity = null;
    target.llDtgMainActivity = null;
    target.ivAlertMainActivity = null;
    target.tvAlertMainActivity = null;
    target.llAlertMainActivity = null;
    target.ivMsgMainActivity = null;
    target.tvMsgMainActivity = null;
    target.llMsgMainActivity = null;
    target.ivMineMainActivity = null;
    target.tvMineMainActivity = null;
    target.llMineMainActivity = null;
    target.rlMsgMainActivity = null;
    target.llBottomMainActivity = null;
    target.ivDotAletmMainActivity = null;
    target.rlAlertMainActivity = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    llDtgView.setOnClickListener(null);
    llDtgView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    rlAlertView.setOnClickListener(null);
    rlAlertView = null;
  }
}
