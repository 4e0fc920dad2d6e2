/*
 * Declares loadUserInfo, which takes a token string and returns nothing.
 */
package com.zs.protect.contract;

public interface MainContract {
    void loadUserInfo(String token);
}
