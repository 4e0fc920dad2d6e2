/*
 * Holds one device record shaped like SingleDevInfoEntitiy plus a lowBattery flag, with getters
 * and setters only. Five fields are primitives (battery, lowBattery, remove, alarm, fault) and
 * read 0 or false when never set; the rest, including the nested CreatedBean and UpdatedBean, read
 * null until set.
 */
package com.zs.protect.entity;

import java.io.Serializable;

public class SmokeEntity implements Serializable {

    private int battery;
    private CreatedBean created;
    /**
     * Kept as a String, as in SingleDevInfoEntitiy, so turning it into a boolean is left to
     * callers.
     */
    private String guardable;
    private String last;
    /**
     * Independent of battery: no code derives one from the other, so a caller that sets battery
     * must set lowBattery itself if the two should agree.
     */
    private boolean lowBattery;
    private String model;
    private String name;
    private String org;
    private boolean remove;
    private String shop;
    private String sn;
    private UpdatedBean updated;
    private String vendor;
    private String _id;
    private boolean alarm;
    private boolean fault;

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

    public boolean isLowBattery() {
        return lowBattery;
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

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isFault() {
        return fault;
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

    public void setLowBattery(boolean lowBattery) {
        this.lowBattery = lowBattery;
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

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setFault(boolean fault) {
        this.fault = fault;
    }

    /**
     * Nested here rather than shared, so SmokeEntity.CreatedBean and
     * SingleDevInfoEntitiy.CreatedBean are different classes even with identical fields, and a
     * Java serialization stream of one won't read back as the other.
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

    /**
     * Same at/by pair as CreatedBean but a separate type; both stay null in the parent until set.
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
