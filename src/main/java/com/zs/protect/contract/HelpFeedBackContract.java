/*
 * Declares loadQuUsualList, which takes only a URL string.
 */
package com.zs.protect.contract;

public interface HelpFeedBackContract {
    void loadQuUsualList(String url);
}
