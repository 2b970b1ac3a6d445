/*
 * Backs a tab pager with two caller-supplied lists kept by reference: fragments supply the page
 * count and each page, titles supply each tab label. The two lists must line up by index.
 */
package com.syvatia.shop2.adapter.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 简单的FragmentPagerAdapter适配器
 *
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; // tab页面列表
    private List<String> titles; // tab的title

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as fragments, so a titles list shorter than fragments throws
        // IndexOutOfBoundsException here.
        return titles.get(position);
    }

}
