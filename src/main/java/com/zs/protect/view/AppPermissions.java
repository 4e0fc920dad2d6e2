/*
 * Checks and requests the four runtime permissions a LaunchActivity needs, then routes the outcome
 * back to that activity. requestPermissions does one of three things: it proceeds at once, shows
 * the activity's rationale dialog, or asks the system with request code 0. The activity is
 * expected to pass the system's answer to handlePermissionResult, which then proceeds, asks again
 * or shows a settings dialog. RationaleCallback connects the rationale dialog's two choices back
 * into the same flow.
 */
package com.zs.protect.view;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Manages runtime permission request and result with method delegation pattern.
 */
final class AppPermissions {

    /**
     * One shared array drives every check and request, so adding a permission here adds it to the
     * whole flow. All of them must be granted before the activity proceeds.
     */
    private static final String[] permissions = {CAMERA, ACCESS_FINE_LOCATION, RECORD_AUDIO,WRITE_EXTERNAL_STORAGE};

    private AppPermissions() {
    }

    /**
     * Requests permissions necessary. If all of the permissions are granted,
     * {@link LaunchActivity#proceedToNextScreen()} is called, otherwise a rationale is shown or they are requested.
     */
    static void requestPermissions(@NonNull final LaunchActivity target) {
        //检测是否全部授权permissions，如果全部授权，直接继续
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.proceedToNextScreen();

        } else {
            //需要说明理由时先弹出说明框
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                target.showPermissionDialog(new RationaleCallback(target));

            } else {
                //执行请求授权弹出框
                ActivityCompat.requestPermissions(target,permissions, 0);
            }
        }
    }

    /**
     * Handles permission result.
     */
    static void handlePermissionResult(@NonNull final LaunchActivity target, final int requestCode, @NonNull final int[] grantResults) {
        // Results with any other code are ignored. The value 0 matches the code used by both
        // system request calls in this class.
        if (requestCode == 0) {
            // For apps targeting below API 23 the grant array is not relied on, and the
            // permissions actually held are checked instead.
            if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M &&
                    !PermissionUtils.hasSelfPermissions(target, permissions)) {
                    target.requestPermissions();
            } else {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.proceedToNextScreen();

                } else {
                    // After a denial, no rationale usually means the user chose not to be asked
                    // again, so only the system settings can grant the permission now.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                        target.showSettingsDialog();

                    } else {
                        target.requestPermissions();
                    }
                }
            }
        }
    }

    private static final class RationaleCallback implements PermissionRequest {

        /**
         * Held weakly so a pending dialog does not keep a finished activity alive. Both callbacks
         * do nothing once the activity has been collected.
         */
        private final WeakReference<LaunchActivity> activityRef;

        @Override
        public void proceed() {
            LaunchActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, permissions, 0);
        }

        @Override
        public void cancel() {
            LaunchActivity target = activityRef.get();
            if (target == null) return;
           target.requestPermissions();
        }

        private RationaleCallback(@NonNull LaunchActivity target) {
            this.activityRef = new WeakReference<LaunchActivity>(target);
        }
    }
}
