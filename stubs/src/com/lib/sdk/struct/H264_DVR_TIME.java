// Stand-in for the camera device SDK (a device; not rebuilt): a date and time in the device's structs (month 1-12).
package com.lib.sdk.struct;

public class H264_DVR_TIME {
    public int st_0_dwYear;
    public int st_1_dwMonth;
    public int st_2_dwDay;
    public int st_3_dwHour;
    public int st_4_dwMinute;
    public int st_5_dwSecond;
}
