/*
 * Binds AlermVoiceActivity's list view field from its layout and clears it again on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.zs.protect.view.zed.device.alermsetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.protect.R;
import com.zs.protect.widget.MyListView;

public class AlermVoiceActivity_ViewBinding implements Unbinder {
    private AlermVoiceActivity target;

    public AlermVoiceActivity_ViewBinding(AlermVoiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks this list or it is not a
        // MyListView.
        target.lvAlermVoiceActivity = Utils.findRequiredViewAsType(source, R.id.lv_alermVoiceActivity, "field 'lvAlermVoiceActivity'", MyListView.class);
    }

    @Override
    public void unbind() {
        AlermVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvAlermVoiceActivity = null;
    }
}
