/*
 * ButterKnife view binding for AddMemberActivity. The constructor assigns the shop name label,
 * both text fields and the add button to the activity's fields, then attaches debouncing click
 * listeners on the add button and on the shop row, and both forward to onViewClicked. unbind nulls
 * the fields and detaches both listeners, and it throws if called a second time.
 */
package com.zs.protect.view.mine.member_manager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
    private AddMemberActivity target;

    /**
     * Both views are kept only so that unbind can remove their listeners.
     */
    private View addMemberView;
    private View shopPickerView;

    public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
        this.target = target;

        View view;
        // Views without click handlers are looked up and cast in one call.
        target.tvShopNameAddMemberActivity = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_add_member_activity, "field 'tvShopNameAddMemberActivity'", TextView.class);
        target.etMemberNameAddMemberActivity = Utils.findRequiredViewAsType(source, R.id.et_member_name_add_member_activity, "field 'etMemberNameAddMemberActivity'", EditText.class);
        target.etMemberPhoneAddMemberActivity = Utils.findRequiredViewAsType(source, R.id.et_member_phone_add_member_activity, "field 'etMemberPhoneAddMemberActivity'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add_member_activity, "field 'tvAddMemberActivity' and method 'onViewClicked'");
        target.tvAddMemberActivity = Utils.castView(view, R.id.tv_add_member_activity, "field 'tvAddMemberActivity'", TextView.class);
        addMemberView = view;
        // The debouncing listener ignores a click that follows another one too quickly, so one tap
        // sends one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The shop row has no field in the activity; it is bound only for clicks, so only a click
        // method is named in its description.
        view = Utils.findRequiredView(source, R.id.rl_shop_name_add_member_activity, "method 'onViewClicked'");
        shopPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target is cleared on the first.
     */
    @Override
    public void unbind() {
        AddMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopNameAddMemberActivity = null;
        target.etMemberNameAddMemberActivity = null;
        target.etMemberPhoneAddMemberActivity = null;
        target.tvAddMemberActivity = null;

        // The listeners capture target, so they are detached here together with the stored views.
        addMemberView.setOnClickListener(null);
        addMemberView = null;
        shopPickerView.setOnClickListener(null);
        shopPickerView = null;
    }
}
