// Stand-in for the camera device SDK (a device; not rebuilt): a device found on the network (serial, address).
package com.lib.funsdk.support.models;

import com.basic.G;
import com.lib.sdk.struct.SDK_CONFIG_NET_COMMON_V2;

public class FunDevice {
    private String devSn;
    private String devIp;

    public void initWith(SDK_CONFIG_NET_COMMON_V2 config) {
        devSn = G.ToString(config.st_14_sSn);
        devIp = G.ToString(config.st_1_HostIP);
    }

    public String getDevSn() {
        return devSn;
    }

    public String getDevIP() {
        return devIp;
    }
}
