/*
 * Exposes a single token string, which remains null unless filled from outside.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/** 验证码校验结果 {token} */
public class VerificationEntity implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
