// Stand-in for the camera device SDK (a device; not rebuilt): one cloud record ("yyyy-MM-dd HH:mm:ss" times).
package com.lib.sdk.bean.cloudmedia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudMediaFileInfoBean {
    public String startTime;
    public String endTime;
    private final long dayStart; // 00:00 of the searched day, in ms

    CloudMediaFileInfoBean(String startTime, String endTime, long dayStart) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.dayStart = dayStart;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /** Seconds from 00:00 of the searched day to the start. */
    public long getStartTimes() {
        return (getStartTimeByYear().getTime() - dayStart) / 1000;
    }

    public Date getStartTimeByYear() {
        return parse(startTime);
    }

    public Date getEndTimeByYear() {
        return parse(endTime);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
