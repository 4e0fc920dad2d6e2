/*
 * Wires the address screen's views into ShopAddressActivity's fields and routes clicks to its
 * onViewClicked. The constructor looks up each view in source by id and casts it to the field's
 * type. For the five clickable views, it also keeps a reference and sets a debouncing listener.
 * unbind reverses this: it clears the activity's fields and detaches those listeners. It may run
 * only once.
 */
package com.zs.protect.view.zed.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind tests it to detect a second call.
     */
    private ShopAddressActivity target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View useAddressView;
    private View provinceView;
    private View cityView;
    private View countyView;
    private View sureView;

    public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_use_address_shop_address_activity, "field 'tvUseAddressShopAddressActivity' and method 'onViewClicked'");
        target.tvUseAddressShopAddressActivity = Utils.castView(view, R.id.tv_use_address_shop_address_activity, "field 'tvUseAddressShopAddressActivity'", TextView.class);
        useAddressView = view;
        // The debouncing listener drops clicks that come in rapid succession, then forwards the
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in a single step and get no listener.
        target.tvProvinceShopAddressActivity = Utils.findRequiredViewAsType(source, R.id.tv_province_shop_address_activity, "field 'tvProvinceShopAddressActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_province_shop_address_activity, "field 'llProvinceShopAddressActivity' and method 'onViewClicked'");
        target.llProvinceShopAddressActivity = Utils.castView(view, R.id.ll_province_shop_address_activity, "field 'llProvinceShopAddressActivity'", LinearLayout.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCityShopAddressActivity = Utils.findRequiredViewAsType(source, R.id.tv_city_shop_address_activity, "field 'tvCityShopAddressActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city_shop_address_activity, "field 'llCityShopAddressActivity' and method 'onViewClicked'");
        target.llCityShopAddressActivity = Utils.castView(view, R.id.ll_city_shop_address_activity, "field 'llCityShopAddressActivity'", LinearLayout.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountyShopAddressActivity = Utils.findRequiredViewAsType(source, R.id.tv_county_shop_address_activity, "field 'tvCountyShopAddressActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_county_shop_address_activity, "field 'llCountyShopAddressActivity' and method 'onViewClicked'");
        target.llCountyShopAddressActivity = Utils.castView(view, R.id.ll_county_shop_address_activity, "field 'llCountyShopAddressActivity'", LinearLayout.class);
        countyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etDetailAddressShopAddressActivity = Utils.findRequiredViewAsType(source, R.id.et_detail_address_shop_address_activity, "field 'etDetailAddressShopAddressActivity'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure_shop_address_activity, "field 'tvSureShopAddressActivity' and method 'onViewClicked'");
        target.tvSureShopAddressActivity = Utils.castView(view, R.id.tv_sure_shop_address_activity, "field 'tvSureShopAddressActivity'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddressShopAddressActivity = Utils.findRequiredViewAsType(source, R.id.tv_address_shop_address_activity, "field 'tvAddressShopAddressActivity'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopAddressActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUseAddressShopAddressActivity = null;
        target.tvProvinceShopAddressActivity = null;
        target.llProvinceShopAddressActivity = null;
        target.tvCityShopAddressActivity = null;
        target.llCityShopAddressActivity = null;
        target.tvCountyShopAddressActivity = null;
        target.llCountyShopAddressActivity = null;
        target.etDetailAddressShopAddressActivity = null;
        target.tvSureShopAddressActivity = null;
        target.tvAddressShopAddressActivity = null;

        // Removing the forwarding listeners means the views no longer hold the activity through
        // them.
        useAddressView.setOnClickListener(null);
        useAddressView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        countyView.setOnClickListener(null);
        countyView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
