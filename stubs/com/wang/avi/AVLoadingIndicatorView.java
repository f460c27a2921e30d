// Stand-in for AVLoadingIndicatorView (not served): a loading spinner View usable from XML. It
// draws twelve lines around the centre whose brightness turns round while it is shown (show) and
// stops and hides with hide. Every indicator name draws this same spinner.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int LINE_COUNT = 12;
    private static final long FRAME_DELAY_MS = 80;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorColor = Color.parseColor("#3F51B5");
    private int mStep;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mStep = (mStep + 1) % LINE_COUNT;
            invalidate();
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The name is ignored in this stub, so every indicator draws the same twelve-line spinner; the
     * real AVLoadingIndicatorView looks up the indicator class with this name and draws that one.
     */
    public void setIndicator(String indicatorName) {
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        mRunning = true;
        startTicking();
    }

    public void hide() {
        mRunning = false;
        removeCallbacks(mTick);
        setVisibility(INVISIBLE);
    }

    private void startTicking() {
        removeCallbacks(mTick);
        if (mRunning && isAttachedToWindow()) {
            postDelayed(mTick, FRAME_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTicking();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float inner = radius * 0.5f;
        mPaint.setStrokeWidth(Math.max(2f, radius / 6f));
        float outer = radius - mPaint.getStrokeWidth() / 2f;
        int baseAlpha = Color.alpha(mIndicatorColor);
        for (int i = 0; i < LINE_COUNT; i++) {
            // The line at mStep is the brightest, the ones behind it fade out.
            int age = (mStep - i + LINE_COUNT) % LINE_COUNT;
            mPaint.setColor(mIndicatorColor);
            mPaint.setAlpha(baseAlpha * (LINE_COUNT - age) / LINE_COUNT);
            double angle = 2 * Math.PI * i / LINE_COUNT;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            canvas.drawLine(cx + inner * sin, cy - inner * cos, cx + outer * sin, cy - outer * cos, mPaint);
        }
    }
}
