/*
 * Provides a refresh header that inflates its layout and runs the frame animation set as the
 * background of its header_log image. Of the PtrUIHandler callbacks, only reset and completion
 * act. Reset starts the animation 300 ms later, and completion stops it if it is running. The
 * animation is set to loop, so it keeps cycling between those two callbacks. The position, prepare
 * and begin callbacks do nothing.
 */
package com.syvatia.shop2.customview.cn.pulltorefresh_view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvatia.shop2.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 *  首页刷新头部控件
 */

public class HomePagePullToRefreshHeader extends FrameLayout implements PtrUIHandler {
    public static final String TAG = HomePagePullToRefreshHeader.class.getName();

    /**
     * Taken from the image background in initView. The cast needs that background to be an
     * AnimationDrawable, or construction throws ClassCastException.
     */
    private AnimationDrawable frameAnimation;


    public HomePagePullToRefreshHeader(Context context) {
        super(context);
        initView(null);
    }

    private void initView(@Nullable AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout directly to this header.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.pulltorefresh_home_page_header_view, this);
        ImageView imageView = (ImageView) root.findViewById(R.id.header_log);
        frameAnimation = (AnimationDrawable) imageView.getBackground();
        // A value of false makes the frames repeat instead of stopping on the last one.
        frameAnimation.setOneShot(false);
    }

    public HomePagePullToRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HomePagePullToRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // The Handler binds to the calling thread's looper. The isRunning check means a second
        // reset inside the delay does not restart a running animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (frameAnimation != null && !frameAnimation.isRunning()) {
                    frameAnimation.start();
                }
            }
        }, 300);

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout, boolean isHeader) {
        // Checks for null and for a running animation, so completing before any reset is harmless.
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }
}
