/*
 * A single helper returning English decimal symbols, so a DecimalFormat built with them always
 * writes "." as the decimal point.
 */
package com.garrotia.zcpf.Utils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数据格式工具
 */
public class DataUtils
{
    /**
     * 作用:英文格式符号，小数点固定为"."，不随系统语言变化
     */
    public static DecimalFormatSymbols getDecimalFormatSymbols_EN()
    {
        return new DecimalFormatSymbols(Locale.ENGLISH);
    }
}
