// Stand-in for MPAndroidChart 3.1 (not served): the description text drawn in the chart's lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * The library's Description starts with the text "Description Label".
     */
    private String mText = "";

    public Description() {
        mTextSize = 8f;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
