// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): adapter of the
// secondary column: the flat list of group headers and items (one per row), then one footer row.
package com.kunminx.linkage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.List;

public class LinkageSecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int IS_HEADER = 0;
    public static final int IS_LINEAR = 1;
    /**
     * This stub has no grid row type; the library's adapter also lays items out as grid cells in
     * grid mode.
     */
    public static final int IS_FOOTER = 3;

    private final List<BaseGroupedItem<T>> mItems;
    private final ILinkageSecondaryAdapterConfig<T> mConfig;

    public LinkageSecondaryAdapter(List<BaseGroupedItem<T>> items, ILinkageSecondaryAdapterConfig<T> config) {
        mItems = items;
        mConfig = config;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mItems.size()) {
            return IS_FOOTER;
        }
        if (mItems.get(position).isHeader) {
            return IS_HEADER;
        }
        return IS_LINEAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case IS_HEADER:
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(mConfig.getHeaderLayoutId(), parent, false));
            case IS_FOOTER:
                return new LinkageSecondaryFooterViewHolder(inflater.inflate(mConfig.getFooterLayoutId(), parent, false));
            default:
                return new LinkageSecondaryViewHolder(inflater.inflate(mConfig.getLinearLayoutId(), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LinkageSecondaryFooterViewHolder) {
            mConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, null);
        } else if (holder instanceof LinkageSecondaryHeaderViewHolder) {
            mConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, mItems.get(position));
        } else {
            mConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, mItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size() + 1;
    }
}
