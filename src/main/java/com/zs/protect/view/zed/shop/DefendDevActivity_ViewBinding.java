/*
 * Binds DefendDevActivity's select-all CheckBox and RecyclerView fields to the views with those
 * ids, failing if either is missing or of the wrong type. unbind clears both fields and throws if
 * it is called a second time.
 */
package com.zs.protect.view.zed.shop;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class DefendDevActivity_ViewBinding implements Unbinder {
    private DefendDevActivity target;

    public DefendDevActivity_ViewBinding(DefendDevActivity target, View source) {
        this.target = target;

        target.cbDefendDevActivity = Utils.findRequiredViewAsType(source, R.id.cb_DefendDevActivity, "field 'cbDefendDevActivity'", CheckBox.class);
        target.rvDefendDevActivity = Utils.findRequiredViewAsType(source, R.id.rv_DefendDevActivity, "field 'rvDefendDevActivity'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DefendDevActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbDefendDevActivity = null;
        target.rvDefendDevActivity = null;
    }
}
