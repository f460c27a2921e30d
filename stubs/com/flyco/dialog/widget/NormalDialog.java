// Stand-in for FlycoDialog (not served): NormalDialog, an alert built in code: optional title,
// a message and one to three buttons in a row (btnNum). Button i shows btnText[i] and calls the
// i-th listener given to setOnBtnClickL; a button without a listener just closes the dialog.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {
    private static final int MAX_BTN = 3;

    private LinearLayout mLlRoot;
    private TextView mTvTitle;
    private TextView mTvContent;
    private final TextView[] mTvBtns = new TextView[MAX_BTN];
    private final View[] mVBtnDividers = new View[MAX_BTN - 1];

    private boolean mIsTitleShow = true;
    private String mTitle = "温馨提示";
    private float mCornerRadius = 3;
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private float mContentTextSize = 17;
    private int mContentTextColor = Color.parseColor("#383838");
    private int mBtnNum = 2;
    private final String[] mBtnTexts = {"取消", "确定", "继续"};
    private final float[] mBtnTextSizes = {15, 15, 15};
    private final int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    private final OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[MAX_BTN];

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    /** Corner radius of the dialog in dp. */
    public NormalDialog cornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    /** Message text size in sp. */
    public NormalDialog contentTextSize(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }

    /** Number of buttons, 1 to 3. */
    public NormalDialog btnNum(int btnNum) {
        // An out-of-range count is clamped here (0 becomes 1, 5 becomes 3), whereas FlycoDialog
        // throws IllegalStateException for a button count outside 1 to 3.
        mBtnNum = Math.max(1, Math.min(MAX_BTN, btnNum));
        return this;
    }

    /** Button texts, from the first button on. */
    public NormalDialog btnText(String... btnTexts) {
        // Texts past the third are dropped and an empty call changes nothing here, while
        // FlycoDialog throws IllegalStateException when the argument count is outside 1 to 3;
        // btnTextSize, btnTextColor and setOnBtnClickL below differ from FlycoDialog in the same
        // way.
        for (int i = 0; i < btnTexts.length && i < MAX_BTN; i++) {
            mBtnTexts[i] = btnTexts[i];
        }
        return this;
    }

    /** Button text sizes in sp, from the first button on. */
    public NormalDialog btnTextSize(float... btnTextSizes) {
        for (int i = 0; i < btnTextSizes.length && i < MAX_BTN; i++) {
            mBtnTextSizes[i] = btnTextSizes[i];
        }
        return this;
    }

    /** Button text colours, from the first button on. */
    public NormalDialog btnTextColor(int... btnTextColors) {
        for (int i = 0; i < btnTextColors.length && i < MAX_BTN; i++) {
            mBtnTextColors[i] = btnTextColors[i];
        }
        return this;
    }

    /** Button listeners, from the first button on; read when a button is tapped. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < onBtnClickLs.length && i < MAX_BTN; i++) {
            mOnBtnClickLs[i] = onBtnClickLs[i];
        }
    }

    @Override
    public View onCreateView() {
        mLlRoot = new LinearLayout(mContext);
        mLlRoot.setOrientation(LinearLayout.VERTICAL);
        mLlRoot.setClipToOutline(true);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setTextColor(Color.parseColor("#222222"));
        mTvTitle.setPadding(dp2px(15), dp2px(15), dp2px(15), 0);
        mLlRoot.addView(mTvTitle, new LinearLayout.LayoutParams(-1, -2));

        mTvContent = new TextView(mContext);
        mTvContent.setMinHeight(dp2px(68));
        mTvContent.setPadding(dp2px(15), dp2px(12), dp2px(15), dp2px(12));
        mLlRoot.addView(mTvContent, new LinearLayout.LayoutParams(-1, -2));

        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        mLlRoot.addView(divider, new LinearLayout.LayoutParams(-1, 1));

        LinearLayout llBtns = new LinearLayout(mContext);
        llBtns.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < MAX_BTN; i++) {
            if (i > 0) {
                mVBtnDividers[i - 1] = new View(mContext);
                mVBtnDividers[i - 1].setBackgroundColor(Color.parseColor("#DCDCDC"));
                llBtns.addView(mVBtnDividers[i - 1], new LinearLayout.LayoutParams(1, -1));
            }
            mTvBtns[i] = new TextView(mContext);
            mTvBtns[i].setGravity(Gravity.CENTER);
            mTvBtns[i].setMinHeight(dp2px(45));
            mTvBtns[i].setClickable(true);
            StateListDrawable pressed = new StateListDrawable();
            pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#E3E3E3")));
            pressed.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            mTvBtns[i].setBackground(pressed);
            llBtns.addView(mTvBtns[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        mLlRoot.addView(llBtns, new LinearLayout.LayoutParams(-1, -2));
        return mLlRoot;
    }

    @Override
    public void setUiBeforShow() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mLlRoot.setBackground(bg);

        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);

        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mTvContent.setTextColor(mContentTextColor);

        for (int i = 0; i < MAX_BTN; i++) {
            final int index = i;
            mTvBtns[i].setVisibility(i < mBtnNum ? View.VISIBLE : View.GONE);
            if (i > 0) {
                mVBtnDividers[i - 1].setVisibility(i < mBtnNum ? View.VISIBLE : View.GONE);
            }
            mTvBtns[i].setText(mBtnTexts[i]);
            mTvBtns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSizes[i]);
            mTvBtns[i].setTextColor(mBtnTextColors[i]);
            mTvBtns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClickLs[index] != null) {
                        mOnBtnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
