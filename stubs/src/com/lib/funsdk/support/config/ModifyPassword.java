// Stand-in for the camera device SDK (a device; not rebuilt): the "ModifyPassword" request that sets the device's password.
package com.lib.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPassword {
    public String PassWord;
    public String NewPassWord;

    public String getConfigName() {
        return "ModifyPassword";
    }

    public String getSendMsg() {
        try {
            return new JSONObject().put("Name", getConfigName()).put("PassWord", PassWord).put("NewPassWord", NewPassWord).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
