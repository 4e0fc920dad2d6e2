/*
 * Holds a reply as a tree of Gson-mappable beans: a top-level data flag, header block and numeric
 * status, plus a res object describing the exchange with its own status values, socket counters,
 * headers, flag and request URL list. Every class in the tree implements Serializable, so the
 * whole object can go through Java serialization. The header classes use @SerializedName so
 * hyphenated keys such as content-length land on plain Java field names, while every other field
 * maps by its own name. Each method only reads or writes one field, so callers must null-check res
 * and headers themselves.
 */
package com.zs.protect.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No field is validated or defaulted in code, so when Gson fills the object reflectively, a
 * missing key leaves data false, status 0.0, and res and headers null.
 */
public class DevGuardEntity implements Serializable {

    private ResBean res;
    /**
     * Boolean here, while DevInfoEntity types the same data key as an object, so a payload shaped
     * for one class does not fit the other.
     */
    private boolean data;
    private HeadersBean headers;
    /**
     * Stored as double, so a whole-number status such as 200 is held as 200.0; getStatus() == 200
     * is still true because the int is widened, but printing it shows 200.0.
     */
    private double status;

    public HeadersBean getHeaders() {
        return headers;
    }

    public ResBean getRes() {
        return res;
    }

    public double getStatus() {
        return status;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setHeaders(HeadersBean headers) {
        this.headers = headers;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    /**
     * Repeats a status, a header block and a data flag of its own next to the outer ones; nothing
     * in this class keeps the inner and outer copies equal, so code must choose which level it
     * reads.
     */
    public static class ResBean implements Serializable {

        private String remoteAddress;
        /**
         * Port, sizes and counters are doubles, so whole numbers arrive widened; a cast such as
         * (int) 8080.0 gives 8080 when an int port or count is needed.
         */
        private double remotePort;
        /**
         * status and statusCode are two independent fields with separate accessors; they are not
         * linked and can hold different values.
         */
        private double status;
        private String statusMessage;
        private double size;
        private double rt;
        private double socketHandledRequests;
        private double socketHandledResponses;
        private HeadersBeanX headers;
        private boolean data;
        private boolean aborted;
        private double statusCode;
        private boolean keepAliveSocket;
        /**
         * getRequestUrls returns this same list instance and setRequestUrls stores the caller's
         * list, so edits made through either side change this object; it is null when the key was
         * absent.
         */
        private List<String> requestUrls;

        public HeadersBeanX getHeaders() {
            return headers;
        }

        public String getRemoteAddress() {
            return remoteAddress;
        }

        public double getRemotePort() {
            return remotePort;
        }

        public List<String> getRequestUrls() {
            return requestUrls;
        }

        public double getRt() {
            return rt;
        }

        public double getSize() {
            return size;
        }

        public double getSocketHandledRequests() {
            return socketHandledRequests;
        }

        public double getSocketHandledResponses() {
            return socketHandledResponses;
        }

        public double getStatus() {
            return status;
        }

        public double getStatusCode() {
            return statusCode;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public boolean isAborted() {
            return aborted;
        }

        public boolean isData() {
            return data;
        }

        public boolean isKeepAliveSocket() {
            return keepAliveSocket;
        }

        public void setAborted(boolean aborted) {
            this.aborted = aborted;
        }

        public void setData(boolean data) {
            this.data = data;
        }

        public void setHeaders(HeadersBeanX headers) {
            this.headers = headers;
        }

        public void setKeepAliveSocket(boolean keepAliveSocket) {
            this.keepAliveSocket = keepAliveSocket;
        }

        public void setRemoteAddress(String remoteAddress) {
            this.remoteAddress = remoteAddress;
        }

        public void setRemotePort(double remotePort) {
            this.remotePort = remotePort;
        }

        public void setRequestUrls(List<String> requestUrls) {
            this.requestUrls = requestUrls;
        }

        public void setRt(double rt) {
            this.rt = rt;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public void setSocketHandledRequests(double socketHandledRequests) {
            this.socketHandledRequests = socketHandledRequests;
        }

        public void setSocketHandledResponses(double socketHandledResponses) {
            this.socketHandledResponses = socketHandledResponses;
        }

        public void setStatus(double status) {
            this.status = status;
        }

        public void setStatusCode(double statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        /**
         * Same fields and key mapping as the outer HeadersBean, but a distinct nested type, so a
         * HeadersBean cannot be passed to setHeaders here and values have to be copied field by
         * field.
         */
        public static class HeadersBeanX implements Serializable {

            /**
             * The annotation is required because x-frame-options contains hyphens and cannot be a
             * Java identifier; without it Gson would look for a key spelled xframeoptions and
             * leave this field null.
             */
            @SerializedName("x-frame-options")
            private String xframeoptions;
            @SerializedName("x-xss-protection")
            private String xxssprotection;
            @SerializedName("x-content-type-options")
            private String xcontenttypeoptions;
            /**
             * connection, date, vary and server carry no annotation, so they match only keys
             * spelled exactly like the field names.
             */
            private String connection;
            /**
             * Every header value is a String, content-length included, so a numeric length must be
             * parsed by the caller, for example with Integer.parseInt, which throws on null or
             * non-digit text.
             */
            @SerializedName("content-length")
            private String contentlength;
            private String date;
            @SerializedName("x-download-options")
            private String xdownloadoptions;
            private String vary;
            @SerializedName("x-readtime")
            private String xreadtime;
            @SerializedName("content-type")
            private String contenttype;
            private String server;

            public String getConnection() {
                return connection;
            }

            public String getContentlength() {
                return contentlength;
            }

            public String getContenttype() {
                return contenttype;
            }

            public String getDate() {
                return date;
            }

            public String getServer() {
                return server;
            }

            public String getVary() {
                return vary;
            }

            public String getXcontenttypeoptions() {
                return xcontenttypeoptions;
            }

            public String getXdownloadoptions() {
                return xdownloadoptions;
            }

            public String getXframeoptions() {
                return xframeoptions;
            }

            public String getXreadtime() {
                return xreadtime;
            }

            public String getXxssprotection() {
                return xxssprotection;
            }

            public void setConnection(String connection) {
                this.connection = connection;
            }

            public void setContentlength(String contentlength) {
                this.contentlength = contentlength;
            }

            public void setContenttype(String contenttype) {
                this.contenttype = contenttype;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setServer(String server) {
                this.server = server;
            }

            public void setVary(String vary) {
                this.vary = vary;
            }

            public void setXcontenttypeoptions(String xcontenttypeoptions) {
                this.xcontenttypeoptions = xcontenttypeoptions;
            }

            public void setXdownloadoptions(String xdownloadoptions) {
                this.xdownloadoptions = xdownloadoptions;
            }

            public void setXframeoptions(String xframeoptions) {
                this.xframeoptions = xframeoptions;
            }

            public void setXreadtime(String xreadtime) {
                this.xreadtime = xreadtime;
            }

            public void setXxssprotection(String xxssprotection) {
                this.xxssprotection = xxssprotection;
            }
        }
    }

    /**
     * Header block of the outer reply; its layout and annotations match ResBean.HeadersBeanX, so
     * the same key rules apply at both levels.
     */
    public static class HeadersBean implements Serializable {

        @SerializedName("x-frame-options")
        private String xframeoptions;
        @SerializedName("x-xss-protection")
        private String xxssprotection;
        @SerializedName("x-content-type-options")
        private String xcontenttypeoptions;
        private String connection;
        @SerializedName("content-length")
        private String contentlength;
        private String date;
        @SerializedName("x-download-options")
        private String xdownloadoptions;
        private String vary;
        @SerializedName("x-readtime")
        private String xreadtime;
        @SerializedName("content-type")
        private String contenttype;
        private String server;

        public String getConnection() {
            return connection;
        }

        public String getContentlength() {
            return contentlength;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getDate() {
            return date;
        }

        public String getServer() {
            return server;
        }

        public String getVary() {
            return vary;
        }

        public String getXcontenttypeoptions() {
            return xcontenttypeoptions;
        }

        public String getXdownloadoptions() {
            return xdownloadoptions;
        }

        public String getXframeoptions() {
            return xframeoptions;
        }

        public String getXreadtime() {
            return xreadtime;
        }

        public String getXxssprotection() {
            return xxssprotection;
        }

        public void setConnection(String connection) {
            this.connection = connection;
        }

        public void setContentlength(String contentlength) {
            this.contentlength = contentlength;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setVary(String vary) {
            this.vary = vary;
        }

        public void setXcontenttypeoptions(String xcontenttypeoptions) {
            this.xcontenttypeoptions = xcontenttypeoptions;
        }

        public void setXdownloadoptions(String xdownloadoptions) {
            this.xdownloadoptions = xdownloadoptions;
        }

        public void setXframeoptions(String xframeoptions) {
            this.xframeoptions = xframeoptions;
        }

        public void setXreadtime(String xreadtime) {
            this.xreadtime = xreadtime;
        }

        public void setXxssprotection(String xxssprotection) {
            this.xxssprotection = xxssprotection;
        }
    }
}
