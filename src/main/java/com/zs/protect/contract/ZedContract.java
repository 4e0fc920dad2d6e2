/*
 * Declares postForm and loadDevice (URL plus map), loadTraffic (URL plus shopId) and loadAdverts
 * (shopId).
 */
package com.zs.protect.contract;

import java.util.Map;

public interface ZedContract {
    void postForm(String url, Map<String, Object> params);
    void loadDevice(String url, Map<String, Object> params);
    void loadTraffic(String url, String shopId);
    void loadAdverts(String shopId);
}
