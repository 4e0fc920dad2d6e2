/*
 * Drives the crash screen end to end under Robolectric. crash() installs the App's JVM-wide
 * uncaught-exception handler and passes a test exception through it. It then checks that the
 * process was recorded as killed and builds the screen from the intent the handler started. The
 * shadow turns the library's process-ending step into Process.killProcess alone, so the test JVM
 * keeps running while ShadowProcess records the kill. Each test then presses one button: restart
 * must start LaunchActivity and finish the screen, and close must finish it and start nothing.
 */
package com.zs.protect;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.zs.protect.base.App;
import com.zs.protect.view.CustomActivityOnCrashActivity;
import com.zs.protect.view.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crash screen: App's crash handler opens it with the log; restart and close. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashTest.ShadowCrashLibrary.class, instrumentedPackages = "cat.ereza.customactivityoncrash")
public class CrashTest {

    /** The library ends a crashed process with Process.killProcess and System.exit; here only the first, which Robolectric records. */
    @Implements(CustomActivityOnCrash.class)
    public static class ShadowCrashLibrary {
        @Implementation
        protected static void killCurrentProcess() {
            Process.killProcess(Process.myPid());
        }
    }

    private static CustomActivityOnCrashActivity crash() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Saved so the finally block can put back the handler that was in place; otherwise this
        // App's handler would stay installed JVM-wide for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // The handler is JVM-wide: install this test's App's one (App.onCreate does it at start).
            Thread.setDefaultUncaughtExceptionHandler(null);
            app.onCreate();
            Robolectric.buildActivity(LaunchActivity.class).setup();
            // Calls the installed handler directly instead of throwing, so the test thread itself
            // is not ended; the handler must start the crash screen and kill the process.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the recorded kill so each test's later wasKilled check proves that its own button
        // killed the process again.
        ShadowProcess.clearKilledProcesses();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomActivityOnCrashActivity.class.getName(), intent.getComponent().getClassName());
        // Built with the handler's intent, which carries the error shown in error_details.
        return Robolectric.buildActivity(CustomActivityOnCrashActivity.class, intent).setup().get();
    }

    @Test
    public void crashOpensLogThenRestart() {
        CustomActivityOnCrashActivity screen = crash();
        TextView log = screen.findViewById(R.id.error_details);
        assertTrue(log.isShown());
        assertTrue(log.getText().toString().contains("IllegalStateException: 测试崩溃"));

        screen.findViewById(R.id.restart_button).performClick();
        // Runs what the restart click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void closeEndsTheApp() {
        CustomActivityOnCrashActivity screen = crash();
        screen.findViewById(R.id.close_button).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Unlike restart, close must start no activity at all.
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}
