/*
 * Declares changeSetting, which takes a path and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface SettingContract {
    void changeSetting(String path, Map<String, Object> map);
}
