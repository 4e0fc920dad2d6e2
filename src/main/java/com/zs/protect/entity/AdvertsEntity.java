/*
 * Holds two {pic, url} pairs, read through getters. QuestionBean inherits AdvertBean's fields and
 * getters unchanged, so both parts share one shape.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/** 广告与常见问题图片 {advert:{pic,url}, question:{pic,url}} */
public class AdvertsEntity implements Serializable {

    /**
     * Stays null until something outside this class fills it, because no setter or constructor
     * here assigns it.
     */
    private AdvertBean advert;
    private QuestionBean question;

    public AdvertBean getAdvert() {
        return advert;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public static class AdvertBean implements Serializable {

        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The same {pic, url} as an advert. */
    public static class QuestionBean extends AdvertBean {
    }
}
