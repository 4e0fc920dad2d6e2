/*
 * Holds one page of alarm records as plain serializable beans. A PageBean carries three int
 * counters, and a list of RetBean groups pairs a day string with the ListBean records for that
 * day. Each ListBean nests small beans for the device, owner, shop, last update and processor. The
 * accessors only read or assign a field, so lists and nested objects are stored and returned by
 * reference, and every holder sees changes made through any of them. Every nested type implements
 * Serializable, because serializing the outer object throws NotSerializableException if any field
 * value is not serializable.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 报警记录
 */

public class AlermEntity implements Serializable{


    /**
     * Null until set, so callers must check it before reading its counters. No serialVersionUID is
     * declared, so Java computes one from the class shape; adding or removing fields here changes
     * that id, and instances serialized earlier will no longer deserialize.
     */
    private PageBean page;
    /**
     * Day groups in the order they were supplied; null, not an empty list, when never set.
     */
    private List<RetBean> ret;

    public PageBean getPage() {
        return page;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setRet(List<RetBean> ret) {
        this.ret = ret;
    }

    /**
     * The int fields default to 0, so a counter that was never set cannot be told apart from a
     * real zero.
     */
    public static class PageBean  implements Serializable{

        private int all;
        private int end;
        private int start;

        public int getAll() {
            return all;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    /**
     * One day's group; the day value stays a raw string with no parsing or format check here.
     */
    public static class RetBean implements Serializable{

        private String day;
        /**
         * Records for this day; may be null or empty, and nothing here keeps them sorted.
         */
        private List<ListBean> list;

        public String getDay() {
            return day;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One alarm record. Text fields are stored exactly as given, and the numeric fields are
         * boxed Integers, so an absent value stays null rather than becoming 0.
         */
        public static class ListBean implements Serializable{

            /**
             * birth, check, created, face, human, org and pano are plain strings with no
             * validation.
             */
            private String birth;
            private String check;
            private String created;
            private DevBean dev;
            private String face;
            private String human;
            private String org;
            private OwnerBean owner;
            private String pano;
            private ShopBean shop;
            /**
             * status, store, time and type are Integer, so unboxing a missing one into an int
             * throws NullPointerException.
             */
            private Integer status;
            private Integer store;
            private Integer time;
            private Integer type;
            private UpdatedBean updated;
            /**
             * The leading underscore is part of the field name, and the accessors are named get_id
             * and set_id to match.
             */
            private String _id;
            /**
             * Null when no processor was set; getProcessor returns it without any check.
             */
            private ProcessorBean processor;

            public ProcessorBean getProcessor() {
                return processor;
            }

            public void setProcessor(ProcessorBean processor) {
                this.processor = processor;
            }

            public String getBirth() {
                return birth;
            }

            public String getCheck() {
                return check;
            }

            public String getCreated() {
                return created;
            }

            public DevBean getDev() {
                return dev;
            }

            public String getFace() {
                return face;
            }

            public String getHuman() {
                return human;
            }

            public String getOrg() {
                return org;
            }

            public OwnerBean getOwner() {
                return owner;
            }

            public String getPano() {
                return pano;
            }

            public ShopBean getShop() {
                return shop;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getStore() {
                return store;
            }

            public Integer getTime() {
                return time;
            }

            public Integer getType() {
                return type;
            }

            public UpdatedBean getUpdated() {
                return updated;
            }

            public String get_id() {
                return _id;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public void setCheck(String check) {
                this.check = check;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setDev(DevBean dev) {
                this.dev = dev;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public void setHuman(String human) {
                this.human = human;
            }

            public void setOrg(String org) {
                this.org = org;
            }

            public void setOwner(OwnerBean owner) {
                this.owner = owner;
            }

            public void setPano(String pano) {
                this.pano = pano;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setStore(Integer store) {
                this.store = store;
            }

            public void setTime(Integer time) {
                this.time = time;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setUpdated(UpdatedBean updated) {
                this.updated = updated;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            /**
             * Device details as three strings, each null unless set.
             */
            public static class DevBean implements Serializable{

                private String model;
                private String name;
                private String sn;

                public String getModel() {
                    return model;
                }

                public String getName() {
                    return name;
                }

                public String getSn() {
                    return sn;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSn(String sn) {
                    this.sn = sn;
                }
            }

            /**
             * Owner contact as three strings. This type is separate from ProcessorBean even though
             * both hold mobile and name.
             */
            public static class OwnerBean  implements Serializable{

                private String mobile;
                private String name;
                private String role;

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }

                public String getRole() {
                    return role;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRole(String role) {
                    this.role = role;
                }
            }

            /**
             * place is a list of Double with no length enforced here, so callers must check its
             * size before indexing.
             */
            public static class ShopBean  implements Serializable{

                private String addr;
                private String name;
                private List<Double> place;

                public String getAddr() {
                    return addr;
                }

                public String getName() {
                    return name;
                }

                public List<Double> getPlace() {
                    return place;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPlace(List<Double> place) {
                    this.place = place;
                }
            }

            /**
             * Same at/by shape as the UpdatedBean in ChangePresonalInfoEntity but a distinct type,
             * so the two cannot stand in for each other.
             */
            public static class UpdatedBean  implements Serializable{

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
             * Holds only mobile and name, without the role field that OwnerBean carries.
             */
            public static class ProcessorBean implements Serializable{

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
        }
    }

}
