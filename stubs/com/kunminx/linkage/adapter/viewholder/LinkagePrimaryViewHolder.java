// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): holder of one group
// row of the primary column.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class LinkagePrimaryViewHolder extends BaseViewHolder {

    /** The view named by ILinkagePrimaryAdapterConfig.getGroupTitleViewId(). */
    public View mGroupTitle;
    /** The view named by ILinkagePrimaryAdapterConfig.getRootViewId(); it takes the click. */
    public View mLayout;

    public LinkagePrimaryViewHolder(View itemView, ILinkagePrimaryAdapterConfig config) {
        super(itemView);
        mGroupTitle = itemView.findViewById(config.getGroupTitleViewId());
        mLayout = itemView.findViewById(config.getRootViewId());
    }
}
