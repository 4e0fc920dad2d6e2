/*
 * Holds one device record: flags, a battery count, text fields and nested CreatedBean/UpdatedBean
 * pairs of at and by strings, all behind plain getters and setters. Its fields match SmokeEntity
 * except that SmokeEntity adds lowBattery, yet the two classes and their nested beans are
 * unrelated types, so data moves between them only by copying fields. The primitive fields (alarm,
 * battery, remove, fault) read false or 0 when never set, while the reference fields read null.
 */
package com.zs.protect.entity;

import java.io.Serializable;

public class SingleDevInfoEntitiy implements Serializable {

    private boolean alarm;
    /**
     * An int with no range check; 0 is also its value when never set, so the number alone can't
     * tell a reading of zero from a missing one.
     */
    private int battery;
    private CreatedBean created;
    /**
     * Text rather than boolean, unlike ShopDetailsEntity.DevBean.guardable, so any test on it must
     * compare strings.
     */
    private String guardable;
    private String last;
    private String model;
    private String name;
    private String org;
    private boolean remove;
    private String shop;
    private String sn;
    private UpdatedBean updated;
    private String vendor;
    private String _id;
    private boolean fault;

    public boolean isAlarm() {
        return alarm;
    }

    public int getBattery() {
        return battery;
    }

    public CreatedBean getCreated() {
        return created;
    }

    public String getGuardable() {
        return guardable;
    }

    public String getLast() {
        return last;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOrg() {
        return org;
    }

    public boolean isRemove() {
        return remove;
    }

    public String getShop() {
        return shop;
    }

    public String getSn() {
        return sn;
    }

    public UpdatedBean getUpdated() {
        return updated;
    }

    public String getVendor() {
        return vendor;
    }

    public String get_id() {
        return _id;
    }

    public boolean isFault() {
        return fault;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCreated(CreatedBean created) {
        this.created = created;
    }

    public void setGuardable(String guardable) {
        this.guardable = guardable;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUpdated(UpdatedBean updated) {
        this.updated = updated;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setFault(boolean fault) {
        this.fault = fault;
    }

    /**
     * CreatedBean and UpdatedBean hold the same two string fields but are separate types, and
     * neither is shared with SmokeEntity or UserInfoEntity despite the same names.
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
}
