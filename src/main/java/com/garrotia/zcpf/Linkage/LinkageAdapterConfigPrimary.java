/*
 * Configures the first-level column of a linkage list: it supplies layout and view ids, styles
 * each group title by selection state, and forwards clicks. The owner must call setContext and
 * setAdapter before any row is bound, because binding reads colors from the context and the
 * current selection from the adapter. Each bind also rounds the background corner of the rows just
 * above and below the selected one. Clicks are passed on with the row's layout position.
 */
package com.garrotia.zcpf.Linkage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kunminx.linkage.adapter.LinkagePrimaryAdapter;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.garrotia.zcpf.R;

public class LinkageAdapterConfigPrimary implements ILinkagePrimaryAdapterConfig {

    /**
     * 第一级列表，不重复字符
     */
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;
    
    /**
     * 第一级列表，重复跑马灯模式
     */
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;

    private Context mContext;

    String Tag = "LinkageAdapterConfigPrimary";

    /**
     * Cache of the adapter's selected position, refreshed on every bind; it stays -1 until the
     * first bind.
     */
    private int mIndexSelected = -1;
    private OnPrimaryItemClickListener mItemClickListener;

    /**
     * Needed by onBindViewHolder to read the selected position, so binding before setAdapter
     * throws a NullPointerException.
     */
    LinkagePrimaryAdapter m_Adpter;

    public void setAdapter(LinkagePrimaryAdapter adapter) {
    m_Adpter = adapter;
    }

    public LinkageAdapterConfigPrimary(OnPrimaryItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_adapter_linkage_primary;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder viewHolder, boolean isSelected, String title) {
        TextView textView = (TextView) viewHolder.mGroupTitle;

        textView.setText(title);

        //第一列选中与非 字体颜色  背景颜色
        textView.setBackgroundColor(mContext.getResources().getColor(
                isSelected ? R.color.colorWhite : R.color.colorGrayBgLight2));
        textView.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.MyDark : R.color.colorGray666));

        //启用滚动的文字，当控件固定大小后，单行字符长度大于控件宽度的文本效果。
        textView.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        //通常我们要实现文字滚动的效果还需要加一个属性android:singleLine="true"单行显示
        textView.setFocusable(isSelected);
        // A marquee only scrolls on a focused view, so only the selected title is made focusable
        // and set to repeat forever, while the others end with an ellipsis.
        textView.setFocusableInTouchMode(isSelected);
        //设置跑马灯滚动循环的次数，marqueeRepeatLimit设 置为anmarquee_forever无限循环.
        textView.setMarqueeRepeatLimit(isSelected ? MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
        //设置选中项上下相邻的item为圆角框状态
        mIndexSelected = m_Adpter.getSelectedPosition();
      Log.e(Tag,"--- set -->>>>>>: getLayoutPosition(): "+viewHolder.getLayoutPosition()+"-->mIndexSelected: "+mIndexSelected);
        // These drawables replace the plain background set above. With selection 3, row 2 gets the
        // bottom-right corner and row 4 the top-right corner; with selection 0, only row 1
        // changes. A negative position skips this.
        if(mIndexSelected >= 0){
            if(viewHolder.getLayoutPosition()==mIndexSelected-1){
                textView.setBackgroundResource(R.drawable.boder_shape_corner_bottom_right_15dp);
            }else if (viewHolder.getLayoutPosition()==mIndexSelected+1){
                textView.setBackgroundResource(R.drawable.boder_shape_corner_top_right_15dp);
            }
        }
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder viewHolder, View itemView, String title) {
        if (mItemClickListener != null) {
            // The position passed on is the holder's layout position at the moment of the click.
            mItemClickListener.onPrimaryItemClick(viewHolder, itemView, title,viewHolder.getLayoutPosition());
        }
    }

    public LinkageAdapterConfigPrimary setOnItemClickListener(OnPrimaryItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    public interface OnPrimaryItemClickListener {
        void onPrimaryItemClick(LinkagePrimaryViewHolder viewHolder, View itemView, String title,int position);
    }
}
