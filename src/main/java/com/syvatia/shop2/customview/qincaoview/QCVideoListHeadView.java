/*
 * Shows a header with an auto-scrolling image pager sized to the full screen width and filled with
 * a fixed list of three image addresses at construction time. Every constructor runs initView,
 * which inflates the layout into this view and configures the pager.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class QCVideoListHeadView extends FrameLayout {
    MyAutoScrollViewPager pager;
    Context context;

    public QCVideoListHeadView(Context context) {
        super(context);

        initView(context);
    }

    public QCVideoListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        View view = inflate(this.context, R.layout.view_video_list_fragment_head, this);
        pager = (MyAutoScrollViewPager)view.findViewById(R.id.autoScrollViewPager);

        int width = ScreenUtils.getScreenWidth(this.context);
        // The height is 26/75 of the width in integer arithmetic; a 1080 px screen gives 1080 * 26
        // / 75 = 374 px, with the fraction dropped. Multiplying before dividing keeps precision.
        int height = width * 26/75;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);

        // These LinearLayout parameters replace whatever size the pager was given in the layout
        // file.
        pager.setLayoutParams(linearParams);

        List<String> list = new ArrayList<>();

        list.add("https://image.shop.example/ad/20181121/d7d30947-9b7c-4b54-959e-8d5390370e97.jpg");
        list.add("https://image.shop.example/product/20190805/37a9941d-3061-4c28-9ebe-0a8a70f4cb7d.jpg");
        list.add("https://image.shop.example/product/20180531/f85a1c84-58cc-4208-b84d-24b48934b572.png");

        pager.setData(list);

        pager.setOnItemClickListener((view1, position) -> {

        });
    }

    public QCVideoListHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void setNestedpParent(ViewGroup scrollView) {
    }
}
