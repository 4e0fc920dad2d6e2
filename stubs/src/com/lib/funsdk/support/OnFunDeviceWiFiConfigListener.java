// Stand-in for the camera device SDK (a device; not rebuilt): told which device a Wi-Fi quick config reached.
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceWiFiConfigListener {
    void onDeviceWiFiConfigSetted(FunDevice funDevice);
}
