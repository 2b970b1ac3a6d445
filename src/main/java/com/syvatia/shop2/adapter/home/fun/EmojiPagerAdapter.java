/*
 * Pages emoji grids in a ViewPager: each inner list in emojiPages becomes one GridView backed by
 * its own EmojiGridAdapter, and all pages share one click listener.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.syvatia.shop2.R;

import java.util.List;
import java.util.Map;

/**
 * emoji表情适配器
 */
public class EmojiPagerAdapter extends PagerAdapter {

    private Context context;
    private List<List<Map.Entry<String,Integer>>> emojiPages;
    private LayoutInflater inflater;
    private EmojiGridAdapter.OnEmojiClickListener listener;

    public EmojiPagerAdapter(Context context,List<List<Map.Entry<String,Integer>>> emojiPages
            , EmojiGridAdapter.OnEmojiClickListener listener){
        this.context = context;
        this.emojiPages = emojiPages;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return emojiPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The PagerAdapter default returns POSITION_UNCHANGED, so notifyDataSetChanged does not
        // recreate pages that are already built.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the view added by instantiateItem for the same page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.adapter_fun_emoji,null);
        GridView gridView = view.findViewById(R.id.mGridView);
        // The page is added to the container before its grid gets an adapter, and a fresh grid
        // adapter is built each time a page is instantiated.
        container.addView(view);
        List printLastID = emojiPages.get(position);
        EmojiGridAdapter adapter;
        gridView.setAdapter(adapter = new EmojiGridAdapter(context,printLastID,listener));
        adapter.notifyDataSetChanged();
        return view;
    }
}
