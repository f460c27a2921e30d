/*
 * Configures the second-level column of a linkage list whose items carry
 * LinkageItemDeptNameInfor.ItemInfo: layout ids, a two-column grid span, header text and per-item
 * binding. Each bind shows the item's title and id, and colors the title by comparing the row's
 * layout position with mIndexSelected. A row click stores its position and notifies the listener;
 * the new highlight appears only after rows are rebound, for example through notifyDataSetChanged.
 * setSelectedPosition lets the owner set the highlighted row from outside.
 */
package com.garrotia.zcpf.Linkage;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kunminx.linkage.adapter.LinkageSecondaryAdapter;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;
import com.garrotia.zcpf.R;

public class LinkageAdapterConfigSecondary implements ILinkageSecondaryAdapterConfig<LinkageItemDeptNameInfor.ItemInfo> {

    /**
     * 如果是网格列表模式，列数
     */
    private static final int SPAN_COUNT = 2;

    private OnSecondaryItemClickListener mItemClickListener;

    private Context mContext;

    LinkageSecondaryAdapter m_Adpter;

    String Tag = "LinkageAdapterConfigSecondary";

    /**
     * Layout position of the highlighted row; -1 matches no row, so nothing is highlighted until a
     * click or a call to setSelectedPosition.
     */
    private int mIndexSelected = -1;

    public void setSelectedPosition(int position){
        mIndexSelected = position;
    }

    public void setAdapter(LinkageSecondaryAdapter adapter) {
        m_Adpter = adapter;
    }

    /**
     * Requires setAdapter to have been called first; it rebinds every row so that a changed
     * mIndexSelected becomes visible.
     */
    public void notifyDataSetChanged() {
        m_Adpter.notifyDataSetChanged();
    }

    /**
     * This constructor leaves mContext null, so setContext must run before binding, which reads
     * colors through it.
     */
    public LinkageAdapterConfigSecondary(OnSecondaryItemClickListener listener) {
        mItemClickListener = listener;
    }

    public LinkageAdapterConfigSecondary(OnSecondaryItemClickListener listener, Context mContext) {
        mItemClickListener = listener;
        this.mContext = mContext;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.default_adapter_linkage_secondary_grid;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.default_adapter_linkage_secondary_linear;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return SPAN_COUNT;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.default_adapter_linkage_secondary_header;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.adapter_linkage_empty_footer;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder viewHolder, BaseGroupedItem<LinkageItemDeptNameInfor.ItemInfo> item) {
        //事项条目内容的更新
        final LinkageItemDeptNameInfor.ItemInfo info = item.info;
        // Items with no info, or whose info has a null group, are left unbound and keep whatever
        // the recycled view last showed.
        if (null == info) {
            return;
        }

        if (null == info.getGroup()) {
            return;
        }

        //事项名称的显示
        TextView title = (TextView)viewHolder.getView(R.id.level_2_title);
        ((TextView) viewHolder.getView(R.id.level_2_title)).setText(info.getTitle());
        //事项内容就是选中事项Id的显示
        ((TextView) viewHolder.getView(R.id.level_2_content)).setText(String.valueOf(info.getId()));
        //改变选中项字体颜色为蓝色
        Log.e(Tag,"----------->>>>>>: getLayoutPosition(): "+viewHolder.getLayoutPosition()+"-->mIndexSelected: "+mIndexSelected);
        // Example: after a click on position 5, mIndexSelected is 5, so only the row bound at
        // position 5 turns blue. The check view is toggled only for view type 1.
        if(viewHolder.getLayoutPosition() == mIndexSelected){
            title.setTextColor(ContextCompat.getColor(mContext,R.color.BlueAccent));
            if(viewHolder.getItemViewType()==1){
                viewHolder.getView(R.id.IVCheck).setVisibility(View.VISIBLE);
            }
        }else {
            title.setTextColor(ContextCompat.getColor(mContext,R.color.MyDark));
            if(viewHolder.getItemViewType()==1){
                viewHolder.getView(R.id.IVCheck).setVisibility(View.INVISIBLE);
            }
        }
        //事项条目布局的点击处理
        final ViewGroup levelItem = (ViewGroup) viewHolder.getView(R.id.level_2_item);
        // The listener is set anew on each bind; the position is recorded only when a listener
        // exists, so without one a click changes nothing.
        levelItem.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mIndexSelected = viewHolder.getLayoutPosition();
                mItemClickListener.onSecondaryItemClick(viewHolder, levelItem, item);
            }
        });
    }

    /**
     * No footer content is bound.
     */
    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder footerViewHolder, BaseGroupedItem<LinkageItemDeptNameInfor.ItemInfo> item) {

    }

    /**
     * Header items show their header string in the secondary_header view.
     */
    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder headerViewHolder, BaseGroupedItem<LinkageItemDeptNameInfor.ItemInfo> item) {
        //事项标题的内容更新
        ((TextView) headerViewHolder.getView(R.id.secondary_header)).setText(item.header);
    }

    public LinkageAdapterConfigSecondary setOnItemClickListener(OnSecondaryItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    public interface OnSecondaryItemClickListener {
        void onSecondaryItemClick(LinkageSecondaryViewHolder viewHolder, ViewGroup itemView, BaseGroupedItem<LinkageItemDeptNameInfor.ItemInfo> item);
    }
}
