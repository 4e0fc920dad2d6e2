/*
 * Declares loadMemberList, which takes a single objType string.
 */
package com.zs.protect.contract;

public interface MemberManagerContract {
    void loadMemberList(String objType);
}
