/*
 * Feeds a ViewPager with zoomable PhotoView pages loaded by Glide, either from a list of URL
 * strings or from a list of drawable resource ids, depending on which constructor was used. Each
 * constructor sets only its own list. getCount and instantiateItem test urls first, so URL mode
 * takes precedence whenever urls is non-null. In URL mode each page stores its position and URL as
 * view tags, and onLongClick reads them back to pass to the OnItemLongClickListener.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvatia.shop2.R;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter implements View.OnLongClickListener {

    private List<String> urls;
    private List<Integer> resIds;

    OnItemLongClickListener listener;

    // 提供给使用者的回调函数
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, String url);
    }

    /**
     * The context argument is not stored; Glide is given the application context from
     * ImageLoaderApplication instead.
     */
    public ImagePagerAdapter(Context context, List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        if (urls != null) {
            return urls.size();
        }
        if (resIds != null) {
            return resIds.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        // A new PhotoView is created for every page, and destroyItem removes it from the
        // container.
        PhotoView photoView = new PhotoView(container.getContext());

        container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (urls != null) {
            String url = urls.get(position);
            // The tags are keyed by resource ids, so both values can sit on one view without
            // clashing.
            photoView.setTag(R.id.tag_position, position);
            photoView.setTag(R.id.tag_url, url);
            // Caches all data on disk and shows the same mipmap both while loading and on error.
            Glide.with(ImageLoaderApplication.getAppContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.sy_redbag_tk)
                    .error(R.mipmap.sy_redbag_tk).dontAnimate().dontTransform().into(photoView);
            photoView.setOnLongClickListener(this);
        } else {
            // Resource mode sets no tags and no long-click listener, so long presses are reported
            // only in URL mode.
            int res = resIds.get(position);
            Glide.with(ImageLoaderApplication.getAppContext()).load(res)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.sy_redbag_tk)
                    .error(R.mipmap.sy_redbag_tk).dontAnimate().dontTransform().into(photoView);
        }
        return photoView;
    }

    public ImagePagerAdapter(List<Integer> resIds, Context context) {
        this.resIds = resIds;
    }


    @Override
    public boolean onLongClick(View v) {
        // Returning false in both paths leaves the long press unconsumed, so other handling of the
        // event can still run.
        if (listener == null) {
            return false;
        }
        int position = (int) v.getTag(R.id.tag_position);
        String url = (String) v.getTag(R.id.tag_url);
        listener.onItemLongClick(position, url);
        return false;
    }
}
