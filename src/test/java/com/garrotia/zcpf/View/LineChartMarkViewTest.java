/*
 * Tests the marker of the device data chart through a real LineChart. The chart has line A with
 * points (0,1) and (1000,2) and line B with points (0,5) and (1000,7). It is laid out at 600 by
 * 400, the point at x 1000 of A is highlighted, and the chart is drawn to a bitmap so the marker
 * fills its views. Each row must show its own line's value at that x, so A shows 2.000 and B shows
 * 7.000. With indicator 3 the date view still shows 1000.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The device data chart's marker, drawn by a chart of two lines with the point at x 1000 of the first highlighted. */
public class LineChartMarkViewTest extends JobTest {
    @Test
    public void eachRowShowsItsOwnLinesValue() {
        LineChartMarkView marker = drawnWithHighlight(0);
        assertEquals("A: 2.000", ((TextView) marker.findViewById(R.id.tv_value0)).getText().toString());
        assertEquals("B: 7.000", ((TextView) marker.findViewById(R.id.tv_value1)).getText().toString());
    }

    @Test
    public void aMarkerWithoutDotDraws() {
        assertEquals("1000", ((TextView) drawnWithHighlight(3).findViewById(R.id.tv_date)).getText().toString());
    }

    private static LineChartMarkView drawnWithHighlight(int colorIndicator) {
        Context context = RuntimeEnvironment.getApplication();
        LineData data = new LineData();
        data.addDataSet(new LineDataSet(Arrays.asList(new Entry(0, 1), new Entry(1000, 2)), "A"));
        data.addDataSet(new LineDataSet(Arrays.asList(new Entry(0, 5), new Entry(1000, 7)), "B"));
        LineChart chart = new LineChart(context);
        chart.setData(data);
        // The third argument is passed as colorIndicator; 0 and 3 are the values the tests use.
        LineChartMarkView marker = new LineChartMarkView(context, new ValueFormatter(), colorIndicator);
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.layout(0, 0, 600, 400);
        // Highlights x 1000 in data set 0 without calling the chart's selection listener.
        chart.highlightValue(1000, 0, false);
        // The marker is filled during drawing, which is when the chart calls refreshContent;
        // without this draw the asserted TextViews would not hold the values.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        return marker;
    }
}
