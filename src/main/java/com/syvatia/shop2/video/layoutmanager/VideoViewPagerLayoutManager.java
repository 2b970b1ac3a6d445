/*
 * Adds paging to LinearLayoutManager by attaching a PagerSnapHelper once the manager is attached
 * to a RecyclerView, and turns RecyclerView events into OnViewPagerListener calls. A child
 * attaching while it is the only child reports that setup is complete. A child detaching reports a
 * page release together with the direction of the last scroll. Scrolling coming to rest reports
 * the snapped page and whether it is the last one. scrollVerticallyBy and scrollHorizontallyBy
 * record the latest scroll delta that the release call reads. The layout is never reversed.
 */
package com.syvatia.shop2.video.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;

/**
 * LinearLayoutManager that pages a full-screen video list one item at a time and tells its
 * listener when the first page is laid out, a page is selected and a page is released.
 */
public class VideoViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * One snap helper serves the manager's whole lifetime; it snaps flings to a single page and
     * finds the page currently in view.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;
    /**
     * The last scroll delta along the layout direction. A positive value means scrolling toward
     * later items, and 0 is treated the same way.
     */
    private int lastDrag;

    public VideoViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // Only a child that attaches as the sole child counts as setup complete. For
                // example, the first page appearing calls onInitComplete, but the next page
                // attaching during a scroll sees two children and does not.
                if (listener != null && getChildCount() == 1) {
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (listener != null) {
                    // The flag is true when the last scroll delta was zero or positive, toward
                    // later items, and false when it went back. The position is the detaching
                    // child's adapter position.
                    listener.onPageRelease(lastDrag >= 0, getPosition(child));
                }
            }
        };
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removes the listener added in onAttachedToWindow, so a detached RecyclerView stops
        // reporting page releases.
        view.removeOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Waits until scrolling stops, so a page is reported only once it has settled.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                // The second argument is true only for the last adapter item. For example, with 10
                // items, snapping to position 9 reports true.
                listener.onPageSelected(getPosition(snapView), getPosition(snapView) == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested delta, even if the list takes less of it at an edge.
        lastDrag = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDrag = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
