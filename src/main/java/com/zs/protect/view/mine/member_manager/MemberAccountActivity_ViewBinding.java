/*
 * ButterKnife view binding for MemberAccountActivity. The constructor assigns the phone field and
 * the confirm button, and it gives the button a debouncing listener that calls the activity's
 * no-argument onViewClicked. unbind nulls both fields, detaches the listener, and throws if called
 * twice.
 */
package com.zs.protect.view.mine.member_manager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class MemberAccountActivity_ViewBinding implements Unbinder {
    private MemberAccountActivity target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View sureView;

    public MemberAccountActivity_ViewBinding(final MemberAccountActivity target, View source) {
        this.target = target;

        View view;
        target.etPhoneMemberAccountActivity = Utils.findRequiredViewAsType(source, R.id.et_phone_member_account_activity, "field 'etPhoneMemberAccountActivity'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure_member_account_activity, "field 'tvSureMemberAccountActivity' and method 'onViewClicked'");
        target.tvSureMemberAccountActivity = Utils.castView(view, R.id.tv_sure_member_account_activity, "field 'tvSureMemberAccountActivity'", TextView.class);
        sureView = view;
        // Debouncing ignores a click that follows another too quickly, so a double tap submits
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target method takes no View, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target is already null.
     */
    @Override
    public void unbind() {
        MemberAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneMemberAccountActivity = null;
        target.tvSureMemberAccountActivity = null;

        // The listener captures target, so it is detached before the reference is dropped.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
