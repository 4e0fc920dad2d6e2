/*
 * Connects an AlermFragment to the views of its layout and routes taps on four clickable
 * containers to the fragment's onViewClicked. The constructor looks up each view by id inside the
 * given source view, casts it to the declared type and stores it in the fragment's field. For each
 * of the four clickable containers it also keeps the untyped view in a private field so unbind can
 * detach the listener later. unbind clears every field it filled and may run only once per
 * instance; a second call throws.
 */
package com.zs.protect.view.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zs.protect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlermFragment_ViewBinding implements Unbinder {
    private AlermFragment target;

    /**
     * The four clickable views are kept here as well as on the target, because unbind nulls the
     * target's fields before it removes the listeners.
     */
    private View chooseDevView;
    private View chooseAlertTypeView;
    private View noNetView;
    private View chooseTypeView;

    /**
     * Each required lookup throws if the id is missing from source or the view has another type,
     * and its message names the field given as the third argument, so a layout change fails here
     * rather than later.
     */
    public AlermFragment_ViewBinding(final AlermFragment target, View source) {
        this.target = target;

        // The same local is reused for each clickable container, holding the untyped view until it
        // is cast and stored.
        View view;
        target.xrvAlertFragment = Utils.findRequiredViewAsType(source, R.id.xrv_alert_fragment, "field 'xrvAlertFragment'", RecyclerView.class);
        target.llNoAlertInfoAlertFragment = Utils.findRequiredViewAsType(source, R.id.ll_no_alert_info_alert_fragment, "field 'llNoAlertInfoAlertFragment'", LinearLayout.class);
        target.tvChooseDevAlertFragment = Utils.findRequiredViewAsType(source, R.id.tv_choose_dev_alert_fragment, "field 'tvChooseDevAlertFragment'", TextView.class);
        target.ivChooseDevAlertFragment = Utils.findRequiredViewAsType(source, R.id.iv_choose_dev_alert_fragment, "field 'ivChooseDevAlertFragment'", ImageView.class);
        // The view is found and cast in two steps so the untyped reference can carry the listener
        // while the field gets the typed one.
        view = Utils.findRequiredView(source, R.id.ll_choose_dev_alert_fragment, "field 'llChooseDevAlertFragment' and method 'onViewClicked'");
        target.llChooseDevAlertFragment = Utils.castView(view, R.id.ll_choose_dev_alert_fragment, "field 'llChooseDevAlertFragment'", LinearLayout.class);
        chooseDevView = view;
        // The debouncing listener drops a tap that arrives before the previously accepted tap has
        // been handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four listeners call the same method with the tapped view, so onViewClicked
                // must tell them apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvChooseAlertTypeAlertFragment = Utils.findRequiredViewAsType(source, R.id.tv_choose_alert_type_alert_fragment, "field 'tvChooseAlertTypeAlertFragment'", TextView.class);
        target.ivChooseAlertTypeAlertFragment = Utils.findRequiredViewAsType(source, R.id.iv_choose_alert_type_alert_fragment, "field 'ivChooseAlertTypeAlertFragment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_alert_type_alert_fragment, "field 'llChooseAlertTypeAlertFragment' and method 'onViewClicked'");
        target.llChooseAlertTypeAlertFragment = Utils.castView(view, R.id.ll_choose_alert_type_alert_fragment, "field 'llChooseAlertTypeAlertFragment'", LinearLayout.class);
        chooseAlertTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llChooseAlertFragment = Utils.findRequiredViewAsType(source, R.id.ll_choose_alert_fragment, "field 'llChooseAlertFragment'", LinearLayout.class);
        target.tvRefreshAlertActivity = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert_activity, "field 'tvRefreshAlertActivity'", TextView.class);
        // This view is cast to LinearLayout, so the element under this id in the layout must be a
        // LinearLayout or the cast throws.
        view = Utils.findRequiredView(source, R.id.rl_no_net_alert_fragment, "field 'rlNoNetAlertFragment' and method 'onViewClicked'");
        target.rlNoNetAlertFragment = Utils.castView(view, R.id.rl_no_net_alert_fragment, "field 'rlNoNetAlertFragment'", LinearLayout.class);
        noNetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The field iv1 is filled from the id iv_icon_alert_fragment; the field name does not
        // follow the id.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_alert_fragment, "field 'iv1'", ImageView.class);
        target.tvChooseTypeAlertFragment = Utils.findRequiredViewAsType(source, R.id.tv_choose_type_alert_fragment, "field 'tvChooseTypeAlertFragment'", TextView.class);
        target.ivChooseTypeAlertFragment = Utils.findRequiredViewAsType(source, R.id.iv_choose_type_alert_fragment, "field 'ivChooseTypeAlertFragment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_type_alert_fragment, "field 'llChooseTypeAlertFragment' and method 'onViewClicked'");
        target.llChooseTypeAlertFragment = Utils.castView(view, R.id.ll_choose_type_alert_fragment, "field 'llChooseTypeAlertFragment'", LinearLayout.class);
        chooseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.srlAlertFragment = Utils.findRequiredViewAsType(source, R.id.srl_alert_fragment, "field 'srlAlertFragment'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AlermFragment target = this.target;
        // The target is read into a local and cleared before any other work, so a repeated unbind
        // fails at once instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views it no longer shows.
        target.xrvAlertFragment = null;
        target.llNoAlertInfoAlertFragment = null;
        target.tvChooseDevAlertFragment = null;
        target.ivChooseDevAlertFragment = null;
        target.llChooseDevAlertFragment = null;
        target.tvChooseAlertTypeAlertFragment = null;
        target.ivChooseAlertTypeAlertFragment = null;
        target.llChooseAlertTypeAlertFragment = null;
        target.llChooseAlertFragment = null;
        target.tvRefreshAlertActivity = null;
        target.rlNoNetAlertFragment = null;
        target.iv1 = null;
        target.tvChooseTypeAlertFragment = null;
        target.ivChooseTypeAlertFragment = null;
        target.llChooseTypeAlertFragment = null;
        target.srlAlertFragment = null;

        // The anonymous listeners hold the target, so removing them breaks the path from each view
        // back to the fragment.
        chooseDevView.setOnClickListener(null);
        chooseDevView = null;
        chooseAlertTypeView.setOnClickListener(null);
        chooseAlertTypeView = null;
        noNetView.setOnClickListener(null);
        noNetView = null;
        chooseTypeView.setOnClickListener(null);
        chooseTypeView = null;
    }
}
