/*
 * Shows one card page per invite item in a ViewPager, inflating the card layout and loading the
 * item's image URL into its ImageView through ImageLoader2. The inflated view itself is the key
 * object: instantiateItem adds and returns it, isViewFromObject compares by identity, and
 * destroyItem removes that same view.
 */
package com.syvatia.shop2.customview.qincaoview.cardviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.InviteItemBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class InviteCardPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount reflects the list's current size on every call.
     */
    private List<InviteItemBean> items;

    public InviteCardPagerAdapter(List<InviteItemBean> items, Context context) {
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false so the container only supplies layout params; the view is attached
        // once by the addView call below.
        View view = inflater.inflate(R.layout.cardviewpager_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_card_item);
        ImageLoader2.loadImage(items.get(position).getImg_url(),imageView);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
