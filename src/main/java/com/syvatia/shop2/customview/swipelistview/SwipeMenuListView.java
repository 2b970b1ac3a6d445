/*
 * Adds left-swipe menus to a ListView. setAdapter wraps the adapter in a SwipeMenuAdapter that
 * asks the menu creator to fill each menu and routes button taps to the listener, then closes the
 * row. On DOWN the touched row is recorded and any other open row is closed. A mostly horizontal
 * move past the touch slop is intercepted. onTouchEvent then drags the row, and on release lets it
 * settle open or closed.
 */
package com.syvatia.shop2.customview.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows uncover a menu of buttons when swiped left. The menu creator fills each
 * row's menu; a tap on a menu button is reported with the row position and the button index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private OnMenuCreateListener menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True from the point a drag passes the slop horizontally until the finger lifts. The swipe
     * start and end callbacks fire only inside this span.
     */
    private boolean swiping;
    /**
     * The row under the last DOWN. It is null when that row is not a SwipeMenuLayout or no row was
     * hit, and then touches get plain ListView handling.
     */
    private SwipeMenuLayout touchView;
    private int touchPosition;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop, so small jitters stay taps or vertical scrolls.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuAdapter(getContext(), adapter) {
            @Override
            public void createMenu(SwipeMenu menu) {
                if (menuCreator != null) {
                    menuCreator.createMenu(menu);
                }
            }

            @Override
            public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
                }
                // The row is closed once its button has been reported.
                if (touchView != null) {
                    touchView.closeMenu();
                }
            }
        });
    }

    public void setMenuCreator(OnMenuCreateListener menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            // The list position is turned into a child index among the visible rows.
            View child = getChildAt(position - getFirstVisiblePosition());
            // Touching a different row closes the menu that is open, so at most one stays open.
            if (touchView != null && touchView.isOpen() && child != touchView) {
                touchView.closeMenu();
            }
            touchPosition = position;
            touchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchView != null
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe starts only once the horizontal travel passes the slop and exceeds the
                // vertical travel; otherwise the list scrolls as usual.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeStart(touchPosition);
                    }
                }
                if (swiping) {
                    // dx is measured from DOWN, so the row follows the finger.
                    touchView.swipe(dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // settle opens the row if more than half its menu shows and closes it
                    // otherwise.
                    touchView.settle();
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchPosition);
                    }
                    // The list is sent CANCEL instead of UP, so the end of a drag is not taken as
                    // a click on the row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
