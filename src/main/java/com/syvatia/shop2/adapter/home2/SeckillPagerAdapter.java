/*
 * Supplies one pager page per seckill session, taking the page fragment from one list and the
 * title from the matching session in another. getCount uses the session list while getItem indexes
 * the fragment list. The fragment list must therefore hold at least as many entries as there are
 * sessions.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class SeckillPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	private List<SeckillBean> seckillList;

	private SimpleDateFormat dateFormat;

	private SimpleDateFormat currentFormat;

	public SeckillPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments,
			List<SeckillBean> seckillList) {
		super(fm);
		this.fragments = fragments;
		this.seckillList = seckillList;
		// dateFormat parses the session's full start time and currentFormat writes back only its
		// clock part. Both use the default time zone, so the clock time is kept: a start ending in
		// 10:30:00 gives 10:30.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		currentFormat = new SimpleDateFormat("HH:mm");
	}

	@Override
	public int getCount() {
		return seckillList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/**
	 * The title is the session start time as HH:mm. A start time that does not parse leaves the
	 * title empty.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		String hint = "";
		try {
			// Any exception here is swallowed and leaves the empty title, including a null start
			// time or a position missing from the list.
			hint = currentFormat.format(dateFormat.parse(seckillList.get(position).getActivityStartTime()));

		} catch (Exception e) {

		}
		return hint;
	}
}
