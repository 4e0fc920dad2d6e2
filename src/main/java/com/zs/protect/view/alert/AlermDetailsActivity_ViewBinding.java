/*
 * Points AlermDetailsActivity's ViewPager field at the view with id vp_alermDetailsActivity inside
 * source. unbind clears that field and this binder's target.
 */
package com.zs.protect.view.alert;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AlermDetailsActivity_ViewBinding implements Unbinder {
    private AlermDetailsActivity target;

    public AlermDetailsActivity_ViewBinding(AlermDetailsActivity target, View source) {
        this.target = target;

        target.vpAlermDetailsActivity = Utils.findRequiredViewAsType(source, R.id.vp_alermDetailsActivity, "field 'vpAlermDetailsActivity'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AlermDetailsActivity target = this.target;
        // target is cleared on the first call, so a repeat unbind fails here and never touches a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpAlermDetailsActivity = null;
    }
}
