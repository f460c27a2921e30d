/*
 * Shows a modal, non-cancelable dialog that holds one AVLoadingIndicatorView animation. Callers
 * choose the indicator by index or by name, and set its color and size, through the public
 * setters. Those values are pushed onto the view in onCreate, which the platform runs on the first
 * show. show/dismiss and StartShow/StopShow both pair the dialog window with the indicator's own
 * show and hide, and keep m_IsShowing in step for IsShowing. ShowByTimer shows at once and posts a
 * dismiss through the handler when its delay elapses.
 */
package com.garrotia.zcpf.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garrotia.zcpf.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends AlertDialog
{
    private static LoadingDialog loadingDialog;

    /**
     * Builds a fresh dialog on every call and overwrites the static field with it, so an earlier
     * instance is never returned again.
     */
    public static LoadingDialog getInstance(Context context)
    {
        loadingDialog = new LoadingDialog(context, R.style.TransparentDialog);
        //透明区域禁止点击
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }


    private Context MyContext;
    private ArrayList<String> m_List_IndicatorName;
    /**
     * Own showing flag: show and StartShow set it, dismiss and StopShow clear it, and IsShowing
     * returns it rather than the platform's isShowing.
     */
    private boolean m_IsShowing = false;
    /**
     * Stays true until the first StartShow or StopShow; StartShow checks it so that only later
     * calls force the indicator back to visible.
     */
    private boolean m_IsFirstShow = true;




    public LoadingDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        MyContext = context;

        m_List_IndicatorName = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_loading_dialog);

        // The view exists only after setContentView, so the lookup follows it; each SetParam_
        // method repeats the lookup if this field is still null.
        MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);

        // Fills the name list before SetParam_IndicatorName runs, because that method indexes into
        // the list when an index was chosen.
        InitObj();
        // Applies only what setters stored before this first creation. InitParam then clears every
        // flag and restores each default, so setter calls made after creation are stored but not
        // applied by these methods.
        SetParam_IndicatorName();
        SetParam_IndicatorColor();
        SetParam_IndicatorSize();

        //参数初始化
        InitParam();
    }

    /**
     * Builds 29 names, positions 0 through 28, that SetIndicator_ByIndex refers to. The order is
     * the index, so inserting or removing an entry shifts every later index.
     */
    private void InitObj()
    {
        m_List_IndicatorName.add("BallPulseIndicator");
        m_List_IndicatorName.add("BallGridPulseIndicator");
        m_List_IndicatorName.add("BallClipRotateIndicator");
        m_List_IndicatorName.add("BallClipRotatePulseIndicator");
        m_List_IndicatorName.add("SquareSpinIndicator");
        m_List_IndicatorName.add("BallClipRotateMultipleIndicator");
        m_List_IndicatorName.add("BallPulseRiseIndicator");
        m_List_IndicatorName.add("BallRotateIndicator");
        m_List_IndicatorName.add("CubeTransitionIndicator");
        m_List_IndicatorName.add("BallZigZagIndicator");
        m_List_IndicatorName.add("BallZigZagDeflectIndicator");
        m_List_IndicatorName.add("BallTrianglePathIndicator");
        m_List_IndicatorName.add("BallScaleIndicator");
        m_List_IndicatorName.add("LineScaleIndicator");
        m_List_IndicatorName.add("LineScalePartyIndicator");
        m_List_IndicatorName.add("BallScaleMultipleIndicator");
        m_List_IndicatorName.add("BallPulseSyncIndicator");
        m_List_IndicatorName.add("BallBeatIndicator");
        m_List_IndicatorName.add("LineScalePulseOutIndicator");
        m_List_IndicatorName.add("LineScalePulseOutRapidIndicator");
        m_List_IndicatorName.add("BallScaleRippleIndicator");
        m_List_IndicatorName.add("BallScaleRippleMultipleIndicator");
        m_List_IndicatorName.add("BallSpinFadeLoaderIndicator");
        m_List_IndicatorName.add("LineSpinFadeLoaderIndicator");
        m_List_IndicatorName.add("TriangleSkewSpinIndicator");
        m_List_IndicatorName.add("PacmanIndicator");
        m_List_IndicatorName.add("BallGridBeatIndicator");
        m_List_IndicatorName.add("SemiCircleSpinIndicator");
        m_List_IndicatorName.add("com.wang.avi.sample.MyCustomIndicator");
    }
    /**
     * Default index and default name agree: counting from 0 in InitObj, entry 23 is
     * LineSpinFadeLoaderIndicator.
     */
    private void InitParam()
    {
        m_HasSetIndicator_ByIndex = false;
        m_HasSetIndicator_ByName = false;
        m_HasSetIndicatorColor = false;
        m_HasSetIndicatorSize = false;

        m_IndicatorIndex = 23;
        m_IndicatorName = "LineSpinFadeLoaderIndicator";
        m_IndicatorColor = 0x3F51B5;
        m_IndicatorWidth = 66;
        m_IndicatorHeight = 66;
    }

    private static final String ParamSet_OK = "ParamSet_OK";
    /**
     * The setters keep at most one of the two flags set; with neither set, the view keeps its own
     * indicator. Returns ParamSet_OK or the caught exception's message, for example when an index
     * below 0 or above 28 fails in get.
     */
    private String SetParam_IndicatorName()
    {
        if (MyAVLoadingView == null) {
            MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);
        }

        if (m_HasSetIndicator_ByIndex) {
            try {
                MyAVLoadingView.setIndicator(m_List_IndicatorName.get(m_IndicatorIndex));
            }
            catch (Exception ex) {
                return ex.getMessage().toString();
            }
        }
        else if (m_HasSetIndicator_ByName) {
            try {
                MyAVLoadingView.setIndicator(m_IndicatorName);
            }
            catch (Exception ex) {
                return ex.getMessage().toString();
            }
        }

        return ParamSet_OK;
    }
    /**
     * Applies the stored color only after SetIndicatorColor has been called; otherwise the view
     * keeps its current color.
     */
    private String SetParam_IndicatorColor()
    {
        if (MyAVLoadingView == null) {
            MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);
        }

        if (m_HasSetIndicatorColor) {
            try {
                MyAVLoadingView.setIndicatorColor(m_IndicatorColor);
            }
            catch (Exception ex) {
                return ex.getMessage().toString();
            }
        }

        return ParamSet_OK;
    }
    /**
     * Writes width and height straight into the view's existing layout params, whose values are
     * pixels, so 66 means 66 px on any screen density.
     */
    private String SetParam_IndicatorSize()
    {
        if (MyAVLoadingView == null) {
            MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);
        }

        if (m_HasSetIndicatorSize) {
            try {
                MyAVLoadingView.getLayoutParams().width = m_IndicatorWidth;
                MyAVLoadingView.getLayoutParams().height = m_IndicatorHeight;
            }
            catch (Exception ex) {
                return ex.getMessage().toString();
            }
        }

        return ParamSet_OK;
    }
    /**
     * Apply flags: the public setters set them, the SetParam_ methods read them, and InitParam
     * clears them.
     */
    boolean m_HasSetIndicator_ByIndex = false;
    boolean m_HasSetIndicator_ByName = false;
    boolean m_HasSetIndicatorColor = false;
    boolean m_HasSetIndicatorSize = false;
    /**
     * The two indicator setters clear each other's flag, so whichever is called last decides the
     * indicator.
     */
    public void SetIndicator_ByIndex(int param) {m_HasSetIndicator_ByIndex = true; m_HasSetIndicator_ByName = false; m_IndicatorIndex = param;}
    public void SetIndicator_ByName(String param) {m_HasSetIndicator_ByIndex = false; m_HasSetIndicator_ByName = true; m_IndicatorName = param;}
    public void SetIndicatorColor(int param) {m_HasSetIndicatorColor = true; m_IndicatorColor = param;}
    public void SetIndicatorSize(int param1, int param2) {m_HasSetIndicatorSize=true; m_IndicatorWidth = param1; m_IndicatorHeight = param2;}
    int m_IndicatorIndex = 23;
    String m_IndicatorName = "LineSpinFadeLoaderIndicator";
    int m_IndicatorColor = 0x3F51B5;
    int m_IndicatorWidth = 66;
    int m_IndicatorHeight = 66;

    /**
     * On first use, super.show triggers onCreate, which assigns MyAVLoadingView, so the indicator
     * call must come after it.
     */
    @Override
    public void show()
    {
        super.show();

        MyAVLoadingView.show();

        m_IsShowing = true;
    }
    /**
     * dismiss can be called before the dialog was ever shown, while the view field is still null;
     * the check covers that case.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();

        if (MyAVLoadingView != null) {
            MyAVLoadingView.hide();
        }
        if (m_IsShowing) {
            m_IsShowing = false;
        }
    }
    /**
     * Works like show, but from the second call on it also sets the indicator back to VISIBLE
     * before starting it.
     */
    public void StartShow()
    {
        super.show();

        if (!m_IsFirstShow) {
            MyAVLoadingView.setVisibility(View.VISIBLE);
        }

        MyAVLoadingView.show();

        m_IsShowing = true;
        m_IsFirstShow = false;
    }
    /**
     * Clears both flags before dismissing, so IsShowing reports false even if dismiss or hide
     * throws; any such exception is caught and dropped.
     */
    public void StopShow()
    {
        try {
            if (m_IsShowing) {
                m_IsShowing = false;
            }
            m_IsFirstShow = false;

            super.dismiss();

            MyAVLoadingView.hide();
        }
        catch (Exception ex)
        {

        }
    }
    public boolean IsShowing()
    {
        return m_IsShowing;
    }


    private AVLoadingIndicatorView MyAVLoadingView;

    /**
     * Message codes that handler maps to show and dismiss.
     */
    private static final int MessageType_Show = 100;
    private static final int MessageType_Dismiss = 101;
    /**
     * A Handler built with no Looper binds to the constructing thread's looper. The timer's
     * dismiss therefore runs on that thread, not on the Timer thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MessageType_Show: {
                    show();
                    break;
                }
                case MessageType_Dismiss: {
                    dismiss();
                    break;
                }
            }
        }
    };

    /**
     * Shows now and dismisses after DelayTime milliseconds. A negative DelayTime makes
     * Timer.schedule throw after the dialog is already shown.
     */
    public void ShowByTimer(int DelayTime)
    {
        this.show();//显示窗口

        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                // Posts through the handler instead of calling dismiss here, because run executes
                // on the Timer's own thread. Each call creates its own Timer for a single task, so
                // cancel ends that thread.
                handler.sendEmptyMessage(MessageType_Dismiss);
                timer.cancel();
            }

        }, DelayTime);
    }
}
