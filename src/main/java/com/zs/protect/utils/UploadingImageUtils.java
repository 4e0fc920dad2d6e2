package com.zs.protect.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UploadingImageUtils {

    /**
     * The file an image path or Uri string names (file:// and content:// are resolved).
     */
    public static File getFileByPath(Context context, String path) {
        Uri uri = Uri.parse(path);
        if ("content".equals(uri.getScheme())) {
            return new File(ImageUtils.getFilePathByFileUri(context, uri));
        }
        return new File("file".equals(uri.getScheme()) ? uri.getPath() : path);
    }
}
