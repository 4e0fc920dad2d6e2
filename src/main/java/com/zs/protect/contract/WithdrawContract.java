/*
 * Declares submitWithdraw, which takes a URL and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface WithdrawContract {
    void submitWithdraw(String url, Map<String, Object> map);
}
