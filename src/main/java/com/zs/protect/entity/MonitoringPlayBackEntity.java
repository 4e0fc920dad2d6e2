/*
 * Describes one page of recorded files: index and total are plain counters and files lists the
 * entries, each with begin and end text, a name, a size and a nested EBean holding a _name and
 * _value pair. Every class implements Serializable, so the whole page can be serialized; accessors
 * hand out stored references without copying.
 */
package com.zs.protect.entity;

import java.io.Serializable;
import java.util.List;

public class MonitoringPlayBackEntity implements Serializable {

    private int index;
    /**
     * total is stored as given and is not checked against files.size(); the two can differ.
     */
    private int total;
    /**
     * Returned and stored by reference, so edits through getFiles change this object; null when
     * the key is absent.
     */
    private List<FilesBean> files;

    public List<FilesBean> getFiles() {
        return files;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class FilesBean implements Serializable {

        /**
         * begin and end are raw text, so comparing or sorting them needs parsing first.
         */
        private String begin;
        private EBean e;
        private String name;
        /**
         * size is a double, so a whole number such as 1024 is held as 1024.0.
         */
        private double size;
        private String end;

        public String getBegin() {
            return begin;
        }

        public EBean getE() {
            return e;
        }

        public String getEnd() {
            return end;
        }

        public String getName() {
            return name;
        }

        public double getSize() {
            return size;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setE(EBean e) {
            this.e = e;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(double size) {
            this.size = size;
        }

        /**
         * Holds a text name and an int value; _value reads as 0 when unset, which looks the same
         * as an explicit 0.
         */
        public static class EBean implements Serializable {

            private String _name;
            private int _value;

            public String get_name() {
                return _name;
            }

            public int get_value() {
                return _value;
            }

            public void set_name(String _name) {
                this._name = _name;
            }

            public void set_value(int _value) {
                this._value = _value;
            }
        }
    }
}
