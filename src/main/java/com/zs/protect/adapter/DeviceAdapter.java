/*
 * Shows a shop's devices as a list of labeled checkboxes and tracks which rows are ticked. Each
 * row's tick comes from a per-position entry in checkedStates, or from the selectAll default when
 * there is none. setSelectAll resets every entry and setChecked adds one, and neither redraws, so
 * callers refresh the adapter afterwards. A click records the box's new state under the position
 * stored in its tag, then hands the view and position to the registered listener.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.ZedShopDeviceEntity;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> implements View.OnClickListener {
    private final Context context;
    private final List<ZedShopDeviceEntity.RetBean.DevBean> devices;
    private OnDeviceClickListener itemClickListener = null;
    private boolean selectAll;
    /**
     * Maps a row position to an explicit tick. Entries are keyed by position, so they describe
     * rows rather than devices.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public DeviceAdapter(Context context, List<ZedShopDeviceEntity.RetBean.DevBean> devices, int groupPosition) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_device, parent, false);
        DeviceAdapter.DeviceViewHolder deviceViewHolder = new DeviceAdapter.DeviceViewHolder(view);
        return deviceViewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceAdapter.DeviceViewHolder holder, int position) {
        ZedShopDeviceEntity.RetBean.DevBean device = devices.get(position);
        // An empty or null name falls back to a fixed default label.
        holder.checkBox.setText(TextUtils.isEmpty(device.getName()) ? "设备名称" : device.getName());
        holder.checkBox.setOnClickListener(this);
        // onClick reads this tag back to learn which row was clicked.
        holder.checkBox.setTag(position);
        // A tick made on a single row is kept across rebinds; other rows follow selectAll.
        if(selectAll){
            holder.checkBox.setChecked(checkedStates.get(position, true));
        }else{
            holder.checkBox.setChecked(checkedStates.get(position, false));
        }


    }

    @Override
    public int getItemCount() {
        if(devices!=null){
            return devices.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The box has already toggled when the click listener runs, so isChecked() is the new
        // state. Example: with selectAll true, unticking row 2 stores {2: false}; later binds keep
        // row 2 empty while the other rows stay ticked.
        checkedStates.put((int)v.getTag(), ((CheckBox) v).isChecked());
        if(itemClickListener!=null){
            itemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_device);

        }
    }

    public interface OnDeviceClickListener{
        void onItemClick(View view,int position);
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        // Clearing drops every single-row entry, so on the next bind all rows fall back to the new
        // default.
        checkedStates.clear();
    }

    /**
     * Sets one row's tick, kept until the next setSelectAll; it shows when the row is bound.
     */
    public void setChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    public void setOnItemClickListener(OnDeviceClickListener listener){
        this.itemClickListener = listener;
    }
}
