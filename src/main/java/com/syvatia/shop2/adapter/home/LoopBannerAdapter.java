/*
 * Pager adapter for a banner of image urls, each page being a new ImageView that loads its url and
 * reports taps with the url's index. setLoop switches getCount between the real url count and a
 * fixed 100 pages. toRealPosition folds any page number back onto the url list, so instantiateItem
 * and the click listener work with url indexes.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * Banner pages showing one image url each. With loop on, the pages repeat so the pager can turn
 * on past the last one; toRealPosition maps a page back to its url index.
 */
public class LoopBannerAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Page count while looping; the pager can turn this many pages before it reaches an end.
     */
    private static final int LOOP_PAGES = 100;
    private final Context context;
    private final List<String> urls;
    private boolean loop;
    private OnItemClickListener onItemClickListener;

    public LoopBannerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public static int getListSize(List<String> urls) {
        // Counts a null or empty list as 1.
        return urls == null || urls.isEmpty() ? 1 : urls.size();
    }

    public void setLoop(boolean loop) {
        // The page count depends on loop, so the pager is told to refresh.
        this.loop = loop;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int toRealPosition(int position) {
        // Example: with 3 urls, page 37 shows url 37 % 3 = 1; without loop, pages and url indexes
        // are the same.
        return urls.isEmpty() ? 0 : position % urls.size();
    }

    @Override
    public int getCount() {
        // A single url never loops, even with loop on.
        return loop && urls.size() > 1 ? LOOP_PAGES : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Computed once here and kept by the click listener, so taps report the url index, not the
        // page number.
        final int realPosition = toRealPosition(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadImage(urls.get(realPosition), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, realPosition);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
