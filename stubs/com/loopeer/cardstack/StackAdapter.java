// Stand-in for loopeer's CardStackView library (not served): StackAdapter, the data of a
// CardStackView; the subclass creates each card's ViewHolder and binds its item. updateData
// replaces the items and rebuilds the cards of the view the adapter is set on.
package com.loopeer.cardstack;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class StackAdapter<T> {
    private final List<T> mData = new ArrayList<>();
    private CardStackView mCardStackView;

    /** The context is not needed by the stack itself; subclasses keep their own. */
    public StackAdapter(Context context) {
    }

    public void updateData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Rebinds every card; cards whose view type changed are created anew. */
    public void notifyDataSetChanged() {
        if (mCardStackView != null) {
            mCardStackView.rebuild();
        }
    }

    void attach(CardStackView cardStackView) {
        mCardStackView = cardStackView;
    }

    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);
}
