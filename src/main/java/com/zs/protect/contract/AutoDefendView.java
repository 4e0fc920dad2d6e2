/*
 * Declares two callbacks: showMsg with a message text, and finishWithResult.
 */
package com.zs.protect.contract;

public interface AutoDefendView {
    void showMsg(String msg);
    void finishWithResult();
}
