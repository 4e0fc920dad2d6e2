/*
 * Binds AddWorkOrderActivity's views from a root view and wires its clicks, then releases
 * everything on unbind. The constructor looks up each required view by id and casts it into the
 * matching activity field. The device row and the commit button also get debouncing listeners.
 * These listeners pass the clicked view to onViewClicked, which switches on its id. Both clickable
 * views are kept in fields so that unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.zs.protect.view.mine.work_order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AddWorkOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private AddWorkOrderActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewChooseDev;

    private View viewCommit;

    public AddWorkOrderActivity_ViewBinding(final AddWorkOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The description text names
        // both the field and the click method, for that error.
        view = Utils.findRequiredView(source, R.id.ll_choose_dev_add_work_order_activity, "field 'llChooseDevAddWorkOrderActivity' and method 'onViewClicked'");
        target.llChooseDevAddWorkOrderActivity = Utils.castView(view, R.id.ll_choose_dev_add_work_order_activity, "field 'llChooseDevAddWorkOrderActivity'", LinearLayout.class);
        viewChooseDev = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables on a later
        // main-thread post, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so onViewClicked can tell the device row from the commit
                // button.
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType combines the lookup and the typed cast in one step for views that
        // have no click binding.
        target.rvAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.rv_add_work_order_activity, "field 'rvAddWorkOrderActivity'", RecyclerView.class);
        target.etDescribeAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.et_describe_add_work_order_activity, "field 'etDescribeAddWorkOrderActivity'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit_add_work_order_activity, "field 'tvCommitAddWorkOrderActivity' and method 'onViewClicked'");
        target.tvCommitAddWorkOrderActivity = Utils.castView(view, R.id.tv_commit_add_work_order_activity, "field 'tvCommitAddWorkOrderActivity'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDevNameAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_add_work_order_activity, "field 'tvDevNameAddWorkOrderActivity'", TextView.class);
        target.tvDevSnAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_sn_add_work_order_activity, "field 'tvDevSnAddWorkOrderActivity'", TextView.class);
        target.llDevInfoAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.ll_dev_info_add_work_order_activity, "field 'llDevInfoAddWorkOrderActivity'", LinearLayout.class);
        target.ivAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.iv_add_work_order_activity, "field 'ivAddWorkOrderActivity'", ImageView.class);
        target.tvDevTypeAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_type_add_work_order_activity, "field 'tvDevTypeAddWorkOrderActivity'", TextView.class);
        target.tvDevModelAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_model_add_work_order_activity, "field 'tvDevModelAddWorkOrderActivity'", TextView.class);
        target.llChooseProblemTypeAddWorkOrderActivity = Utils.findRequiredViewAsType(source, R.id.ll_choose_problemType_add_work_order_activity, "field 'llChooseProblemTypeAddWorkOrderActivity'", LinearLayout.class);
    }

    /**
     * Nulls target first, so a second unbind throws instead of touching cleared fields. It then
     * drops every view field and both listeners.
     */
    @Override
    public void unbind() {
        AddWorkOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChooseDevAddWorkOrderActivity = null;
        target.rvAddWorkOrderActivity = null;
        target.etDescribeAddWorkOrderActivity = null;
        target.tvCommitAddWorkOrderActivity = null;
        target.tvDevNameAddWorkOrderActivity = null;
        target.tvDevSnAddWorkOrderActivity = null;
        target.llDevInfoAddWorkOrderActivity = null;
        target.ivAddWorkOrderActivity = null;
        target.tvDevTypeAddWorkOrderActivity = null;
        target.tvDevModelAddWorkOrderActivity = null;
        target.llChooseProblemTypeAddWorkOrderActivity = null;

        // The listeners hold a reference to target, so removing them stops the views from keeping
        // the activity reachable.
        viewChooseDev.setOnClickListener(null);
        viewChooseDev = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
