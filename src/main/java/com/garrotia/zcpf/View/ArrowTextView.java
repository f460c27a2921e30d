/*
 * Draws a speech-bubble background behind the text view's own text. The bubble is a rounded
 * rectangle in the current background colour, covering the padded content area plus a 20 px
 * margin, with a downward triangle whose tip sits at the bottom centre of the view. SetBGColor
 * only stores the colour, so the change shows on the next onDraw.
 */
package com.garrotia.zcpf.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ArrowTextView extends AppCompatTextView
{
    Paint paint;
    Path path;

    private int m_BGColor = Color.WHITE;

    public ArrowTextView(Context context)
    {
        super(context);
        InitObj();
    }

    public ArrowTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        InitObj();
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        InitObj();
    }

    // region - 初始化對象 -

    private void InitObj()
    {
        paint = new Paint();
        path = new Path();
    }

    // endregion

    public void SetBGColor(int colorInt)
    {
        m_BGColor = colorInt;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
    {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setColor(m_BGColor);

        int _MV = 20;
        int _height = getHeight();
        int _width = getWidth();

        // The box grows 20 px past each padding edge; with a left padding of 30 it starts at x =
        // 10.
        RectF _rec = new RectF(getPaddingLeft() - _MV, getPaddingTop() - _MV, _width - getPaddingRight() + _MV, _height - getPaddingBottom() + _MV);
        canvas.drawRoundRect(_rec, 30, 30, paint);

        // the arrow is rebuilt on every draw
        path.reset();
        path.moveTo(_width/2f, _height);
        // The triangle's base is 60 px wide and lies on the bottom-padding line.
        path.lineTo((_width/2f)-30, _height-getPaddingBottom());
        path.lineTo((_width/2f)+30, _height-getPaddingBottom());
        path.close();

        canvas.drawPath(path, paint);

        // Called last so the text draws over the bubble.
        super.onDraw(canvas);
    }
}
