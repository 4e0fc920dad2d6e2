/*
 * Searches the local network for devices through FunSDK, lists them, and lets the user pick one to
 * add. initData registers an SDK handle, switches FunSupport to local login, shows a loading
 * dialog and starts the search. OnFunSDKResult hides the dialog and decodes the returned structs.
 * updateDeviceList turns them into FunDevice entries, dropping repeated serial numbers, and the
 * adapter draws them. The confirm button sends the chosen serial, with shopId and orgId, to
 * InputSnAddDeviceActivity. onDestroy restores the login type and unregisters the handle.
 */
package com.zs.protect.view.zed.add;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunDeviceBuilder;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.sdk.struct.SDK_CONFIG_NET_COMMON_V2;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;
import com.zs.protect.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class LanDeviceActivity extends BaseSwipeBackActivity implements IFunSDKResult {
    /**
     * Set in initData and cleared in onDestroy only while it still points at this activity, so an
     * older instance closing never clears a newer one.
     */
    public static LanDeviceActivity instance;

    @BindView(R.id.lv_lanDeviceActivity)
    MyListView lvLanDevActivity;
    @BindView(R.id.tv_sureLanDeviceActivity)
    TextView tvSureLanDeviceActivity;
    @BindView(R.id.ll_haveDevLanDeviceActivity)
    LinearLayout llHaveDevLanDeviceActivity;
    @BindView(R.id.ll_noDevLanDeviceActivity)
    LinearLayout llNoDevLanDeviceActivity;

    private String shopId;
    private String orgId;

    /**
     * Starts at 0, so the first device is preselected. onViewClicked reads devices at this index,
     * so at least one device must be listed before confirming.
     */
    private int selectedIndex = 0;

    /**
     * Rebuilt from each search result, with at most one entry per serial number.
     */
    private List<FunDevice> devices = new ArrayList<>();
    /**
     * Handle from FunSDK.GetId that routes SDK replies to OnFunSDKResult; used for the search and
     * released in onDestroy.
     */
    private int sdkHandle;
    private LanDeviceAdapter deviceAdapter;
    private MessageDialog loadingDialog;

    private void setupListListener() {
        lvLanDevActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is stored; redrawing lets getView compare every row with it,
                // which moves the selection icon.
                selectedIndex = position;
                deviceAdapter.notifyDataSetChanged();
            }
        });
    }


    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.rl_titleBar)
                .setLeftIcon(R.mipmap.icon_reture)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("有线添加")
                .setStatusBarColor(isSetting);
    }

    @OnClick({R.id.tv_sureLanDeviceActivity})
    public void onViewClicked() {
        // The type extra is "lan" here, while the manual path in QRcodeCaptureActivity sends "qr".
        final String sn = devices.get(selectedIndex).getDevSn();
        Intent inputSnIntent = new Intent(LanDeviceActivity.this, InputSnAddDeviceActivity.class);
        inputSnIntent.putExtra("shopId", shopId);
        inputSnIntent.putExtra("orgId", orgId);
        inputSnIntent.putExtra("sn", sn);
        inputSnIntent.putExtra("type", "lan");
        startActivity(inputSnIntent);
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(LanDeviceActivity.this, msg);
    }

    @Override
    protected void initData() {
        instance = this;

        setupTitleBar();

        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        orgId = intent.getStringExtra("orgId");

        // Must run before DevSearchDevice so the search reply is delivered to this activity's
        // OnFunSDKResult.
        sdkHandle = FunSDK.GetId(sdkHandle, this);
        // Local login applies only while this screen is open; onDestroy switches back to
        // LOGIN_BY_INTENTT.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        deviceAdapter = new LanDeviceAdapter();
        lvLanDevActivity.setAdapter(deviceAdapter);
        setupListListener();
        // Stays up until the first SDK reply, which dismisses it whatever the outcome.
        showLoading();
        FunSDK.DevSearchDevice(sdkHandle, 5000, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lan_device;
    }


    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Runs for every reply. A negative arg1 is treated as failure, which shows the empty
        // layout and a toast.
        dismissLoading();
        if (msg.arg1 < 0) {
            llHaveDevLanDeviceActivity.setVisibility(View.GONE);
            llNoDevLanDeviceActivity.setVisibility(View.VISIBLE);
            showMsg("配置失败");
            return 0;
        }
        // Result of the LAN device search: arg2 holds the number of found devices
        if (msg.what == 5126) {
            llHaveDevLanDeviceActivity.setVisibility(View.VISIBLE);
            llNoDevLanDeviceActivity.setVisibility(View.GONE);
            // For example, arg2 = 3 creates three empty structs, which G.BytesToObj then fills in
            // order from pData.
            int structCount = msg.arg2;
            if (structCount > 0) {
                SDK_CONFIG_NET_COMMON_V2[] devConfigs = new SDK_CONFIG_NET_COMMON_V2[structCount];
                for (int index = 0; index < devConfigs.length; index++) {
                    // Every element is instantiated before BytesToObj runs, because it fills
                    // existing objects.
                    devConfigs[index] = new SDK_CONFIG_NET_COMMON_V2();
                }
                G.BytesToObj(devConfigs, msgContent.pData);

                for (SDK_CONFIG_NET_COMMON_V2 config : devConfigs) {
                    // A device type of -1 becomes 0 before updateDeviceList passes it to
                    // FunDevType.getType.
                    if (config.st_15_DeviceType == -1) {
                        config.st_15_DeviceType = 0;
                    }

                }
                updateDeviceList(devConfigs);

            } else {
                // A count of zero shows the empty layout instead of an empty list.
                llHaveDevLanDeviceActivity.setVisibility(View.GONE);
                llNoDevLanDeviceActivity.setVisibility(View.VISIBLE);
            }


        }
        // Replies with other what codes and a non-negative arg1 only close the loading dialog.
        return 0;
    }

    /**
     * Linear scan that returns the first device with an equal serial, or null. sn must not be null
     * because equals is called on it.
     */
    public FunDevice findDeviceBySn(String sn) {
        for (FunDevice dev : devices) {
            if (sn.equals(dev.getDevSn())) {
                return dev;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the login type that initData changed and stops SDK replies reaching this
        // finished activity.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
        FunSDK.UnRegUser(sdkHandle);
        if (instance == this) {
            instance = null;
        }
    }

    public void showLoading() {
        // Built once, not cancelable by back or an outside touch, and reused by later calls.
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Reads devices and selectedIndex straight from the activity. getItem returns null and
     * getItemId 0, so rows are looked up by position only.
     */
    class LanDeviceAdapter extends BaseAdapter {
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
            View view = LayoutInflater.from(LanDeviceActivity.this).inflate(R.layout.item_lan_device, parent, false);
            ImageView ivSelected = view.findViewById(R.id.iv_selected);
            TextView tvDevName = view.findViewById(R.id.tv_devName);
            TextView tvSn = view.findViewById(R.id.tv_sn);
            TextView tvIp = view.findViewById(R.id.tv_ip);
            // Row titles count from 1: position 0 shows device 1.
            tvDevName.setText("有线设备" + (position + 1));
            FunDevice device = devices.get(position);
            tvSn.setText("序列号：" + device.getDevSn());
            tvIp.setText("设备IP：" + device.getDevIP());

            if (selectedIndex == position) {
                ivSelected.setBackground(getResources().getDrawable(R.mipmap.icon_selected));
            } else {
                ivSelected.setBackground(getResources().getDrawable(R.mipmap.icon_not_selected));
            }
            return view;
        }
    }


    /**
     * Clearing first makes each search result replace the previous list. Within one batch, an
     * entry whose serial G.ToString gives as null is skipped, and a repeated serial keeps only the
     * first entry. The adapter is told to refresh only when configs is not null.
     */
    private void updateDeviceList(SDK_CONFIG_NET_COMMON_V2[] configs) {
        devices.clear();
        if (configs != null) {
            for (SDK_CONFIG_NET_COMMON_V2 config : configs) {
                // The duplicate check and the add run together under the lock on devices.
                synchronized (devices) {
                    String sn = G.ToString(config.st_14_sSn);
                    if (sn != null && findDeviceBySn(sn) == null) {
                        FunDevice device = FunDeviceBuilder.buildWith(FunDevType.getType(config.st_15_DeviceType));
                        device.initWith(config);
                        devices.add(device);
                    }
                }
            }
            deviceAdapter.notifyDataSetChanged();
        }
    }
}
