/*
 * Multi-select device list with check boxes, tied to a host screen by screenType: 1 uses
 * AlermFragment.instance and any other value uses AlermActivity.instance. It keeps its own
 * selectedIds and also edits in place a sharedSelection list passed in by the caller, which can
 * hold ids from other device lists. mode 1 selects and mode 2 clears all of this list's devices
 * while rows are bound, and tapping any check box sets mode back to 0. After each bind and each
 * tap it pushes two booleans to the host's LiveData. The shop state is true when every device in
 * this list is selected, and the device state is true when the selection size equals total.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zs.protect.R;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.view.alert.AlermFragment;
import com.zs.protect.view.zed.device.AlermActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckAdapter extends BaseAdapter {

    private final Context context;
    private final List<ZedShopDeviceEntity.RetBean.DevBean> devices;
    /**
     * Edited in place, so the caller sees every addition and removal.
     */
    private final List<String> sharedSelection;
    /**
     * Compared with selectedIds.size() to decide the host's device-selected state.
     */
    private final int total;
    private final int screenType;
    /**
     * 0 means no bulk action, 1 select all and 2 clear all. It is applied in getView.
     */
    private int mode = 0;
    /**
     * Only ever grows or shrinks by the steps below. The adapter never resets it as a whole.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * 构造方法
     */
    public DeviceCheckAdapter(Context context,
                              List<ZedShopDeviceEntity.RetBean.DevBean> devices,
                              List<String> sharedSelection, int total,int screenType) {
        this.context = context;
        this.devices = devices;
        this.sharedSelection = sharedSelection;
        this.total = total;
        this.screenType = screenType;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so convertView is not used.
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_item_device, parent, false);
        CheckBox checkBox = itemView.findViewById(R.id.checkbox_device);
        ImageView checkImg = itemView.findViewById(R.id.check_img);
        ZedShopDeviceEntity.RetBean.DevBean devBean = devices.get(position);
        String deviceName = devBean.getName();
        checkBox.setText(TextUtils.isEmpty(deviceName) ? "设备名称" : deviceName);
        String devId = devBean.get_id();

        //合并外部传入的已选设备id
        for (int s = 0; s < sharedSelection.size(); s++) {
            String selectedId = sharedSelection.get(s);
            if (!selectedIds.contains(selectedId)) {
                selectedIds.add(selectedId);
            }
        }

        // Repeats for every row bound while mode stays 1. The contains checks keep both lists free
        // of duplicates.
        if (getMode() == 1) {
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_ff0000));
            checkImg.setVisibility(View.VISIBLE);
            //全选：把当前所有设备加入选中
            for (int j = 0; j < this.devices.size(); j++) {
                String deviceId = this.devices.get(j).get_id();
                if (!selectedIds.contains(deviceId)) {
                    selectedIds.add(deviceId);
                }
                if (!sharedSelection.contains(deviceId)) {
                    sharedSelection.add(deviceId);
                }
            }
            // Example: total 5 with 3 ids selected gives false.
            if (screenType == 1) {
                if (total == selectedIds.size()) {
                    AlermFragment.instance.getDevSelectState().getLiveData().setValue(true);
                } else {
                    AlermFragment.instance.getDevSelectState().getLiveData().setValue(false);
                }
            } else {
                if (total == selectedIds.size()) {
                    AlermActivity.instance.getDevSelectState().getLiveData().setValue(true);
                } else {
                    AlermActivity.instance.getDevSelectState().getLiveData().setValue(false);
                }
            }
        } else if (getMode() == 2) {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_1B8FFF));
            checkImg.setVisibility(View.GONE);
            for (int k = 0; k < this.devices.size(); k++) {
                String deviceId = this.devices.get(k).get_id();
                if (selectedIds.contains(deviceId)) {
                    selectedIds.remove(deviceId);
                }
                if (sharedSelection.contains(deviceId)) {
                    sharedSelection.remove(deviceId);
                }
            }
            if (screenType == 1) {
                if (total == selectedIds.size()) {
                    AlermFragment.instance.getDevSelectState().getLiveData().setValue(true);
                } else {
                    AlermFragment.instance.getDevSelectState().getLiveData().setValue(false);
                }
            } else {
                if (total == selectedIds.size()) {
                    AlermActivity.instance.getDevSelectState().getLiveData().setValue(true);
                } else {
                    AlermActivity.instance.getDevSelectState().getLiveData().setValue(false);
                }
            }
        }
        // A row is shown checked only if its id is in selectedIds. In mode 2 it was just removed,
        // so it stays unchecked.
        for (int i = 0; i < selectedIds.size(); i++) {
            String deviceId = selectedIds.get(i);
            if (deviceId.equals(devId)) {
                checkBox.setChecked(true);
                checkBox.setTextColor(context.getResources().getColor(R.color.color_ff0000));
                checkImg.setVisibility(View.VISIBLE);
            }
        }
        // Counts the selected ids that belong to this list. Example: 3 devices, all 3 ids
        // selected, gives 3 == 3 and shop state true.
        int modelCount = 0;
        for (int i = 0; i < selectedIds.size(); i++) {
            String deviceId = selectedIds.get(i);
            for (int j = 0; j < devices.size(); j++) {
                ZedShopDeviceEntity.RetBean.DevBean devBean1 = devices.get(j);
                if (deviceId.equals(devBean1.get_id())) {
                    modelCount++;
                }
            }
        }
        // LiveData.setValue runs here on every row bind, which getView does on the main thread.
        if (screenType == 1) {
            if (modelCount == devices.size()) {
                AlermFragment.instance.getShopSelectState().getLiveData().setValue(true);
            } else {
                AlermFragment.instance.getShopSelectState().getLiveData().setValue(false);
            }
            if (total == selectedIds.size()) {
                AlermFragment.instance.getDevSelectState().getLiveData().setValue(true);
            } else {
                AlermFragment.instance.getDevSelectState().getLiveData().setValue(false);
            }
        } else {
            if (modelCount == devices.size()) {
                AlermActivity.instance.getShopSelectState().getLiveData().setValue(true);
            } else {
                AlermActivity.instance.getShopSelectState().getLiveData().setValue(false);
            }
            if (total == selectedIds.size()) {
                AlermActivity.instance.getDevSelectState().getLiveData().setValue(true);
            } else {
                AlermActivity.instance.getDevSelectState().getLiveData().setValue(false);
            }
        }
        // Each row gets its own listener that captures this row's devId and checkImg.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // A manual tap leaves bulk mode so later binds do not select or clear everything
                // again.
                setMode(0);
                // isChecked already reflects the toggle this tap made.
                if (checkBox.isChecked()) {
                    checkBox.setTextColor(context.getResources().getColor(R.color.color_ff0000));
                    checkImg.setVisibility(View.VISIBLE);
                    if (!selectedIds.contains(devId)) {
                        selectedIds.add(devId);
                    }
                    if (!sharedSelection.contains(devId)) {
                        sharedSelection.add(devId);
                    }
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.help_title));
                    checkImg.setVisibility(View.GONE);
                    if (selectedIds.contains(devId)) {
                        selectedIds.remove(devId);
                    }
                    if (sharedSelection.contains(devId)) {
                        sharedSelection.remove(devId);
                    }
                }
                // Same test as modelCount, but done again after the change: true only if every id
                // in this list is selected.
                boolean allChecked = true;
                for (int k = 0; k < devices.size(); k++) {
                    String deviceId = devices.get(k).get_id();
                    if (!selectedIds.contains(deviceId)) {
                        allChecked = false;
                    }
                }
                if (screenType == 1) {
                    AlermFragment.instance.getShopSelectState().getLiveData().setValue(allChecked);
                    if (total == selectedIds.size()) {
                        AlermFragment.instance.getDevSelectState().getLiveData().setValue(true);
                    } else {
                        AlermFragment.instance.getDevSelectState().getLiveData().setValue(false);
                    }
                } else {
                    AlermActivity.instance.getShopSelectState().getLiveData().setValue(allChecked);
                    if (total == selectedIds.size()) {
                        AlermActivity.instance.getDevSelectState().getLiveData().setValue(true);
                    } else {
                        AlermActivity.instance.getDevSelectState().getLiveData().setValue(false);
                    }
                }
            }
        });
        return itemView;
    }

    public int getMode() {
        // Read in getView to pick the bulk action.
        return mode;
    }

    /**
     * 接收外部传入的数据
     */
    public void setMode(int setMode) {
        // Does not refresh the list. The new mode takes effect only when rows are bound again.
        mode = setMode;
    }

    /**
     * 获取选中的ID
     */
    public List<String> getSelectedIds() {
        // Returns the internal list itself, so changes made by the caller affect the adapter.
        return selectedIds;
    }
}
