/*
 * Declares sendVerifyCode, which takes only a map of parameters.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface LoginContract {
    void sendVerifyCode(Map<String, Object> params);
}
