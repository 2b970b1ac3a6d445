// Stand-in for the pull-to-refresh layout of in.srain.cube ultra-ptr (load-more fork): a working ViewGroup, pull down to refresh, pull up to load more.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private static final byte STATUS_INIT = 1;
    private static final byte STATUS_PREPARE = 2;
    private static final byte STATUS_LOADING = 3;
    private static final byte STATUS_COMPLETE = 4;
    private static final float RESISTANCE = 1.7f;

    private View headerView;
    private View contentView;
    private View footerView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private Mode mode = Mode.BOTH;
    private byte status = STATUS_INIT;
    /** Content offset: positive while the header shows, negative while the footer shows. */
    private int offset;
    private boolean loadingHeader;
    private boolean disableWhenHorizontalMove;
    private boolean pulling;
    private boolean horizontalMove;
    private boolean underTouch;
    private float downX, downY, lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes go only to ViewGroup here. The library reads its own attributes at this
     * point (header and content ids, resistance, close durations, keep-header flag), but this stub
     * ignores them and uses fixed values.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> inflated = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                inflated.add(child);
            }
        }
        if (inflated.size() == 1) {
            contentView = inflated.get(0);
        } else if (inflated.size() >= 2) {
            if (headerView != null) {
                removeView(headerView);
            }
            headerView = inflated.get(0);
            contentView = inflated.get(1);
            if (inflated.size() >= 3) {
                if (footerView != null) {
                    removeView(footerView);
                }
                footerView = inflated.get(2);
            }
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Pull down refreshes; a PtrHandler2 also loads more on a pull up. */
    public void setPtrHandler(PtrHandler handler) {
        this.ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null && headerView != header) {
            removeView(headerView);
        }
        headerView = header;
        if (header.getParent() != this) {
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            addView(header);
        }
    }

    /** Footer shown while pulling up; used by the classic layout. */
    void setFooter(View footer) {
        if (footerView != null && footerView != footer) {
            removeView(footerView);
        }
        footerView = footer;
        if (footer.getLayoutParams() == null) {
            footer.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(footer);
    }

    private View content() {
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    /** Auto refresh: shows the header and starts a refresh. */
    public void autoRefresh() {
        if (status != STATUS_INIT || mode == Mode.NONE || mode == Mode.LOAD_MORE) {
            return;
        }
        status = STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        startLoading(true);
        animateTo(height(headerView));
    }

    /** Refresh complete. */
    public void refreshComplete() {
        if (status != STATUS_LOADING) {
            return;
        }
        status = STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIRefreshComplete(this, loadingHeader);
        }
        if (!underTouch) {
            animateTo(0);
        }
    }

    /** While true, a gesture that starts mostly sideways is left to the children. */
    public void disableWhenHorizontalMove(boolean disableWhenHorizontalMove) {
        this.disableWhenHorizontalMove = disableWhenHorizontalMove;
    }

    /** Dispatches the event straight to the children, without the pull handling. */
    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || content() == null) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                underTouch = true;
                pulling = offset != 0 && status != STATUS_LOADING;
                horizontalMove = false;
                downX = e.getX();
                downY = e.getY();
                lastY = e.getY();
                if (animator != null && pulling) {
                    animator.cancel();
                }
                dispatchTouchEventSupper(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!pulling) {
                    if (horizontalMove) {
                        return dispatchTouchEventSupper(e);
                    }
                    float totalX = Math.abs(e.getX() - downX);
                    float totalY = Math.abs(e.getY() - downY);
                    if (disableWhenHorizontalMove && totalX > touchSlop && totalX > totalY) {
                        horizontalMove = true;
                        return dispatchTouchEventSupper(e);
                    }
                    if (totalY < touchSlop || status == STATUS_LOADING || status == STATUS_COMPLETE) {
                        return dispatchTouchEventSupper(e);
                    }
                    boolean down = e.getY() > downY;
                    if (down && canRefresh() && ptrHandler.checkCanDoRefresh(this, contentView, headerView)) {
                        pulling = true;
                    } else if (!down && canLoadMore() && ptrHandler instanceof PtrHandler2
                            && ((PtrHandler2) ptrHandler).checkCanDoLoadMore(this, contentView, footerView)) {
                        pulling = true;
                    } else {
                        return dispatchTouchEventSupper(e);
                    }
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    dispatchTouchEventSupper(cancel);
                    cancel.recycle();
                }
                int next = offset + (int) (dy / RESISTANCE);
                if (offset > 0 && next < 0 || offset < 0 && next > 0 || offset == 0 && next > 0 && !canRefresh()
                        || offset == 0 && next < 0 && !canLoadMore()) {
                    next = 0;
                }
                if (offset == 0 && next != 0 && status == STATUS_INIT) {
                    status = STATUS_PREPARE;
                    for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                        handler.onUIRefreshPrepare(this);
                    }
                }
                moveTo(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (!pulling) {
                    return dispatchTouchEventSupper(e);
                }
                pulling = false;
                onRelease();
                return true;
            default:
                return pulling || dispatchTouchEventSupper(e);
        }
    }

    private boolean canRefresh() {
        return ptrHandler != null && (mode == Mode.REFRESH || mode == Mode.BOTH);
    }

    private boolean canLoadMore() {
        return ptrHandler != null && (mode == Mode.LOAD_MORE || mode == Mode.BOTH);
    }

    private void onRelease() {
        if (status == STATUS_PREPARE) {
            boolean header = offset > 0;
            int height = header ? height(headerView) : height(footerView);
            // A release starts loading once the pull reaches the full header or footer height. The
            // library's indicator instead compares the pull with a configurable ratio of the
            // header height.
            if (offset != 0 && Math.abs(offset) >= Math.max(height, 1)) {
                startLoading(header);
                animateTo(header ? height : -height);
                return;
            }
        }
        if (status == STATUS_LOADING) {
            animateTo(loadingHeader ? height(headerView) : -height(footerView));
        } else {
            animateTo(0);
        }
    }

    private void startLoading(boolean header) {
        status = STATUS_LOADING;
        loadingHeader = header;
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            if (header) {
                ptrHandler.onRefreshBegin(this);
            } else if (ptrHandler instanceof PtrHandler2) {
                ((PtrHandler2) ptrHandler).onLoadMoreBegin(this);
            }
        }
    }

    private int height(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getMeasuredHeight() == 0 && getWidth() > 0) {
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return view.getMeasuredHeight();
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && offset == 0 && !underTouch && status != STATUS_LOADING) {
                    status = STATUS_INIT;
                    for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                        handler.onUIReset(PtrFrameLayout.this);
                    }
                }
            }
        });
        animator.start();
    }

    private void moveTo(int to) {
        if (to == offset) {
            return;
        }
        offset = to;
        if (isAttachedToWindow()) {
            layoutChildren();
        } else {
            requestLayout(); // as on a phone, a view off screen is laid out once it is back
        }
        invalidate();
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            // UI handlers get an indicator that carries no state. The library's PtrIndicator
            // reports the current and last positions and the header height, so a handler that
            // reads it learns nothing from this stub.
            handler.onUIPositionChange(this, underTouch, status, indicator);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + offset;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        int contentBottom = getHeight() - getPaddingBottom();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top + offset - lp.bottomMargin;
            headerView.layout(hl, hb - headerView.getMeasuredHeight(), hl + headerView.getMeasuredWidth(), hb);
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int fl = left + lp.leftMargin;
            int ft = contentBottom + offset + lp.topMargin;
            footerView.layout(fl, ft, fl + footerView.getMeasuredWidth(), ft + footerView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
