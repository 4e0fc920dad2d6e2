/*
 * Maps a device reply in which data is an object carrying a light setting, a volume and a ring
 * value, sitting beside a header block and an int status. The res object repeats the exchange
 * details used in DevGuardEntity and nests its own copy of the data and headers, each as a
 * separate nested type. All nested types implement Serializable so the whole tree can be
 * serialized, and all accessors are plain field reads and writes with no checks. Capitalized field
 * names in the data beans decide which JSON keys they match.
 */
package com.zs.protect.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Accessors only; a missing data, headers or res key leaves the matching getter returning null, so
 * callers must check before reaching into getData().getLight().
 */
public class DevInfoEntity implements Serializable {

    private ResBean res;
    /**
     * Object here, unlike the boolean data in DevGuardEntity, so the two entities parse
     * differently shaped replies.
     */
    private DataBean data;
    private HeadersBean headers;
    /**
     * int here but double in DevGuardEntity; a fractional value such as 200.5 cannot be stored in
     * this field, and Gson fails to parse it rather than rounding.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public HeadersBean getHeaders() {
        return headers;
    }

    public ResBean getRes() {
        return res;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setHeaders(HeadersBean headers) {
        this.headers = headers;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same exchange fields as DevGuardEntity.ResBean, except that data is a DataBeanX object
     * instead of a boolean, so neither ResBean can stand in for the other.
     */
    public static class ResBean implements Serializable {

        private String remoteAddress;
        /**
         * Numeric exchange fields are doubles, so whole numbers arrive widened, for example a port
         * 8080 is read back as 8080.0.
         */
        private double remotePort;
        private double status;
        private String statusMessage;
        private double size;
        private double rt;
        private double socketHandledRequests;
        private double socketHandledResponses;
        private HeadersBeanX headers;
        /**
         * Inner copy of the device settings; it is independent of the outer data field and is null
         * when res carries no data key.
         */
        private DataBeanX data;
        private boolean aborted;
        private double statusCode;
        private boolean keepAliveSocket;
        /**
         * getRequestUrls hands out this stored list itself and setRequestUrls keeps the caller's
         * list, so changes through either reference show up here.
         */
        private List<String> requestUrls;

        public DataBeanX getData() {
            return data;
        }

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

        public boolean isKeepAliveSocket() {
            return keepAliveSocket;
        }

        public void setAborted(boolean aborted) {
            this.aborted = aborted;
        }

        public void setData(DataBeanX data) {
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
         * Field for field identical to DevGuardEntity.ResBean.HeadersBeanX, but as a nested class
         * of a different outer class it is a different type, so instances are not interchangeable
         * and must be copied by hand.
         */
        public static class HeadersBeanX implements Serializable {

            @SerializedName("x-frame-options")
            private String xframeoptions;
            @SerializedName("x-xss-protection")
            private String xxssprotection;
            @SerializedName("x-content-type-options")
            private String xcontenttypeoptions;
            /**
             * Unannotated header fields match keys spelled exactly like the field names.
             */
            private String connection;
            /**
             * Kept as text, so code needing a number from content-length has to parse it and
             * handle null.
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

        /**
         * Mirrors the outer DataBean, with LightBeanX instead of LightBean; being separate types,
         * values move between them only by copying each field.
         */
        public static class DataBeanX implements Serializable {

            /**
             * Field names start with capitals, so under Gson's default naming they match only the
             * keys Light, Volume and Ring exactly; a lowercase key such as volume leaves the field
             * at 0 or null.
             */
            private LightBeanX Light;
            /**
             * Volume and Ring are ints, so a missing key reads back as 0, which cannot be told
             * apart from a real 0.
             */
            private int Volume;
            private int Ring;

            public LightBeanX getLight() {
                return Light;
            }

            public int getRing() {
                return Ring;
            }

            public int getVolume() {
                return Volume;
            }

            /**
             * Assigns without this. because Java is case-sensitive: parameter light and field
             * Light are different names; renaming the parameter to Light would turn the line into
             * a self-assignment and the field would never change.
             */
            public void setLight(LightBeanX light) {
                Light = light;
            }

            public void setRing(int ring) {
                Ring = ring;
            }

            public void setVolume(int volume) {
                Volume = volume;
            }

            /**
             * Light settings inside the res copy of the data; Duration and Level default to 0 and
             * WorkMode to null when their keys are absent.
             */
            public static class LightBeanX implements Serializable {

                private int Duration;
                private int Level;
                private String WorkMode;

                public int getDuration() {
                    return Duration;
                }

                public int getLevel() {
                    return Level;
                }

                public String getWorkMode() {
                    return WorkMode;
                }

                public void setDuration(int duration) {
                    Duration = duration;
                }

                public void setLevel(int level) {
                    Level = level;
                }

                public void setWorkMode(String workMode) {
                    WorkMode = workMode;
                }
            }
        }
    }

    /**
     * Outer copy of the device settings, with the same capitalized fields as DataBeanX and the
     * same exact-case key matching.
     */
    public static class DataBean implements Serializable {

        private LightBean Light;
        /**
         * int fields cannot be null, so an absent Volume or Ring key and an explicit 0 look the
         * same to callers.
         */
        private int Volume;
        private int Ring;

        public LightBean getLight() {
            return Light;
        }

        public int getRing() {
            return Ring;
        }

        public int getVolume() {
            return Volume;
        }

        /**
         * Works only because parameter light and field Light differ in case; giving the parameter
         * the field's exact name would assign the parameter to itself and leave Light unchanged.
         */
        public void setLight(LightBean light) {
            Light = light;
        }

        public void setRing(int ring) {
            Ring = ring;
        }

        public void setVolume(int volume) {
            Volume = volume;
        }

        /**
         * Light settings of the outer data block; same fields as LightBeanX, with WorkMode kept as
         * free text and not checked against any set of values.
         */
        public static class LightBean implements Serializable {

            private int Duration;
            private int Level;
            private String WorkMode;

            public int getDuration() {
                return Duration;
            }

            public int getLevel() {
                return Level;
            }

            public String getWorkMode() {
                return WorkMode;
            }

            public void setDuration(int duration) {
                Duration = duration;
            }

            public void setLevel(int level) {
                Level = level;
            }

            public void setWorkMode(String workMode) {
                WorkMode = workMode;
            }
        }
    }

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
        /**
         * Annotated like the other hyphenated keys; without it this String would stay null.
         */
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
