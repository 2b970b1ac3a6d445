/*
 * Supplies a ViewPager with one RetailerManagementFragment per title; the page count and the tab
 * labels both come from the titles list passed in.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvatia.shop2.fragment.cn.RetailerManagementFragment;

import java.util.ArrayList;
import java.util.List;

public class RetailerPagerAdapter extends FragmentStatePagerAdapter {
	private List<String> titles = new ArrayList<String>();
	
	List<String> urlList = new ArrayList<String>();
	List<String> partUrlList = new ArrayList<String>();

	public RetailerPagerAdapter(FragmentManager fm, Context context, List<String> titles) {
		super(fm);
		this.titles = titles;

	}

	/**
	 * The fragment is built from the position alone, so page order decides which content each tab
	 * shows.
	 */
	private Fragment createFragment(int position) {
		return RetailerManagementFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		// A null titles list from the constructor would make this throw.
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f;
		f = createFragment(position);
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
