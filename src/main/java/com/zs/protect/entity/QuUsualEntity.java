/*
 * Read-only pair of title and url strings; both stay null unless filled from outside.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/** 常见问题列表项 {title,url} */
public class QuUsualEntity implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
