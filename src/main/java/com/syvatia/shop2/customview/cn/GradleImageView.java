/*
 * A FrameLayout that inflates gradle_image_view into itself and keeps its rounded image view,
 * giving it a corner radius of 9dp converted to pixels. setGradleImage passes a URL and a fixed
 * drawable resource to ImageLoader2 for that view. setGradleImageLayoutParams resizes the image.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

public class GradleImageView extends FrameLayout {

    private RoundImageView imageView;

    private Context context;
    public GradleImageView(Context context) {
        super(context);
        initView(context);
    }

    public GradleImageView(Context context, AttributeSet attrs) {
        // Delegates with style 0 so that initView runs only once for this constructor.
        this(context, attrs, 0);
    }

    public GradleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Because this is passed as the root, the layout is attached to this view and the returned
        // root is this view itself.
        View rootView = inflate(context, R.layout.gradle_image_view, this);
        imageView = (RoundImageView) rootView.findViewById(R.id.iv);
        imageView.setRadius(ScreenUtils.dp2px(this.context, 9f));
    }

    public void setGradleImage(String url) {
        ImageLoader2.loadImage(url, R.drawable.image_351_to_130_icon, imageView);
    }

    /**
     * 设置RoundImageView的LayoutParams
     * @param width
     * @param height
     */
    public void setGradleImageLayoutParams(int width, int height) {
        Logger.logError("close", "-----"+width);
        // Here LayoutParams is FrameLayout's, so the width and height are pixels or the
        // MATCH_PARENT and WRAP_CONTENT constants. Any margins or gravity from the XML are
        // replaced.
        LayoutParams layoutParams = new LayoutParams(width,height);
        imageView.setLayoutParams(layoutParams);
    }

}
