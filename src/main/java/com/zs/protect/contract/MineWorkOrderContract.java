/*
 * Declares loadWorkOrders, which takes a URL and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface MineWorkOrderContract {
    void loadWorkOrders(String url, Map<String, Object> map);
}
