// Stand-in for MPAndroidChart 3.0.x utils.ViewPortHandler: the chart's content area (where the lines go).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
