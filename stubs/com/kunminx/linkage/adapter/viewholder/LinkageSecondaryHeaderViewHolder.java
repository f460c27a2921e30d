// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): holder of a group header row of the secondary column.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryHeaderViewHolder extends BaseViewHolder {

    public LinkageSecondaryHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
