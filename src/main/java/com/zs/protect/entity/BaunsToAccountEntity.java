/*
 * Carries one bonus record as read-only strings plus a nested creation time. Nothing here assigns
 * the fields, so any that are not filled stay null.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/** 奖金到账列表项 {title,money,details,created:{at}} */
public class BaunsToAccountEntity implements Serializable {

    private String title;
    /**
     * The amount is kept as text, so any arithmetic on it needs parsing first.
     */
    private String money;
    private String details;
    private CreatedBean created;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getDetails() {
        return details;
    }

    public CreatedBean getCreated() {
        return created;
    }

    public static class CreatedBean implements Serializable {

        private String at;

        public String getAt() {
            return at;
        }
    }
}
