package com.syvatia.shop2.customview.swipelistview;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A list row: the content view over its SwipeMenuView. Swiping left slides the content to
 * uncover the menu; closeMenu slides it back.
 */
public class SwipeMenuLayout extends FrameLayout {

    private final View contentView;
    private final SwipeMenuView menuView;
    private final Interpolator closeInterpolator;
    private final Interpolator openInterpolator;
    private int position;
    private boolean open;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        this.closeInterpolator = closeInterpolator;
        this.openInterpolator = openInterpolator;
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.gravity = android.view.Gravity.END;
        addView(menuView, menuParams);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        menuView.setPosition(position);
    }

    public boolean isOpen() {
        return open;
    }

    /** Follows a drag of dx pixels (negative is left), limited to the menu's width. */
    void swipe(float dx) {
        float offset = Math.max(-menuView.getWidth(), Math.min(0, dx + (open ? -menuView.getWidth() : 0)));
        contentView.setTranslationX(offset);
    }

    /** Ends a drag: opens when more than half the menu shows, else closes. */
    void settle() {
        if (-contentView.getTranslationX() > menuView.getWidth() / 2f) {
            smoothOpenMenu();
        } else {
            closeMenu();
        }
    }

    public void smoothOpenMenu() {
        open = true;
        contentView.animate().translationX(-menuView.getWidth()).setInterpolator(openInterpolator).start();
    }

    public void closeMenu() {
        open = false;
        contentView.animate().translationX(0).setInterpolator(closeInterpolator).start();
    }
}
