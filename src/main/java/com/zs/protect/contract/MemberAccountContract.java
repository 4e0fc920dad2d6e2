/*
 * Declares changePassword with an opType, a userId and a parameter map.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface MemberAccountContract {
    void changePassword(String opType, String userId, Map<String, Object> params);
}
