// Stand-in for the camera device SDK (a device; not rebuilt): remembers the password given for each Wi-Fi network.
package com.lib.funsdk.support;

import java.util.HashMap;
import java.util.Map;

public class FunWifiPassword {
    private static FunWifiPassword instance;
    private final Map<String, String> passwords = new HashMap<>();

    public static synchronized FunWifiPassword getInstance() {
        if (instance == null) instance = new FunWifiPassword();
        return instance;
    }

    public void saveWifiPassword(String ssid, String password) {
        passwords.put(ssid, password);
    }
}
