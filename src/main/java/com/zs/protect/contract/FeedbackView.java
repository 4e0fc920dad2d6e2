package com.zs.protect.contract;

import com.zs.protect.entity.PicEntity;

/**
 * Declares callbacks to show and dismiss loading, plus submitFeedbackWithPics receiving a
 * PicEntity.
 */
public interface FeedbackView {
    void showLoading();
    void dismissLoading();
    void submitFeedbackWithPics(PicEntity entity);
}
