/*
 * Declares loadAlerm, taking a path plus a map of parameters.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface AlermContract {
    void loadAlerm(String path, Map<String, Object> params);
}
