/*
 * Declares loadWithdrawDetails, which takes a URL and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface WithdrawDetailsContract {
    void loadWithdrawDetails(String url, Map<String, Object> map);
}
