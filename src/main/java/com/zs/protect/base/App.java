package com.zs.protect.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.CustomActivityOnCrashActivity;
import com.zs.protect.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps the open activities, so logout and shutdown can close them all.
 */
public class App extends Application {

    private static App instance;

    /**
     * Added by the base activities' onCreate (and SettingActivity's copy of it), removed in their
     * onDestroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The library's own init provider is not merged into this manifest, so it is installed
        // here; a crash then opens the app's crash screen.
        CustomActivityOnCrash.install(this);
        CaocConfig.Builder.create()
                .errorActivity(CustomActivityOnCrashActivity.class)
                .apply();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Clears the stored login and opens the login screen as the only screen left.
     */
    public void logout(Activity activity) {
        AppPreferences.INSTANCE.clearUserData();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        finishAll();
    }

    /**
     * Closes every open screen and ends the process.
     */
    public void shutdown(Context context) {
        finishAll();
        Process.killProcess(Process.myPid());
    }

    private void finishAll() {
        // A copy, because finishing may remove entries from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
