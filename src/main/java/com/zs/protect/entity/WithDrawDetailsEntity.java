/*
 * Holds a page of records: PageBean carries three int counters and ret is a list of RetBean
 * entries. Each RetBean has its own step plus a nested DocBean with a second step and its own
 * updated stamp, so one entry carries two step values and two updated pairs that nothing here
 * keeps in agreement. All types are plain getter/setter holders with no logic.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

public class WithDrawDetailsEntity implements Serializable {

    private PageBean page;
    /**
     * Stored as given; getRet() returns null when never set and may also return an empty list, and
     * callers must handle both cases.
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
     * The three ints read 0 when never set, and nothing checks that start is no greater than end
     * or that either lies within all.
     */
    public static class PageBean implements Serializable {

        private int all;
        private int start;
        private int end;

        public int getAll() {
            return all;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    public static class RetBean implements Serializable {

        private String reason;
        /**
         * An int that reads 0 when never set; it is separate from DocBean.step.
         */
        private int step;
        private String account;
        private String name;
        /**
         * Kept as text, so summing entries needs parsing by the caller.
         */
        private String money;
        private CreatedBean created;
        /**
         * Typed as UpdatedBeanX, the RetBean-level stamp; DocBean's updated uses
         * DocBean.UpdatedBean, a different class with the same at/by fields.
         */
        private UpdatedBeanX updated;
        private DocBean doc;
        private String _id;

        public String getReason() {
            return reason;
        }

        public int getStep() {
            return step;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public CreatedBean getCreated() {
            return created;
        }

        public UpdatedBeanX getUpdated() {
            return updated;
        }

        public DocBean getDoc() {
            return doc;
        }

        public String get_id() {
            return _id;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setCreated(CreatedBean created) {
            this.created = created;
        }

        public void setUpdated(UpdatedBeanX updated) {
            this.updated = updated;
        }

        public void setDoc(DocBean doc) {
            this.doc = doc;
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
         * Same fields as CreatedBean and DocBean.UpdatedBean but a distinct type, so values must
         * be copied field by field to move between them.
         */
        public static class UpdatedBeanX implements Serializable {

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
         * Nested inside RetBean; getUpdated() here returns DocBean.UpdatedBean, which stays null
         * until set, so read it with a null check.
         */
        public static class DocBean implements Serializable {

            private int step;
            private UpdatedBean updated;

            public int getStep() {
                return step;
            }

            public UpdatedBean getUpdated() {
                return updated;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public void setUpdated(UpdatedBean updated) {
                this.updated = updated;
            }

            /**
             * The deepest level of nesting; its fully qualified name is
             * WithDrawDetailsEntity.RetBean.DocBean.UpdatedBean.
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
    }
}
