/*
 * Pairs a ViewPager with a PagerSlidingTabStrip. The constructor installs this adapter on the
 * pager and links the strip, and each addTab then appends a tab view to the strip and a TabSpec to
 * the page list. Pages are created on demand by instantiating the fragment class named in the
 * TabSpec with its argument bundle. Tab views come from createTabView when a subclass overrides
 * it, and otherwise from the tab layout resource, which defaults to tab_tv_red.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressLint("Recycle")
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    protected PagerSlidingTabStrip tabStrip;
    private final Context context;
    private final ArrayList<TabSpec> pages = new ArrayList<TabSpec>();
    private final ViewPager viewPager;
    int tabLayoutRes;

    public TabPagerAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip,
                           ViewPager viewPager) {
        this(fm, tabStrip, viewPager, R.layout.tab_tv_red);
    }
    public TabPagerAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip,
                           ViewPager viewPager,int resId) {
        super(fm);
        // The context is taken from the pager and is later used both to inflate tab views and to
        // instantiate fragments.
        context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        // The pager is wired up as soon as this object exists, with zero pages until addTab is
        // called.
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
        this.tabLayoutRes=resId;
    }

    public void addTab(String tag, String title, Class<?> clss, Bundle args) {
        TabSpec spec = new TabSpec(tag, title, clss, args);
        addPage(spec);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
    @Override
    public int getItemPosition(Object object) {
        // As a result, every page fragment is recreated each time notifyDataSetChanged runs.
        return POSITION_NONE; //这里必须return POSITION_NONE，否则notifyDataSetChanged不会生效
    }
    @Override
    public Fragment getItem(int position) {
        TabSpec tabSpec = pages.get(position);
        return Fragment.instantiate(context, tabSpec.clazz.getName(), tabSpec.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabSpec tabSpec = pages.get(position);
        // Page titles come from the TabSpec's tag field.
        return tabSpec.tag;
    }

    protected void addPage(TabSpec spec) {
        // A null spec is ignored. The tab view and the page are both appended, so tab n on the
        // strip and page n in the pager stay paired.
        if (spec == null) return;
        View tabView = createTabView(LayoutInflater.from(context), spec.tag);
        if (tabView == null) {
            tabView = LayoutInflater.from(context).inflate(tabLayoutRes, null, false);
            TextView tv = (TextView) tabView.findViewById(R.id.tab_title);
            tv.setText(spec.tag);
        }
        tabStrip.addTab(tabView);
        pages.add(spec);
        notifyDataSetChanged();
    }

    /**
     * Hook for subclasses. Returning null selects the default layout, whose tab_title text is set
     * to the tag.
     */
    protected View createTabView(LayoutInflater inflater, String title) {
        return null;
    }

}
