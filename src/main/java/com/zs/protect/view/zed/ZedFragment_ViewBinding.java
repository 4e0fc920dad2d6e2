/*
 * Connects a ZedFragment to the views of its inflated layout and later undoes that link. The
 * constructor looks up each view by resource id in the given root and stores it in a field of the
 * fragment. For each clickable view it also keeps its own reference and installs a debouncing
 * listener that forwards every click to the fragment's single onViewClicked method. unbind
 * reverses this: it nulls the fragment's view fields, detaches every listener it installed, and
 * may run only once per binding. The constructor therefore needs a fully inflated layout, and the
 * fragment must not use the bound fields after unbind.
 */
package com.zs.protect.view.zed;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.funsdk.support.widget.FunVideoView;
import com.zs.protect.R;

/**
 * One instance is created per inflated layout. The fragment's bound fields are assigned directly
 * rather than through setters, so they must be visible from this package.
 */
public class ZedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to reject a second call.
   */
  private ZedFragment target;

  /**
   * Each View field of this class holds a view that got a click listener. unbind can then remove
   * the listener even after it has already nulled the fragment's own field for that view.
   */
  private View addDevView;

  private View shopNameView;

  private View chooseDevView;

  private View voiceView;

  private View talkbackView;

  private View fullScreenView;

  private View advertisingView;

  private View devDetailsView;

  private View playView;

  private View pauseView;

  private View flowCountView;

  private View addDevTextView;

  private View questionView;

  private View ygView;

  /**
   * The first of two click-only views, which have no field in the fragment. This reference is the
   * only handle unbind has for clearing its listener.
   */
  private View clickTargetView;

  private View secondClickTargetView;

  /**
   * source is the root that is searched, and target receives the views. A missing id, or a view of
   * the wrong class, makes the ButterKnife Utils helpers throw with the quoted description in the
   * message. A layout change that drops or retypes one of these ids therefore stops binding here
   * rather than leaving a null field.
   */
  public ZedFragment_ViewBinding(final ZedFragment target, View source) {
    this.target = target;

    // A reused scratch variable. Each clickable lookup overwrites it, so the view is copied into
    // its own field before the next lookup.
    View view;
    // Plain lookups use findRequiredViewAsType, which finds and casts in one call. These views get
    // no listener, so unbind only has to null their fields.
    target.tvNameDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_name_dtgFragment, "field 'tvNameDtgFragment'", TextView.class);
    // Clickable views are looked up untyped first, so the same View can be cast into the fragment
    // field and also keep the listener below. The description names both the field and the
    // handler, so an error message points at both.
    view = Utils.findRequiredView(source, R.id.iv_addDev_zedFragment, "field 'ivAddDevZedFragment' and method 'onViewClicked'");
    target.ivAddDevZedFragment = Utils.castView(view, R.id.iv_addDev_zedFragment, "field 'ivAddDevZedFragment'", ImageView.class);
    addDevView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // and re-enables clicks through a post to the main thread. For example, two taps on this icon
    // before that post runs reach onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this class calls this same handler with the clicked view itself.
        // onViewClicked must therefore tell the views apart, and any clickable view added here
        // must also be handled there.
        target.onViewClicked(clickedView);
      }
    });
    target.tvCompanyNameDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_companyName_dtgFragment, "field 'tvCompanyNameDtgFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopName_dtgFragment, "field 'tvShopNameDtgFragment' and method 'onViewClicked'");
    target.tvShopNameDtgFragment = Utils.castView(view, R.id.tv_shopName_dtgFragment, "field 'tvShopNameDtgFragment'", TextView.class);
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chooseDev_dtgFragment, "field 'tvChooseDevDtgFragment' and method 'onViewClicked'");
    target.tvChooseDevDtgFragment = Utils.castView(view, R.id.tv_chooseDev_dtgFragment, "field 'tvChooseDevDtgFragment'", TextView.class);
    chooseDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both a FunVideoView and a SurfaceView must be present in the layout. As with every lookup
    // here, a missing id aborts binding of the whole fragment, not just this field.
    target.fvvDtgFragment = Utils.findRequiredViewAsType(source, R.id.fvv_dtgFragment, "field 'fvvDtgFragment'", FunVideoView.class);
    target.svDtgFragment = Utils.findRequiredViewAsType(source, R.id.sv_dtgFragment, "field 'svDtgFragment'", SurfaceView.class);
    target.ivOnlineDtgFragment = Utils.findRequiredViewAsType(source, R.id.iv_online_dtgFragment, "field 'ivOnlineDtgFragment'", ImageView.class);
    target.ivDeviceStateDtgFragment = Utils.findRequiredViewAsType(source, R.id.iv_deviceState_dtgFragment, "field 'ivDeviceStateDtgFragment'", ImageView.class);
    target.llDeviceStateDtgFragment = Utils.findRequiredViewAsType(source, R.id.ll_deviceState_dtgFragment, "field 'llDeviceStateDtgFragment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_dtgFragment, "field 'ivVoiceDtgFragment' and method 'onViewClicked'");
    target.ivVoiceDtgFragment = Utils.castView(view, R.id.iv_voice_dtgFragment, "field 'ivVoiceDtgFragment'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talkback_dtgFragment, "field 'ivTalkbackDtgFragment' and method 'onViewClicked'");
    target.ivTalkbackDtgFragment = Utils.castView(view, R.id.iv_talkback_dtgFragment, "field 'ivTalkbackDtgFragment'", ImageView.class);
    talkbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fullScreen_dtgFragment, "field 'ivFullScreenDtgFragment' and method 'onViewClicked'");
    target.ivFullScreenDtgFragment = Utils.castView(view, R.id.iv_fullScreen_dtgFragment, "field 'ivFullScreenDtgFragment'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Count labels are only bound as TextViews. This class never writes text to them, so any value
    // they show is set by the fragment.
    target.tvFlowCountDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_flowCount_dtgFragment, "field 'tvFlowCountDtgFragment'", TextView.class);
    target.tvTodayCountDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_todayCount_dtgFragment, "field 'tvTodayCountDtgFragment'", TextView.class);
    target.tvYesterdayDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_dtgFragment, "field 'tvYesterdayDtgFragment'", TextView.class);
    target.tvLastWeekTodayCountDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_lastWeekTodayCount_dtgFragment, "field 'tvLastWeekTodayCountDtgFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_advertising_dtgFragment, "field 'ivAdvertisingDtgFragment' and method 'onViewClicked'");
    target.ivAdvertisingDtgFragment = Utils.castView(view, R.id.iv_advertising_dtgFragment, "field 'ivAdvertisingDtgFragment'", ImageView.class);
    advertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDevNameDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_devName_dtgFragment, "field 'tvDevNameDtgFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_devDetails_dtgFragment, "field 'ivDevDetailsDtgFragment' and method 'onViewClicked'");
    target.ivDevDetailsDtgFragment = Utils.castView(view, R.id.iv_devDetails_dtgFragment, "field 'ivDevDetailsDtgFragment'", ImageView.class);
    devDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_dtgFragment, "field 'ivPlayDtgFragment' and method 'onViewClicked'");
    target.ivPlayDtgFragment = Utils.castView(view, R.id.iv_play_dtgFragment, "field 'ivPlayDtgFragment'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause_dtgFragment, "field 'ivPauseDtgFragment' and method 'onViewClicked'");
    target.ivPauseDtgFragment = Utils.castView(view, R.id.iv_pause_dtgFragment, "field 'ivPauseDtgFragment'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Container layouts are bound only so the fragment can read or change them; no listener is
    // attached.
    target.llTopDtgFragment = Utils.findRequiredViewAsType(source, R.id.ll_top_dtgFragment, "field 'llTopDtgFragment'", LinearLayout.class);
    target.rlVideoDtgFragment = Utils.findRequiredViewAsType(source, R.id.rl_video_dtgFragment, "field 'rlVideoDtgFragment'", RelativeLayout.class);
    target.llBottonDtgFragment = Utils.findRequiredViewAsType(source, R.id.ll_botton_dtgFragment, "field 'llBottonDtgFragment'", LinearLayout.class);
    target.rlShopNameDtgFragment = Utils.findRequiredViewAsType(source, R.id.rl_shopName_dtgFragment, "field 'rlShopNameDtgFragment'", RelativeLayout.class);
    // Containers can be clickable too. Here the whole LinearLayout receives the click, so the view
    // passed to onViewClicked is the layout itself, not a child.
    view = Utils.findRequiredView(source, R.id.ll_flowCount_dtgFragment, "field 'llFlowCountDtgFragment' and method 'onViewClicked'");
    target.llFlowCountDtgFragment = Utils.castView(view, R.id.ll_flowCount_dtgFragment, "field 'llFlowCountDtgFragment'", LinearLayout.class);
    flowCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addDev_dtgFragment, "field 'tvAddDevDtgFragment' and method 'onViewClicked'");
    target.tvAddDevDtgFragment = Utils.castView(view, R.id.tv_addDev_dtgFragment, "field 'tvAddDevDtgFragment'", TextView.class);
    addDevTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llNoDevDtgFragment = Utils.findRequiredViewAsType(source, R.id.ll_noDev_dtgFragment, "field 'llNoDevDtgFragment'", LinearLayout.class);
    target.pbDtgFragment = Utils.findRequiredViewAsType(source, R.id.pb_dtgFragment, "field 'pbDtgFragment'", ProgressBar.class);
    // The AndroidX SwipeRefreshLayout is only stored here, so any refresh listener has to be set
    // by the fragment.
    target.srlDtgFragment = Utils.findRequiredViewAsType(source, R.id.srl_dtgFragment, "field 'srlDtgFragment'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_question_dtgFragment, "field 'ivQuestionDtgFragment' and method 'onViewClicked'");
    target.ivQuestionDtgFragment = Utils.castView(view, R.id.iv_question_dtgFragment, "field 'ivQuestionDtgFragment'", ImageView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFirePerceptionDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_firePerception_dtgFragment, "field 'tvFirePerceptionDtgFragment'", TextView.class);
    target.tvWorkStatusDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_workStatus_dtgFragment, "field 'tvWorkStatusDtgFragment'", TextView.class);
    target.tvSmokeDetectionDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_smokeDetection_dtgFragment, "field 'tvSmokeDetectionDtgFragment'", TextView.class);
    target.tvYwjcCountDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_ywjcCount_dtgFragment, "field 'tvYwjcCountDtgFragment'", TextView.class);
    target.tvDevElectricDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_devElectric_dtgFragment, "field 'tvDevElectricDtgFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yg_dtgFragment, "field 'llYgDtgFragment' and method 'onViewClicked'");
    target.llYgDtgFragment = Utils.castView(view, R.id.ll_yg_dtgFragment, "field 'llYgDtgFragment'", LinearLayout.class);
    ygView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWorkStatusCountDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_workStatusCount_dtgFragment, "field 'tvWorkStatusCountDtgFragment'", TextView.class);
    target.tvSbdlCountDtgFragment = Utils.findRequiredViewAsType(source, R.id.tv_sbdlCount_dtgFragment, "field 'tvSbdlCountDtgFragment'", TextView.class);
    target.llTestInfoDtgFragment = Utils.findRequiredViewAsType(source, R.id.ll_testInfo_dtgFragment, "field 'llTestInfoDtgFragment'", LinearLayout.class);
    // Views bound only for click handling, without a field in the fragment
    view = Utils.findRequiredView(source, R.id.iv_dbfb_dtg_fragment, "method 'onViewClicked'");
    // Only this class keeps the view, because no fragment field receives it; the description
    // string therefore mentions only the method.
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The second click-only view, also held only by this class, and the last listener that unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.iv_cbfb_dtg_fragment, "method 'onViewClicked'");
    secondClickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the binding so that neither the fragment nor this object keeps holding the views.
   * After it returns, the fragment's view fields read null.
   */
  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. The nulling below still has the
    // fragment, while this binding already counts as cleared.
    ZedFragment target = this.target;
    // A second call finds target null and throws here, instead of going on to the fields and
    // listeners that the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each fragment field the constructor assigned, in the same order. Fragment code that
    // touches these fields after unbind sees null.
    target.tvNameDtgFragment = null;
    target.ivAddDevZedFragment = null;
    target.tvCompanyNameDtgFragment = null;
    target.tvShopNameDtgFragment = null;
    target.tvChooseDevDtgFragment = null;
    target.fvvDtgFragment = null;
    target.svDtgFragment = null;
    target.ivOnlineDtgFragment = null;
    target.ivDeviceStateDtgFragment = null;
    target.llDeviceStateDtgFragment = null;
    target.ivVoiceDtgFragment = null;
    target.ivTalkbackDtgFragment = null;
    target.ivFullScreenDtgFragment = null;
    target.tvFlowCountDtgFragment = null;
    target.tvTodayCountDtgFragment = null;
    target.tvYesterdayDtgFragment = null;
    target.tvLastWeekTodayCountDtgFragment = null;
    target.ivAdvertisingDtgFragment = null;
    target.tvDevNameDtgFragment = null;
    target.ivDevDetailsDtgFragment = null;
    target.ivPlayDtgFragment = null;
    target.ivPauseDtgFragment = null;
    target.llTopDtgFragment = null;
    target.rlVideoDtgFragment = null;
    target.llBottonDtgFragment = null;
    target.rlShopNameDtgFragment = null;
    target.llFlowCountDtgFragment = null;
    target.tvAddDevDtgFragment = null;
    target.llNoDevDtgFragment = null;
    target.pbDtgFragment = null;
    target.srlDtgFragment = null;
    target.ivQuestionDtgFragment = null;
    target.tvFirePerceptionDtgFragment = null;
    target.tvWorkStatusDtgFragment = null;
    target.tvSmokeDetectionDtgFragment = null;
    target.tvYwjcCountDtgFragment = null;
    target.tvDevElectricDtgFragment = null;
    target.llYgDtgFragment = null;
    target.tvWorkStatusCountDtgFragment = null;
    target.tvSbdlCountDtgFragment = null;
    target.llTestInfoDtgFragment = null;

    // Removing each listener drops the anonymous listener that captures the fragment, so the views
    // no longer keep the fragment reachable. Every view that got a listener in the constructor is
    // cleared here, the click-only ones included.
    addDevView.setOnClickListener(null);
    addDevView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    chooseDevView.setOnClickListener(null);
    chooseDevView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    talkbackView.setOnClickListener(null);
    talkbackView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    advertisingView.setOnClickListener(null);
    advertisingView = null;
    devDetailsView.setOnClickListener(null);
    devDetailsView = null;
    playView.setOnClickListener(null);
    playView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    flowCountView.setOnClickListener(null);
    flowCountView = null;
    addDevTextView.setOnClickListener(null);
    addDevTextView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    ygView.setOnClickListener(null);
    ygView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
    // The final pair of lines. A new clickable view added to the constructor needs its own
    // setOnClickListener(null) and field reset here as well.
    secondClickTargetView.setOnClickListener(null);
    secondClickTargetView = null;
  }
}
