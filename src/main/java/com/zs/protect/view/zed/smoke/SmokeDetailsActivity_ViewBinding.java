/*
 * Connects SmokeDetailsActivity's view fields to the views in its layout, and later releases them.
 * The constructor looks up each view by id inside source, passing the expected class and a field
 * description for error reporting, and stores it directly in the activity's package-visible field.
 * unbind sets the same thirteen fields back to null and drops the target reference.
 */
package com.zs.protect.view.zed.smoke;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class SmokeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; unbind sets it to null, and a second unbind detects
     * the repeat by finding it null.
     */
    private SmokeDetailsActivity target;

    public SmokeDetailsActivity_ViewBinding(SmokeDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view is not of the
        // given class, so the layout must contain every id listed here with a matching type.
        target.etDeviceNameYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.ed_device_name_yg_details_activity, "field 'etDeviceNameYgDetailsActivity'", EditText.class);
        target.tvDeviceFirmYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_firm_yg_details_activity, "field 'tvDeviceFirmYgDetailsActivity'", TextView.class);
        target.tvDevTypeYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_type_yg_details_activity, "field 'tvDevTypeYgDetailsActivity'", TextView.class);
        target.tvDevModelYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_model_yg_details_activity, "field 'tvDevModelYgDetailsActivity'", TextView.class);
        target.tvDeviceSerialNumberYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_serial_number_yg_details_activity, "field 'tvDeviceSerialNumberYgDetailsActivity'", TextView.class);
        target.tvDevNameYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_yg_details_activity, "field 'tvDevNameYgDetailsActivity'", TextView.class);
        target.ivStatusYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.iv_status_yg_details_activity, "field 'ivStatusYgDetailsActivity'", ImageView.class);
        target.ivSbdlYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.iv_sbdl_yg_details_activity, "field 'ivSbdlYgDetailsActivity'", ImageView.class);
        target.ivTimeYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.iv_time_yg_details_activity, "field 'ivTimeYgDetailsActivity'", ImageView.class);
        target.tvTimeYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_time_yg_details_activity, "field 'tvTimeYgDetailsActivity'", TextView.class);
        target.ivGzztYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.iv_gzzt_yg_details_activity, "field 'ivGzztYgDetailsActivity'", ImageView.class);
        target.ivYwjcYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.iv_ywjc_yg_details_activity, "field 'ivYwjcYgDetailsActivity'", ImageView.class);
        target.tvSbdlYgDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_sbdl_yg_details_activity, "field 'tvSbdlYgDetailsActivity'", TextView.class);
    }

    @Override
    public void unbind() {
        SmokeDetailsActivity target = this.target;
        // A second call throws instead of quietly doing nothing, because the first call already
        // cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the views be released along with the layout; the activity must
        // not use these fields after this point.
        target.etDeviceNameYgDetailsActivity = null;
        target.tvDeviceFirmYgDetailsActivity = null;
        target.tvDevTypeYgDetailsActivity = null;
        target.tvDevModelYgDetailsActivity = null;
        target.tvDeviceSerialNumberYgDetailsActivity = null;
        target.tvDevNameYgDetailsActivity = null;
        target.ivStatusYgDetailsActivity = null;
        target.ivSbdlYgDetailsActivity = null;
        target.ivTimeYgDetailsActivity = null;
        target.tvTimeYgDetailsActivity = null;
        target.ivGzztYgDetailsActivity = null;
        target.ivYwjcYgDetailsActivity = null;
        target.tvSbdlYgDetailsActivity = null;
    }
}
