/*
 * Declares loadActivityList and loadAdvert, each taking just a userId string.
 */
package com.zs.protect.contract;

public interface MineActivityContract {
    void loadActivityList(String userId);
    void loadAdvert(String userId);
}
