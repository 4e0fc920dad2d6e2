/*
 * Connects AuToDefendActivity's annotated view fields and its click handler to the views of the
 * inflated layout. The constructor looks up each of the eight views by id and fails, naming the
 * field in its message, if one is missing or of the wrong type. It then attaches debouncing click
 * listeners to the three rows, which all call onViewClicked, and the activity tells them apart by
 * view id. unbind clears those fields and listeners and can run only once.
 */
package com.zs.protect.view.zed.shop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AuToDefendActivity_ViewBinding implements Unbinder {
    private AuToDefendActivity target;

    /**
     * The three row views are kept here so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View devView;

    private View statusTimeView;

    private View noStatusTimeView;

    public AuToDefendActivity_ViewBinding(final AuToDefendActivity target, View source) {
        this.target = target;

        // Reused for each clickable row: it is found once, cast into the field, stored, and then
        // given a listener.
        View view;
        target.tvStatusAutoDefendActivity = Utils.findRequiredViewAsType(source, R.id.tv_status_AuToDefendActivity, "field 'tvStatusAutoDefendActivity'", TextView.class);
        target.switchAutoDefendActivity = Utils.findRequiredViewAsType(source, R.id.switch_AuToDefendActivity, "field 'switchAutoDefendActivity'", Switch.class);
        target.tvDevAutoDefendActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_AuToDefendActivity, "field 'tvDevAutoDefendActivity'", TextView.class);
        // The message names both the field and the method, since this view serves both.
        view = Utils.findRequiredView(source, R.id.rl_dev_AuToDefendActivity, "field 'rlDevAutoDefendActivity' and method 'onViewClicked'");
        target.rlDevAutoDefendActivity = Utils.castView(view, R.id.rl_dev_AuToDefendActivity, "field 'rlDevAutoDefendActivity'", RelativeLayout.class);
        devView = view;
        // A debouncing listener passes on one click and ignores further ones until the main thread
        // posts again, so a rapid double tap does not open the device screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvStatusTimeAutoDefendActivity = Utils.findRequiredViewAsType(source, R.id.tv_status_time_AuToDefendActivity, "field 'tvStatusTimeAutoDefendActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_status_time_AuToDefendActivity, "field 'rlStatusTimeAutoDefendActivity' and method 'onViewClicked'");
        target.rlStatusTimeAutoDefendActivity = Utils.castView(view, R.id.rl_status_time_AuToDefendActivity, "field 'rlStatusTimeAutoDefendActivity'", RelativeLayout.class);
        statusTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNoStatusTimeAutoDefendActivity = Utils.findRequiredViewAsType(source, R.id.tv_no_status_time_AuToDefendActivity, "field 'tvNoStatusTimeAutoDefendActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_no_status_time_AuToDefendActivity, "field 'rlNoStatusTimeAutoDefendActivity' and method 'onViewClicked'");
        target.rlNoStatusTimeAutoDefendActivity = Utils.castView(view, R.id.rl_no_status_time_AuToDefendActivity, "field 'rlNoStatusTimeAutoDefendActivity'", RelativeLayout.class);
        noStatusTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AuToDefendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatusAutoDefendActivity = null;
        target.switchAutoDefendActivity = null;
        target.tvDevAutoDefendActivity = null;
        target.rlDevAutoDefendActivity = null;
        target.tvStatusTimeAutoDefendActivity = null;
        target.rlStatusTimeAutoDefendActivity = null;
        target.tvNoStatusTimeAutoDefendActivity = null;
        target.rlNoStatusTimeAutoDefendActivity = null;

        devView.setOnClickListener(null);
        devView = null;
        statusTimeView.setOnClickListener(null);
        statusTimeView = null;
        noStatusTimeView.setOnClickListener(null);
        noStatusTimeView = null;
    }
}
