/*
 * Connects AlermDetailsFragment's view fields and click handler to a layout. The constructor looks
 * up each view by id in source and assigns it to the matching field. For the playback text, the
 * alarm photo and the call row, it also attaches a DebouncingOnClickListener that forwards the tap
 * to onViewClicked. Those three views are kept so unbind can remove their listeners. unbind nulls
 * every field it set, then detaches the listeners, and may run only once.
 */
package com.zs.protect.view.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class AlermDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a second call is
     * detected.
     */
    private AlermDetailsFragment target;

    /**
     * The three clickable views, kept only so unbind can detach their listeners.
     */
    private View playBackView;
    private View alertImageView;
    private View callView;

    /**
     * source must be the inflated fragment layout containing every id below. Each lookup's text
     * names the field, and that text describes the view in the failure raised when it is not
     * found.
     */
    public AlermDetailsFragment_ViewBinding(final AlermDetailsFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup: the raw View takes the listener and is stored, and its
        // cast goes into the field. target is final because the anonymous listeners capture it.
        View view;
        target.tvTypeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_type_alertDetailActivity, "field 'tvTypeAlertDetailActivity'", TextView.class);
        target.tvHappenTimeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_happenTime_alertDetailActivity, "field 'tvHappenTimeAlertDetailActivity'", TextView.class);
        target.tvShopNameAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_shopName_alertDetailActivity, "field 'tvShopNameAlertDetailActivity'", TextView.class);
        target.tvDevNameAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_devName_alertDetailActivity, "field 'tvDevNameAlertDetailActivity'", TextView.class);
        // The description names both the field and onViewClicked, since both depend on this one
        // view.
        view = Utils.findRequiredView(source, R.id.tv_alermPlayBack_alertDetailActivity, "field 'tvAlermPlayBackAlertDetailActivity' and method 'onViewClicked'");
        target.tvAlermPlayBackAlertDetailActivity = Utils.castView(view, R.id.tv_alermPlayBack_alertDetailActivity, "field 'tvAlermPlayBackAlertDetailActivity'", TextView.class);
        playBackView = view;
        // The debouncing listener suppresses a rapid repeat click, so a double tap does not run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the alarm photo, which opens the enlarged image.
        view = Utils.findRequiredView(source, R.id.iv_alert_alertDetailActivity, "field 'ivAlertDetailActivity' and method 'onViewClicked'");
        target.ivAlertDetailActivity = Utils.castView(view, R.id.iv_alert_alertDetailActivity, "field 'ivAlertDetailActivity'", ImageView.class);
        alertImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivResolveAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.iv_resolve_alertDetailActivity, "field 'ivResolveAlertDetailActivity'", ImageView.class);
        target.tvDisposePersonAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_disposePerson_alertDetailActivity, "field 'tvDisposePersonAlertDetailActivity'", TextView.class);
        target.tvPhoneAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_phone_alertDetailActivity, "field 'tvPhoneAlertDetailActivity'", TextView.class);
        target.tvTimeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_time_alertDetailActivity, "field 'tvTimeAlertDetailActivity'", TextView.class);
        target.llTimeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_time_alertDetailActivity, "field 'llTimeAlertDetailActivity'", LinearLayout.class);
        target.tvAlermInfoAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_alermInfo_alertDetailActivity, "field 'tvAlermInfoAlertDetailActivity'", TextView.class);
        target.tvResolveTimeAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_resolveTime_alertDetailActivity, "field 'tvResolveTimeAlertDetailActivity'", TextView.class);
        target.llAlermPicAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_alermPic_alertDetailActivity, "field 'llAlermPicAlertDetailActivity'", LinearLayout.class);
        // Same pattern for the call row, which opens the dialer.
        view = Utils.findRequiredView(source, R.id.ll_call_alertDetailActivity, "field 'llCallAlertDetailActivity' and method 'onViewClicked'");
        target.llCallAlertDetailActivity = Utils.castView(view, R.id.ll_call_alertDetailActivity, "field 'llCallAlertDetailActivity'", LinearLayout.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining rows are plain lookups with no listeners.
        target.llDisposePersonAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_disposePerson_alertDetailActivity, "field 'llDisposePersonAlertDetailActivity'", LinearLayout.class);
        target.llPhoneAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_phone_alertDetailActivity, "field 'llPhoneAlertDetailActivity'", LinearLayout.class);
        target.llProcessAlertDetailActivity = Utils.findRequiredViewAsType(source, R.id.ll_process_alertDetailActivity, "field 'llProcessAlertDetailActivity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlermDetailsFragment target = this.target;
        // A repeat call throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the fragment from holding on to a view tree that has
        // been torn down.
        target.tvTypeAlertDetailActivity = null;
        target.tvHappenTimeAlertDetailActivity = null;
        target.tvShopNameAlertDetailActivity = null;
        target.tvDevNameAlertDetailActivity = null;
        target.tvAlermPlayBackAlertDetailActivity = null;
        target.ivAlertDetailActivity = null;
        target.ivResolveAlertDetailActivity = null;
        target.tvDisposePersonAlertDetailActivity = null;
        target.tvPhoneAlertDetailActivity = null;
        target.tvTimeAlertDetailActivity = null;
        target.llTimeAlertDetailActivity = null;
        target.tvAlermInfoAlertDetailActivity = null;
        target.tvResolveTimeAlertDetailActivity = null;
        target.llAlermPicAlertDetailActivity = null;
        target.llCallAlertDetailActivity = null;
        target.llDisposePersonAlertDetailActivity = null;
        target.llPhoneAlertDetailActivity = null;
        target.llProcessAlertDetailActivity = null;

        // Removing each listener stops the view from keeping a reference to the fragment through
        // the anonymous class, and then the stored view is released.
        playBackView.setOnClickListener(null);
        playBackView = null;
        alertImageView.setOnClickListener(null);
        alertImageView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
