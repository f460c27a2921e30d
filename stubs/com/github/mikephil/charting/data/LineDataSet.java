// Stand-in for MPAndroidChart 3.1 (not served): a line's entries (ascending x) and its look
// (colour, widths in dp, circles, highlight line, axis it is scaled on).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(64, 128, 255);
    private float mLineWidth = 1f;
    private float mCircleRadius = 3f;
    private int mCircleColor = Color.rgb(64, 128, 255);
    private float mHighlightLineWidth = 0.5f;
    private int mHighLightColor = Color.rgb(255, 160, 0);
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> values, String label) {
        mEntries = values == null ? new ArrayList<Entry>() : values;
        mLabel = label;
    }

    public void setValues(List<Entry> values) {
        mEntries = values == null ? new ArrayList<Entry>() : values;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    // the entry whose x is nearest to xValue, null when there is none (closestToY is not used)
    public Entry getEntryForXValue(float xValue, float closestToY) {
        Entry nearest = null;
        for (Entry e : mEntries) {
            if (nearest == null || Math.abs(e.getX() - xValue) < Math.abs(nearest.getX() - xValue)) nearest = e;
        }
        return nearest;
    }

    @Override
    public void clear() {
        mEntries.clear();
    }

    public void setLineWidth(float width) {
        // Stored without bounds; the library keeps the line width between 0 and 10.
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleRadius(float radius) {
        // Any value is kept; the library's setCircleRadius ignores a radius below 1.
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    @Override
    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Values are not drawn at the points: the two settings below are not kept. */
    public void setValueTextSize(float size) {
    }

    @Override
    public void setDrawValues(boolean enabled) {
    }
}
