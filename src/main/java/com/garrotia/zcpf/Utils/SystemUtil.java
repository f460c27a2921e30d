/*
 * Thin wrappers that return device model, brand and OS release from Build, plus the current
 * default language.
 */
package com.garrotia.zcpf.Utils;

import android.os.Build;

import java.util.Locale;

/**
 * 手机系统信息
 */
public class SystemUtil
{
    /**
     * 作用:获取手机型号
     */
    public static String getSystemModel()
    {
        return Build.MODEL;
    }

    /**
     * 作用:获取手机厂商
     */
    public static String getDeviceBrand()
    {
        return Build.BRAND;
    }

    /**
     * 作用:获取手机系统版本号
     */
    public static String getSystemVersion()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * 作用:获取当前系统语言，例如 "zh"、"en"
     */
    public static String getSystemLanguage()
    {
        // Returns the language only, without a country; for example the zh_CN locale gives "zh".
        return Locale.getDefault().getLanguage();
    }
}
