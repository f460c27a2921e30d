// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): only the listener
// types of the default primary config that LinkageRecyclerView.setDefaultOnItemBindListener takes.
package com.kunminx.linkage.defaults;

import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public class DefaultLinkagePrimaryAdapterConfig {

    public interface OnPrimaryItemClickListener {
        void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
    }

    public interface OnPrimaryItemBindListener {
        void onBindViewHolder(LinkagePrimaryViewHolder holder, String title);
    }
}
