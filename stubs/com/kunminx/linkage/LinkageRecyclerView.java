// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): two lists side by
// side, group titles on the left (rv_primary) and the grouped items on the right (rv_secondary).
// Tapping a group moves the right list to that group; scrolling the right list selects the group
// at its top. Ids are looked up by name in the app's resources; items are one per row (no grid).
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.LinkagePrimaryAdapter;
import com.kunminx.linkage.adapter.LinkageSecondaryAdapter;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.bean.DefaultGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;
import com.kunminx.linkage.defaults.DefaultLinkagePrimaryAdapterConfig;
import com.kunminx.linkage.defaults.DefaultLinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView extends LinearLayout {

    private RecyclerView mRvPrimary;
    private RecyclerView mRvSecondary;
    private FrameLayout mSecondaryFrame;
    private View mPinnedHeader;
    private TextView mPinnedHeaderText;

    private LinkagePrimaryAdapter mPrimaryAdapter;
    private LinkageSecondaryAdapter<?> mSecondaryAdapter;

    /** Group titles, in list order. */
    private final List<String> mGroupNames = new ArrayList<>();
    /** Flat position of each group's header. */
    private final List<Integer> mHeaderPositions = new ArrayList<>();
    /** Group index of each flat position. */
    private final List<Integer> mGroupOfPosition = new ArrayList<>();

    private boolean mScrollSmoothly = true;
    /** Set while the secondary column scrolls smoothly to a tapped group. */
    private boolean mScrollingToGroup = false;

    public LinkageRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);

        mRvPrimary = new RecyclerView(context);
        mRvPrimary.setId(idByName("rv_primary"));
        mRvPrimary.setLayoutManager(new LinearLayoutManager(context));
        addView(mRvPrimary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        mSecondaryFrame = new FrameLayout(context);
        mRvSecondary = new RecyclerView(context);
        mRvSecondary.setId(idByName("rv_secondary"));
        mRvSecondary.setLayoutManager(new LinearLayoutManager(context));
        mSecondaryFrame.addView(mRvSecondary, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSecondaryFrame, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));

        mRvSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    // The smooth scroll to a tapped group ends when it settles or the user takes over.
                    mScrollingToGroup = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followSecondary(dy != 0);
            }
        });
    }

    private int idByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** The default configs are not part of this stand-in: nothing is shown. */
    public void init(List<DefaultGroupedItem> linkageItems) {
    }

    /**
     * Fills both columns: linkageItems is the flat list, each group header followed by its items.
     */
    public <T extends BaseGroupedItem.ItemInfo> void init(List<? extends BaseGroupedItem<T>> linkageItems,
                                                          ILinkagePrimaryAdapterConfig primaryConfig,
                                                          ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        Context context = getContext();
        primaryConfig.setContext(context);
        secondaryConfig.setContext(context);

        List<BaseGroupedItem<T>> items = new ArrayList<>(linkageItems);
        mGroupNames.clear();
        mHeaderPositions.clear();
        mGroupOfPosition.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                mGroupNames.add(items.get(i).header);
                mHeaderPositions.add(i);
            }
            mGroupOfPosition.add(mGroupNames.size() - 1);
        }

        mPrimaryAdapter = new LinkagePrimaryAdapter(mGroupNames, primaryConfig,
                (holder, title, position) -> scrollSecondaryToGroup(position));
        mRvPrimary.setAdapter(mPrimaryAdapter);

        LinkageSecondaryAdapter<T> secondaryAdapter = new LinkageSecondaryAdapter<>(items, secondaryConfig);
        mSecondaryAdapter = secondaryAdapter;
        mRvSecondary.setLayoutManager(new LinearLayoutManager(context));
        mRvSecondary.setAdapter(secondaryAdapter);

        // The title of the group at the top of the secondary column stays pinned above it.
        if (mPinnedHeader != null) {
            mSecondaryFrame.removeView(mPinnedHeader);
        }
        mPinnedHeader = LayoutInflater.from(context).inflate(secondaryConfig.getHeaderLayoutId(), mSecondaryFrame, false);
        mPinnedHeaderText = mPinnedHeader.findViewById(secondaryConfig.getHeaderTextViewId());
        mSecondaryFrame.addView(mPinnedHeader);
        if (mGroupNames.isEmpty()) {
            mPinnedHeader.setVisibility(GONE);
        } else {
            mPinnedHeaderText.setText(mGroupNames.get(0));
        }
    }

    private void scrollSecondaryToGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mHeaderPositions.size()) {
            return;
        }
        int target = mHeaderPositions.get(groupPosition);
        mPinnedHeaderText.setText(mGroupNames.get(groupPosition));
        LinearLayoutManager manager = (LinearLayoutManager) mRvSecondary.getLayoutManager();
        if (mScrollSmoothly) {
            // The groups passed on the way do not take the selection.
            mScrollingToGroup = true;
            LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(target);
            manager.startSmoothScroll(scroller);
        } else {
            manager.scrollToPositionWithOffset(target, 0);
        }
    }

    /**
     * Pins the title of the group now at the top of the secondary column and, when the column
     * really moved (not a layout or a jump), selects that group in the primary column.
     */
    private void followSecondary(boolean moved) {
        if (mPrimaryAdapter == null || mGroupOfPosition.isEmpty()) {
            return;
        }
        int first = ((LinearLayoutManager) mRvSecondary.getLayoutManager()).findFirstVisibleItemPosition();
        if (first < 0) {
            return;
        }
        int group = mGroupOfPosition.get(Math.min(first, mGroupOfPosition.size() - 1));
        if (group < 0) {
            return;
        }
        if (mScrollingToGroup) {
            return;
        }
        mPinnedHeaderText.setText(mGroupNames.get(group));
        if (moved && group != mPrimaryAdapter.getSelectedPosition()) {
            mPrimaryAdapter.setSelectedPosition(group);
            mPrimaryAdapter.notifyDataSetChanged();
            mRvPrimary.scrollToPosition(group);
        }
    }

    /** true: a tapped group is reached by a smooth scroll; false: by a jump. */
    public void setScrollSmoothly(boolean scrollSmoothly) {
        mScrollSmoothly = scrollSmoothly;
    }

    /** Items are always one per row here: only false is used. */
    public void setGridMode(boolean gridMode) {
    }

    public LinkagePrimaryAdapter getPrimaryAdapter() {
        return mPrimaryAdapter;
    }

    public LinkageSecondaryAdapter<?> getSecondaryAdapter() {
        return mSecondaryAdapter;
    }

    public void setRvPrimaryBackground(int color) {
        mRvPrimary.setBackgroundColor(color);
    }

    public void setRvSecondaryBackground(int color) {
        mRvSecondary.setBackgroundColor(color);
    }

    /** Listeners of the default configs, which this stand-in does not have: not kept. */
    public void setDefaultOnItemBindListener(
            DefaultLinkagePrimaryAdapterConfig.OnPrimaryItemClickListener primaryItemClickListener,
            DefaultLinkagePrimaryAdapterConfig.OnPrimaryItemBindListener primaryItemBindListener,
            DefaultLinkageSecondaryAdapterConfig.OnSecondaryItemBindListener secondaryItemBindListener,
            DefaultLinkageSecondaryAdapterConfig.OnSecondaryHeaderBindListener secondaryHeaderBindListener,
            DefaultLinkageSecondaryAdapterConfig.OnSecondaryFooterBindListener secondaryFooterBindListener) {
    }
}
