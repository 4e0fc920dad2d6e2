/*
 * Declares loadAlermDetails, taking a path and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface AlermDetailsContract {
    void loadAlermDetails(String path, Map<String, Object> map);
}
