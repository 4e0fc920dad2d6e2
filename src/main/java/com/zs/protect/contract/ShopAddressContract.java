/*
 * Declares updateShopAddress with a path, a string body and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface ShopAddressContract {
    void updateShopAddress(String path, String body, Map<String, Object> params);
}
