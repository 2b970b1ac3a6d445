/*
 * Builds a frame of two child views in code: a full-size image that fits the photo inside its
 * bounds, and a 24 dp close icon pinned to the top-end corner that starts hidden. Callers reach
 * both through the getters to load the photo, show the icon and handle its clicks.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An ID card photo with a delete button in its top right corner.
 */
public class IdentityPhotoView extends FrameLayout {

    private final ImageView imageView;
    private final ImageView deleteBtn;

    public IdentityPhotoView(Context context) {
        this(context, null);
    }

    public IdentityPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteBtn = new ImageView(context);
        deleteBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Starts GONE and nothing here shows it, so a caller has to make it visible through
        // getDeleteBtn.
        deleteBtn.setVisibility(GONE);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(deleteBtn, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getDeleteBtn() {
        return deleteBtn;
    }
}
