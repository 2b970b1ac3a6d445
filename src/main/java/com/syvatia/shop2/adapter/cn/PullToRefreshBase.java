/*
 * Pull-to-refresh container. The constructor stacks a header row, the subclass's scrollable view
 * and a footer row, and negative padding hides both rows. onInterceptTouchEvent takes over a
 * vertical drag once it passes the touch slop toward an end that the mode allows and the subclass
 * reports as reached. onTouchEvent then scrolls this layout by half the finger travel to reveal
 * the row. Releasing past one row height calls startRefreshing, which keeps the row visible and
 * calls the registered listener; onRefreshComplete resets the labels and the scroll. refreshing,
 * pullingFrom and beingDragged are shared by all these methods.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout that hosts a scrollable view between a header and a footer row. Pulling the
 * view down at its top (or up at its bottom) past the row's height starts a refresh and calls
 * the refresh listener; onRefreshComplete hides the row again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Decides which ends may be pulled; the layout starts with PULL_FROM_START.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * OnRefreshListener gets one call for either end, while OnRefreshListener2 gets a separate
     * call per end. Only the listener set last is kept.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** A list that only refreshes from the top need not handle the pull from the end. */
        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        }
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * Built by the subclass inside this constructor, so createRefreshableView runs before the
     * subclass's own field initialisers.
     */
    protected T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    /**
     * Height of both rows: 60dp converted to pixels. It is also the scroll distance that triggers
     * a refresh.
     */
    private final int rowHeight;
    private final int touchSlop;
    /**
     * False while the constructor adds its own three children, so those children land in this
     * layout; afterwards addView redirects children.
     */
    private boolean built;

    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The end of the current pull or refresh, or null when idle.
     */
    private Mode pullingFrom;
    private boolean beingDragged;
    private boolean refreshing;
    /**
     * When false, a running refresh swallows every touch, so the content cannot scroll until
     * onRefreshComplete.
     */
    private boolean scrollingWhileRefreshingEnabled;
    private float lastMotionY;
    /**
     * initialMotionY is where the gesture went down. lastMotionY stays there until a drag starts,
     * then follows the finger.
     */
    private float initialMotionY;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, at a density of 3.0 each row is 180 pixels.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        headerLayout = new LoadingLayout(context, "下拉刷新");
        footerLayout = new LoadingLayout(context, "上拉加载更多");
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        // Padding of minus one row height lays the header out above the visible area and the
        // footer below it. Scrolling by -rowHeight or +rowHeight reveals one of them.
        setPadding(0, -rowHeight, 0, -rowHeight);
        built = true;
    }

    /** Makes the view that scrolls inside this layout. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Checked before a downward drag is taken over; it should be true only when the content cannot
     * scroll further up.
     */
    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children declared inside this layout in XML go into the scrollable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // AdapterViews are excluded because they reject addView; their children come from an
        // adapter.
        if (built && refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Returns the header row only; the footer has no accessor.
     */
    public LoadingLayout getLoadingLayoutProxy() {
        return headerLayout;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshingEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    public void setRefreshing() {
        setRefreshing(true, Mode.PULL_FROM_START);
    }

    /** Shows the refreshing row of the given end and calls the listener, as a pull would. */
    public void setRefreshing(boolean doScroll, Mode from) {
        // A call while already refreshing is ignored, so the listener is not called twice.
        if (!refreshing) {
            // Any mode other than PULL_FROM_END, including BOTH and DISABLED, refreshes from the
            // start.
            startRefreshing(from == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, doScroll);
        }
    }

    public void onRefreshComplete() {
        // Clears both rows and scrolls back to 0 whichever end was refreshing. It also springs the
        // layout back after a pull that was too short.
        refreshing = false;
        pullingFrom = null;
        headerLayout.setLabel("下拉刷新");
        footerLayout.setLabel("上拉加载更多");
        scrollTo(0, 0);
    }

    private void startRefreshing(Mode from, boolean doScroll) {
        refreshing = true;
        pullingFrom = from;
        LoadingLayout row = from == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        row.setLabel("正在加载...");
        if (doScroll) {
            // A positive scroll shows the footer and a negative one shows the header.
            // setRefreshing with doScroll false refreshes without revealing a row.
            scrollTo(0, from == Mode.PULL_FROM_END ? rowHeight : -rowHeight);
        }
        // OnRefreshListener is used when set; setting either listener clears the other.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || mode == Mode.DISABLED) {
            return false;
        }
        // During a refresh with scrolling disallowed, every event is intercepted, so the child
        // sees none.
        if (refreshing && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = initialMotionY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // When scrolling is allowed during a refresh, moves go to the child and no new
                // pull starts.
                if (refreshing) {
                    break;
                }
                // The distance is measured from lastMotionY, which stays at the down position
                // until a drag starts, so slow movement adds up until it passes the slop.
                float dy = event.getY() - lastMotionY;
                // A downward move past the slop starts a pull from the start only if the mode
                // allows it and the view is at its top.
                if (dy > touchSlop && mode.showStart() && isReadyForPullStart()) {
                    lastMotionY = event.getY();
                    beingDragged = true;
                    pullingFrom = Mode.PULL_FROM_START;
                } else if (dy < -touchSlop && mode.showEnd() && isReadyForPullEnd()) {
                    lastMotionY = event.getY();
                    beingDragged = true;
                    pullingFrom = Mode.PULL_FROM_END;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child and sends it to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mode == Mode.DISABLED) {
            return false;
        }
        if (refreshing && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = initialMotionY = event.getY();
                // The down event is claimed only when a pull could start at an allowed end;
                // otherwise the touch is not handled here.
                return mode.showStart() && isReadyForPullStart() || mode.showEnd() && isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastMotionY = event.getY();
                    // Half the finger travel, positive when the finger moves up. For example, a
                    // 300-pixel drag down gives -150, which scrolls the header 150 pixels into
                    // view.
                    int distance = Math.round((initialMotionY - lastMotionY) / 2f);
                    if (pullingFrom == Mode.PULL_FROM_START) {
                        // Clamped at 0 so that a pull from the start never scrolls toward the
                        // footer.
                        scrollTo(0, Math.min(distance, 0));
                        // With rowHeight at 180, the label switches once the finger has travelled
                        // 360 pixels.
                        headerLayout.setLabel(-distance >= rowHeight ? "松开刷新" : "下拉刷新");
                    } else {
                        scrollTo(0, Math.max(distance, 0));
                        footerLayout.setLabel(distance >= rowHeight ? "松开加载" : "上拉加载更多");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A release past one row height refreshes, and shorter pulls spring back. For
                    // example, with rowHeight 180 a scroll of -150 springs back and -200
                    // refreshes.
                    if (Math.abs(getScrollY()) >= rowHeight) {
                        startRefreshing(pullingFrom, true);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** The header or footer row: a label and a last-updated line. */
    public static class LoadingLayout extends LinearLayout {

        private final TextView label;
        private final TextView subLabel;

        LoadingLayout(Context context, String text) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            label = new TextView(context);
            label.setText(text);
            subLabel = new TextView(context);
            subLabel.setVisibility(GONE);
            addView(label);
            addView(subLabel);
        }

        /**
         * Package-private, so only the container sets the state labels; outside code sets the
         * last-updated line.
         */
        void setLabel(CharSequence text) {
            label.setText(text);
        }

        /**
         * Null hides the line; any other text, even empty text, shows it.
         */
        public void setLastUpdatedLabel(CharSequence text) {
            subLabel.setText(text);
            subLabel.setVisibility(text == null ? GONE : VISIBLE);
        }
    }
}
