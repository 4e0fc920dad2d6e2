// Stand-in for the camera device SDK (a device; not rebuilt): its string comparison helper.
package com.lib.sdk.bean;

public class StringUtils {
    public static boolean contrast(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
