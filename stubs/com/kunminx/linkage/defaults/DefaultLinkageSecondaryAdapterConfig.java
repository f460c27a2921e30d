// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): the secondary config
// used by LinkageRecyclerView.init(List): the app's default_adapter_linkage_secondary_* and
// adapter_linkage_empty_footer layouts (looked up by name), title/content/header texts bound, and
// the listeners given through setDefaultOnItemBindListener.
package com.kunminx.linkage.defaults;

import android.content.Context;
import android.widget.TextView;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.bean.DefaultGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

public class DefaultLinkageSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<DefaultGroupedItem.ItemInfo> {

    public interface OnSecondaryItemBindListener {
        void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item);
    }

    public interface OnSecondaryHeaderBindListener {
        void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item);
    }

    public interface OnSecondaryFooterBindListener {
        void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item);
    }

    private static final int SPAN_COUNT = 3;

    private Context mContext;
    private OnSecondaryItemBindListener mItemBindListener;
    private OnSecondaryHeaderBindListener mHeaderBindListener;
    private OnSecondaryFooterBindListener mFooterBindListener;

    public void setListener(OnSecondaryItemBindListener itemBindListener,
                            OnSecondaryHeaderBindListener headerBindListener,
                            OnSecondaryFooterBindListener footerBindListener) {
        mItemBindListener = itemBindListener;
        mHeaderBindListener = headerBindListener;
        mFooterBindListener = footerBindListener;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    private int res(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    @Override
    public int getGridLayoutId() {
        return res("default_adapter_linkage_secondary_grid", "layout");
    }

    @Override
    public int getLinearLayoutId() {
        return res("default_adapter_linkage_secondary_linear", "layout");
    }

    @Override
    public int getHeaderLayoutId() {
        return res("default_adapter_linkage_secondary_header", "layout");
    }

    @Override
    public int getHeaderTextViewId() {
        return res("secondary_header", "id");
    }

    @Override
    public int getFooterLayoutId() {
        return res("adapter_linkage_empty_footer", "layout");
    }

    @Override
    public int getSpanCountOfGridMode() {
        return SPAN_COUNT;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(res("level_2_title", "id"))).setText(item.info.getTitle());
        String content = item.info.getContent();
        ((TextView) holder.getView(res("level_2_content", "id"))).setText(content == null ? "" : content);
        if (mItemBindListener != null) {
            mItemBindListener.onBindViewHolder(holder, item);
        }
    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(getHeaderTextViewId())).setText(item.header);
        if (mHeaderBindListener != null) {
            mHeaderBindListener.onBindHeaderViewHolder(holder, item);
        }
    }

    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<DefaultGroupedItem.ItemInfo> item) {
        if (mFooterBindListener != null) {
            mFooterBindListener.onBindFooterViewHolder(holder, item);
        }
    }
}
