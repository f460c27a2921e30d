/*
 * Marks a highlighted point on an MPAndroidChart line chart with a tooltip box. refreshContent
 * fills the date row from the x value through the given formatter, and fills up to two value rows
 * from the chart's first two data sets. draw then paints the box as a coloured rounded rectangle
 * with an arrow toward a dot bitmap at the touched point. It places the box below the point when
 * there is no room above, and shifts it sideways near the chart's left or right edge. The colour
 * and dot are chosen once in the constructor from the indicator argument.
 */
package com.garrotia.zcpf.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.garrotia.zcpf.Fragment.Fragment_DeviceData_Chart;
import com.garrotia.zcpf.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A MarkerView that shows the date and values of a highlighted data point.
 */
@SuppressLint("ViewConstructor")
public class LineChartMarkView extends MarkerView
{
    private TextView tvDate;
    private TextView tvValue0;
    private TextView tvValue1;

    private Bitmap bitmapForDot;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Turns a highlighted x value into the date row text.
     */
    private ValueFormatter valueFormatter;

    /**
     * Field initialisers run after the super constructor, so getResources works here; dp2px
     * truncates, e.g. 10 dp at density 2.75 gives 27 px.
     */
    private final int          ARROW_HEIGHT    = dp2px(10);
    private final int          ARROW_WIDTH     = dp2px(15);
    private final float        ARROW_OFFSET    = dp2px(2);
    private final float        BG_CORNER       = dp2px(2);
    /**
     * Not final because the constructor may replace it with a chart-specific colour.
     */
    private       int          DEFAULT_INDICATOR_COLOR = 0xFFFF584F;

    /**
     * Three fixed decimals: 1.5 shows as "1.500" and 2.34567 as "2.346".
     */
    DecimalFormat df=new DecimalFormat("0.000");

    public LineChartMarkView(Context context, ValueFormatter valueFormatter, int markerViewColorIndicator)
    {
        super(context, R.layout.layout_markview);
        this.valueFormatter = valueFormatter;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvValue0 = (TextView) findViewById(R.id.tv_value0);
        tvValue1 = (TextView) findViewById(R.id.tv_value1);

        Typeface tf0 = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");

        // All three rows use 12 sp regular text in the first typeface.
        SetStyle_TextView(tvDate, 12, false, tf0);
        SetStyle_TextView(tvValue0, 12, false, tf0);
        SetStyle_TextView(tvValue1, 12, false, tf0);

        // Only the ChartName_X, ChartName_Y and ChartName_V indicators set the colour and dot
        // bitmap. Any other value keeps the default colour, leaves bitmapForDot null and its size 0.
        if (markerViewColorIndicator == Fragment_DeviceData_Chart.ChartName_X)
        {
            DEFAULT_INDICATOR_COLOR = Color.parseColor(Fragment_DeviceData_Chart.mColorString_MarkView_X);
            bitmapForDot = getBitmap(context, R.drawable.ic_curve_point_x);
            // The width and height are kept for centring the dot and for the room test in draw.
            bitmapWidth = bitmapForDot.getWidth();
            bitmapHeight = bitmapForDot.getHeight();
        }
        else if (markerViewColorIndicator == Fragment_DeviceData_Chart.ChartName_Y)
        {
            DEFAULT_INDICATOR_COLOR = Color.parseColor(Fragment_DeviceData_Chart.mColorString_MarkView_Y);
            bitmapForDot = getBitmap(context, R.drawable.ic_curve_point_y);
            bitmapWidth = bitmapForDot.getWidth();
            bitmapHeight = bitmapForDot.getHeight();
        }
        else if (markerViewColorIndicator == Fragment_DeviceData_Chart.ChartName_V)
        {
            DEFAULT_INDICATOR_COLOR = Color.parseColor(Fragment_DeviceData_Chart.mColorString_MarkView_V);
            bitmapForDot = getBitmap(context, R.drawable.ic_curve_point_v);
            bitmapWidth = bitmapForDot.getWidth();
            bitmapHeight = bitmapForDot.getHeight();
        }
    }

    private static Bitmap getBitmap(Context context, int vectorDrawableId)
    {
        Bitmap bitmap;
        // From API 21 on the drawable is rendered into an ARGB bitmap at its intrinsic size.
        // Otherwise the resource is decoded directly as a bitmap.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else
        {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update
    // the content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight)
    {
        Chart chartTmp = getChartView();
        if (chartTmp instanceof LineChart)
        {
            LineChart chart = (LineChart) chartTmp;
            LineData lineData = chart.getLineData();
            // With no line data the method returns before super.refreshContent, leaving the texts
            // from the previous highlight.
            if(lineData == null)
                return;

            List<ILineDataSet> sets = lineData.getDataSets();
            // Set 0 fills tvValue0 and set 1 fills tvValue1, and any further sets are only checked
            // for null. Each row formats the y value of its own set's entry nearest to the
            // highlighted x; an empty set has none and shows "Null".
            for (int f=0; f<sets.size(); f++)
            {
                LineDataSet set = (LineDataSet)sets.get(f);
                if(set == null)
                    return;

                try
                {
                    // NaN as the y hint makes the lookup pick by x alone; a null result throws
                    // here and lands in the catch.
                    float tmpY = set.getEntryForXValue(e.getX(), Float.NaN).getY();
                    if(f == 0)
                    {
                        tvValue0.setText(set.getLabel() + ": " + df.format(tmpY));
                    }
                    if(f == 1)
                    {
                        tvValue1.setText(set.getLabel() + ": " + df.format(tmpY));
                    }
                }
                catch (Exception ignored)
                {
                    if(f == 0)
                    {
                        tvValue0.setText(set.getLabel() + ": Null");
                    }
                    if(f == 1)
                    {
                        tvValue1.setText(set.getLabel() + ": Null");
                    }
                    // A failed set also resets the date row to "00:00:00" and stops, so later sets
                    // and super.refreshContent are skipped.
                    tvDate.setText("00:00:00");
                    return;
                }
            }
            tvDate.setText(valueFormatter.getFormattedValue(e.getX()));
        }
        // Lets MarkerView re-measure and lay out the box for the new texts, which sets the width
        // and height used by draw.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the box on the point and raises it by its full height: a 200×80 box gives (-100,
        // -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY)
    {
        Chart chart = getChartView();

        // Without a chart there are no bounds to fit against, so the default MarkerView drawing is
        // used.
        if (chart == null)
        {
            super.draw(canvas, posX, posY);
            return;
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(DEFAULT_INDICATOR_COLOR);

        // The second paint fills the arrow in the same colour as the box, so the two read as one
        // shape.
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        paint2.setColor(DEFAULT_INDICATOR_COLOR);

        float width = getWidth();
        float height = getHeight();

        // Every translation below is undone by restoreToCount at the end.
        int saveId = canvas.save();
        canvas.translate(posX, posY);
        //draw dot (other indicators than the three ChartName_ values have none)
        if (bitmapForDot != null)
            canvas.drawBitmap(bitmapForDot, -bitmapWidth / 2f, -bitmapHeight / 2f, null);

        Path path = new Path();

        // The box flips below the point when the space above is smaller than arrow plus box plus
        // half the dot. With arrow 27, box height 80 and dot height 20 the limit is 117, so posY
        // 100 goes below.
        if (posY < ARROW_HEIGHT + height + bitmapHeight / 2f)
        {
            // Moves the origin to where the box's bottom edge belongs; because the box spans
            // -height to 0, its top lands ARROW_HEIGHT plus half the dot below the point.
            canvas.translate(0, ARROW_HEIGHT + height + bitmapHeight / 2f);

            // Near the right edge the box moves left by its overflow. With chart width 1000, box
            // width 200 and posX 950, shiftX is 50, so the box spans x 800 to 1000, flush with the
            // edge.
            if (posX > (chart.getWidth() - width / 2f))
            {
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);
                float shiftX = width / 2f - (chart.getWidth() - posX);
                // The tip sits at the point's x (shiftX in the moved coordinates, minus
                // ARROW_OFFSET), just above the dot's lower edge, and the base lies BG_CORNER
                // inside the box. A FILL paint closes the open triangle.
                path.moveTo(shiftX - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                path.lineTo(ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.moveTo(width / 2f - (chart.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
            } else if (posX > width / 2f)
            {
                // Centred case: the tip is on the dot's lower edge, directly under the point.
                path.moveTo(0, -(ARROW_HEIGHT + height));
                path.lineTo(ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(0, -(ARROW_HEIGHT + height));
            } else
            {
                // Near the left edge the box moves right so its left side meets x = 0: a box of
                // width 200 at posX 40 shifts by 60.
                float shiftX = width / 2f - posX;
                canvas.translate(shiftX, 0);
                path.moveTo(-shiftX - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                path.lineTo(ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.moveTo(-shiftX - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
            }
            RectF rect = new RectF(-width / 2f, -height, width / 2f, 0);
            // The arrow is painted first so the box covers its base.
            canvas.drawPath(path, paint2);
            canvas.drawRoundRect(rect, BG_CORNER, BG_CORNER, paint);
            // Moves the origin to the box's top-left corner for the layout drawn by draw(canvas).
            canvas.translate(-width / 2f, -height);

        }
        else
        {
            // Above the point, the box's bottom ends ARROW_HEIGHT plus half the dot above posY,
            // and the arrow points down.
            canvas.translate(0, -height - ARROW_HEIGHT - bitmapHeight / 2f);
            if (posX < width / 2f)
            {
                float shiftX = width / 2f - posX;
                canvas.translate(shiftX, 0);
                path.moveTo(-shiftX + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, height - BG_CORNER);
                path.moveTo(-shiftX + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
            } else if (posX > (chart.getWidth() - width / 2f))
            {
                // Same right-edge shift as in the lower case, with the arrow below the box.
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);
                float shiftX = width / 2f - (chart.getWidth() - posX);
                path.moveTo(shiftX + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, height - BG_CORNER);
                path.moveTo(width / 2f - (chart.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);

            } else
            {
                path.moveTo(0, ARROW_HEIGHT + height);
                path.lineTo(ARROW_WIDTH / 2f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, height - BG_CORNER);
                path.moveTo(0, ARROW_HEIGHT + height);
            }

            RectF rect = new RectF(-width / 2f, 0, width / 2f, height);
            canvas.drawPath(path, paint2);
            canvas.drawRoundRect(rect, BG_CORNER, BG_CORNER, paint);
            canvas.translate(-width / 2f, 0);

        }
        // Draws the inflated text views at the moved origin, inside the painted box.
        draw(canvas);
        // Restores the canvas for the chart's later drawing.
        canvas.restoreToCount(saveId);
    }

    /**
     * The size is in sp, so it follows the user's font scale; isBold picks BOLD, otherwise NORMAL.
     */
    private void SetStyle_TextView(TextView tvIn, int fontSize, boolean isBold, Typeface ttf)
    {
        tvIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvIn.setTypeface(ttf, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    private int dp2px(int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }
}
