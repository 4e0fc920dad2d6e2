// Stand-in for the camera device SDK (a device; not rebuilt): finds the phone's Wi-Fi network in the last scan.
package com.lib.funsdk.support.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class DeviceWifiManager {
    private static DeviceWifiManager instance;
    private Context context;

    public static synchronized DeviceWifiManager getInstance(Context context) {
        if (instance == null) instance = new DeviceWifiManager();
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** The scan result of the network named ssid, or null when the last scan did not see it. */
    public ScanResult getCurScanResult(String ssid) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifi.getScanResults();
        if (results != null) {
            for (ScanResult r : results) {
                if (ssid.equals(r.SSID)) return r;
            }
        }
        return null;
    }
}
