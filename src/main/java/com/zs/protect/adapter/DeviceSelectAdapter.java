/*
 * Single-choice device list. The row whose id equals selectedId is shown in red with a check
 * image, and every other row is blue with the check hidden. An empty device name falls back to
 * "设备名称". setSelectedId only replaces the id, so the highlight moves when rows are bound again.
 * getCount returns 0 for a null device list.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.protect.R;
import com.zs.protect.entity.ZedShopDeviceEntity;

import java.util.List;

public class DeviceSelectAdapter extends BaseAdapter {

    private final Context context;
    private final List<ZedShopDeviceEntity.RetBean.DevBean> devices;
    /**
     * Must not be null, because getView calls equals on it for every row.
     */
    private String selectedId;

    /**
     * 构造方法
     */
    public DeviceSelectAdapter(Context context, List<ZedShopDeviceEntity.RetBean.DevBean> devices,String selectedId) {
        this.context = context;
        this.devices = devices;
        this.selectedId = selectedId;
    }

    /**
     * 获取选中的id
     */
    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView is never reached.
        return devices != null ? devices.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so convertView is not used.
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_item_sort_device, parent, false);
        TextView itemText = itemView.findViewById(R.id.device_name);
        ImageView itemImg = itemView.findViewById(R.id.check_img_sort_device);
        ZedShopDeviceEntity.RetBean.DevBean devBean = devices.get(position);
        String name = devBean.getName();
        itemText.setText(TextUtils.isEmpty(name) ? "设备名称" : name);
        String id = devBean.get_id();
        // A row whose id is null simply does not match.
        if (getSelectedId().equals(id)) {
            itemText.setTextColor(context.getResources().getColor(R.color.color_ff0000));
            itemImg.setVisibility(View.VISIBLE);
        } else {
            itemText.setTextColor(context.getResources().getColor(R.color.color_1B8FFF));
            itemImg.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * 设置选中的id
     */
    public void setSelectedId(String selectedId) {
        // Does not notify the adapter, so the caller must refresh the list.
        this.selectedId = selectedId;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
