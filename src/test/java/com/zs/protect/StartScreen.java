/*
 * Renders the app's first screen once so it can be checked by eye. The test builds LaunchActivity,
 * lets a second of main-thread time pass, and prints each text on screen. It then draws the window
 * at 1080 by 1920 into a PNG under target.
 */
package com.zs.protect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zs.protect.view.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The start command (README): launches LaunchActivity, prints the screen it shows and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends BackendTest {

    @Test
    public void start() throws Exception {
        Activity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Lets the launch screen's delayed steps that fall due within the first second run before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View root = a.getWindow().getDecorView();
        System.out.println("screen: " + a.getClass().getSimpleName());
        for (String t : texts(root)) System.out.println("  " + t);
        // The decor view is measured and laid out at a fixed size by hand so it has bounds to
        // draw; the native graphics mode makes the draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }
}
