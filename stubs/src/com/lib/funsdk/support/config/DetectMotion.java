// Stand-in for the camera device SDK (a device; not rebuilt): the device's "Detect.MotionDetect" JSON config.
package com.lib.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

public class DetectMotion {
    private static final String NAME = "Detect.MotionDetect";
    public boolean Enable;
    public EventHandler event = new EventHandler();

    public boolean onParse(String json) {
        try {
            JSONObject cfg = new JSONObject(json).getJSONObject(NAME);
            JSONObject e = cfg.getJSONObject("EventHandler");
            Enable = cfg.getBoolean("Enable");
            event.RecordEnable = e.getBoolean("RecordEnable");
            event.SnapEnable = e.getBoolean("SnapEnable");
            event.VoiceEnable = e.getBoolean("VoiceEnable");
            event.RecordMask = e.getString("RecordMask");
            event.SnapShotMask = e.getString("SnapShotMask");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getSendMsg() {
        try {
            JSONObject e = new JSONObject().put("RecordEnable", event.RecordEnable).put("SnapEnable", event.SnapEnable)
                    .put("VoiceEnable", event.VoiceEnable).put("RecordMask", event.RecordMask).put("SnapShotMask", event.SnapShotMask);
            return new JSONObject().put("Name", NAME).put(NAME, new JSONObject().put("Enable", Enable).put("EventHandler", e)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
