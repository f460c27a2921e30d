// Stand-in for MPAndroidChart 3.1 (not served): the x axis (labels drawn below the chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        /**
         * Only BOTTOM exists, and labels are always drawn below.
         */
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
