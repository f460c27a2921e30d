// Stand-in for MPAndroidChart 3.1 (not served): what a LineChart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    void clear();

    void setDrawValues(boolean enabled);

    int getColor();

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    float getHighlightLineWidth();

    int getHighLightColor();

    YAxis.AxisDependency getAxisDependency();
}
