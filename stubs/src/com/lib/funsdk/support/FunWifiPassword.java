// Stand-in for the camera device SDK (a device; not rebuilt): where the SDK keeps Wi-Fi passwords; nothing reads them here.
package com.lib.funsdk.support;

public class FunWifiPassword {
    private static FunWifiPassword instance;

    public static synchronized FunWifiPassword getInstance() {
        if (instance == null) instance = new FunWifiPassword();
        return instance;
    }

    public void saveWifiPassword(String ssid, String password) {
    }
}
