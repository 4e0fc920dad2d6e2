/*
 * Connects AlermModeActivity's annotated fields to views in its inflated layout and routes clicks
 * on the alarm-sound text to onViewClicked. The constructor does the lookups and wiring; unbind
 * clears the fields and the listener again.
 */
package com.zs.protect.view.zed.device.alermsetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AlermModeActivity_ViewBinding implements Unbinder {
    private AlermModeActivity target;

    private View viewDevAlermVoice;

    public AlermModeActivity_ViewBinding(final AlermModeActivity target, View source) {
        this.target = target;

        View view;
        target.cbRecordPicAlermModeActivity = Utils.findRequiredViewAsType(source, R.id.cb_record_pic_alermModeActivity, "field 'cbRecordPicAlermModeActivity'", CheckBox.class);
        target.cbRecordVideoAlermModeActivity = Utils.findRequiredViewAsType(source, R.id.cb_record_video_alermModeActivity, "field 'cbRecordVideoAlermModeActivity'", CheckBox.class);
        target.cbDevAlermVoiceAlermModeActivity = Utils.findRequiredViewAsType(source, R.id.cb_devAlermVoice_alermModeActivity, "field 'cbDevAlermVoiceAlermModeActivity'", CheckBox.class);
        // The text view is both a bound field and a click target, so it is found once, then cast,
        // and kept in viewDevAlermVoice for unbind.
        view = Utils.findRequiredView(source, R.id.tv_devAlermVoice_alermModeActivity, "field 'tvDevAlermVoiceAlermModeActivity' and method 'onViewClicked'");
        target.tvDevAlermVoiceAlermModeActivity = Utils.castView(view, R.id.tv_devAlermVoice_alermModeActivity, "field 'tvDevAlermVoiceAlermModeActivity'", TextView.class);
        viewDevAlermVoice = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap opens AlermVoiceActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AlermModeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbRecordPicAlermModeActivity = null;
        target.cbRecordVideoAlermModeActivity = null;
        target.cbDevAlermVoiceAlermModeActivity = null;
        target.tvDevAlermVoiceAlermModeActivity = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // listener.
        viewDevAlermVoice.setOnClickListener(null);
        viewDevAlermVoice = null;
    }
}
