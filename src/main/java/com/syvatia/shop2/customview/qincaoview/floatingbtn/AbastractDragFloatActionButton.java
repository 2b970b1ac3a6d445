/*
 * Base layout for a button the user can drag inside its parent. Subclasses supply the layout
 * resource and set up views in initView, which is called right after that layout is inflated into
 * this view. On press, touch handling records the parent size. On move, it shifts the view by the
 * raw finger delta, clamped to the parent bounds. Any movement marks the gesture as a drag, so it
 * does not finish as a normal click.
 */
package com.syvatia.shop2.customview.qincaoview.floatingbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class AbastractDragFloatActionButton extends RelativeLayout {

    private boolean dragging;
    private int lastRawX;
    private int lastRawY;
    private int parentHeight;
    private int parentWidth;

    public AbastractDragFloatActionButton(Context context) {
        this(context, null, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化布局
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        this.initView(this);
    }


    /**
     * 初始化 Views.
     *
     * @param root 该View的 root view.
     */
    public abstract void initView(View root);

    public abstract int getLayoutId();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only child 0 is positioned, at the top-left corner with its measured size.
        View mRoot = this.getChildAt(0);
        mRoot.layout(0, 0, mRoot.getMeasuredWidth(), mRoot.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so onLayout can rely on their measured sizes.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                setPressed(true);
                dragging = false;
                // 请求不要中断 touch events.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;

                if (getParent() != null) {
                    ViewGroup mViewGroup = (ViewGroup) getParent();
                    // The parent size is cached for each gesture, and moves are ignored unless
                    // both dimensions are positive.
                    parentHeight = mViewGroup.getHeight();
                    parentWidth = mViewGroup.getWidth();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if ((parentHeight > 0) && (parentWidth > 0)) {
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;
                    // The distance is truncated to an int, so any nonzero integer delta counts as
                    // moved; e.g. dx 1, dy 0 gives 1.
                    boolean moved = (((int) Math.sqrt(dx * dx + dy * dy)) > 0);
                    // Once set, dragging stays true until the next down event resets it.
                    dragging = dragging || moved;
                    if (moved) {
                        float originX = getX() + dx;
                        float originY = getY() + dy;
                        // 限制在父布局范围内
                        if (originX < 0) {
                            originX = 0;
                        } else if (originX > parentWidth - getWidth()) {
                            originX = parentWidth - getWidth();
                        }
                        if (originY < 0) {
                            originY = 0;
                        } else if (originY > parentHeight - getHeight()) {
                            originY = parentHeight - getHeight();
                        }

                        setX(originX);
                        setY(originY);

                        // The reference point only advances after a real move, so tiny
                        // zero-distance events do not lose accumulated offset.
                        lastRawX = rawX;
                        lastRawY = rawY;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A drag clears the pressed state, and a tap keeps it for the superclass handling
                // that follows.
                setPressed(!dragging);
                break;
            }
        }
        // During a drag the event is consumed here and the superclass never sees it, so no click
        // fires; otherwise default View handling runs.
        return (dragging ? true : super.onTouchEvent(event));
    }
}
