/*
 * Extends a vertical ScrollView to report scrolling and edge events to one listener.
 * onScrollChanged forwards every scroll. When getScrollY reaches 0, or the first child's measured
 * height equals scroll offset plus view height, it fires onScrollToStart or onScrollToEnd once and
 * posts a message. 200 ms later that message re-arms the guard and marks which edge the view rests
 * at. On release, the touch handlers compare the drag from the press point with an 80 dp
 * threshold. If the view is marked at an edge and the drag pushes further past it, a continue
 * event fires.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

/*
---Manual---

1.Enables the Method- onScrollChanged() ;
2.Detects The ScrollView has scrolled to Top/Bottom or not;



 */
public class MyScrollView_Vertical extends ScrollView {

    String Tag="MyScrollView_Vertical------>>>";

    private Context m_Context ;

    //region ---发送Message的标记值Start




    private static final int MessageType_ResetFlag_Start=1000;  //设置不再滑动的标记值
    /**
     * Message codes for mHandler: the Start code re-arms the top guard and marks the view as at
     * the top, and the End code does the same for the bottom.
     */
    private static final int MessageType_ResetFlag_End=1001;  //设置不再滑动的标记值


    /**
     * Y of the last ACTION_DOWN in view coordinates; it is reset to 0 after every ACTION_UP.
     */
    private float m_AxisY_Begin;
    private float m_AxisY_End  ;  //Y轴坐标


    /**
     * One-shot guards set when an edge callback fires, so repeated onScrollChanged calls at the
     * same edge stay silent until mHandler clears the guard 200 ms later.
     */
    private boolean m_HasScrollToStart=false; //防止滑动多次
    private boolean m_HasScrollToEnd=false; //防止重复滑动多少



    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, so
     * these flag writes run on that thread's message queue.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each case sets the two edge marks exclusively; apart from the initial top mark,
            // onTouchEvent can fire a continue event only after one of these messages has run.
            switch (msg.what){
                case MessageType_ResetFlag_Start:{
                    m_HasScrollToStart =false;
                    m_IsScrolled_AtStart =true;
                    m_IsScrolled_AtEnd =false;
                    break;
                }
                case MessageType_ResetFlag_End:{
                    m_HasScrollToEnd =false;
                    m_IsScrolled_AtStart =false;
                    m_IsScrolled_AtEnd =true;
                    break;
                }
            }


        }
    };






    //endregion

    public MyScrollView_Vertical(Context context) {
        super(context);
        m_Context=context;
    }

    public MyScrollView_Vertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Context=context;
    }

    public MyScrollView_Vertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_Context=context;
    }



    public interface OnScrollViewListener {
        /**
         * 监听ScrollView 的滚动 事件
         * @param scrollView ScrollView实例
         */
        void onScrollChanged(MyScrollView_Vertical scrollView, int x, int y, int oldx, int oldy);
        /**
         *监听 ScrollView 滚动到 顶部 事件
         */
        void onScrollToStart(MyScrollView_Vertical scrollView);
        /**
         *监听 Scrollview 滚动到 底部 事件
         */
        void onScrollToEnd(MyScrollView_Vertical scrollView);

        /**
         *监听 Scrollview 已经在顶部，继续下滑动~
         */
        void onContinueScrollToStart(MyScrollView_Vertical scrollView);
        /**
         *监听 Scrollview 已经在底部，继续上滑动~
         */
        void onContinueScrollToEnd(MyScrollView_Vertical scrollView);

    }

    private OnScrollViewListener onScrollViewListener=null;


    /**
     * Only one listener is kept, and a new one replaces the old; with null, onScrollChanged skips
     * both the edge callbacks and all edge-mark bookkeeping.
     */
    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }


    //region ---scrollView滑动状态判定---Start

    private boolean m_IsScrolled_AtStart =true;  //scrollView是否已到达顶部
    /**
     * The initial state treats the view as resting at the top, so a long pull-down before any
     * scroll can already fire onContinueScrollToStart.
     */
    private boolean m_IsScrolled_AtEnd =false;  //scrollView是否已到达底部




    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        //region onScrollToTop/onScrollToBottom

        if (onScrollViewListener != null) {
            onScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            Log.e(Tag, "scrollTo:( "+x+","+y+" )");
            // The top test runs first, so content no taller than the view (both tests true at
            // scrollY 0) is reported as the start, never the end.
            if (getScrollY() == 0) {
                //滑动到了顶端
                if (!m_HasScrollToStart) {
                    m_HasScrollToStart = true;

                    // 200ms 后重置滑动判定
                    mHandler.sendEmptyMessageDelayed(MessageType_ResetFlag_Start,200);


                    Log.e(Tag, "Scroll To Start~!");
                    onScrollViewListener.onScrollToStart(this);
                }

            } else if (getChildAt(0) != null && getChildAt(0).getMeasuredHeight() == getScrollY() + getHeight()) {
                //滑动到了底端

                if (!m_HasScrollToEnd) {
                    m_HasScrollToEnd = true;
                    // 200ms 后重置滑动判定
                    mHandler.sendEmptyMessageDelayed(MessageType_ResetFlag_End,200);

                    Log.e(Tag, "Scroll To End~!");
                    onScrollViewListener.onScrollToEnd(this);

                }

            }else {
                // A scroll that lands away from both edges clears the marks, so a later release
                // there fires no continue event.
                m_IsScrolled_AtStart =false;
                m_IsScrolled_AtEnd =false;
            }
        }

        //endregion


    }


    //endregion 结束





    private int m_Trigger_Distance=80;//超过此距离(dp)才触发继续滑动事件






    //region  触摸事件：记录按下/抬起时的Y轴坐标


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Intercept sees every ACTION_DOWN, even when a child ends up consuming the gesture and
        // onTouchEvent never receives the down, so the start Y is still recorded.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//按下时，保存开始时Y轴坐标
            Log.e(Tag, "onInterceptTouchEvent: AxisY_Begin :"+ev.getY());
            m_AxisY_Begin = ev.getY();//点下时的Y坐标
        }
        return super.onInterceptTouchEvent(ev);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下时，获取Y坐标;
                m_AxisY_Begin = ev.getY();//点下时的Y坐标
                break;

            case MotionEvent.ACTION_UP:
                //手指抬起时，获取Y坐标，计算到达了顶部/底部时的   额外滑动距离
                m_AxisY_End = ev.getY();//抬起时的Y坐标

                // A positive value means the finger moved down, for example pressing at 300 and
                // lifting at 520 gives 220.
                float m_Distance=m_AxisY_End-m_AxisY_Begin;
                // At density 2.0, 80 dp becomes 160 px, so the 220 drag above exceeds it and fires
                // onContinueScrollToStart if the view is marked at the top.
                int m_DPTrigger=dp2px(m_Context, m_Trigger_Distance)  ;
                Log.e(Tag, "onTouchEvent: Distance :"+m_Distance+"; Trigger:"+m_DPTrigger);


                if (m_IsScrolled_AtStart 
                            && m_Distance>m_DPTrigger){
                    //滑动到了顶端，继续下滑
                    Log.e(Tag, "onTouchEvent: 回到顶部，继续滑动");

                    if (onScrollViewListener != null) {
                        onScrollViewListener.onContinueScrollToStart(this);
                    }
                }
                // The bottom case needs an upward drag beyond the threshold, for example pressing
                // at 700 and lifting at 450 gives -250, which is below -160.
                if (m_IsScrolled_AtEnd 
                            && m_Distance<-m_DPTrigger){
                    Log.e(Tag, "onTouchEvent: 已经到底，继续滑动");

                    //滑动到了底部，继续上滑触发事件
                    if (onScrollViewListener != null) {
                        onScrollViewListener.onContinueScrollToEnd(this);
                    }
                }

                m_AxisY_Begin=0;
                m_AxisY_End=0;
                break;

            // A cancel leaves m_AxisY_Begin as it was; the next ACTION_DOWN overwrites it.
            case MotionEvent.ACTION_CANCEL:
                break;

        }

        // Always delegates, so normal scrolling and flinging still happen alongside the continue
        // detection.
        return super.onTouchEvent(ev);

    }
    //endregion







    public static int dp2px(Context context, int dp) {
        // Static helper that uses the Context only for display density; for example 13 dp at
        // density 1.5 gives 19.5 + 0.5 = 20 px, while 80 dp gives 120.5, truncated to 120.
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);//0.5是四舍五入，偏小的0.5舍弃。
    }





}
