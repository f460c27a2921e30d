// Stand-in for FlycoDialog (not served): NormalListDialog, a centred dialog built in code with a
// coloured title bar over a list of the given items; a tapped row calls OnOperItemClickL with the
// ListView, the row, its position and id.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalListDialog extends BaseDialog<NormalListDialog> {
    private final String[] mItems;

    private LinearLayout mLlRoot;
    private TextView mTvTitle;
    private ListView mLv;

    private String mTitle = "提示";
    private int mTitleBgColor = Color.parseColor("#303030");
    /**
     * This is null by default, so rows appear without animation until layoutAnimation sets one;
     * FlycoDialog starts this dialog with its own row animation and needs layoutAnimation(null) to
     * turn it off.
     */
    private LayoutAnimationController mLac;
    private OnOperItemClickL mOnOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        mItems = items;
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }

    /** Animation for the rows as they appear; null for none. */
    public NormalListDialog layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        mLlRoot = new LinearLayout(mContext);
        mLlRoot.setOrientation(LinearLayout.VERTICAL);
        mLlRoot.setClipToOutline(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(3));
        mLlRoot.setBackground(bg);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(dp2px(18), dp2px(10), dp2px(18), dp2px(10));
        mLlRoot.addView(mTvTitle, new LinearLayout.LayoutParams(-1, -2));

        mLv = new ListView(mContext);
        mLv.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        mLv.setDividerHeight(1);
        mLv.setCacheColorHint(Color.TRANSPARENT);
        mLv.setAdapter(new ItemAdapter());
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        mLlRoot.addView(mLv, new LinearLayout.LayoutParams(-1, -2));
        return mLlRoot;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setBackgroundColor(mTitleBgColor);
        mLv.setLayoutAnimation(mLac);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(Color.parseColor("#303030"));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setMinHeight(dp2px(48));
                tv.setPadding(dp2px(18), dp2px(8), dp2px(18), dp2px(8));
            }
            tv.setText(mItems[position]);
            return tv;
        }
    }
}
