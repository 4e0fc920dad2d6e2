/*
 * Holds a user record with id, mobile number, name and an inviter block made of a time text and a
 * step number, all plain Serializable beans with accessors.
 */
package com.zs.protect.entity;

import java.io.Serializable;

public class MineActivityEntity implements Serializable {

    private String _id;
    private String mobile;
    private String name;
    private InviterBean inviter;

    public InviterBean getInviter() {
        return inviter;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }

    public void setInviter(InviterBean inviter) {
        this.inviter = inviter;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public static class InviterBean implements Serializable {

        private String at;
        /**
         * Integer, not int, so getStep returns null when unset and unboxing it to int then throws
         * NullPointerException.
         */
        private Integer step;

        /**
         * Returned as raw text, not parsed into a date.
         */
        public String getAt() {
            return at;
        }

        public Integer getStep() {
            return step;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public void setStep(Integer step) {
            this.step = step;
        }
    }
}
