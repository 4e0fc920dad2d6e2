// Stand-in for the camera device SDK (a device; not rebuilt): its string helpers.
package com.lib.funsdk.support.utils;

public class StringUtils {
    public static boolean isStringNULL(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean contrast(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
