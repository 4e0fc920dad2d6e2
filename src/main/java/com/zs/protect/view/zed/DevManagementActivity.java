/*
 * Lists the devices of one shop and lets the user mark one as selected, flip per-device switches,
 * change shop through a picker and open a device's detail screen. All shop data is read from
 * ZedFragment.instance.getDeviceList(). initData opens the shop that holds the incoming serial,
 * the picker chooses a shop by id, and refreshDevices re-reads the list after a delay and redraws
 * the current shop. Switch changes go to DevManagementPresenter, with a loading dialog shown
 * first. The static instance lets other code reach the open screen, and onDestroy passes the
 * selected serial back to ZedFragment.
 */
package com.zs.protect.view.zed;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.protect.R;
import com.zs.protect.adapter.DeviceAdapter2;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.DevManagementView;
import com.zs.protect.presenter.DevManagementPresenter;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.zed.device.DeviceDetailActivity;
import com.zs.protect.widget.MessageDialog;
import com.zs.protect.format.AppPreferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DevManagementActivity extends BaseSwipeBackActivity implements DevManagementView {

    /**
     * Set in initData. onDestroy clears it only while it still points at this screen, so closing
     * an older screen does not clear a newer one.
     */
    public static DevManagementActivity instance;

    @BindView(R.id.rv_dev_management_activity)
    RecyclerView rvDevManagementActivity;
    @BindView(R.id.ll_no_dev_dev_management_activity)
    LinearLayout llNoDevDevManagementActivity;
    @BindView(R.id.iv_back_dev_management_activity)
    ImageView ivBackDevManagementActivity;
    @BindView(R.id.shop_name_dev_management_activity)
    TextView shopNameDevManagementActivity;

    /**
     * shopNames and shopIds run in parallel: index i in both is the same shop, and the picker's
     * chosen index reads shopIds.
     */
    private List<String> shopNames = new ArrayList<>();
    private List<String> shopIds = new ArrayList<>();
    private MessageDialog loadingDialog;
    private DevManagementPresenter devPresenter;
    /**
     * The shop whose devices are on screen; refreshDevices finds it again by its id.
     */
    private ZedShopDeviceEntity.RetBean selectedShop;
    /**
     * Starts as the intent's serial and changes with actionText taps. onDestroy reports it.
     */
    private String selectedDevSn;

    private void showShopPicker() {
        OptionsPickerBuilder shopPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The id is read before the lists are cleared and rebuilt. Example: choosing
                // picker row 2 takes shopIds[2], then refills both lists and shows the shop whose
                // id equals it.
                String shopid = shopIds.get(options1);
                if (ZedFragment.instance != null) {
                    if (ZedFragment.instance.getDeviceList() != null) {
                        shopNames.clear();
                        shopIds.clear();
                        List<ZedShopDeviceEntity.RetBean> shopList = ZedFragment.instance.getDeviceList().getRet();
                        for (int i = 0; i < shopList.size(); i++) {
                            ZedShopDeviceEntity.RetBean ret = shopList.get(i);
                            // Missing names and ids are stored as "" so that both lists keep one
                            // entry per shop.
                            shopNames.add(TextUtils.isEmpty(ret.getName()) ? "" : ret.getName());
                            shopIds.add(TextUtils.isEmpty(ret.get_id()) ? "" : ret.get_id());
                            if (shopid.equals(ret.get_id())) {
                                selectedShop = ret;
                                showDevices(ret);
                                shopNameDevManagementActivity.setText(TextUtils.isEmpty(ret.getName()) ? "" : ret.getName());
                            }
                        }
                    }
                }
            }
        });
        shopPicker.setSubmitText("确定");
        shopPicker.setCancelText("取消");
        // A tap outside the picker does not close it; only the submit and cancel buttons do.
        shopPicker.setOutSideCancelable(false);
        shopPicker.setSubCalSize(18);
        shopPicker.setSubmitColor(getResources().getColor(R.color.white));
        shopPicker.setCancelColor(getResources().getColor(R.color.itemPicker));
        shopPicker.setContentTextSize(20);
        OptionsPickerView shopPickerChild = shopPicker.build();
        shopPickerChild.setPicker(shopNames);
        shopPickerChild.show();
    }
    /**
     * The dialog is built once and reused. It cannot be dismissed by back or outside taps, only by
     * dismissLoading.
     */
    public void showLoading(){
        if(loadingDialog==null){
            MessageDialog.Builder loading=new MessageDialog.Builder(this);
            loading.setMessage("加载中");
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
            loadingDialog = loading.create();
        }
        loadingDialog.show();
    }
    @Override
    protected void onDestroy() {
        // Skipped when ZedFragment.instance is null. The serial is passed however the screen was
        // closed, including the back icon.
        if (ZedFragment.instance != null) {
            ZedFragment.instance.selectDevice(selectedDevSn);
        }
        // Cleared only if no newer screen has taken the static slot since.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back_dev_management_activity, R.id.shop_name_dev_management_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_dev_management_activity:
                this.finish();
                break;
            case R.id.shop_name_dev_management_activity:
                showShopPicker();
                break;
        }

    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this,msg);
    }

    @Override
    protected void initData() {
        // Set before any other step so that other code can reach this screen while it loads.
        instance = this;
        Intent intent = getIntent();
        selectedDevSn = intent.getStringExtra("devSn");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDevManagementActivity.setLayoutManager(manager);
        devPresenter=new DevManagementPresenter(this);
        if (ZedFragment.instance != null) {
            if (ZedFragment.instance.getDeviceList() != null) {
                shopNames.clear();
                shopIds.clear();
                List<ZedShopDeviceEntity.RetBean> shopList = ZedFragment.instance.getDeviceList().getRet();
                for (int i = 0; i < shopList.size(); i++) {
                    ZedShopDeviceEntity.RetBean ret = shopList.get(i);
                    shopNames.add(TextUtils.isEmpty(ret.getName()) ? "" : ret.getName());
                    shopIds.add(TextUtils.isEmpty(ret.get_id()) ? "" : ret.get_id());
                    if (ret.getDev() != null) {
                        for (int j = 0; j < ret.getDev().size(); j++) {
                            // Every shop holding the serial is drawn in turn, so if two shops hold
                            // it, the later one stays on screen. With no match, nothing is drawn
                            // and neither visibility is changed.
                            if (selectedDevSn.equals(ret.getDev().get(j).getSn())) {
                                selectedShop = ret;
                                showDevices(ret);
                                shopNameDevManagementActivity.setText(TextUtils.isEmpty(ret.getName()) ? "" : ret.getName());
                            }
                        }
                    }
                }
            }
        }
    }
    public void dismissLoading(){
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
    /**
     * Shows the loading dialog unless the screen is closing, then posts the reload to the calling
     * thread's looper after 2000 ms.
     */
    public void refreshDevices() {
        if(!isFinishing()){
            showLoading();
        }
        // Reload the shop data after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed first, so it goes away even when no shop data is
                // available.
                dismissLoading();
                if (ZedFragment.instance != null) {
                    if (ZedFragment.instance.getDeviceList() != null) {
                        shopNames.clear();
                        shopIds.clear();
                        List<ZedShopDeviceEntity.RetBean> shopList = ZedFragment.instance.getDeviceList().getRet();
                        for (int i = 0; i < shopList.size(); i++) {
                            ZedShopDeviceEntity.RetBean ret = shopList.get(i);
                            shopNames.add(TextUtils.isEmpty(ret.getName()) ? "" : ret.getName());
                            shopIds.add(TextUtils.isEmpty(ret.get_id()) ? "" : ret.get_id());
                            // Only the shop with the same id as selectedShop is redrawn. With no
                            // selectedShop, just the name and id lists are rebuilt.
                            if (selectedShop != null && selectedShop.get_id().equals(ret.get_id())) {
                                selectedShop = ret;
                                // The posted task can run after finish(), so views are touched
                                // only while the screen is not closing.
                                if(!isFinishing()){
                                    showDevices(ret);
                                    shopNameDevManagementActivity.setText(TextUtils.isEmpty(ret.getName()) ? "" : ret.getName());
                                }

                            }
                        }
                    }
                }
            }
        }, 2000);

    }

    /**
     * Keeps every device whose model is non-null and not HZYG01; unlike CutDevActivity, an empty
     * model is kept. Example: models HZYG01, null and "" leave one device, the "" one.
     */
    public void showDevices(ZedShopDeviceEntity.RetBean shop) {
        List<ZedShopDeviceEntity.RetBean.DevBean> devs = new ArrayList<>();
        // HZYG01 devices are left out of the list
        if (shop != null) {
            if (shop.getDev() != null) {
                for (int j = 0; j < shop.getDev().size(); j++) {
                    ZedShopDeviceEntity.RetBean.DevBean devBean = shop.getDev().get(j);
                    if (devBean.getModel() != null) {
                        if (!devBean.getModel().equals("HZYG01")) {
                            devs.add(devBean);
                        }
                    }
                }
            }
        }
        // With nothing left, the empty-state layout replaces the list.
        if (devs.size() == 0) {
            llNoDevDevManagementActivity.setVisibility(View.VISIBLE);
            rvDevManagementActivity.setVisibility(View.GONE);
        } else {
            llNoDevDevManagementActivity.setVisibility(View.GONE);
            rvDevManagementActivity.setVisibility(View.VISIBLE);
            // Each call builds a new adapter and listener, and passes the shop id, shop name and
            // current selected serial.
            final DeviceAdapter2 adapter = new DeviceAdapter2(this, devs, shop.get_id(), shop.getName(), selectedDevSn);
            rvDevManagementActivity.setAdapter(adapter);
            adapter.setClickListener(new DeviceAdapter2.DeviceClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        // Selection is only local; it reaches ZedFragment when the screen is
                        // destroyed.
                        case R.id.actionText:
                            selectedDevSn = devs.get(position).getSn();
                            adapter.setSelectedSn(selectedDevSn);
                            adapter.notifyDataSetChanged();
                            break;
                        // The switch's new state is sent as the string "true" or "false" under
                        // guardOpen, addressed by device id.
                        case R.id.guardOpenSwitch:
                            Switch btn = (Switch) view;
                            boolean isChecked = btn.isChecked();
                            Map map=new HashMap();
                            map.put("guardOpen",""+isChecked);
                            showLoading();
                            devPresenter.submitDevManagement(AppPreferences.INSTANCE.getLoginToken(),devs.get(position).get_id(),map);
                            break;
                        // Same pattern as guardOpen, under the key flowOpen.
                        case R.id.flowOpenSwitch:
                            Switch flow = (Switch) view;
                            boolean isChecked1 = flow.isChecked();
                            Map map1=new HashMap();
                            map1.put("flowOpen",""+isChecked1);
                            showLoading();
                            devPresenter.submitDevManagement(AppPreferences.INSTANCE.getLoginToken(),devs.get(position).get_id(),map1);
                            break;
                        // Sends a JSON body holding the user, the new state as a boolean "value",
                        // the shop id and name, and the device name. This call is addressed by
                        // serial, not by device id.
                        case R.id.guardSwitch:
                            Switch btnDevWork = (Switch) view;
                            boolean isChecked2 = btnDevWork.isChecked();
                            if (isChecked2) {
                                JSONObject jobj=new JSONObject();
                                try {
                                    jobj.put("user",AppPreferences.INSTANCE.getUserId());
                                    jobj.put("value",true);
                                    jobj.put("shopId",shop.get_id());
                                    jobj.put("shopName",TextUtils.isEmpty(shop.getName())?"":shop.getName());
                                    jobj.put("devName",TextUtils.isEmpty(devs.get(position).getName())?"":devs.get(position).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String jsonStr=jobj.toString();
                                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
                                showLoading();
                                devPresenter.submitDevSetting(AppPreferences.INSTANCE.getLoginToken(),devs.get(position).getSn(),body);
                            } else {
                                JSONObject jobj=new JSONObject();
                                try {
                                    jobj.put("user",AppPreferences.INSTANCE.getUserId());
                                    jobj.put("value",false);
                                    jobj.put("shopId",shop.get_id());
                                    jobj.put("shopName",TextUtils.isEmpty(shop.getName())?"":shop.getName());
                                    jobj.put("devName",TextUtils.isEmpty(devs.get(position).getName())?"":devs.get(position).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String jsonStr=jobj.toString();
                                RequestBody body = RequestBody.create(MediaType.parse( "application/json;charset=UTF-8"), jsonStr);
                                showLoading();
                                devPresenter.submitDevSetting(AppPreferences.INSTANCE.getLoginToken(),devs.get(position).getSn(),body);
                            }
                            break;
                        case R.id.moreLayout:
                            // The detail screen is opened by device id.
                            Intent intent = new Intent(DevManagementActivity.this, DeviceDetailActivity.class);
                            intent.putExtra("devId", devs.get(position).get_id());
                            startActivity(intent);
                            break;

                    }
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_management;
    }

}
