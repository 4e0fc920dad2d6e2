/*
 * Connects ShopDetailActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view and assigns it to the activity's fields, and it sends clicks on the
 * address and auto-defend rows to onViewClicked. unbind reverses this once by clearing the fields
 * and listeners.
 */
package com.zs.protect.view.zed.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    private ShopDetailActivity target;

    /**
     * Kept so unbind can detach the listeners it attached to these rows.
     */
    private View viewShopAddress;
    private View viewAutoDefend;

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or has the wrong type; the quoted
        // name is used in that error message.
        target.etShopNameShopDetailActivity = Utils.findRequiredViewAsType(source, R.id.et_shop_name_shop_detail_activity, "field 'etShopNameShopDetailActivity'", EditText.class);
        target.tvBossShopDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_boss_shop_detail_activity, "field 'tvBossShopDetailActivity'", TextView.class);
        target.tvShopServiceShopDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_shop_service_shop_detail_activity, "field 'tvShopServiceShopDetailActivity'", TextView.class);
        target.tvShopAddressShopDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_shop_detail_activity, "field 'tvShopAddressShopDetailActivity'", TextView.class);
        target.tvDeviceNumberShopDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_device_number_shop_detail_activity, "field 'tvDeviceNumberShopDetailActivity'", TextView.class);
        target.tvAutoDefendShopDetailActivity = Utils.findRequiredViewAsType(source, R.id.tv_auto_defend_shop_detail_activity, "field 'tvAutoDefendShopDetailActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shop_address_shop_detail_activity, "method 'onViewClicked'");
        viewShopAddress = view;
        // DebouncingOnClickListener drops a second click that arrives right after the first, so
        // one tap opens only one child screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auto_defend_shop_detail_activity, "method 'onViewClicked'");
        viewAutoDefend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of clearing
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etShopNameShopDetailActivity = null;
        target.tvBossShopDetailActivity = null;
        target.tvShopServiceShopDetailActivity = null;
        target.tvShopAddressShopDetailActivity = null;
        target.tvDeviceNumberShopDetailActivity = null;
        target.tvAutoDefendShopDetailActivity = null;

        // Removing the listeners drops their references to the activity after it is unbound.
        viewShopAddress.setOnClickListener(null);
        viewShopAddress = null;
        viewAutoDefend.setOnClickListener(null);
        viewAutoDefend = null;
    }
}
