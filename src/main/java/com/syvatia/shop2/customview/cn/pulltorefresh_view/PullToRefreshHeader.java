/*
 * Serves as the default refresh header that FixScrollerPtrFrameLayout installs. It inflates its
 * layout and loads a drawable into its image through ImageLoader2. When a refresh begins it shows
 * the image, and when the refresh completes it hides the image. The reset, position and prepare
 * callbacks are empty, so the image keeps whatever visibility the last begin or complete left.
 */
package com.syvatia.shop2.customview.cn.pulltorefresh_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 *  下拉刷新头部
 */

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {
    public static final  String TAG = PullToRefreshHeader.class.getName();
    /**
     * Package-private and set once in initView. The begin and complete callbacks toggle its
     * visibility.
     */
    ImageView            imageView;

    public PullToRefreshHeader(Context context) {
        super(context);
        initView(null);
    }

    private void initView(@Nullable AttributeSet attrs) {
        // Inflates with this as the root, so the layout becomes this header's child.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.cube_views_load_more_default_head, this);
        imageView = (ImageView) root.findViewById(R.id.imageView_log);
        ImageLoader2.loadImage(R.drawable.browser_preview_tmp, imageView);
    }

    public PullToRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PullToRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Shown only while a refresh runs and hidden again by onUIRefreshComplete.
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout, boolean isHeader) {
        imageView.setVisibility(GONE);
    }
}
