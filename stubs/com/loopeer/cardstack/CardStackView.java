// Stand-in for loopeer's CardStackView library (not served): a vertical stack of cards in a
// ScrollView, made by the StackAdapter (getItemCount, getItemViewType, onCreateView, bindView).
// Cards start folded (onItemExpand(false)); tapping a card unfolds it and folds the one that was
// open, tapping the open card folds it; each change calls onItemExpand on the card's ViewHolder and
// onItemExpend on the ItemExpendListener.
package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the cards sit one under another in a LinearLayout inside a ScrollView, 8dp apart,
 * with no overlap or animation; the real CardStackView is its own ViewGroup that overlaps folded
 * cards and animates the unfolding.
 */
public class CardStackView extends ScrollView {

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public abstract static class ViewHolder {
        public View itemView;
        int mViewType;

        public ViewHolder(View view) {
            itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        /** Called when the card is unfolded (true) or folded (false). */
        public abstract void onItemExpand(boolean b);
    }

    private final LinearLayout mContainer;
    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private StackAdapter mAdapter;
    private ItemExpendListener mItemExpendListener;
    private int mSelectPosition = -1;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mContainer.setPadding(pad, pad, pad, pad);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(StackAdapter adapter) {
        mAdapter = adapter;
        mAdapter.attach(this);
        mContainer.removeAllViews();
        mViewHolders.clear();
        mSelectPosition = -1;
        rebuild();
    }

    public void setItemExpendListener(ItemExpendListener itemExpendListener) {
        mItemExpendListener = itemExpendListener;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        int count = mAdapter.getItemCount();
        if (mSelectPosition >= count) {
            mSelectPosition = -1;
        }
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        for (int position = 0; position < count; position++) {
            int viewType = mAdapter.getItemViewType(position);
            ViewHolder holder = position < mViewHolders.size() ? mViewHolders.get(position) : null;
            if (holder == null || holder.mViewType != viewType) {
                holder = mAdapter.onCreateView(mContainer, viewType);
                holder.mViewType = viewType;
                final int clickPosition = position;
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCardClick(clickPosition);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = gap;
                if (position < mViewHolders.size()) {
                    mContainer.removeViewAt(position);
                    mViewHolders.set(position, holder);
                } else {
                    mViewHolders.add(holder);
                }
                mContainer.addView(holder.itemView, position, lp);
            }
            mAdapter.bindView(mAdapter.getItem(position), position, holder);
            holder.onItemExpand(position == mSelectPosition);
        }
        while (mViewHolders.size() > count) {
            mViewHolders.remove(mViewHolders.size() - 1);
            mContainer.removeViewAt(mContainer.getChildCount() - 1);
        }
    }

    private void onCardClick(int position) {
        boolean expand = position != mSelectPosition;
        if (mSelectPosition >= 0) {
            mViewHolders.get(mSelectPosition).onItemExpand(false);
        }
        mSelectPosition = expand ? position : -1;
        if (expand) {
            final View card = mViewHolders.get(position).itemView;
            mViewHolders.get(position).onItemExpand(true);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, card.getTop());
                }
            });
        }
        if (mItemExpendListener != null) {
            mItemExpendListener.onItemExpend(expand);
        }
    }
}
