// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): adapter of the
// primary column, one row per group title, one of them selected.
package com.kunminx.linkage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

import java.util.List;

public class LinkagePrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {

    /** Told by the adapter when a group row is tapped, so the secondary column can follow. */
    public interface OnLinkageListener {
        void onLinkageClick(LinkagePrimaryViewHolder holder, String title, int position);
    }

    private final List<String> mStrings;
    private final ILinkagePrimaryAdapterConfig mConfig;
    private final OnLinkageListener mLinkageListener;
    private int mSelectedPosition;

    public LinkagePrimaryAdapter(List<String> strings, ILinkagePrimaryAdapterConfig config, OnLinkageListener linkageListener) {
        mStrings = strings;
        mConfig = config;
        mLinkageListener = linkageListener;
        // The first group is the one the secondary column shows at its top.
        mSelectedPosition = strings.isEmpty() ? -1 : 0;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /** Only records the selection; the caller refreshes the rows (notifyDataSetChanged). */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    @Override
    public LinkagePrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mConfig.getLayoutId(), parent, false);
        return new LinkagePrimaryViewHolder(view, mConfig);
    }

    @Override
    public void onBindViewHolder(final LinkagePrimaryViewHolder holder, int position) {
        final String title = mStrings.get(position);
        View clickView = holder.mLayout != null ? holder.mLayout : holder.itemView;
        clickView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            mSelectedPosition = pos;
            notifyDataSetChanged();
            if (mLinkageListener != null) {
                mLinkageListener.onLinkageClick(holder, title, pos);
            }
            mConfig.onItemClick(holder, v, title);
        });
        mConfig.onBindViewHolder(holder, position == mSelectedPosition, title);
    }

    @Override
    public int getItemCount() {
        return mStrings.size();
    }
}
