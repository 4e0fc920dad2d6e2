// Stand-in for the camera device SDK (a device; not rebuilt): cloud-storage search of a device's records.
package com.lib.cloud;

import com.lib.FunSDK;

public class CloudDirectory {
    /** Lists the device's records overlapping [start, end] (SDK seconds); the reply is message 6203 with JSON in str. */
    public static int SearchMediaByTime(int hUser, String sn, int chn, String stream, int start, int end, int seq) {
        return FunSDK.searchCloud(hUser, sn, start, end);
    }
}
