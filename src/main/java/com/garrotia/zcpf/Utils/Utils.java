/*
 * Shared UI helpers: they read the BlueAccent theme colour, build the checked/unchecked tint list,
 * and return the screen width and dp-to-pixel conversion from the Context's resources and display
 * metrics.
 */
package com.garrotia.zcpf.Utils;

import android.content.Context;
import android.content.res.ColorStateList;

import com.garrotia.zcpf.R;

/**
 * 通用工具：主题颜色、屏幕宽度、单位换算
 */
public class Utils
{
    /**
     * 作用:获取当前皮肤的主题色(状态栏、工具栏)
     */
    public static int getColor(Context context)
    {
        // Both fragments colour the status bar and toolbar from here, so changing
        // R.color.BlueAccent recolours every screen that calls it.
        return context.getResources().getColor(R.color.BlueAccent);
    }

    /**
     * 作用:底部导航栏图标与文字的色调列表：选中为主题色，未选中为灰色
     */
    public static ColorStateList getColorStateList(Context context)
    {
        // ColorStateList takes the first row that matches, so the checked row must come first; the
        // empty state array matches everything and acts as the default.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = new int[]{
                context.getResources().getColor(R.color.BlueAccent),
                context.getResources().getColor(R.color.colorGray666)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * 作用:获取屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 作用:dp转px
     */
    public static int dpToPx(Context context, float dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * density + 0.5f);
    }
}
