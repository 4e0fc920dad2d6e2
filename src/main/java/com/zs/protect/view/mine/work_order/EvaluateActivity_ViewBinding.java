/*
 * Binds EvaluateActivity's three radio buttons, radio group, comment box and commit button from a
 * root view. Commit clicks go through a debouncing listener to the no-argument onViewClicked.
 * unbind clears those fields and the listener, and a second call throws.
 */
package com.zs.protect.view.mine.work_order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is the check against repeat calls.
     */
    private EvaluateActivity target;

    /**
     * Held so that unbind can detach its listener.
     */
    private View viewCommit;

    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        View view;
        target.rbGoodEvaluateActivity = Utils.findRequiredViewAsType(source, R.id.rb_good_evaluate_activity, "field 'rbGoodEvaluateActivity'", RadioButton.class);
        target.rbContreEvaluateActivity = Utils.findRequiredViewAsType(source, R.id.rb_contre_evaluate_activity, "field 'rbContreEvaluateActivity'", RadioButton.class);
        target.rbBadEvaluateActivity = Utils.findRequiredViewAsType(source, R.id.rb_bad_evaluate_activity, "field 'rbBadEvaluateActivity'", RadioButton.class);
        target.rgEvaluateActivity = Utils.findRequiredViewAsType(source, R.id.rg_evaluate_activity, "field 'rgEvaluateActivity'", RadioGroup.class);
        target.etEvaluateActivity = Utils.findRequiredViewAsType(source, R.id.et_evaluate_activity, "field 'etEvaluateActivity'", EditText.class);
        // The description names both the field and the click method, because this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.tv_commit_evaluate_activity, "field 'tvCommitEvaluateActivity' and method 'onViewClicked'");
        target.tvCommitEvaluateActivity = Utils.castView(view, R.id.tv_commit_evaluate_activity, "field 'tvCommitEvaluateActivity'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is ignored, because the activity's handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    /**
     * Fields are nulled before the listener is removed. viewCommit is non-null here because the
     * constructor always sets it.
     */
    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbGoodEvaluateActivity = null;
        target.rbContreEvaluateActivity = null;
        target.rbBadEvaluateActivity = null;
        target.rgEvaluateActivity = null;
        target.etEvaluateActivity = null;
        target.tvCommitEvaluateActivity = null;

        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
