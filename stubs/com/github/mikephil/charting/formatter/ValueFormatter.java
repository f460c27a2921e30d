// Stand-in for MPAndroidChart 3.1 (not served): turns a value into label text; subclasses override
// getFormattedValue. The plain one prints the number with up to two decimals.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ValueFormatter {
    private DecimalFormat mFormat;

    /**
     * The library's base class returns String.valueOf(value), for example "3.0" where this gives
     * "3".
     */
    public String getFormattedValue(float value) {
        if (mFormat == null) {
            mFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        }
        return mFormat.format(value);
    }
}
