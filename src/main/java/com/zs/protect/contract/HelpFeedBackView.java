/*
 * Declares two callbacks that show and dismiss a loading state.
 */
package com.zs.protect.contract;

public interface HelpFeedBackView {
    void dismissLoading();
    void showLoading();
}
