/*
 * Shows a short toast whose text sits on a rounded badge built in code, with the color chosen by
 * message type; the one-argument overload uses the info type.
 */
package com.garrotia.necly.uilibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 消息提示：类型 0-普通消息(蓝)，1-错误(红)，2-成功(绿)
 */
public class Necly_Toast
{
    private static final int Type_Info = 0;
    private static final int Type_Error = 1;
    private static final int Type_Success = 2;

    private Context m_Context;

    public Necly_Toast(Context context)
    {
        m_Context = context;
    }

    public void ShowMsg(String Msg)
    {
        ShowMsg(Msg, Type_Info);
    }

    public void ShowMsg(String Msg, int Type)
    {
        // Info color is the default, so any type other than 1 or 2, such as 5, shows as info.
        int color = Color.parseColor("#2979FF");
        if (Type == Type_Error)
        {
            color = Color.parseColor("#E53935");
        }
        else if (Type == Type_Success)
        {
            color = Color.parseColor("#43A047");
        }

        // Corner radius and padding are given in dp and scaled by density, e.g. density 3 gives a
        // 24 px radius and 48 by 30 px padding.
        float density = m_Context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * density);

        TextView view = new TextView(m_Context);
        view.setText(Msg);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        view.setBackground(background);

        // makeText supplies the duration; its own text view is then replaced by the custom view,
        // which carries the same message.
        Toast toast = Toast.makeText(m_Context, Msg, Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
