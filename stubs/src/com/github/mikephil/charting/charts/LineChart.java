// Stand-in for MPAndroidChart 3.0.x charts.LineChart: draws the data sets as plain lines on a Canvas, with
// grid lines and axis labels that the axes' formatters give, and point values from the sets' formatters.
// It does not zoom or pan, and draws no description; those settings do nothing.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws each data set as a line, with optional fill, circles and value labels, over a grid worked
 * out afresh in every onDraw from the points' extent. Unlike MPAndroidChart's LineChart, which is
 * a ViewGroup, this is a plain View with no touch zoom, pan, highlighting, legend or description
 * drawing.
 */
public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] phase = {1f, 1f};
    private LineData mData;
    private boolean mDrawBorders;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * The description is ignored here, while MPAndroidChart draws its text in a corner of the
     * chart.
     */
    public void setDescription(Description desc) {
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Ignored, as are the two scale switches below; in MPAndroidChart these decide whether touch
     * gestures zoom the chart.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    /** Grows the lines in from the left (x) and from the bottom (y). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(0, durationMillisX);
        animate(1, durationMillisY);
    }

    private void animate(final int which, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase[which] = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Label spacing for a range: a fifth of it, a whole number of granules when granularity is on. */
    private static float step(AxisBase axis, float range) {
        float step = range / 5;
        if (axis.isGranularityEnabled()) {
            step = Math.max(1, (float) Math.ceil(step / axis.getGranularity())) * axis.getGranularity();
        }
        return step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        if (mXAxis.isAxisMinCustom()) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        xMax = Math.max(xMax, xMin + 1);
        // Only the top gets ten percent headroom and the bottom stays at the lowest point, while
        // MPAndroidChart's YAxis adds default space both above and below the data.
        yMax = Math.max(yMax + (yMax - yMin) * 0.1f, yMin + 1);
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
        float textHeight = paint.getFontSpacing();
        // Labels fall on multiples of a fifth of the range, whereas MPAndroidChart aims at six
        // labels by default and rounds the interval to a near power-of-ten multiple.
        float yStep = step(mAxisLeft, yMax - yMin), xStep = step(mXAxis, xMax - xMin);
        float yFirst = (float) Math.ceil(yMin / yStep) * yStep, xFirst = (float) Math.ceil(xMin / xStep) * xStep;
        float labelWidth = 0;
        for (float v = yFirst; v <= yMax; v += yStep) {
            labelWidth = Math.max(labelWidth, paint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft)));
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF c = mViewPortHandler.getContentRect();
        c.set(getPaddingLeft() + 8 * dp + (mAxisLeft.isEnabled() ? labelWidth + 4 * dp : 0),
                getPaddingTop() + 8 * dp + textHeight,
                getWidth() - getPaddingRight() - 8 * dp - (mAxisRight.isEnabled() ? labelWidth + 4 * dp : 0),
                getHeight() - getPaddingBottom() - 8 * dp - (xBottom && mXAxis.isEnabled() ? textHeight : 0));

        // Grid and labels.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp / 2);
        for (float v = yFirst; v <= yMax; v += yStep) {
            float y = c.bottom - (v - yMin) / (yMax - yMin) * c.height();
            paint.setColor(0xFFDDDDDD);
            canvas.drawLine(c.left, y, c.right, y, paint);
            paint.setColor(Color.DKGRAY);
            if (mAxisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft), c.left - 4 * dp, y + textHeight / 3, paint);
            }
            if (mAxisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                // The right axis labels reuse the left axis's values and minimum, unlike
                // MPAndroidChart, where each y axis works out its own range.
                canvas.drawText(mAxisRight.getValueFormatter().getFormattedValue(v, mAxisRight), c.right + 4 * dp, y + textHeight / 3, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v = xFirst; v <= xMax; v += xStep) {
            float x = c.left + (v - xMin) / (xMax - xMin) * c.width();
            paint.setColor(0xFFDDDDDD);
            canvas.drawLine(x, c.top, x, c.bottom, paint);
            if (mXAxis.isEnabled()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x,
                        xBottom ? c.bottom + textHeight : c.top - 4 * dp, paint);
            }
        }
        if (mDrawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(c, paint);
        }

        // Lines, circles and values; phase[0] shows the first part of each line, phase[1] scales y.
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getValues();
            int count = Math.min(entries.size(), (int) Math.ceil(entries.size() * phase[0]));
            float[] xs = new float[count], ys = new float[count];
            path.reset();
            for (int i = 0; i < count; i++) {
                xs[i] = c.left + (entries.get(i).getX() - xMin) / (xMax - xMin) * c.width();
                ys[i] = c.bottom - (entries.get(i).getY() * phase[1] - yMin) / (yMax - yMin) * c.height();
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (xs[i - 1] + xs[i]) / 2;
                    path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            if (count == 0) {
                continue;
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawFilledEnabled()) {
                path.lineTo(xs[count - 1], c.bottom);
                path.lineTo(xs[0], c.bottom);
                path.close();
                paint.setAlpha(85);
                canvas.drawPath(path, paint);
            }
            float radius = set.getCircleRadius() * dp;
            paint.setTextSize(set.getValueTextSize() * dp);
            for (int i = 0; i < count; i++) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(xs[i], ys[i], radius / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    Entry e = entries.get(i);
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler)
                            : new DecimalFormat("###,###,##0.0").format(e.getY());
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(text, xs[i], ys[i] - radius - 4 * dp, paint);
                }
            }
        }
    }
}
