/*
 * Declares submitEvaluate with a URL, an order number and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface EvaluateContract {
    void submitEvaluate(String url, String orderNum, Map<String, Object> map);
}
