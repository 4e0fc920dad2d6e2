/*
 * Sends one broadcast per call naming this package and LaunchActivity, so a listening launcher
 * knows which icon gets the count.
 */
package com.zs.protect.utils;

import android.content.Context;
import android.content.Intent;

import com.zs.protect.base.App;
import com.zs.protect.view.LaunchActivity;

public class DesktopCornerUtil {

    /**
     * Sets the unread count on the launcher icon through the launchers' badge broadcast.
     */
    public static void setBadgeNumber(int number) {
        Context context = App.getInstance();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", LaunchActivity.class.getName());
        // If no launcher handles this action, the broadcast is simply dropped and nothing reports
        // it.
        context.sendBroadcast(intent);
    }
}
