// Stand-in for MPAndroidChart 3.1 (not served): an axis: fixed or data-driven range, which lines and
// labels to draw, label spacing and the label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean mCustomMin = false;
    private boolean mCustomMax = false;
    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 0f;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private float mGranularity = 0f;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private ValueFormatter mValueFormatter = null;
    private ValueFormatter mDefaultFormatter = null;

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    /** The minimum follows the data again. */
    public void resetAxisMinimum() {
        mCustomMin = false;
    }

    /** The maximum follows the data again. */
    public void resetAxisMaximum() {
        mCustomMax = false;
    }

    public boolean isAxisMinCustom() {
        return mCustomMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /** About count labels; force = exactly count labels, evenly spaced from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        // Only a lower bound of 2 is kept; the library's AxisBase also caps the count at 25.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter != null) {
            return mValueFormatter;
        }
        if (mDefaultFormatter == null) {
            mDefaultFormatter = new ValueFormatter();
        }
        return mDefaultFormatter;
    }

    /** Values at which labels (and grid lines) go for the range min..max. */
    public float[] computeLabelValues(float min, float max) {
        float range = max - min;
        if (!(range > 0) || Float.isInfinite(range)) {
            return new float[]{min};
        }
        if (mForceLabels) {
            float[] values = new float[mLabelCount];
            float step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        // 取整到 1/2/5 x 10^n 的间隔
        double raw = range / (double) mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double step;
        // The step is always rounded up to 1, 2, 5 or 10 times a power of ten, unlike the library,
        // which keeps leading digits such as 3 or 4. For example, 0..70 with 6 labels gives raw
        // 11.67, magnitude 10, normal 1.167 and step 20, so labels at 0, 20, 40 and 60; the
        // library would step by 12.
        if (normal > 5) step = 10 * magnitude;
        else if (normal > 2) step = 5 * magnitude;
        else if (normal > 1) step = 2 * magnitude;
        else step = magnitude;
        if (step < mGranularity) step = mGranularity;
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + step * i;
            values[i] = Math.abs(v) < step * 1e-6 ? 0f : (float) v;
        }
        return values;
    }
}
