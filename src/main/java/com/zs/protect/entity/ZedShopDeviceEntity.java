/*
 * Models a user's shops, each with an organisation, a sales contact, a smoke summary, a device
 * list and history entries. Device records also implement Parcelable with a hand-written field
 * order, so they can be written to a Parcel as well as serialized; the other beans are
 * Serializable only. Apart from the Parcel constructor nothing here assigns fields, so unset ones
 * keep null, false or 0.
 */
package com.zs.protect.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** 用户的店铺及其设备 {"ret":[…]} */
public class ZedShopDeviceEntity implements Serializable {

    /**
     * Null when never filled; check it before iterating.
     */
    private List<RetBean> ret;

    public List<RetBean> getRet() {
        return ret;
    }

    /** 一个店铺 */
    public static class RetBean implements Serializable {

        private String _id;
        private String name;
        private String addr;
        private OrgBean org;
        private SalesBean sales;
        private SmokeBean smoke;
        /**
         * Both lists may be null rather than empty if never filled, so callers need null checks
         * before looping.
         */
        private List<DevBean> dev;
        private List<HistBean> hist;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public OrgBean getOrg() {
            return org;
        }

        public SalesBean getSales() {
            return sales;
        }

        public SmokeBean getSmoke() {
            return smoke;
        }

        public List<DevBean> getDev() {
            return dev;
        }

        public List<HistBean> getHist() {
            return hist;
        }

        /** 设备；摄像头或烟感(model 为 HZYG01) */
        public static class DevBean implements Serializable, Parcelable {

            /**
             * Declaration order here has no effect on parceling; only the matching order in
             * writeToParcel and the Parcel constructor matters.
             */
            private String _id;
            private String name;
            private String sn;
            private String model;
            private String vendor;
            private String username;
            private String password;
            /**
             * Boxed Booleans keep a third, null state; unboxing one directly into a boolean throws
             * when it is unset.
             */
            private Boolean online;
            private Boolean guard;
            private String guardOpen;
            private String flowOpen;

            /**
             * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
             * reordering a field on one side alone shifts every later value, so for example sn
             * would receive model's text.
             */
            protected DevBean(Parcel in) {
                // readString gives back null when a null string was written, so absent text
                // survives a round trip.
                _id = in.readString();
                name = in.readString();
                sn = in.readString();
                model = in.readString();
                vendor = in.readString();
                username = in.readString();
                password = in.readString();
                // readValue with Boolean's class loader restores the boxed value written by
                // writeValue, including null.
                online = (Boolean) in.readValue(Boolean.class.getClassLoader());
                guard = (Boolean) in.readValue(Boolean.class.getClassLoader());
                guardOpen = in.readString();
                flowOpen = in.readString();
            }

            /**
             * Parcelable needs this static CREATOR: createFromParcel rebuilds one device through
             * the Parcel constructor, and newArray allocates a typed array of the requested size.
             */
            public static final Creator<DevBean> CREATOR = new Creator<DevBean>() {
                @Override
                public DevBean createFromParcel(Parcel in) {
                    return new DevBean(in);
                }

                @Override
                public DevBean[] newArray(int size) {
                    return new DevBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written into the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order must mirror the Parcel constructor; for example, sn is third on both
                // sides and guardOpen tenth.
                dest.writeString(_id);
                dest.writeString(name);
                dest.writeString(sn);
                dest.writeString(model);
                dest.writeString(vendor);
                dest.writeString(username);
                dest.writeString(password);
                // writeValue rather than a primitive write, so a null Boolean survives the round
                // trip instead of throwing on unboxing.
                dest.writeValue(online);
                dest.writeValue(guard);
                dest.writeString(guardOpen);
                dest.writeString(flowOpen);
            }

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getSn() {
                return sn;
            }

            public String getModel() {
                return model;
            }

            public String getVendor() {
                return vendor;
            }

            public String getUsername() {
                return username;
            }

            public String getPassword() {
                return password;
            }

            public Boolean getOnline() {
                return online;
            }

            public Boolean getGuard() {
                return guard;
            }

            public String getGuardOpen() {
                return guardOpen;
            }

            public String getFlowOpen() {
                return flowOpen;
            }
        }

        public static class HistBean implements Serializable {

            private String end;

            public String getEnd() {
                return end;
            }
        }

        public static class OrgBean implements Serializable {

            private String _id;
            private String name;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SalesBean implements Serializable {

            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * Primitive fields, so a missing flag reads false and a missing count reads 0, which can't
         * be told apart from a real zero.
         */
        public static class SmokeBean implements Serializable {

            private boolean fault;
            private boolean alarm;
            private boolean battery;
            private int faultCount;
            private int alarmCount;
            private int batteryCount;

            public boolean isFault() {
                return fault;
            }

            public boolean isAlarm() {
                return alarm;
            }

            public boolean isBattery() {
                return battery;
            }

            public int getFaultCount() {
                return faultCount;
            }

            public int getAlarmCount() {
                return alarmCount;
            }

            /**
             * Like the other counts, it is an int, so the value stays within the int range of the
             * deserialized source.
             */
            public int getBatteryCount() {
                return batteryCount;
            }
        }
    }
}
