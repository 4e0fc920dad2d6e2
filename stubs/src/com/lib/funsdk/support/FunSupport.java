// Stand-in for the camera device SDK (a device; not rebuilt): Wi-Fi quick config. The camera that
// waits for its Wi-Fi settings (a new serial each time) takes them, joins the phone's network (so a LAN search
// finds it) and is reported to the listeners on the main thread.
package com.lib.funsdk.support;

import android.os.Handler;
import android.os.Looper;

import com.lib.FunSDK;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunDeviceBuilder;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.sdk.struct.SDK_CONFIG_NET_COMMON_V2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FunSupport {
    private static FunSupport instance;
    private final List<OnFunDeviceWiFiConfigListener> wifiConfigListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int configured;

    public static synchronized FunSupport getInstance() {
        if (instance == null) instance = new FunSupport();
        return instance;
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        if (!wifiConfigListeners.contains(l)) wifiConfigListeners.add(l);
    }

    public void removeOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        wifiConfigListeners.remove(l);
    }

    public void setLoginType(FunLoginType type) {
    }

    public void startWiFiQuickConfig(String ssid, String data, String info, String gatewayIp, int encType, int isBroad, String mac, int timeout) {
        final String sn = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        final String ip = gatewayIp.substring(0, gatewayIp.lastIndexOf('.') + 1) + (100 + configured++);
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            FunSDK.addLanDevice(sn, ip);
            SDK_CONFIG_NET_COMMON_V2 config = new SDK_CONFIG_NET_COMMON_V2();
            config.st_1_HostIP = ip.getBytes();
            config.st_14_sSn = sn.getBytes();
            FunDevice device = FunDeviceBuilder.buildWith(FunDevType.getType(config.st_15_DeviceType));
            device.initWith(config);
            for (OnFunDeviceWiFiConfigListener l : new ArrayList<>(wifiConfigListeners)) l.onDeviceWiFiConfigSetted(device);
        });
    }

    public void stopWiFiQuickConfig() {
        handler.removeCallbacksAndMessages(null);
    }
}
