/*
 * Describes one shop record with its nested parts: scalar fields at the top level, single nested
 * objects (AutoBean, OrgBean, SalesBean) and lists of DevBean, HistBean, UserBean and Double.
 * Under Gson, JSON keys map to field names by default, and the one key that collides with a Java
 * keyword is renamed through @SerializedName. There is no logic beyond getters and setters, so
 * nothing checks that lists are non-empty or that nested objects are present, and every reference
 * field is null until set. Because the class is Serializable, each nested type implements
 * Serializable too, and any list stored here must have a serializable runtime class.
 */
package com.zs.protect.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopDetailsEntity implements Serializable {

    private String addr;
    private AutoBean auto;
    private String name;
    private OrgBean org;
    private SalesBean sales;
    /**
     * switch is a reserved word in Java, so the field can't carry that name; the annotation makes
     * Gson read and write the JSON key switch into switchX.
     */
    @SerializedName("switch")
    private Boolean switchX;
    private String _id;
    /**
     * Holds ShopDetailsEntity.DevBean, not the DevBean types nested in PhotoEntity, which share
     * the simple name but have different fields.
     */
    private List<DevBean> dev;
    private List<HistBean> hist;
    /**
     * Doubles kept in the order given; nothing checks the count, so code calling place.get(0) or
     * get(1) must check size() first.
     */
    private List<Double> place;
    private List<UserBean> user;

    public String getAddr() {
        return addr;
    }

    public AutoBean getAuto() {
        return auto;
    }

    public String getName() {
        return name;
    }

    public OrgBean getOrg() {
        return org;
    }

    public SalesBean getSales() {
        return sales;
    }

    /**
     * Returns the boxed Boolean, which is null when never set; using it in an if or assigning it
     * to a boolean unboxes it and throws NullPointerException in that case, unlike the primitive
     * booleans in DevBean and UserBean, which default to false.
     */
    public Boolean isSwitchX() {
        return switchX;
    }

    public String get_id() {
        return _id;
    }

    public List<DevBean> getDev() {
        return dev;
    }

    public List<HistBean> getHist() {
        return hist;
    }

    public List<Double> getPlace() {
        return place;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAuto(AutoBean auto) {
        this.auto = auto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public void setSales(SalesBean sales) {
        this.sales = sales;
    }

    public void setSwitchX(Boolean switchX) {
        this.switchX = switchX;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setDev(List<DevBean> dev) {
        this.dev = dev;
    }

    public void setHist(List<HistBean> hist) {
        this.hist = hist;
    }

    public void setPlace(List<Double> place) {
        this.place = place;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    /**
     * All three fields are kept as given, close and open as text and devs as a list of strings,
     * with no parsing and no cross-check against the shop's dev list.
     */
    public static class AutoBean implements Serializable {

        private String close;
        private String open;
        private List<String> devs;

        public String getClose() {
            return close;
        }

        public String getOpen() {
            return open;
        }

        public List<String> getDevs() {
            return devs;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public void setDevs(List<String> devs) {
            this.devs = devs;
        }
    }

    /**
     * OrgBean and SalesBean have identical fields but are separate types, so a value of one can't
     * be passed where the other is expected without copying its fields.
     */
    public static class OrgBean implements Serializable {

        private String mobile;
        private String name;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SalesBean implements Serializable {

        private String mobile;
        private String name;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Each flag here is a primitive boolean, so one that is never set reads false rather than
     * null, and callers can't tell absent from false. guardable is a boolean here but a String in
     * SingleDevInfoEntitiy and SmokeEntity, so values can't move between those types without
     * conversion.
     */
    public static class DevBean implements Serializable {

        private String name;
        private String nickname;
        private boolean online;
        private String org;
        private String password;
        private boolean remove;
        private String shop;
        private String sn;
        private String username;
        private String uuid;
        private String vendor;
        private boolean guard;
        private boolean guardable;
        private String _id;

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isOnline() {
            return online;
        }

        public String getOrg() {
            return org;
        }

        public String getPassword() {
            return password;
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

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVendor() {
            return vendor;
        }

        public boolean isGuard() {
            return guard;
        }

        public boolean isGuardable() {
            return guardable;
        }

        public String get_id() {
            return _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public void setPassword(String password) {
            this.password = password;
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

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public void setGuard(boolean guard) {
            this.guard = guard;
        }

        public void setGuardable(boolean guardable) {
            this.guardable = guardable;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Three strings with no parsing; no order between start and end is checked here.
     */
    public static class HistBean implements Serializable {

        private String end;
        private String start;
        private String time;

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public String getTime() {
            return time;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * on is primitive and reads false when never set, while verify is an object that stays null,
     * so getVerify() must be null-checked before calling getAt() or getCode() on it.
     */
    public static class UserBean implements Serializable {

        private String mobile;
        private String name;
        private boolean on;
        private String role;
        private String _id;
        private VerifyBean verify;
        private String leader;
        private String avatar;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public boolean isOn() {
            return on;
        }

        public String getRole() {
            return role;
        }

        public String get_id() {
            return _id;
        }

        public VerifyBean getVerify() {
            return verify;
        }

        public String getLeader() {
            return leader;
        }

        public String getAvatar() {
            return avatar;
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

        public void setRole(String role) {
            this.role = role;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setVerify(VerifyBean verify) {
            this.verify = verify;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Same fields as UserInfoEntity.VerifyBean but a distinct nested type, so the two aren't
         * assignable to each other.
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
}
