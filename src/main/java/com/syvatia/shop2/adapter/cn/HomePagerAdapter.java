/*
 * Supplies the home view pager. The page count and titles come from the titles list, and each page
 * is a new HomeMinVpFragment built from its index.
 */
package com.syvatia.shop2.adapter.cn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syvatia.shop2.fragment.cn.HomeMinVpFragment;
import com.syvatia.shop2.utils.common.Logger;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;

    public HomePagerAdapter(FragmentManager fm, List<String> titles,List list) {
        super(fm);
        this.titles = titles;
        Logger.logError("gbffdfgf","ghgggb");
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Logger.logError("gbffdfgf","ghggggwdf");
        // FragmentPagerAdapter calls this only when no fragment for the position is attached yet,
        // so each page gets a fragment built from its index alone.
        return HomeMinVpFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
