/*
 * Extends HorizontalScrollView so that each scroll offset change is passed to one optional
 * listener after the base class has handled it.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyScrollView_Horizontal extends HorizontalScrollView
{
    private OnScrollViewListener onScrollViewListener = null;

    public MyScrollView_Horizontal(Context context)
    {
        super(context);
    }

    public MyScrollView_Horizontal(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyScrollView_Horizontal(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds a single listener; a new call replaces it, and null stops the reports.
     */
    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener)
    {
        this.onScrollViewListener = onScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScrollViewListener != null)
        {
            onScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollViewListener
    {
        /**
         * x and y are the new scroll offsets and oldx and oldy the previous ones, in the order
         * onScrollChanged supplies them.
         */
        void onScrollChanged(MyScrollView_Horizontal scrollView, int x, int y, int oldx, int oldy);
    }

}
