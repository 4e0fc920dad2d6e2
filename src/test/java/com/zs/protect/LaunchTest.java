/*
 * Runs the launch screen through a first start. After one second of looper time the agreement
 * panel shows, and tapping agree stores consent and asks for permissions with request code 0.
 * Granting them then starts the guide screen and finishes the launch screen.
 */
package com.zs.protect;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.GuideActivity;
import com.zs.protect.view.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends BackendTest {

    @Test
    public void firstLaunchAgreeGrantThenGuide() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View panel = launch.findViewById(R.id.rl_launch_activity);
        // Advances the main looper clock by one second so that work the launch screen posted with
        // a delay runs before the panel's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(texts(panel).toString(), texts(panel).toString().contains("用户协议与隐私政策"));

        launch.findViewById(R.id.tv_argee_launch_activity).performClick();
        assertTrue(AppPreferences.INSTANCE.getAgreement());
        ShadowActivity shadow = shadowOf(launch);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(0, asked.requestCode);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting on the shadow application does not call back, so the result is delivered by
        // hand; a new int array is all zeros, which is PERMISSION_GRANTED for every permission
        // asked.
        launch.onRequestPermissionsResult(0, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }
}
