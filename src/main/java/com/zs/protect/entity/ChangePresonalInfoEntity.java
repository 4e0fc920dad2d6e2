/*
 * Carries a user's profile: identity strings, a verify bean, a primitive on flag, creation and
 * update beans, a message list and a list of shop strings. The accessors only read or assign
 * fields, so the lists are shared by reference with whoever set or reads them.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 个人信息返回
 */

public class ChangePresonalInfoEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so the computed one changes whenever fields are added or
     * removed, and instances serialized earlier will no longer deserialize.
     */
    private CreatedBean created;
    private String avatar;
    private String mobile;
    private String name;
    private VerifyBean verify;
    /**
     * Primitive boolean, so it reads false when never set; its getter is isOn, the bean naming
     * used for booleans.
     */
    private boolean on;
    private String org;
    private String role;
    private UpdatedBean updated;
    /**
     * The underscore is kept in the field and in get_id and set_id.
     */
    private String _id;
    /**
     * Each MsgsBean keeps read as a String, not a boolean, so callers compare its text rather than
     * test a flag.
     */
    private List<MsgsBean> msgs;
    /**
     * Plain strings, stored as the list given; null until set.
     */
    private List<String> shop;

    public CreatedBean getCreated() {
        return created;
    }

    public VerifyBean getVerify() {
        return verify;
    }

    public void setVerify(VerifyBean verify) {
        this.verify = verify;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public boolean isOn() {
        return on;
    }

    public String getOrg() {
        return org;
    }

    public String getRole() {
        return role;
    }

    public UpdatedBean getUpdated() {
        return updated;
    }

    public String get_id() {
        return _id;
    }

    public List<MsgsBean> getMsgs() {
        return msgs;
    }

    public List<String> getShop() {
        return shop;
    }

    public void setCreated(CreatedBean created) {
        this.created = created;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUpdated(UpdatedBean updated) {
        this.updated = updated;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setMsgs(List<MsgsBean> msgs) {
        this.msgs = msgs;
    }

    public void setShop(List<String> shop) {
        this.shop = shop;
    }

    /**
     * CreatedBean and UpdatedBean have the same at and by fields but are separate types, so one
     * cannot be assigned where the other is expected.
     */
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

    public static class MsgsBean implements Serializable {

        private String id;
        private String read;

        public String getId() {
            return id;
        }

        public String getRead() {
            return read;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRead(String read) {
            this.read = read;
        }
    }

    /**
     * at and code are kept as strings with no format check.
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
}
