// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): holder of an item row (linear or grid) of the secondary column.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryViewHolder extends BaseViewHolder {

    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
