/*
 * Runs the Wi-Fi quick-config step of adding a device. initData reads the password and shop and
 * org ids from the intent, registers this activity as the SDK's Wi-Fi config listener, and starts
 * configuration with the phone's current network details. Success arrives through
 * onDeviceWiFiConfigSetted, which forwards the device serial to InputSnAddDeviceActivity. If no
 * success arrives within 120 seconds, a delayed message opens the failure page. onDestroy stops
 * configuration, unregisters the listener and clears the static instance and any pending timeout.
 */
package com.zs.protect.view.zed.add;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.FunWifiPassword;
import com.lib.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.funsdk.support.utils.DeviceWifiManager;
import com.lib.funsdk.support.utils.MyUtils;
import com.lib.funsdk.support.utils.StringUtils;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;

/**
 * @desc 连接wifi页面
 */
public class ConfigingActivity extends BaseSwipeBackActivity implements
        OnFunDeviceWiFiConfigListener {
    @BindView(R.id.tv_cancel_configingActivity)
    TextView tvCancelConfigingActivity;
    /**
     * Static handle other add pages use to finish this screen; onDestroy clears it only if it
     * still points at this instance, so destroying an older instance does not wipe a newer one.
     */
    public static ConfigingActivity instance;
    private String password;
    private String shopId;
    private String orgId;

    /**
     * Set on a successful callback and read by the timeout, so a timeout that fires after success
     * does not show the failure page.
     */
    private boolean configSucceeded = false;
    /**
     * Message 100 is posted by startWifiConfig with a 120 * 1000 ms delay, that is two minutes.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100 && !configSucceeded) {
                showFailedResult();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configing;
    }

    private void setupTitleBar() {
        new TitleBarBuilder(ConfigingActivity.this, R.id.rl_titleBar_activity_configing)
                .setLeftIcon(R.mipmap.ic_back_title).setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("添加设备")
                .setStatusBarColor(BaseSwipeBackActivity.isSetting);
    }

    /**
     * If connection info is missing, the SSID is empty or the SSID is absent from the scan
     * results, a toast is shown and the method returns before the timeout is armed, so no failure
     * page follows. Exceptions are only printed.
     */
    private void startWifiConfig() {
        try {
            final Context context = getApplicationContext();
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

            if (wifiInfo == null) {
                showMsg(getResources().getString(R.string.configuration_failure_check));
                return;
            }
            // getSSID returns the name wrapped in double quotes, so the quotes are stripped:
            // "\"Office\"" becomes Office.
            final String SSID = wifiInfo.getSSID().replace("\"", "");
            if (StringUtils.isStringNULL(SSID)) {
                showMsg(getResources().getString(R.string.configuration_failure_check));
                return;
            }

            // The scan result is needed only for its capabilities string, from which the
            // encryption type flag is derived.
            final ScanResult scanResult = DeviceWifiManager.getInstance(ConfigingActivity.this).getCurScanResult(SSID);
            if (scanResult == null) {
                showMsg(getResources().getString(R.string.configuration_failure_check));
                return;
            }
            final int flag = MyUtils.getEncrypPasswordType(scanResult.capabilities);

            final StringBuffer sb = new StringBuffer();
            // Parts are joined with no separators: SSID Office, password abc and flag 1 give
            // S:OfficeP:abcT:1.
            sb.append("S:").append(SSID).append("P:").append(password).append("T:").append(flag);

            String mask = null;
            if (dhcpInfo.netmask == 0) {
                mask = "255.255.255.0";
            } else {
                mask = MyUtils.formatIpAddress(dhcpInfo.netmask);
            }
            final String mac = wifiInfo.getMacAddress();
            final StringBuffer sbOld = new StringBuffer();
            // Space-separated key:value list of gateway, ip, submask, dns1, dns2 and mac, with
            // each IP int formatted by MyUtils.formatIpAddress.
            sbOld.append("gateway:").append(MyUtils.formatIpAddress(dhcpInfo.gateway)).append(" ").append("ip:")
                    .append(MyUtils.formatIpAddress(dhcpInfo.ipAddress)).append(" ").append("submask:").append(mask)
                    .append(" ").append("dns1:").append(MyUtils.formatIpAddress(dhcpInfo.dns1)).append(" ").append("dns2:")
                    .append(MyUtils.formatIpAddress(dhcpInfo.dns2)).append(" ")
                    // mac 地址，手机WIFI的MAC
                    .append("mac:").append(mac).append(" ");

            FunSupport.getInstance().startWiFiQuickConfig(SSID, sb.toString(), sbOld.toString(),
                    MyUtils.formatIpAddress(dhcpInfo.gateway), flag, 0, mac, -1);
            // Armed only after configuration has started; onDestroy removes it.
            timeoutHandler.sendEmptyMessageDelayed(100, 120 * 1000);

            // Saved right after starting, so the password for this SSID is stored even if
            // configuration later fails.
            FunWifiPassword.getInstance().saveWifiPassword(SSID, password);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopWifiConfig() {
        FunSupport.getInstance().stopWiFiQuickConfig();
    }

    @Override
    protected void initData() {
        instance = this;
        setupTitleBar();
        Intent intent = getIntent();
        password = intent.getStringExtra("pwd");
        shopId = intent.getStringExtra("shopId");
        orgId = intent.getStringExtra("orgId");
        // Registered before startWifiConfig, whose result is delivered to this listener.
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(ConfigingActivity.this);
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
        //开始配置WiFi
        startWifiConfig();
    }


    /**
     * Opens AddDevResultActivity with result "failed" and closes this screen; onDestroy then stops
     * configuration.
     */
    public void showFailedResult() {
        Intent intent = new Intent(ConfigingActivity.this, AddDevResultActivity.class);
        intent.putExtra("result", "failed");
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Stopping config and unregistering before super.onDestroy keeps later SDK callbacks from
        // reaching this screen.
        stopWifiConfig();
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(ConfigingActivity.this);
        if (instance == this) {
            instance = null;
        }
        if (timeoutHandler != null) {
            // Passing null removes every pending message, including the two-minute timeout.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        super.onDestroy();
    }


    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {
        // On success this screen is not finished; it stays open until InputSnAddDeviceActivity
        // finishes it after the device is added.
        if (funDevice != null) {
            configSucceeded = true;
            Intent intent = new Intent(ConfigingActivity.this, InputSnAddDeviceActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("orgId", orgId);
            intent.putExtra("sn", funDevice.getDevSn());
            // Type "wifi" makes InputSnAddDeviceActivity close this page and
            // LinkWifiConfigActivity once the add succeeds.
            intent.putExtra("type", "wifi");
            startActivity(intent);
        } else {
            showMsg("配置失败");
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(ConfigingActivity.this, msg);
    }

    @OnClick(R.id.tv_cancel_configingActivity)
    public void onViewClicked() {
        // Stops configuration right away; onDestroy calls stopWifiConfig again when the activity
        // is torn down.
        stopWifiConfig();
        finish();
    }
}
