/*
 * Holds one message record: ids and names for its organisation, shop and device, type, operator,
 * title and details text, a creation block, a read marker and an optional job flag. Every member
 * is a plain field with accessors, no logic, and the nested CreatedBean is Serializable too, so
 * the whole record can be serialized.
 */
package com.zs.protect.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable{

    /**
     * The underscore prefix is part of the field name, so get_id and set_id keep it, and
     * reflective mappers match a key named _id.
     */
    private String _id;
    private String org;
    private String type;
    private String shop;
    private String orgName;
    private String shopName;
    private String operator;
    private String details;
    private String devName;
    private String dev;
    private String title;
    /**
     * Creation time is wrapped in its own object whose at value is kept as unparsed text.
     */
    private CreatedBean created;
    /**
     * read is an int, not a boolean, so any status it stores is a number that callers compare
     * themselves; it reads as 0 when unset.
     */
    private int read;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean job;

    public CreatedBean getCreated() {
        return created;
    }

    public String getDetails() {
        return details;
    }

    public String getDev() {
        return dev;
    }

    public String getDevName() {
        return devName;
    }

    /**
     * Can return null; unboxing it directly, as in if (getJob()), throws NullPointerException when
     * the value was never set.
     */
    public Boolean getJob() {
        return job;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrg() {
        return org;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getRead() {
        return read;
    }

    public String getShop() {
        return shop;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public void setCreated(CreatedBean created) {
        this.created = created;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setJob(Boolean job) {
        this.job = job;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public static class CreatedBean implements Serializable {

        /**
         * Kept as a String, so callers parse the timestamp themselves and must handle null.
         */
        private String at;

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }
    }
}
