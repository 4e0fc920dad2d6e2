/*
 * Declares loadAlermList, taking a path and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface AlermFragmentContract {
    void loadAlermList(String path, Map<String, Object> params);
}
