/*
 * Binds a shop's devices into rows of device_list_item and routes taps on each row's controls to
 * one DeviceClickListener. onBindViewHolder marks the row whose serial number matches selectedSn,
 * clears three switches and then sets them when the device has a model. It also tags every
 * clickable view with its position. The adapter is the OnClickListener for all of those views, and
 * onClick reads the tag back and forwards the view and position to the listener. setSelectedSn
 * only moves the highlight once rows are rebound.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.ZedShopDeviceEntity;

import java.util.List;

public class DeviceAdapter2 extends RecyclerView.Adapter<DeviceAdapter2.DeviceViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<ZedShopDeviceEntity.RetBean.DevBean> devices;
    private DeviceClickListener clickListener = null;
    /**
     * Serial number of the highlighted device. It must be non-null because onBindViewHolder calls
     * equals on it; a device whose own sn is null simply does not match.
     */
    private String selectedSn;

    public DeviceAdapter2(Context context, List<ZedShopDeviceEntity.RetBean.DevBean> devices, String shopId, String shopName, String selectedSn) {
        this.context = context;
        this.devices = devices;
        this.selectedSn = selectedSn;
    }

    /**
     * Only stores the value; rows already on screen keep their old highlight until the caller
     * notifies the adapter of a change.
     */
    public void setSelectedSn(String selectedSn) {
        this.selectedSn = selectedSn;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public interface DeviceClickListener{
        void onItemClick(View view, int position);
    }

    public void setClickListener(DeviceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {

        final ZedShopDeviceEntity.RetBean.DevBean device = devices.get(position);
        holder.nameText.setText(TextUtils.isEmpty(device.getName()) ? "" : device.getName());
        if (selectedSn.equals(device.getSn())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.backgroundIcon.setBackground(context.getResources().getDrawable(R.drawable.device_action_processing_bg));
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.backgroundIcon.setBackground(context.getResources().getDrawable(R.drawable.device_action_bg));
        }
        // Switches are cleared first because holders are recycled, so a device with no model or
        // with missing values never shows another device's switch state.
        holder.guardSwitch.setChecked(false);
        holder.guardOpenSwitch.setChecked(false);
        holder.flowOpenSwitch.setChecked(false);
        if (!TextUtils.isEmpty(device.getModel())) {
            holder.modelLayout.setVisibility(View.VISIBLE);
            holder.emptyText.setVisibility(View.GONE);
            // The guard switch is set only when the value is non-null; a null value leaves
            // the switch unchecked.
            if (device.getGuard() != null) {
                boolean open = device.getGuard();
                holder.guardSwitch.setChecked(open);
            }
            // Boolean.parseBoolean returns true only for the text true, in any letter case; any
            // other non-empty text leaves the switch unchecked.
            if (!TextUtils.isEmpty(device.getGuardOpen())) {
                String guard = device.getGuardOpen();
                holder.guardOpenSwitch.setChecked(Boolean.parseBoolean(guard));
            }
            if (!TextUtils.isEmpty(device.getFlowOpen())) {
                String flow = device.getFlowOpen();
                holder.flowOpenSwitch.setChecked(Boolean.parseBoolean(flow));
            }
        } else {
            holder.modelLayout.setVisibility(View.GONE);
            holder.emptyText.setVisibility(View.VISIBLE);
        }

        holder.actionText.setOnClickListener(this);
        holder.actionText.setTag(position);

        // A Switch toggles its checked state before its click listener runs, so the listener sees
        // the state the user just chose.
        holder.flowOpenSwitch.setOnClickListener(this);
        holder.flowOpenSwitch.setTag(position);

        holder.guardOpenSwitch.setOnClickListener(this);
        holder.guardOpenSwitch.setTag(position);

        holder.guardSwitch.setOnClickListener(this);
        holder.guardSwitch.setTag(position);

        holder.moreLayout.setOnClickListener(this);
        holder.moreLayout.setTag(position);
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.device_list_item, parent, false);
        DeviceViewHolder holder = new DeviceViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText,actionText, emptyText;
        private LinearLayout modelLayout,moreLayout;
        private Switch guardSwitch,guardOpenSwitch,flowOpenSwitch;
        private ImageView selectedIcon, backgroundIcon;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.nameText);
            selectedIcon = itemView.findViewById(R.id.selectedIcon);
            actionText = itemView.findViewById(R.id.actionText);
            guardSwitch = itemView.findViewById(R.id.guardSwitch);
            guardOpenSwitch = itemView.findViewById(R.id.guardOpenSwitch);
            flowOpenSwitch = itemView.findViewById(R.id.flowOpenSwitch);
            modelLayout = itemView.findViewById(R.id.modelLayout);
            emptyText = itemView.findViewById(R.id.emptyText);
            moreLayout = itemView.findViewById(R.id.moreLayout);
            backgroundIcon = itemView.findViewById(R.id.backgroundIcon);
        }
    }
}
