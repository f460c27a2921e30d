// Stand-in for MPAndroidChart 3.1 (not served): base of the chart view. Holds the data, axes, legend,
// description, marker, the highlighted value and the touch switches; LineChart draws it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart extends View {
    protected LineData mData = null;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected MarkerView mMarker = null;
    protected Highlight mHighlight = null;

    protected boolean mTouchEnabled = true;
    protected boolean mDrawGridBackground = false;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /** The data changed: draw again from it (bounds are taken from the data at each draw). */
    public void notifyDataSetChanged() {
        // Only redraws here, unlike MPAndroidChart, whose notifyDataSetChanged recomputes axis
        // ranges, legend and offsets but does not call invalidate, so code written for the library
        // also calls invalidate after setData or a data change.
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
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

    public void setMarker(MarkerView marker) {
        mMarker = marker;
        invalidate();
    }

    /**
     * Highlights the value at x in the data set at dataSetIndex (its entry nearest to x is shown with
     * the marker); an index without a set clears the highlight. The stand-in has no selection listener,
     * so callListener changes nothing.
     */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || mData.getDataSetByIndex(dataSetIndex) == null) {
            mHighlight = null;
        } else {
            mHighlight = new Highlight(x, Float.NaN, dataSetIndex);
        }
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** The stand-in chart neither drags nor zooms: the switches below are not kept. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** The y range already follows the data whenever no fixed minimum/maximum is set. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }
}
