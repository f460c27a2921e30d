// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): what the primary
// (group) column asks of the app: row layout, its ids, binding and click.
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {

    /** Called by LinkageRecyclerView.init with the view's context. */
    void setContext(Context context);

    /** Layout of one group row. */
    int getLayoutId();

    /** The TextView in the row that shows the group title (LinkagePrimaryViewHolder.mGroupTitle). */
    int getGroupTitleViewId();

    /** The view in the row that takes the click. */
    int getRootViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);

    /** Called after a tap has selected the group and moved the secondary list to it. */
    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
