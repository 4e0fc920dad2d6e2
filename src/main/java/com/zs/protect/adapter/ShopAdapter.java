/*
 * Drives a filter screen where shops and their devices are picked with checkboxes. Each shop row
 * nests a two-column DeviceAdapter. The ids picked go into two lists shared by all rows, shopIds
 * and deviceIds, which callers read through the getters. Device clicks, shop-box clicks and the
 * all-checked flag keep the shop box, the device ticks, both lists and the all-checked state of
 * FilterAlermActivity.instance in step. The context must be a LifecycleOwner, because each row's
 * shop box is driven by LiveData observed against it, and that activity instance must be set
 * before any box is clicked.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.view.alert.BooleanLiveDataStore;
import com.zs.protect.view.alert.FilterAlermActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopViewHolder> {
    private final Context context;
    private final List<ZedShopDeviceEntity.RetBean> shops;
    private List<String> shopIds;

    /**
     * Returns the live list, not a copy, so the result reflects every later click.
     */
    public List<String> getDeviceIds() {
        return deviceIds;
    }

    private List<String> deviceIds;

    public List<String> getShopIds() {
        return shopIds;
    }

    /**
     * Boxed value; setAllChecked unboxes it, so null must not be passed.
     */
    private Boolean allChecked;
    /**
     * Sum of device counts over all shops. Example: shops with 3 and 2 devices give 5. Together
     * with the shop count it shows when everything is selected.
     */
    private int totalDeviceCount = 0;

    /**
     * 设置店铺是否全选
     */
    public void setAllChecked(Boolean allChecked) {
        // Only applied when rows are bound again. Turning it off drops every selection.
        this.allChecked = allChecked;
        if (!allChecked) {
            deviceIds.clear();
            shopIds.clear();
        }
    }


    public ShopAdapter(Context context, List<ZedShopDeviceEntity.RetBean> shops) {
        this.context = context;
        this.shops = shops;
        this.shopIds = new ArrayList<>();
        this.deviceIds = new ArrayList<>();
        this.allChecked = false;
    }


    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        ZedShopDeviceEntity.RetBean shop = shops.get(position);
        // The observer on a recycled holder's old store is removed first. The previous row's
        // device listener still holds that store, and it can no longer tick this box.
        if (holder.store != null) {
            holder.store.getLiveData().removeObservers((LifecycleOwner) context);
        }
        // Device clicks set this store's value, and the observer below turns that value into the
        // shop box state.
        BooleanLiveDataStore store = new BooleanLiveDataStore();
        holder.store = store;
        store.getLiveData().observe((LifecycleOwner) context, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        });
        holder.checkBox.setText(TextUtils.isEmpty(shop.getName()) ? "店铺名称" : shop.getName());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        holder.deviceList.setLayoutManager(layoutManager);
        // getDev() must be non-null for every shop, because its size is read here and in the loops
        // below.
        List<ZedShopDeviceEntity.RetBean.DevBean> deviceList = shop.getDev();
        final DeviceAdapter deviceAdapter = new DeviceAdapter(context, deviceList, position);
        holder.deviceList.setAdapter(deviceAdapter);
        // With allChecked, every bind re-adds all shops' and devices' ids, and the contains checks
        // keep duplicates out. Without it, both lists are left as they are, and the shop box and
        // device rows show the selections they hold.
        if (allChecked) {
            holder.checkBox.setChecked(true);
            deviceAdapter.setSelectAll(true);
            //所有店铺都选中
            for (int i = 0; i < shops.size(); i++) {
                ZedShopDeviceEntity.RetBean retBean = shops.get(i);
                if (!shopIds.contains(retBean.get_id())) {
                    shopIds.add(retBean.get_id());
                }
                for (int j = 0; j < retBean.getDev().size(); j++) {
                    ZedShopDeviceEntity.RetBean.DevBean devBean = retBean.getDev().get(j);
                    if (!deviceIds.contains(devBean.get_id())) {
                        deviceIds.add(devBean.get_id());
                    }
                }

            }
        } else {
            // setSelectAll(false) clears earlier per-row ticks, then each device already in
            // deviceIds is ticked by position. Example: with 4 devices, all 4 selected and the
            // shop id present, the shop box is ticked; with 3 of 4 it is not. A shop with no
            // devices is ticked whenever its id is in shopIds.
            deviceAdapter.setSelectAll(false);
            int selectedCount = 0;
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceIds.contains(deviceList.get(i).get_id())) {
                    deviceAdapter.setChecked(i, true);
                    selectedCount++;
                }
            }
            holder.checkBox.setChecked(shopIds.contains(shop.get_id()) && selectedCount == deviceList.size());
        }
        // Counted over every shop, not just this one, because the all-selected checks compare
        // against the overall total.
        totalDeviceCount = 0;
        for (int i = 0; i < shops.size(); i++) {
            ZedShopDeviceEntity.RetBean retBean = shops.get(i);
            totalDeviceCount += retBean.getDev().size();
        }
        deviceAdapter.setOnItemClickListener(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the device box's tag and indexes this shop's deviceList.
                if (view.getId() == R.id.checkbox_device) {
                    CheckBox deivceBox = (CheckBox) view;
                    if (deivceBox.isChecked()) {
                        //勾选，选中改设备所在的itemview，将其id添加到设备ids中
                        if (!deviceIds.contains(deviceList.get(position).get_id())) {
                            deviceIds.add(deviceList.get(position).get_id());
                        }
                        if (!shopIds.contains(shop.get_id())) {
                            shopIds.add(shop.get_id());
                        }
                        // Counts this shop's selected devices. Example: with 3 devices and 2
                        // already picked, ticking the third gives count 3, so the store ticks the
                        // shop box.
                        int count = 0;
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceIds.contains(deviceList.get(i).get_id())) {
                                count++;
                            }
                        }
                        if (count == deviceList.size()) {
                            //该店铺下的设备全被选中 ，店铺checkbox标记为勾选
                            store.getLiveData().setValue(true);
                        } else {
                            store.getLiveData().setValue(false);
                        }
                        // Both the shop count and the device total must match. Example: 2 shops
                        // and 5 devices need a shopIds size of 2 and a deviceIds size of 5.
                        if (shopIds.size() == shops.size() && deviceIds.size() == totalDeviceCount) {
                            //所有店铺都被选中,店铺图标勾选,总数据图标勾选
                            FilterAlermActivity.instance.setAllChecked(true);
                        }
                    } else {

                        //将未被选定的设备id删除，shopIds中按照店铺id删除
                        deviceIds.remove(deviceList.get(position).get_id());
                        // Only whether any of this shop's devices is still selected matters here.
                        // The id found is used for nothing but the empty check, and when none is
                        // left the shop id is dropped as well.
                        String selectedDevId = "";
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceIds.contains(deviceList.get(i).get_id())) {
                                selectedDevId = deviceList.get(i).get_id();
                            }
                        }
                        if (TextUtils.isEmpty(selectedDevId)) {
                            shopIds.remove(shop.get_id());
                        }
                        //移除店铺全选标记
                        store.getLiveData().setValue(false);
                        //移除全选标记
                        FilterAlermActivity.instance.setAllChecked(false);
                    }
                }
            }
        });
        // Refreshes the nested list so the ticks set above are drawn.
        deviceAdapter.notifyDataSetChanged();
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled, so isChecked() is the new state.
                boolean isCheck = ((CheckBox) v).isChecked();
                if (isCheck) {
                    //店铺checkbox被勾选
                    deviceAdapter.setSelectAll(true);
                    // Selecting a shop adds its id and every device id, skipping any already
                    // present. The setSelectAll(true) call above has cleared the per-row ticks, so
                    // every device row redraws ticked.
                    if (!shopIds.contains(shop.get_id())) {
                        shopIds.add(shop.get_id());
                    }
                    if (deviceList.size() != 0) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (!deviceIds.contains(deviceList.get(i).get_id())) {
                                deviceIds.add(deviceList.get(i).get_id());
                            }
                        }
                    }
                    if (shopIds.size() == shops.size() && deviceIds.size() == totalDeviceCount) {
                        //所有店铺及设备都被选中,店铺图标勾选,总数据图标勾选
                        FilterAlermActivity.instance.setAllChecked(true);
                    }
                } else {
                    //店铺checkbox取消勾选
                    deviceAdapter.setSelectAll(false);
                    // Unticking removes this shop and all of its device ids, and other shops'
                    // selections stay.
                    shopIds.remove(shop.get_id());
                    for (int i = 0; i < deviceList.size(); i++) {
                        deviceIds.remove(deviceList.get(i).get_id());
                    }
                    //移除全选标记
                    FilterAlermActivity.instance.setAllChecked(false);
                }
                // Redraws the device rows with the new default.
                deviceAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // shops must be non-null.
        return shops.size();
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private RecyclerView deviceList;
        private BooleanLiveDataStore store;

        public ShopViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_shop);
            deviceList = itemView.findViewById(R.id.rv_devices);
        }
    }
}
