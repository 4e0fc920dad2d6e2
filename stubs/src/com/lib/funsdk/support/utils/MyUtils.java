// Stand-in for the camera device SDK (a device; not rebuilt): Wi-Fi helpers for the quick config.
package com.lib.funsdk.support.utils;

public class MyUtils {
    /** Encryption of a network from its scan capabilities: 0 open, 1 WEP, 2 WPA/WPA2. */
    public static int getEncrypPasswordType(String capabilities) {
        if (capabilities == null) return 0;
        if (capabilities.contains("WPA")) return 2;
        return capabilities.contains("WEP") ? 1 : 0;
    }

    /** An address as Android's WifiManager gives it (first octet in the low byte) to "a.b.c.d". */
    public static String formatIpAddress(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
