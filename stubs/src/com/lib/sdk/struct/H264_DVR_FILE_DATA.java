// Stand-in for the camera device SDK (a device; not rebuilt): one record found on the device's card.
package com.lib.sdk.struct;

public class H264_DVR_FILE_DATA {
    public int st_0_ch;
    public byte[] st_1_fileName = new byte[0];
    public H264_DVR_TIME st_2_beginTime = new H264_DVR_TIME();
    public H264_DVR_TIME st_3_endTime = new H264_DVR_TIME();
}
