/*
 * Holds one user record: many string fields, an on flag, nested beans for created, updated, msgs,
 * org and verify, and a list of shop strings. Everything is plain getter/setter state with no
 * logic, so reference fields stay null until set and on reads false. Every nested bean implements
 * Serializable because the language requires each object reachable from a serialized
 * UserInfoEntity to be serializable.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {
    private String avatar;
    private String token;
    private String mobile;
    private String name;
    /**
     * Stored as text, so any arithmetic needs parsing by the caller, and nothing here checks the
     * format.
     */
    private String money;
    /**
     * A String, not a boolean, so a check on it must compare its text.
     */
    private String firstLogin;
    private String leader;
    private String role;
    /**
     * Text, so equals or compareTo work on characters rather than numeric parts; for example
     * "10".compareTo("9") is negative, placing "10" first.
     */
    private String version;
    private String _id;
    private String notify;
    /**
     * Primitive, so a value that is never set reads false instead of null.
     */
    private boolean on;
    private CreatedBean created;
    private MsgsBean msgs;
    private OrgBean org;
    private UpdatedBean updated;
    private VerifyBean verify;
    /**
     * setShop keeps the caller's list by reference, so changes made to that list after the call
     * are visible through getShop().
     */
    private List<String> shop;

    public String getAvatar() {
        return avatar;
    }

    public CreatedBean getCreated() {
        return created;
    }

    public String getFirstLogin() {
        return firstLogin;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public MsgsBean getMsgs() {
        return msgs;
    }

    public String getName() {
        return name;
    }

    public String getNotify() {
        return notify;
    }

    public OrgBean getOrg() {
        return org;
    }

    public String getRole() {
        return role;
    }

    public List<String> getShop() {
        return shop;
    }

    public String getToken() {
        return token;
    }

    public UpdatedBean getUpdated() {
        return updated;
    }

    public VerifyBean getVerify() {
        return verify;
    }

    public String getVersion() {
        return version;
    }

    public String get_id() {
        return _id;
    }

    public boolean isOn() {
        return on;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreated(CreatedBean created) {
        this.created = created;
    }

    public void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMsgs(MsgsBean msgs) {
        this.msgs = msgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShop(List<String> shop) {
        this.shop = shop;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdated(UpdatedBean updated) {
        this.updated = updated;
    }

    public void setVerify(VerifyBean verify) {
        this.verify = verify;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public static class CreatedBean implements Serializable {

        private String at;
        private String by;

        public String getAt() {
            return at;
        }

        public String getBy() {
            return by;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public void setBy(String by) {
            this.by = by;
        }
    }

    /**
     * read is an int that reads 0 when never set, so 0 can mean either a zero value or no value.
     */
    public static class MsgsBean implements Serializable {

        private int read;

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }
    }

    /**
     * Differs from ShopDetailsEntity.OrgBean, which holds mobile and name; this one holds name and
     * _id, and the two aren't interchangeable.
     */
    public static class OrgBean implements Serializable {

        private String name;
        private String _id;

        public String getName() {
            return name;
        }

        public String get_id() {
            return _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Same at/code fields as ShopDetailsEntity.UserBean.VerifyBean, but a separate type.
     */
    public static class VerifyBean implements Serializable {

        private String at;
        private String code;

        public String getAt() {
            return at;
        }

        public String getCode() {
            return code;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Declared after VerifyBean but paired with CreatedBean: both hold at and by strings as
     * distinct classes.
     */
    public static class UpdatedBean implements Serializable {

        private String at;
        private String by;

        public String getAt() {
            return at;
        }

        public String getBy() {
            return by;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public void setBy(String by) {
            this.by = by;
        }
    }
}
