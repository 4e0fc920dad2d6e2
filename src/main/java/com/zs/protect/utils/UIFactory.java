/*
 * Rounds dp times density to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5, so 8.
 */
package com.zs.protect.utils;

import android.content.Context;

public class UIFactory {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
