// Stand-in for the camera device SDK (a device; not rebuilt): the device's speaker volume config.
package com.lib.sdk.bean;

public class DevVolumeBean {
    public void setLeftVolume(int volume) {
    }
}
