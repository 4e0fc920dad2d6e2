// Stand-in for the camera device SDK (a device; not rebuilt): where downloaded clips are saved.
package com.lib.funsdk.support;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FunPath {
    public static final String PATH_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FunSDK" + File.separator + "video";

    /** A new file path under PATH_VIDEO for a clip, named after the current time. */
    public static String getRecordPath() {
        return PATH_VIDEO + File.separator + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
    }
}
