// Stand-in for the camera device SDK (a device; not rebuilt): what the device does on an alarm event (hex channel masks).
package com.lib.funsdk.support.config;

public class EventHandler {
    public boolean RecordEnable;
    public boolean SnapEnable;
    public boolean VoiceEnable;
    public String RecordMask = "0x00000000";
    public String SnapShotMask = "0x00000000";
}
