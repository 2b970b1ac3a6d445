/*
 * Backs a ViewPager with a growing list of fragments, handed out by position; addFragments appends
 * them in argument order and calls notifyDataSetChanged so the pager picks up the new page count.
 */
package com.syvatia.shop2.adapter.cn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index in this list is the page position.
     */
    List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(Fragment... fragments) {
        this.fragments.addAll(Arrays.asList(fragments));
        notifyDataSetChanged();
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
