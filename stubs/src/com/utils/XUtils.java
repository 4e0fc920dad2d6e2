// Stand-in for the camera device SDK (a device; not rebuilt): its dp to pixel helper.
package com.utils;

import android.content.Context;

public class XUtils {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
