// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): the primary config
// used by LinkageRecyclerView.init(List): the app's default_adapter_linkage_primary layout (looked
// up by name), the title shown, the selected group in blue, and the listeners given through
// setDefaultOnItemBindListener.
package com.kunminx.linkage.defaults;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class DefaultLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

    public interface OnPrimaryItemClickListener {
        void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
    }

    public interface OnPrimaryItemBindListener {
        void onBindViewHolder(LinkagePrimaryViewHolder holder, String title);
    }

    private Context mContext;
    private OnPrimaryItemClickListener mClickListener;
    private OnPrimaryItemBindListener mBindListener;

    public void setListener(OnPrimaryItemClickListener clickListener, OnPrimaryItemBindListener bindListener) {
        mClickListener = clickListener;
        mBindListener = bindListener;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    private int res(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    @Override
    public int getLayoutId() {
        return res("default_adapter_linkage_primary", "layout");
    }

    @Override
    public int getGroupTitleViewId() {
        return res("tv_group", "id");
    }

    @Override
    public int getRootViewId() {
        return res("layout_group", "id");
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title) {
        TextView tv = (TextView) holder.mGroupTitle;
        tv.setText(title);
        tv.setTextColor(selected ? Color.parseColor("#2979FF") : Color.parseColor("#666666"));
        if (mBindListener != null) {
            mBindListener.onBindViewHolder(holder, title);
        }
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String title) {
        if (mClickListener != null) {
            mClickListener.onItemClick(holder, view, title);
        }
    }
}
