/*
 * Button subclass with only the context-plus-attributes constructor, so it can come from layout
 * XML but not from a context alone.
 */
package com.garrotia.necly.uilibrary.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 按钮控件，可直接在布局XML中使用
 */
public class Necly_Button extends AppCompatButton
{
    public Necly_Button(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
