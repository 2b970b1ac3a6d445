/*
 * Wraps an AutoScrollViewPager in a looping banner with a "current/total" page counter. setData
 * copies the URLs, installs a new looping adapter, jumps to a start index in the middle of the
 * loop and, on first use, attaches a page listener. That listener maps pager positions to list
 * positions through the adapter, updates the counter and notifies an optional PageSelectedListener
 * about drags and settled pages. setData must run before setOnItemClickListener, and
 * getCurrentItem returns 0 until it has.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.LoopBannerAdapter;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.banner.BannerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页无限轮播控件
 *
 */

public class MyAutoScrollViewPager extends FrameLayout {
    public final static String TAG = MyAutoScrollViewPager.class.getName();
    AutoScrollViewPager viewPager;
    TextView pageNumView;
    PageSelectedListener pageSelectedListener;
    private long interval = 3000;
    /**
     * This view's own copy of the URLs; the counter's total is read from it.
     */
    List<String> urls = new ArrayList<>();
    public LoopBannerAdapter adapter;
    private Context context;

    public MyAutoScrollViewPager(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        final View view = FrameLayout.inflate(context, R.layout.homecomponent_view_myautoscroll_viewpager, this);
        pageNumView = view.findViewById(R.id.viewNum);
        viewPager = view.findViewById(R.id.viewpager);
        try {
            // ViewPager's private mTouchSlop is set to 20 through reflection; if the field cannot
            // be found or written, the exception is only printed and the default slop stays.
            Field mTouchSlop = ViewPager.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            mTouchSlop.setInt(viewPager, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getCurrentItem() {
        // Before setData there is no adapter, so 0 is reported.
        if (adapter == null) return 0;
        return adapter.toRealPosition(viewPager.getCurrentItem());
    }

    public void setData(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        adapter = new LoopBannerAdapter(context, this.urls);
        adapter.setLoop(true);
        viewPager.setAdapter(adapter);
        // The pager starts near index 50, at a multiple of the size from getListSize; with a size
        // of 3 that is 50 - 2 = 48.
        viewPager.setCurrentItem(50 - 50 % LoopBannerAdapter.getListSize(this.urls));
        // The listener is attached and the interval set only while the pager reports an interval
        // different from this one. If getInterval returns the value stored by setInterval, a later
        // setData skips this block and adds no second listener.
        if (viewPager.getInterval() != interval) {
            viewPager.addOnPageChangeListener(new PageScrollListener());
            viewPager.setInterval(interval);
        }
        pageNumView.setText(1 + "/" + this.urls.size());
    }

    public void setNestedpParent(ViewGroup parent) {
        viewPager.setNestedpParent(parent);
    }


    public void setOnItemClickListener(LoopBannerAdapter.OnItemClickListener listener) {
        // adapter is created by setData, so this call needs setData to have run first.
        adapter.setOnItemClickListener(listener);
    }

    public void setOnPageChangeListener(PageSelectedListener onPageChangeListener) {
        this.pageSelectedListener = onPageChangeListener;
    }

    public interface PageSelectedListener extends BannerListener {
        void onPageSelected(int position);
    }

    public class PageScrollListener implements ViewPager.OnPageChangeListener {
        /**
         * True only while the user is dragging; the settling and idle states clear it.
         */
        private boolean dragging = false;
        /**
         * Holds the previous positionOffsetPixels, not a page index.
         */
        private int lastPosition = -1;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {//正在拖动
                dragging = true;
            } else {
                dragging = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (dragging) {//拖动才调用
                // The drag direction comes from how the pixel offset changes between calls: a
                // falling offset reports false, a rising one reports true, and an unchanged one
                // reports nothing.
                if (lastPosition > positionOffsetPixels) {
                    if (pageSelectedListener != null) {
                        pageSelectedListener.onPageChanged(adapter.toRealPosition(position), positionOffset, false, null, null);
                    }
                } else if (lastPosition < positionOffsetPixels) {
                    if (pageSelectedListener != null) {
                        pageSelectedListener.onPageChanged(adapter.toRealPosition(position), positionOffset, true, null, null);
                    }
                }
            } else {//非拖动时调用
                // With no drag in progress, an offset of exactly 0 means the pager has settled on
                // a page, which is reported as its real list position.
                if (positionOffset == 0) {
                    int truePosition = adapter.toRealPosition(position);
                    if (pageSelectedListener != null) {
                        pageSelectedListener.onPageSelected(truePosition);
                    }
                    Logger.logError("banner", "truePosition" + truePosition);
                }
            }
            lastPosition = positionOffsetPixels;
        }

        @Override
        public void onPageSelected(int position) {
            int truePosition = adapter.toRealPosition(position);
            // The counter is 1-based: real position 2 of 5 URLs shows "3/5".
            pageNumView.setText(truePosition + 1 + "/" + urls.size());
        }
    }

    /**
     * Delegates to the three-argument constructor, which calls init after reading the styled
     * attributes.
     */
    public MyAutoScrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAutoScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {//获取自定义属性值
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.syvatia.shop2.activity.cn.R.styleable.homecomponent_MyAutoScrollViewPager);
            typedArray.getResourceId(0, R.drawable.above_shadow);
            typedArray.recycle();
        }
        init(context);
    }

    //停止滚动
    public void stopScroll() {
        viewPager.stopAutoScroll();
    }

    //开始滚动
    public void startScroll(int i) {
        viewPager.startAutoScroll(i);
    }
}
