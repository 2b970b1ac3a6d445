/*
 * Supplies a FragmentStatePagerAdapter with page titles for a category pager. setData copies the
 * given title and subtitle lists into the adapter's own lists and resets the fragment slots.
 * getCount and getPageTitle read the copied titles, and getItem hands out whatever sits in the
 * slot for that position.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

  private List<String> titles = new ArrayList<>();
  private List<String> subtitles = new ArrayList<>();
  private Fragment fragments[];

  public CategoryPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
  }

  public void setData(List<String> titles,List<String> subtitles) {
    this.titles.clear();
    this.titles.addAll(titles);
    this.subtitles.clear();
    this.subtitles.addAll(subtitles);
    // A fresh array is made on each setData call, with one empty slot per title, so its length
    // always matches getCount.
    fragments=new Fragment[titles.size()];
  }

  @Override public int getCount() {
    return titles.size();
  }

  @Override public Fragment getItem(int position) {
    return getFragment(position);
  }

  @Override public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  private Fragment getFragment(int position){
    Fragment fragment;
    if (fragments[position] == null) {
      fragment = fragments[position];
    }else {
      fragment = fragments[position];
    }
    return fragment;
  }


}
