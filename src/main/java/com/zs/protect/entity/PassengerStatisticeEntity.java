/*
 * Groups statistics for charts: line holds an overall total and a series of time/total points, and
 * bar holds one entry per age group with separate boy and girl counts. All types are Serializable
 * beans whose getters return stored references, lists included.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客流量统计
 */
public class PassengerStatisticeEntity implements Serializable {

    private LineBean line;
    /**
     * Null until set; getBar returns the stored list itself, not a copy.
     */
    private List<BarBean> bar;

    public List<BarBean> getBar() {
        return bar;
    }

    public LineBean getLine() {
        return line;
    }

    public void setBar(List<BarBean> bar) {
        this.bar = bar;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    public static class LineBean implements Serializable {

        /**
         * Stored independently of list; nothing in the code sums the points to check this total.
         */
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean implements Serializable {

            /**
             * Point label is raw text, not parsed into a time.
             */
            private String time;
            private int total;

            public String getTime() {
                return time;
            }

            public int getTotal() {
                return total;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }

    public static class BarBean implements Serializable {

        /**
         * Age group is a text label; boy and girl are separate int counts, both 0 when unset.
         */
        private String age;
        private int boy;
        private int girl;

        public String getAge() {
            return age;
        }

        public int getBoy() {
            return boy;
        }

        public int getGirl() {
            return girl;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBoy(int boy) {
            this.boy = boy;
        }

        public void setGirl(int girl) {
            this.girl = girl;
        }
    }
}
