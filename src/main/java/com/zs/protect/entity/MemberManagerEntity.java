/*
 * Read-only holder for one member's identity strings and nested shop name. Nothing in the class
 * assigns the fields, so any missing ones stay null.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/** 成员列表项 {_id,name,mobile,avatar,shop:{name}} */
public class MemberManagerEntity implements Serializable {

    private String _id;
    private String name;
    private String mobile;
    private String avatar;
    private ShopBean shop;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns null when no shop object was filled, so callers must check it before calling
     * getName.
     */
    public ShopBean getShop() {
        return shop;
    }

    public static class ShopBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
