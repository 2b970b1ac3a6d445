/*
 * Serves the given fragments as ViewPager pages, the page index being the list index.
 */
package com.syvatia.shop2.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager that are the given fragments, in order.
 */
public class FragmentTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held, not copied; after the list changes, the adapter must be notified before the page count
     * follows.
     */
    private final List<Fragment> fragments;

    public FragmentTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
