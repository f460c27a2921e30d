// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): holder of the footer row after the last item of the secondary column.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryFooterViewHolder extends BaseViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }
}
