package com.zs.protect.view;

import android.app.Activity;
import android.widget.Toast;

import com.zs.protect.base.App;
import com.zs.protect.utils.ToastUtils;

/**
 * Back on the main screen: a second press within 2 s ends the app.
 */
class BackPressHandler {

    private static long lastPressTime;

    static void handle(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastPressTime > 2000) {
            lastPressTime = now;
            ToastUtils.showToast(activity, "再按一次退出程序", Toast.LENGTH_SHORT);
        } else {
            App.getInstance().shutdown(activity);
        }
    }
}
