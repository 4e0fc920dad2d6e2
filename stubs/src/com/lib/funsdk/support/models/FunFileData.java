// Stand-in for the camera device SDK (a device; not rebuilt): one record on the device's card, with its times as "HH:mm:ss".
package com.lib.funsdk.support.models;

import com.lib.funsdk.support.config.OPCompressPic;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.H264_DVR_TIME;

import java.util.Locale;

public class FunFileData {
    private final H264_DVR_FILE_DATA fileData;

    public FunFileData(H264_DVR_FILE_DATA fileData, OPCompressPic compressPic) {
        this.fileData = fileData;
    }

    public H264_DVR_FILE_DATA getFileData() {
        return fileData;
    }

    public String getBeginTimeStr() {
        return time(fileData.st_2_beginTime);
    }

    public String getEndTimeStr() {
        return time(fileData.st_3_endTime);
    }

    private static String time(H264_DVR_TIME t) {
        return String.format(Locale.US, "%02d:%02d:%02d", t.st_3_dwHour, t.st_4_dwMinute, t.st_5_dwSecond);
    }
}
