/*
 * Declares deleteMember, which takes two strings: opType and opId.
 */
package com.zs.protect.contract;

public interface MemberInfoContract {
    void deleteMember(String opType, String opId);
}
