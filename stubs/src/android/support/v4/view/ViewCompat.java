// Stand-in for the old support library's ViewCompat (support-v4), which hellocharts-library 1.5.8 calls and this
// AndroidX build leaves out (Jetifier would point it at AndroidX): the one member the chart calls.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
