// Stand-in for the camera device SDK (a device; not rebuilt): a device's answer to a LAN search (address as text, serial, type).
package com.lib.sdk.struct;

public class SDK_CONFIG_NET_COMMON_V2 {
    public byte[] st_1_HostIP = new byte[0];
    public byte[] st_14_sSn = new byte[0];
    public int st_15_DeviceType;
}
