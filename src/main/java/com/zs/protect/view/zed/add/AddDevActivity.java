/*
 * Collects the three choices needed to add a device (shop, device type and model) and sends the
 * user to the next screen. initData copies the shop list held by ZedFragment.instance into
 * parallel lists of names and has-device flags, then preselects the first shop, the camera type
 * and its first model. Three picker dialogs overwrite the selection fields. The next-step click
 * checks the flags, then starts ChooseAddModeActivity for cameras or InputSnAddDeviceActivity for
 * smoke sensors, passing shopId, orgId and the model code. The static instance lets
 * AddDevResultActivity close this screen when the flow ends.
 */
package com.zs.protect.view.zed.add;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.zed.ZedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备
 */
public class AddDevActivity extends BaseSwipeBackActivity {
    /**
     * Static handle to the live screen, set in initData and cleared in onDestroy;
     * AddDevResultActivity calls finish on it to close the whole add flow.
     */
    public static AddDevActivity instance;

    @Override
    protected void onDestroy() {
        // The handle is cleared only while it still points at this object, so destroying an older
        // screen does not wipe a newer one that already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    @BindView(R.id.tv_choose_shop_add_dev_activity)
    TextView tvChooseShopAddDevActivity;
    @BindView(R.id.rl_choose_shop_add_dev_activity)
    RelativeLayout rlChooseShopAddDevActivity;
    @BindView(R.id.tv_dev_type_add_dev_activity)
    TextView tvDevTypeAddDevActivity;
    @BindView(R.id.rl_dev_type_add_dev_activity)
    RelativeLayout rlDevTypeAddDevActivity;
    @BindView(R.id.tv_next_add_dev_activity)
    TextView tvNextAddDevActivity;
    @BindView(R.id.tv_dev_model_add_dev_activity)
    TextView tvDevModelAddDevActivity;
    @BindView(R.id.rl_dev_model_add_dev_activity)
    RelativeLayout rlDevModelAddDevActivity;

    /**
     * All three flags gate the next step; initData sets all of them when a shop is loaded, because
     * it preselects the first shop, the camera type and its first model.
     */
    private boolean shopSelected = false;   //门店是否已选择
    private boolean typeSelected = false;   //设备类型是否已选择
    private boolean modelSelected = false;   //设备型号是否已选择

    /**
     * "xj" selects the camera branch; any other value ("yg" from the type picker) selects the
     * smoke-sensor branch, both for the model list and for the next-step routing.
     */
    private String deviceType = "";   //设备类型

    private List<ZedShopDeviceEntity.RetBean> shopList = new ArrayList<>();  //门店列表
    private String shopId = "";   //选择的门店id
    private String orgId = ""; //选择的门店orgId
    /**
     * Holds the "true"/"false" entry of hasDeviceFlags for the chosen shop; it stays null until a
     * shop is set, and the next-step handler reads it only after the shopSelected check passes.
     */
    private String hasDevice; //选择的门店是否有设备
    /**
     * Sent as the "model" extra; initData and both pickers update it together with the model
     * label, so the code matches what is shown.
     */
    private String deviceModelCode = "XMSTD01"; //设备型号Code
    /**
     * shopNames and hasDeviceFlags are parallel to shopList: index i of each describes
     * shopList.get(i), so a single picker position indexes all three.
     */
    private List<String> shopNames = new ArrayList<>();   //门店名称集合
    /**
     * Rebuilt whenever the type changes: three camera models or one smoke-sensor model. The model
     * picker shows this list, and its position is mapped to a code in showModelPicker.
     */
    private List<String> modelNames = new ArrayList<>();   //设备型号名称
    /**
     * "true" when the shop's dev list has at least one entry, "false" when it is null or empty;
     * for example, a shop with two devices yields "true".
     */
    private List<String> hasDeviceFlags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initData() {
        instance = this;
        setupTitleBar();
        // If the fragment or its device list is absent, shopList stays empty, shopNames is empty
        // and no shop is preselected.
        if (ZedFragment.instance != null)
            if (ZedFragment.instance.getDeviceList() != null) {
                List<ZedShopDeviceEntity.RetBean> ret = ZedFragment.instance.getDeviceList().getRet();
                for (int i = 0; i < ret.size(); i++) {
                    ZedShopDeviceEntity.RetBean shopDevice = ret.get(i);
                    shopList.add(shopDevice);
                }
            }
        shopNames = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            String name = shopList.get(i).getName();
            shopNames.add(name);
            // Flags are kept as strings and later compared with equals("true") when deciding
            // whether a smoke sensor may be added.
            if (shopList.get(i).getDev() == null) {
                hasDeviceFlags.add("false");
            } else {
                if (shopList.get(i).getDev().size() == 0) {
                    hasDeviceFlags.add("false");
                } else {
                    hasDeviceFlags.add("true");
                }
            }
        }
        // Preselects the first shop when at least one shop is loaded; with an empty list no shop
        // is preselected.
        if (!shopList.isEmpty()) {
            shopSelected = true;
            tvChooseShopAddDevActivity.setText(shopNames.get(0));
            ZedShopDeviceEntity.RetBean shopDevice = shopList.get(0);
            hasDevice = hasDeviceFlags.get(0);
            shopId = shopDevice.get_id();
            if (shopDevice.getOrg() != null) {
                orgId = shopDevice.getOrg().get_id();
            }
        }
        // Type and model are preselected whether or not any shop was loaded.
        typeSelected = true;
        deviceType = "xj";
        tvDevTypeAddDevActivity.setText("大同观相机");
        modelNames = new ArrayList<>();
        // deviceType was just set to "xj", so the first camera label is shown and the code XMSTD01
        // is chosen, matching position 0 of showModelPicker.
        if (deviceType.equals("xj")) {
            modelNames.clear();
            modelNames.add("DTVue-标准");
            modelNames.add("DTVue-4G");
            modelNames.add("DTVue-普通");
            tvDevModelAddDevActivity.setText(modelNames.get(0));
            modelSelected = true;
            deviceModelCode = "XMSTD01";
        } else {
            modelNames.clear();
            modelNames.add("DTVue-烟感");
            deviceModelCode = "HZYG01";
        }
    }

    @OnClick({R.id.rl_choose_shop_add_dev_activity, R.id.rl_dev_type_add_dev_activity, R.id.tv_next_add_dev_activity, R.id.rl_dev_model_add_dev_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_shop_add_dev_activity:  //选择门店
                showShopPicker();
                break;
            case R.id.rl_dev_type_add_dev_activity:  //选择设备类型
                showTypePicker();
                break;
            case R.id.rl_dev_model_add_dev_activity:  //选择设备型号
                showModelPicker();
                break;
            case R.id.tv_next_add_dev_activity:  //下一步
                // Checks run in order shop, type, model; the first missing choice shows a toast
                // and stops the click.
                if (!shopSelected) {
                    showMsg("请选择店铺");
                    return;
                }
                if (!typeSelected) {
                    showMsg("请选择设备类型");
                    return;
                }
                if (!modelSelected) {
                    showMsg("请选择设备型号");
                    return;
                }
                // Cameras go on to choose an add mode. Smoke sensors go straight to SN input, but
                // only when the chosen shop already has at least one device; otherwise a toast
                // asks for a camera to be added first.
                if (deviceType.equals("xj")) {
                    Intent intent = new Intent(this, ChooseAddModeActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("model", deviceModelCode);
                    startActivity(intent);
                } else {
                    if (hasDevice.equals("true")) {
                        Intent intent = new Intent(this, InputSnAddDeviceActivity.class);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("orgId", orgId);
                        intent.putExtra("model", deviceModelCode);
                        startActivity(intent);
                    } else {
                        showMsg("请先添加大同观相机设备");
                    }
                }
                break;
        }
    }

    /**
     * Shows the message as a long toast through ToastUtils.
     */
    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.title_bar_add_dev_activity)
                .setLeftIcon(R.drawable.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("添加设备").setStatusBarColor(isSetting);
    }

    /**
     * 设备类型选择器
     */
    private void showTypePicker() {   //设备类型选择
        // Picker position 0 maps to deviceType "xj" and position 1 to "yg" in the callback below.
        List<String> list = new ArrayList<>();
        list.add("大同观相机");
        list.add("大同观烟感");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddDevActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // After a type pick, the model list is rebuilt and its first label shown, so a
                // model chosen for the previous type never carries over.
                typeSelected = true;
                if (options1 == 0) {
                    deviceType = "xj";
                } else {
                    deviceType = "yg";
                }
                tvDevTypeAddDevActivity.setText(list.get(options1));
                if (deviceType.equals("xj")) {
                    modelNames.clear();
                    modelNames.add("DTVue-标准");
                    modelNames.add("DTVue-4G");
                    modelNames.add("DTVue-普通");
                    tvDevModelAddDevActivity.setText(modelNames.get(0));
                    modelSelected = true;
                    deviceModelCode = "XMSTD01";
                } else {
                    modelNames.clear();
                    modelNames.add("DTVue-烟感");
                    deviceModelCode = "HZYG01";
                    tvDevModelAddDevActivity.setText(modelNames.get(0));
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setOutSideCancelable(false)
                .setSubCalSize(18)
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .setCancelColor(getResources().getColor(R.color.main_gray))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();//显示
    }

    /**
     * 设备型号选择器
     */
    private void showModelPicker() {
        // The callback maps the picked position to a code; the picker lists modelNames, so
        // positions follow the label order built for the current type.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddDevActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                modelSelected = true;
                if (deviceType.equals("xj")) {
                    // Camera positions map 0 to XMSTD01, 1 to XM4G01 and 2 to XMB01, in the same
                    // order as the labels added to modelNames; the smoke branch always uses
                    // HZYG01.
                    switch (options1) {
                        case 0:
                            deviceModelCode = "XMSTD01";
                            break;
                        case 1:
                            deviceModelCode = "XM4G01";
                            break;
                        case 2:
                            deviceModelCode = "XMB01";
                            break;
                    }
                } else {
                    deviceModelCode = "HZYG01";
                }
                // The label is read from modelNames at the same position, keeping text and
                // deviceModelCode in step.
                tvDevModelAddDevActivity.setText(modelNames.get(options1));
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setOutSideCancelable(false)
                .setSubCalSize(18)
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .setCancelColor(getResources().getColor(R.color.main_gray))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(modelNames);//一级选择器
        pvOptions.show();//显示
    }

    /**
     * 门店选择器
     */
    private void showShopPicker() {   //门店选择
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddDevActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Every shop field is refreshed from shopList at the picked index, the same index
                // used for shopNames and hasDeviceFlags.
                shopSelected = true;
                tvChooseShopAddDevActivity.setText(shopNames.get(options1));
                ZedShopDeviceEntity.RetBean shopDevice = shopList.get(options1);
                shopId = shopDevice.get_id();
                if (shopDevice.getOrg() != null) {
                    orgId = shopDevice.getOrg().get_id();
                } else {
                    // Resetting to "" stops an orgId from a previously chosen shop from being sent
                    // along with a shop that has no org.
                    orgId = "";
                }
                hasDevice = hasDeviceFlags.get(options1);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setOutSideCancelable(false)
                .setSubCalSize(18)
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .setCancelColor(getResources().getColor(R.color.main_gray))
                .setContentTextSize(20)
                .build();
        // The picker lists shopNames; with no shops loaded it has no entries to choose.
        pvOptions.setPicker(shopNames);//一级选择器
        pvOptions.show();//显示
    }

}
