/*
 * Makes a pager wrap around. setAdapter wraps the caller's adapter in one that reports count ×
 * LOOP_COUNT items when there are two or more, and maps every position back with
 * getActualPosition. It then starts scrolling from the middle of that long list. An observer on
 * the real adapter turns every change into a full refresh of the wrapper. The real adapter and its
 * observer are kept so the next setAdapter can unregister the old one.
 */
package com.syvatia.shop2.customview.qincaoview.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * RecyclerViewPager whose pages go round: with more than one item the adapter is repeated many
 * times and the list starts in the middle; getActualPosition maps back to the item index.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    /**
     * Number of times the real items are repeated; it bounds how far the user can scroll before
     * reaching an end.
     */
    private static final int LOOP_COUNT = 1000;
    private RecyclerView.Adapter realAdapter;
    private RecyclerView.AdapterDataObserver realObserver;

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(final RecyclerView.Adapter adapter) {
        // Stops the previous adapter from refreshing a wrapper that is no longer shown.
        if (realAdapter != null && realObserver != null) {
            realAdapter.unregisterAdapterDataObserver(realObserver);
            realObserver = null;
        }
        realAdapter = adapter;
        final RecyclerView.Adapter<RecyclerView.ViewHolder> loopAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                adapter.onBindViewHolder(holder, getActualPosition(position));
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(getActualPosition(position));
            }

            @Override
            public int getItemCount() {
                int count = adapter.getItemCount();
                // A single item or an empty list is not repeated, so it cannot be scrolled round.
                return count > 1 ? count * LOOP_COUNT : count;
            }
        };
        super.setAdapter(loopAdapter);
        // Each change becomes notifyDataSetChanged. One real item appears at many wrapped
        // positions, so ranges cannot be passed on as they are.
        realObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                loopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                loopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                loopAdapter.notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(realObserver);
        // Starting in the middle leaves room to scroll both ways; e.g. 5 items give 5000
        // positions, the list starts at 2500, and 2500 % 5 = 0 shows the first item.
        if (adapter.getItemCount() > 1) {
            scrollToPosition(adapter.getItemCount() * LOOP_COUNT / 2);
        }
    }

    /**
     * Turns a wrapped position into a real item index, e.g. 2503 with 5 items is 3. With no
     * adapter or no items the position is returned unchanged.
     */
    public int getActualPosition(int position) {
        int count = realAdapter == null ? 0 : realAdapter.getItemCount();
        return count == 0 ? position : position % count;
    }

    /**
     * When no child is laid out, NO_POSITION (-1) comes back as -1, because Java's remainder keeps
     * the sign.
     */
    public int getActualCurrentPosition() {
        return getActualPosition(getCurrentPosition());
    }
}
