/*
 * Models a list of work orders, each a RetBean with text fields, a status code, an optional
 * response time and nested shop, creation, processor and device objects. Every class here exposes
 * only getters and nothing assigns the fields, so values come from outside and unset ones keep
 * Java defaults.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

/** 工单列表 {"ret":[…]} */
public class WorkOrderEntity implements Serializable {

    /**
     * Null rather than empty when never filled, so check it for null before iterating.
     */
    private List<RetBean> ret;

    public List<RetBean> getRet() {
        return ret;
    }

    /**
     * Static nested, so instances serialize without an enclosing WorkOrderEntity; the same holds
     * for every nested bean below.
     */
    public static class RetBean implements Serializable {

        private String _id;
        /** 0 待处理, 1 处理中, 2 已完成 */
        private int status;
        private String repair;
        private String details;
        /** 空为待评价 */
        private String evaluate;
        private String describe;
        private String check;
        /** 响应时间(小时) */
        private Integer time;
        private ShopBean shop;
        private CreatedBean created;
        private ProcessorBean processor;
        private DevBean dev;

        public String get_id() {
            return _id;
        }

        /**
         * A primitive int, so a missing status reads as 0, the same value the field comment gives
         * the first state; an absent status can't be told apart from that state.
         */
        public int getStatus() {
            return status;
        }

        public String getRepair() {
            return repair;
        }

        public String getDetails() {
            return details;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCheck() {
            return check;
        }

        /**
         * Boxed, so it can be null; assigning it to an int without a null check throws
         * NullPointerException.
         */
        public Integer getTime() {
            return time;
        }

        public ShopBean getShop() {
            return shop;
        }

        /**
         * The creation time arrives wrapped as {at}, so read getCreated().getAt(), guarding each
         * step against null.
         */
        public CreatedBean getCreated() {
            return created;
        }

        public ProcessorBean getProcessor() {
            return processor;
        }

        public DevBean getDev() {
            return dev;
        }

        public static class ShopBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CreatedBean implements Serializable {

            private String at;

            public String getAt() {
                return at;
            }
        }

        public static class ProcessorBean implements Serializable {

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
         * Unlike the device type in ZedShopDeviceEntity, this one is Serializable only and cannot
         * be written to a Parcel.
         */
        public static class DevBean implements Serializable {

            private String name;
            private String vendor;
            private String sn;

            public String getName() {
                return name;
            }

            public String getVendor() {
                return vendor;
            }

            public String getSn() {
                return sn;
            }
        }
    }
}
