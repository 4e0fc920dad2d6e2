/*
 * Wrap Toast.makeText and show at once, so calls must run on a thread with a Looper; duration
 * takes Toast.LENGTH_SHORT or LENGTH_LONG.
 */
package com.zs.protect.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A long toast.
     */
    public static void showToastL(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
