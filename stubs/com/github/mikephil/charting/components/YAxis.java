// Stand-in for MPAndroidChart 3.1 (not served): a y axis, left or right of the chart, labels outside
// the drawing area; may run top-down (inverted).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    public enum YAxisLabelPosition {
        /**
         * The library also offers INSIDE_CHART.
         */
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mInverted = false;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public boolean isInverted() {
        return mInverted;
    }
}
