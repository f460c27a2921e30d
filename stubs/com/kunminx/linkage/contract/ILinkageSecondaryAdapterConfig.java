// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): what the secondary
// (item) column asks of the app: item/header/footer layouts and their binding.
package com.kunminx.linkage.contract;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

public interface ILinkageSecondaryAdapterConfig<T extends BaseGroupedItem.ItemInfo> {

    /** Called by LinkageRecyclerView.init with the view's context. */
    void setContext(Context context);

    /** Item layout in grid mode. */
    int getGridLayoutId();

    /** Item layout in linear mode. */
    int getLinearLayoutId();

    /** Header layout; also used for the group title pinned at the top of the column. */
    int getHeaderLayoutId();

    /** The TextView in the header layout that shows the group title. */
    int getHeaderTextViewId();

    /** Layout of the footer after the last item. */
    int getFooterLayoutId();

    int getSpanCountOfGridMode();

    void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);

    void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> item);

    /** The footer has no entry of its own: item is null. */
    void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> item);
}
