/*
 * A RecyclerView that holds back from intercepting touch moves: it records where the tracked
 * pointer went down and, while not already dragging, intercepts a move only when the distance
 * along a scrollable axis passes a slop threshold and the gesture runs mostly along that axis.
 * Vertical moves must pass three times the slop and be at least three times the horizontal
 * distance unless horizontal scrolling is also possible. mTouchSlop follows setScrollingTouchSlop
 * so the threshold tracks the one RecyclerView itself uses.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BetterRecyclerView extends RecyclerView {
    /**
     * -1 means no pointer has been tracked yet.
     */
    private int mActivePointerId = -1;
    private int mTouchSlop;
    private int mLastTouchX;
    private int mLastTouchY;
    public BetterRecyclerView(Context context) {
        this(context, null);
    }
    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                mLastTouchX = (int) (ev.getX() + 0.5f);
                mLastTouchY = (int) (ev.getY() + 0.5f);
            }
            // Down events still reach super through the final return, so RecyclerView records its
            // own start state.
            break;
            // A newly added finger becomes the tracked pointer, and its position becomes the new
            // start point.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                mLastTouchX = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                mLastTouchY = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                // If the tracked pointer is not in this event, the move is never intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mLastTouchX;
                    final int dy = y - mLastTouchY;
                    boolean scrollX = getLayoutManager().canScrollHorizontally();
                    boolean scrollY = getLayoutManager().canScrollVertically();

                    // With a slop of 8 and horizontal scrolling only, dx 10 and dy 15 intercepts
                    // since 10 > 8 and 20 >= 15, while dx 10 and dy 25 does not since 20 < 25.
                    // Vertically dy must exceed 24 and be at least three times dx, unless
                    // horizontal scrolling is also possible.
                    boolean startScrollX = scrollX && Math.abs(dx) > mTouchSlop && (Math.abs(dx * 2) >= Math.abs(dy) || scrollY);
                    boolean startScrollY = scrollY && Math.abs(dy) > mTouchSlop * 3 && (Math.abs(dy) >= Math.abs(dx * 3) || scrollX);
                    final boolean startScroll = startScrollX || startScrollY;
                    if (startScroll) {
                        return super.onInterceptTouchEvent(ev);
                    }
                    return false;
                } else {
                    // Once a drag is under way, the decision is left to RecyclerView.
                    return super.onInterceptTouchEvent(ev);
                }
            }

            default:
                return super.onInterceptTouchEvent(ev);
        }
        // Only the ACTION_DOWN and ACTION_POINTER_DOWN cases reach this line, after their break.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Keeps mTouchSlop in step with the constant just given to RecyclerView; other values
        // leave it unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                break;
        }
    }
}
