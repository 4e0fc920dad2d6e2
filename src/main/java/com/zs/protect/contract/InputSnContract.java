/*
 * Declares addDevice, taking a devSn string and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface InputSnContract {
    void addDevice(String devSn, Map<String, Object> params);
}
