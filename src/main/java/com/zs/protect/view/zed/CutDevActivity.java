/*
 * Lets the user pick a shop and then one of its devices. The shops come from the list held by
 * ZedFragment.instance: one ListView shows shop names and the other shows the chosen shop's
 * devices. initData preselects according to the "where" extra. For "home" it finds the shop
 * holding the incoming serial and lists that shop's devices, minus HZYG01 and model-less ones. For
 * "order" it starts on the first shop and its first device. Shop taps rebuild the device list, and
 * device taps store the choice in the shared selection fields. The save button acts only once a
 * serial is set: for "home" it hands the serial straight to ZedFragment, otherwise it returns the
 * selection as an activity result.
 */
package com.zs.protect.view.zed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zs.protect.R;
import com.zs.protect.adapter.DeviceSelectAdapter;
import com.zs.protect.adapter.SingleSelectAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class CutDevActivity extends BaseSwipeBackActivity {

    @BindView(R.id.lv_shop_cut_dev_activity)
    ListView lvShopCutDevActivity;
    @BindView(R.id.lv_dev_cut_dev_activity)
    ListView lvDevCutDevActivity;

    /**
     * Shop names in shopList order, so a row position in the shop list is also an index into
     * shopList.
     */
    private List<String> shopNames = new ArrayList<>();
    private DeviceSelectAdapter devAdapter;
    /**
     * Backing list of the device adapter. It is cleared and refilled in place, and a device tap's
     * position indexes it directly.
     */
    private List<ZedShopDeviceEntity.RetBean.DevBean> devices = new ArrayList<>();
    /**
     * devName, shopId, devId, devSn and selectedDev hold the current selection. The presets and
     * device taps write them, and the save button reads them.
     */
    private String devName = "";
    private String shopId = "";
    private String devId = "";
    private String source;
    private String devSn = "";
    private ZedShopDeviceEntity.RetBean.DevBean selectedDev;

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_bar)
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("切换设备")
                .setRightTitleText("保存")
                .setRightTitleTextTextColor(R.color.white)
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty treats null as empty, so save does nothing until a
                        // serial exists, either from the intent or from a tap.
                        if (!TextUtils.isEmpty(devSn)) {
                            if (source.equals("home")) {
                                // The home route sets no activity result; the choice goes directly
                                // to the fragment.
                                ZedFragment.instance.selectDevice(devSn);
                            } else {
                                // Result code 1000 carries serial, name, shop id, device id and
                                // model. The model comes from selectedDev when the "order" preset
                                // or a device tap has set it.
                                Intent intent = getIntent();
                                intent.putExtra("devsn", devSn);
                                intent.putExtra("devname", devName);
                                intent.putExtra("shopId", shopId);
                                intent.putExtra("devId", devId);
                                intent.putExtra("devModel", selectedDev == null || TextUtils.isEmpty(selectedDev.getModel()) ? "" : selectedDev.getModel());
                                setResult(1000, intent);
                            }
                            // The screen closes after either route, but only when a serial was
                            // set.
                            finish();
                        }
                    }
                }).setStatusBarColor(isSetting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_dev;
    }

    @Override
    protected void initData() {
        initTitleBar();
        Intent intent = getIntent();
        // On the "order" route this incoming value is overwritten by the preset below.
        devSn = intent.getStringExtra("devSn");
        source = intent.getStringExtra("where");
        // Without a ZedFragment instance the screen closes at once. If the instance exists but has
        // no shop list, both lists stay empty.
        if (ZedFragment.instance != null) {
            if (ZedFragment.instance.getShopList() != null) {
                int i;
                List<ZedShopDeviceEntity.RetBean> shopList = ZedFragment.instance.getShopList();
                for (i = 0; i < shopList.size(); i++) {
                    ZedShopDeviceEntity.RetBean ret = shopList.get(i);
                    shopNames.add(ret.getName());
                }
                final SingleSelectAdapter adapter = new SingleSelectAdapter(this, shopNames);
                lvShopCutDevActivity.setAdapter(adapter);
                if (source.equals("home")) {
                    devices.clear();
                    if (shopList.size() > 0) {
                        for (int j = 0; j < shopList.size(); j++) {
                            List<ZedShopDeviceEntity.RetBean.DevBean> dev = (shopList.get(j)).getDev();
                            for (int k = 0; k < dev.size(); k++) {
                                ZedShopDeviceEntity.RetBean.DevBean devBean = dev.get(k);
                                // A match selects the device and highlights its shop row. The
                                // device list then takes every device of that shop, not only the
                                // match, as long as its model is non-empty and not HZYG01.
                                // Example: the shop at index 1 holds A (HZYG01), B (model X) and C
                                // (no model), and the incoming serial is B's. Then devices = [B]
                                // and shop row 1 is highlighted.
                                if (devSn.equals(devBean.getSn())) {
                                    devId = dev.get(k).get_id();
                                    selectedDev = devBean;
                                    adapter.setSelectedPosition(j);
                                    adapter.notifyDataSetChanged();
                                    // HZYG01 devices are left out of the list
                                    for (int kk = 0; kk < dev.size(); kk++) {
                                        ZedShopDeviceEntity.RetBean.DevBean devBeanTemp = dev.get(kk);
                                        if (!TextUtils.isEmpty(devBeanTemp.getModel()) && !devBeanTemp.getModel().equals("HZYG01")) {
                                            devices.add(devBeanTemp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // devId is passed so that the matched device is drawn selected. With no match
                    // it stays "" and the device list is empty.
                    devAdapter = new DeviceSelectAdapter(this, devices, devId);
                    lvDevCutDevActivity.setAdapter(devAdapter);
                    devAdapter.notifyDataSetChanged();
                } else if (source.equals("order")) {
                    devices.clear();
                    if (shopList.size() > 0) {
                        devices.addAll(shopList.get(0).getDev());
                        ZedShopDeviceEntity.RetBean shop = shopList.get(0);
                        shopId = shop.get_id();
                        if (!shop.getDev().isEmpty()) {
                            ZedShopDeviceEntity.RetBean.DevBean dev = shop.getDev().get(0);
                            selectedDev = dev;
                            devSn = dev.getSn();
                            devId = dev.get_id();
                            devName = dev.getName();
                        }
                    }
                    devAdapter = new DeviceSelectAdapter(this, devices, devId);
                    lvDevCutDevActivity.setAdapter(devAdapter);
                }
                lvShopCutDevActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ZedShopDeviceEntity.RetBean ret = shopList.get(position);
                        devices.clear();
                        // The home route filters with the same model rule as the preset; other
                        // routes show every device of the shop.
                        if (source.equals("home")) {
                            for (int i = 0; i < ret.getDev().size(); i++) {
                                ZedShopDeviceEntity.RetBean.DevBean devBean = ret.getDev().get(i);
                                if (!TextUtils.isEmpty(devBean.getModel()) && !devBean.getModel().equals("HZYG01")) {
                                    devices.add(devBean);
                                }
                            }
                        } else {
                            devices.addAll(ret.getDev());
                        }
                        // Only shopId changes here. devSn and devId keep the earlier device until
                        // a device row is tapped.
                        shopId = ret.get_id();
                        // A fresh adapter gets the current devId, so a highlight appears only if
                        // that device is in the new shop.
                        devAdapter = new DeviceSelectAdapter(CutDevActivity.this, devices, devId);
                        lvDevCutDevActivity.setAdapter(devAdapter);
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        devAdapter.notifyDataSetChanged();
                    }
                });
                lvDevCutDevActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Tapping a device fills all the selection fields that save reads.
                        selectedDev = devices.get(position);
                        devId = selectedDev.get_id();
                        devSn = selectedDev.getSn();
                        devName = selectedDev.getName();
                        devAdapter.setSelectedId(devId);
                        devAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            finish();
        }
    }
}
