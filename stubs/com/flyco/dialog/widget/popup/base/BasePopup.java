// Stand-in for FlycoDialog (not served): BasePopup, a dialog window placed at a screen point
// (location, e.g. a touch's raw coordinates) instead of the centre. The subclass's view is built
// at construction (onCreatePopupView), so it can be set up before show. gravity(TOP) puts the
// popup above the point, gravity(BOTTOM) below it; offset moves it by dp. Its left edge is at x.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {
    protected View mWrappedView;

    private int mX;
    private int mY;
    private float mOffsetX;
    private float mOffsetY;
    private int mGravity = Gravity.BOTTOM;

    public BasePopup(Context context) {
        super(context);
        mWidthScale = 0;
        mWrappedView = onCreatePopupView();
    }

    /** Builds the popup's view. */
    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return mWrappedView;
    }

    /** Point the popup is shown at, in screen pixels. */
    @SuppressWarnings("unchecked")
    public T location(int x, int y) {
        mX = x;
        mY = y;
        return (T) this;
    }

    /** Shift from the point, in dp. */
    @SuppressWarnings("unchecked")
    public T offset(float xOffset, float yOffset) {
        mOffsetX = xOffset;
        mOffsetY = yOffset;
        return (T) this;
    }

    /** Gravity.TOP: above the point; Gravity.BOTTOM: below it. */
    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @Override
    protected void layoutWindow(Window window) {
        super.layoutWindow(window);
        mWrappedView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = mWrappedView.getMeasuredHeight();

        window.setLayout(mWrappedView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = mX + dp2px(mOffsetX);
        lp.y = (mGravity == Gravity.TOP ? mY - height : mY) + dp2px(mOffsetY);
        window.setAttributes(lp);
    }
}
