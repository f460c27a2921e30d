/*
 * Collects alert settings through setters and builds a fresh platform AlertDialog from them each
 * time ShowDialog runs. Title, message text with its size, color and alignment, button labels and
 * count, outside-touch cancelling and width are shared instance state, and a setter takes effect
 * only at the next ShowDialog. The message goes into a padded TextView rather than the builder's
 * own message, and every button click is forwarded to the one optional listener.
 */
package com.garrotia.necly.uilibrary.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 提示对话框：标题、消息、按钮(1-确定；2-确定+取消；3-确定+取消+自定义)，点击按钮关闭对话框并回调
 */
public class Necly_Dialog_Alert
{
    /**
     * Supplies the display metrics and creates both the message view and the dialog.
     */
    private Context m_Context;

    private String m_TitleStr = "";
    private String m_Msg = "";
    private int m_MsgGravity = Gravity.CENTER;
    /**
     * Passed to TextView.setTextSize(float), which reads it as scaled pixels (sp).
     */
    private float m_TextSize_Msg = 14;
    private int m_TextColor_Msg = Color.BLACK;

    private String m_Text_BtnOK = "确定";
    private String m_Text_BtnCancel = "取消";
    private String m_Text_BtnNeutral = "";
    /**
     * Defaults to OK plus Cancel; ShowDialog only tests for at least 2 and at least 3.
     */
    private int m_ButtonType = 2;

    private boolean m_CanceledOnTouchOutside = true;
    private float m_LayoutWidthFactor = 0.8f;

    private OnListener_Necly_Dialog_Alert onListener_Necly_Dialog_Alert = null;

    public interface OnListener_Necly_Dialog_Alert
    {
        void onBtnClick_BtnOK();

        void onBtnClick_BtnCancel();

        void onBtnClick_BtnNeutral();
    }

    public void setOnListener_Necly_Dialog_Alert(OnListener_Necly_Dialog_Alert listener)
    {
        onListener_Necly_Dialog_Alert = listener;
    }

    public Necly_Dialog_Alert(Context context)
    {
        m_Context = context;
    }

    public void SetTitleStr(String title)
    {
        m_TitleStr = title;
    }

    /**
     * @param msg 消息内容
     * @param alignType 对齐方式：0-居左，1-居中，2-居右
     */
    public void SetMsg(String msg, int alignType)
    {
        m_Msg = msg;
        if (alignType == 0)
        {
            m_MsgGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        else if (alignType == 2)
        {
            m_MsgGravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        else
        {
            // Any value other than 0 or 2, such as 1 or 7, centers the message both ways.
            m_MsgGravity = Gravity.CENTER;
        }
    }

    public void SetTextSize_Msg(float size)
    {
        m_TextSize_Msg = size;
    }

    public void SetTextColor_Msg(int color)
    {
        m_TextColor_Msg = color;
    }

    public void SetButtonText(String textBtnOK, String textBtnCancel, String textBtnNeutral)
    {
        m_Text_BtnOK = textBtnOK;
        m_Text_BtnCancel = textBtnCancel;
        m_Text_BtnNeutral = textBtnNeutral;
    }

    /**
     * @param type 按钮个数：1-确定；2-确定、取消；3-确定、取消、自定义
     */
    public void SetButtonType(int type)
    {
        // Not checked: 1 or less gives only OK, and 3 or more gives all three buttons, so 5 acts
        // as 3.
        m_ButtonType = type;
    }

    public void SetCanceledOnTouchOutside(boolean cancel)
    {
        m_CanceledOnTouchOutside = cancel;
    }

    /**
     * @param factor 对话框宽度占屏幕宽度的比例
     */
    public void SetLayoutWidthFactor(float factor)
    {
        m_LayoutWidthFactor = factor;
    }

    public void ShowDialog()
    {
        // Turns the dp padding into pixels, e.g. density 2.0 makes 20 dp into 40 px and 10 dp into
        // 20 px.
        float density = m_Context.getResources().getDisplayMetrics().density;
        TextView msgView = new TextView(m_Context);
        msgView.setText(m_Msg);
        msgView.setTextSize(m_TextSize_Msg);
        msgView.setTextColor(m_TextColor_Msg);
        msgView.setGravity(m_MsgGravity);
        msgView.setPadding((int) (20 * density), (int) (10 * density), (int) (20 * density), (int) (10 * density));

        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setTitle(m_TitleStr);
        // A custom view instead of setMessage, so that the gravity, text size, color and padding
        // can be applied.
        builder.setView(msgView);
        // OK is always added, whatever m_ButtonType holds.
        builder.setPositiveButton(m_Text_BtnOK, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The listener field is read at click time, so a listener set after ShowDialog is
                // still called; with none, the click only closes the dialog.
                if (onListener_Necly_Dialog_Alert != null)
                {
                    onListener_Necly_Dialog_Alert.onBtnClick_BtnOK();
                }
            }
        });
        if (m_ButtonType >= 2)
        {
            builder.setNegativeButton(m_Text_BtnCancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (onListener_Necly_Dialog_Alert != null)
                    {
                        onListener_Necly_Dialog_Alert.onBtnClick_BtnCancel();
                    }
                }
            });
        }
        if (m_ButtonType >= 3)
        {
            builder.setNeutralButton(m_Text_BtnNeutral, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (onListener_Necly_Dialog_Alert != null)
                    {
                        onListener_Necly_Dialog_Alert.onBtnClick_BtnNeutral();
                    }
                }
            });
        }

        AlertDialog dialog = builder.create();
        // Cancelling by an outside touch closes the dialog without any callback, because only
        // button clicks are forwarded.
        dialog.setCanceledOnTouchOutside(m_CanceledOnTouchOutside);
        dialog.show();
        // Width is set after show(), e.g. widthPixels 1080 × 0.8 = 864 px, while the height wraps
        // the content.
        int width = (int) (m_Context.getResources().getDisplayMetrics().widthPixels * m_LayoutWidthFactor);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
