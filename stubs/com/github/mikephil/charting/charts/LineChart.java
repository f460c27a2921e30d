// Stand-in for MPAndroidChart 3.1 (not served): a line chart view. Draws, inside a frame left for the
// axis labels: the grid background, grid and axis lines, axis labels (through each axis' formatter),
// every data set as a line with circles in its colour scaled to the axis range (fixed or taken from
// the data), the highlight lines with the marker, and the description. A tap (or a finger moved along
// it) highlights the nearest value. No zoom or pan.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {
    private static final int Color_GridBackground = Color.rgb(240, 240, 240);
    private static final int Color_GridLine = Color.rgb(210, 210, 210);
    private static final int Color_AxisLine = Color.GRAY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();

    // 当前坐标范围（每次绘制前从数据或固定值算出）
    private float mXMin, mXMax, mLeftMin, mLeftMax, mRightMin, mRightMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    //================ ranges and frame ================

    private float Dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static float[] AxisRange(AxisBase axis, float dataMin, float dataMax) {
        boolean hasData = dataMin <= dataMax;
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : (hasData ? dataMin : 0f);
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : (hasData ? dataMax : min + 1f);
        if (!(max > min)) {
            // 只有一个值（或范围为空）时上下各留 1
            if (!axis.isAxisMinCustom()) min = min - 1f;
            if (!(max > min)) max = min + 2f;
        }
        return new float[]{min, max};
    }

    private void CalculateFrame() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float lMin = Float.MAX_VALUE, lMax = -Float.MAX_VALUE;
        float rMin = Float.MAX_VALUE, rMax = -Float.MAX_VALUE;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                boolean left = set.getAxisDependency() == YAxis.AxisDependency.LEFT;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    if (left) {
                        lMin = Math.min(lMin, e.getY());
                        lMax = Math.max(lMax, e.getY());
                    } else {
                        rMin = Math.min(rMin, e.getY());
                        rMax = Math.max(rMax, e.getY());
                    }
                }
            }
        }
        float[] r = AxisRange(mXAxis, xMin, xMax);
        mXMin = r[0];
        mXMax = r[1];
        // Left and right ranges hug the data exactly; the library's YAxis by default adds 10% of
        // the range above and below any end that is not fixed.
        r = AxisRange(mAxisLeft, lMin, lMax);
        mLeftMin = r[0];
        mLeftMax = r[1];
        r = AxisRange(mAxisRight, rMin, rMax);
        mRightMin = r[0];
        mRightMax = r[1];

        float pad = Dp(8);
        float left = pad + YLabelSpace(mAxisLeft, mLeftMin, mLeftMax);
        float right = getWidth() - pad - YLabelSpace(mAxisRight, mRightMin, mRightMax);
        // 顶部留出半行 y 轴标签的高度，最上面的标签不被截掉
        mTextPaint.setTextSize(Dp(Math.max(mAxisLeft.getTextSize(), mAxisRight.getTextSize())));
        float top = pad + mTextPaint.getFontSpacing() / 2f;
        float bottom = getHeight() - pad;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(Dp(mXAxis.getTextSize()));
            bottom -= mTextPaint.getFontSpacing() + Dp(4);
        }
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float YLabelSpace(YAxis axis, float min, float max) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mTextPaint.setTextSize(Dp(axis.getTextSize()));
        float widest = 0f;
        for (float v : axis.computeLabelValues(min, max)) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return widest + Dp(axis.getXOffset());
    }

    private float PixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float PixelY(float y, YAxis.AxisDependency dependency) {
        boolean left = dependency == YAxis.AxisDependency.LEFT;
        YAxis axis = left ? mAxisLeft : mAxisRight;
        float min = left ? mLeftMin : mRightMin;
        float max = left ? mLeftMax : mRightMax;
        float fraction = (y - min) / (max - min);
        if (axis.isInverted()) fraction = 1f - fraction;
        return mContent.bottom - fraction * mContent.height();
    }

    //================ drawing ================

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        CalculateFrame();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color_GridBackground);
            canvas.drawRect(mContent, mPaint);
        }

        DrawXAxis(canvas);
        DrawYAxis(canvas, mAxisLeft, mLeftMin, mLeftMax, true);
        DrawYAxis(canvas, mAxisRight, mRightMin, mRightMax, false);

        if (mData != null) {
            int saveId = canvas.save();
            canvas.clipRect(mContent);
            for (ILineDataSet set : mData.getDataSets()) {
                DrawDataSet(canvas, set);
            }
            canvas.restoreToCount(saveId);
            DrawHighlight(canvas);
        }

        if (mDescription.isEnabled() && mDescription.getText() != null && mDescription.getText().length() > 0) {
            mTextPaint.setTextSize(Dp(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right - Dp(4), mContent.bottom - Dp(4), mTextPaint);
        }
    }

    private void DrawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        float[] values = mXAxis.computeLabelValues(mXMin, mXMax);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Dp(0.7f));
        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(Color_GridLine);
            for (float v : values) {
                float x = PixelX(v);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color_AxisLine);
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(Dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = mContent.bottom + Dp(4) - mTextPaint.ascent();
            for (float v : values) {
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), PixelX(v), baseline, mTextPaint);
            }
        }
    }

    private void DrawYAxis(Canvas canvas, YAxis axis, float min, float max, boolean left) {
        if (!axis.isEnabled()) return;
        float[] values = axis.computeLabelValues(min, max);
        YAxis.AxisDependency side = left ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Dp(0.7f));
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setColor(Color_GridLine);
            for (float v : values) {
                float y = PixelY(v, side);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color_AxisLine);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(Dp(axis.getTextSize()));
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - Dp(axis.getXOffset()) : mContent.right + Dp(axis.getXOffset());
            float centre = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (float v : values) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, PixelY(v, side) + centre, mTextPaint);
            }
        }
    }

    private void DrawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) return;
        mPath.reset();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = PixelX(e.getX());
            float y = PixelY(e.getY(), set.getAxisDependency());
            if (i == 0) mPath.moveTo(x, y);
            else mPath.lineTo(x, y);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);

        if (set.getCircleRadius() > 0) {
            // Circles are filled solid; the library's LineDataSet by default leaves a white hole
            // in the middle of each circle.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(PixelX(e.getX()), PixelY(e.getY(), set.getAxisDependency()), Dp(set.getCircleRadius()), mPaint);
            }
        }
    }

    private void DrawHighlight(Canvas canvas) {
        if (mHighlight == null) return;
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) return;
        Entry e = NearestByX(set, mHighlight.getX());
        if (e == null) return;
        float x = PixelX(e.getX());
        float y = PixelY(e.getY(), set.getAxisDependency());
        if (x < mContent.left - 1 || x > mContent.right + 1) return;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Dp(set.getHighlightLineWidth()));
        mPaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        if (y >= mContent.top && y <= mContent.bottom) {
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }

        if (mMarker != null) {
            mMarker.refreshContent(e, new Highlight(e.getX(), e.getY(), mHighlight.getDataSetIndex()));
            mMarker.draw(canvas, x, y);
        }
    }

    private static Entry NearestByX(ILineDataSet set, float x) {
        Entry nearest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = e;
            }
        }
        return nearest;
    }

    //================ touch ================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A touch or drag only sets a highlight, and nothing here ever clears one; in the
                // library, tapping the highlighted value a second time removes the highlight.
                HighlightNearest(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void HighlightNearest(float touchX, float touchY) {
        CalculateFrame();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        // Picks the entry nearest in pixels across all sets; the library instead takes each set's
        // entry closest in x, then the one closest to the touch, within a maximum distance.
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = PixelX(e.getX()) - touchX;
                float dy = PixelY(e.getY(), set.getAxisDependency()) - touchY;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (best != null) {
            mHighlight = best;
            invalidate();
        }
    }
}
