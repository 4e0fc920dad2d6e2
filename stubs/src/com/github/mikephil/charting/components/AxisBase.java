// Stand-in for MPAndroidChart 3.0.x components.AxisBase: an axis's label formatter, minimum and granularity.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Keeps an axis's label formatter, custom minimum and granularity; with no setter here granularity
 * stays at 1, whereas MPAndroidChart's setGranularity changes it.
 */
public abstract class AxisBase extends ComponentBase {
    private static final IAxisValueFormatter DEFAULT_FORMATTER =
            (value, axis) -> new DecimalFormat("###,###,##0.#").format(value);
    private IAxisValueFormatter mAxisValueFormatter;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;
    private boolean mGranularityEnabled;
    private float mGranularity = 1f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter != null ? mAxisValueFormatter : DEFAULT_FORMATTER;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public float getGranularity() {
        return mGranularity;
    }
}
