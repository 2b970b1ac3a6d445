/*
 * Backs a ViewPager with given lists of fragments and titles. The page count and pages come from
 * the fragment list, and page titles come from the titles list.
 */
package com.syvatia.shop2.adapter.cn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 类描述：在有viewPage的fragment里适配数据
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    
    private List<Fragment> fragments;
    private List<String> titles;
    
    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments,
                              List<String> titles) {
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
    public CharSequence getPageTitle(int positon) {
        // The modulo wraps positions past the end of titles, so with three titles page 4 gets
        // titles.get(1); an empty titles list throws ArithmeticException.
        return titles.get(positon%titles.size());
    }
}
