// Stand-in for the camera device SDK (a device; not rebuilt): helper that edits hex channel masks.
package com.lib;

public class DevSDK {
    /** Sets or clears bit index of a hex mask ("0x..." or bare hex) and returns the new mask. */
    public static String SetSelectHex(String hex, int index, boolean on) {
        String s = hex == null ? "" : hex.trim();
        if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
        long v = s.isEmpty() ? 0 : Long.parseLong(s, 16);
        v = on ? v | (1L << index) : v & ~(1L << index);
        return String.format("0x%08X", v);
    }
}
