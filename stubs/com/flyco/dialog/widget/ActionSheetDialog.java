// Stand-in for FlycoDialog (not served): ActionSheetDialog, a sheet built in code at the bottom of
// the screen: optional title, the given items and a cancel button. A tapped item calls
// OnOperItemClickL with the ListView, the row, its position and id; cancel closes the sheet.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    private final String[] mItems;

    private TextView mTvTitle;
    private View mVTitleDivider;

    private boolean mIsTitleShow = true;
    private String mTitle = "提示";
    private OnOperItemClickL mOnOperItemClickL;

    /** animateView is the view the sheet belongs to; it is not needed here (null is fine). */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        mWidthScale = 1f;
        mWindowGravity = Gravity.BOTTOM;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout llRoot = new LinearLayout(mContext);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        llRoot.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));

        LinearLayout llList = new LinearLayout(mContext);
        llList.setOrientation(LinearLayout.VERTICAL);
        llList.setClipToOutline(true);
        llList.setBackground(roundRect());

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(dp2px(10), dp2px(12), dp2px(10), dp2px(12));
        llList.addView(mTvTitle, new LinearLayout.LayoutParams(-1, -2));
        mVTitleDivider = new View(mContext);
        mVTitleDivider.setBackgroundColor(Color.parseColor("#D7D7D9"));
        llList.addView(mVTitleDivider, new LinearLayout.LayoutParams(-1, 1));

        ListView lv = new ListView(mContext);
        lv.setDivider(new ColorDrawable(Color.parseColor("#D7D7D9")));
        lv.setDividerHeight(1);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setAdapter(new ItemAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        llList.addView(lv, new LinearLayout.LayoutParams(-1, -2));
        llRoot.addView(llList, new LinearLayout.LayoutParams(-1, -2));

        TextView tvCancel = new TextView(mContext);
        tvCancel.setText("取消");
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvCancel.setTextColor(Color.parseColor("#44A2FF"));
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setMinHeight(dp2px(48));
        tvCancel.setBackground(roundRect());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lpCancel = new LinearLayout.LayoutParams(-1, -2);
        lpCancel.topMargin = dp2px(8);
        llRoot.addView(tvCancel, lpCancel);
        return llRoot;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mVTitleDivider.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
    }

    private GradientDrawable roundRect() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F7F7F8"));
        bg.setCornerRadius(dp2px(5));
        return bg;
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
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv.setTextColor(Color.parseColor("#44A2FF"));
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight(dp2px(48));
            }
            tv.setText(mItems[position]);
            return tv;
        }
    }
}
