/*
 * Declares addWorkOrder with a parameter map and loadDevInfo with a string body.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface AddWorkOrderContract {
    void addWorkOrder(String path, Map<String, Object> params);
    void loadDevInfo(String path, String body);
}
