// Stand-in for SmartRefreshLayout 1.x (not served): a FrameLayout around one content view (a list) with
// pull-down-to-refresh and pull-up-to-load-more, a text header/footer and a "no more data" footer.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int State_None = 0;
    private static final int State_Refreshing = 1;
    private static final int State_Loading = 2;

    private static final int Drag_None = 0;
    private static final int Drag_Down = 1;
    private static final int Drag_Up = 2;

    private OnRefreshListener m_OnRefreshListener;
    private OnLoadMoreListener m_OnLoadMoreListener;

    private boolean m_EnableRefresh = true;
    private boolean m_NoMoreData = false;
    private int m_State = State_None;

    private View m_Content;
    private final TextView m_Header;
    private final TextView m_Footer;
    private final int m_HeaderHeight;
    private final int m_FooterHeight;
    private final int m_TouchSlop;

    private float m_Offset = 0;     // >0: content pulled down, <0: content pulled up
    private ValueAnimator m_Animator;

    private int m_DragMode = Drag_None;
    private float m_DownY;
    private float m_LastY;
    private float m_DragStartY;
    private float m_DragStartOffset;

    private final ViewTreeObserver.OnPreDrawListener m_PreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            UpdateFooter();
            return true;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        m_HeaderHeight = (int) (60 * density);
        m_FooterHeight = (int) (50 * density);
        m_TouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        m_Header = MakeTextView(context);
        m_Header.setVisibility(INVISIBLE);
        addView(m_Header, new LayoutParams(LayoutParams.MATCH_PARENT, m_HeaderHeight, Gravity.TOP));

        m_Footer = MakeTextView(context);
        m_Footer.setVisibility(INVISIBLE);
        addView(m_Footer, new LayoutParams(LayoutParams.MATCH_PARENT, m_FooterHeight, Gravity.BOTTOM));
    }

    private static TextView MakeTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(Color.DKGRAY);
        tv.setBackgroundColor(0xEEF2F2F2);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the child from XML; header and footer are drawn above it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != m_Header && child != m_Footer) {
                m_Content = child;
                break;
            }
        }
        bringChildToFront(m_Header);
        bringChildToFront(m_Footer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(m_PreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(m_PreDrawListener);
        if (m_Animator != null) {
            m_Animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The setters and finish methods here return nothing, while the real SmartRefreshLayout
     * returns the RefreshLayout from them so that calls can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        m_OnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        m_OnLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        m_EnableRefresh = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        m_NoMoreData = noMoreData;
        UpdateFooter();
    }

    /** Ends a running refresh; the header slides away. */
    public void finishRefresh(boolean success) {
        if (m_State != State_Refreshing) {
            return;
        }
        m_State = State_None;
        SetHeaderText(success ? "刷新完成" : "刷新失败");
        AnimateOffsetTo(0);
    }

    /** Ends a running load-more; the footer slides away. */
    public void finishLoadMore(boolean success) {
        if (m_State != State_Loading) {
            return;
        }
        m_State = State_None;
        SetFooterText(success ? "加载完成" : "加载失败");
        AnimateOffsetTo(0);
    }

    /** Ends a running load-more and marks that there is no more data to load. */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
    }

    private boolean CanContentScrollUp() {
        return m_Content.canScrollVertically(-1);
    }

    private boolean CanContentScrollDown() {
        return m_Content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (m_Content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                m_DownY = y;
                m_LastY = y;
                m_DragMode = Drag_None;
                super.dispatchTouchEvent(ev);
                return true;

            case MotionEvent.ACTION_MOVE:
                if (m_DragMode == Drag_None) {
                    float step = y - m_LastY;
                    m_LastY = y;
                    if (Math.abs(y - m_DownY) <= m_TouchSlop || m_State != State_None) {
                        break;
                    }
                    if (step > 0 && m_EnableRefresh && !CanContentScrollUp()) {
                        m_DragMode = Drag_Down;
                    } else if (step < 0 && !m_NoMoreData && !CanContentScrollDown()) {
                        m_DragMode = Drag_Up;
                    } else {
                        break;
                    }
                    if (m_Animator != null) {
                        m_Animator.cancel();
                    }
                    m_DragStartY = y;
                    m_DragStartOffset = m_Offset;
                    // The content loses this gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                float offset = m_DragStartOffset + (y - m_DragStartY) / 2;
                if (m_DragMode == Drag_Down) {
                    offset = Math.max(0, Math.min(offset, m_HeaderHeight * 2));
                    SetHeaderText(offset >= m_HeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    offset = Math.min(0, Math.max(offset, -m_FooterHeight * 2));
                    SetFooterText(-offset >= m_FooterHeight ? "释放立即加载" : "上拉加载更多");
                }
                SetOffset(offset);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (m_DragMode != Drag_None) {
                    int mode = m_DragMode;
                    m_DragMode = Drag_None;
                    OnRelease(mode, ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void OnRelease(int mode, boolean released) {
        if (mode == Drag_Down && released && m_Offset >= m_HeaderHeight) {
            m_State = State_Refreshing;
            SetHeaderText("正在刷新...");
            AnimateOffsetTo(m_HeaderHeight);
            if (m_OnRefreshListener != null) {
                m_OnRefreshListener.onRefresh(this);
            }
        } else if (mode == Drag_Up && released && -m_Offset >= m_FooterHeight) {
            m_State = State_Loading;
            SetFooterText("正在加载...");
            AnimateOffsetTo(-m_FooterHeight);
            if (m_OnLoadMoreListener != null) {
                m_OnLoadMoreListener.onLoadMore(this);
            }
        } else {
            AnimateOffsetTo(0);
        }
    }

    private void AnimateOffsetTo(float target) {
        if (m_Animator != null) {
            m_Animator.cancel();
        }
        m_Animator = ValueAnimator.ofFloat(m_Offset, target);
        m_Animator.setDuration(250);
        m_Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SetOffset((Float) animation.getAnimatedValue());
            }
        });
        m_Animator.start();
    }

    private void SetOffset(float offset) {
        m_Offset = offset;
        if (m_Content != null) {
            m_Content.setTranslationY(offset);
        }
        m_Header.setTranslationY(offset - m_HeaderHeight);
        m_Header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        UpdateFooter();
    }

    /** Footer: slides in with a pull-up/load, or stays shown at the end of the content once there is no more data. */
    private void UpdateFooter() {
        if (m_Offset < 0) {
            m_Footer.setTranslationY(m_FooterHeight + m_Offset);
            m_Footer.setVisibility(VISIBLE);
        } else if (m_NoMoreData && m_State == State_None && m_Content != null && !CanContentScrollDown()) {
            SetFooterText("没有更多数据了");
            m_Footer.setTranslationY(0);
            m_Footer.setVisibility(VISIBLE);
        } else {
            m_Footer.setVisibility(INVISIBLE);
        }
    }

    private void SetHeaderText(String text) {
        if (!text.contentEquals(m_Header.getText())) {
            m_Header.setText(text);
        }
    }

    private void SetFooterText(String text) {
        if (!text.contentEquals(m_Footer.getText())) {
            m_Footer.setText(text);
        }
    }
}
