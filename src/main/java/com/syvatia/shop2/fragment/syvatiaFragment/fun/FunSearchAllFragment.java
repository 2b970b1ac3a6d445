/*
 * Builds a combined search results screen: a row of user entries, then tabs over a ViewPager.
 * onCreateView inflates the layout and calls initViews, which finds the views, ties
 * swipe-to-refresh to the app bar offset, adds three user items and one "more" item, and connects
 * TabPagerAdapter to the tabs. tabTitles supplies the page count, and each tab gets a custom
 * TextView from createTabView. The selected tab's text is drawn at 16sp bold, and other tabs at
 * 14sp normal.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.github.iamyours.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class FunSearchAllFragment extends BaseFragment {
    private View rootView;
    /**
     * Created in initViews and reused by createTabView, so initViews must run before any tab view
     * is built.
     */
    private LayoutInflater inflater;
    VpSwipeRefreshLayout refreshLayout;
    AppBarLayout appBarLayout;
    LinearLayout userLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    //fragment适配器
    private TabPagerAdapter pagerAdapter;
    //tablayout的tab标题
    private List<String> tabTitles = new ArrayList<>();
    //tabname
    String[] tabNames = new String[]{"全部", "视频", "帖子"};

    /**
     * 控件初始化
     */
    private void initViews() {
        inflater = LayoutInflater.from(context);
        // The view fields are only set here, so code that uses them depends on initViews having
        // run.
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        userLayout = rootView.findViewById(R.id.user_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded; only then may the refresh
                // layout intercept touches, so pulling down while collapsed scrolls content
                // instead of refreshing.
                if (i == 0) {
                    refreshLayout.setAllowIntercept(true);
                } else {
                    refreshLayout.setAllowIntercept(false);
                }
            }
        });
        //默认显示3个用户，第4个是更多type
        for (int i = 0; i < 3; i++) {
            // Inflating with a null parent drops the item root's layout_ attributes, so addView
            // gives it the LinearLayout's default params.
            View view = inflater.inflate(R.layout.adapter_fun_search_user_item, null);
            userLayout.addView(view);
        }
        View view = inflater.inflate(R.layout.adapter_fun_search_user_more_item, null);
        userLayout.addView(view);
        //添加需要显示的tabtitle
        tabTitles.clear();
        for (String name : tabNames) {
            tabTitles.add(name);
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Tabs are created from the adapter's pages; getPageTitle is not overridden, so the titles
        // come from the custom views set below.
        tabLayout.setupWithViewPager(viewPager);

        //设置tav标题指示view
        for (int i = 0; i < tabNames.length; i++) {
            String title = tabNames[i];
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index with no tab, for example if tabNames and the
            // adapter count ever differ.
            if (null != tab) {
                tab.setCustomView(createTabView(i, title));
            }
        }
        //设置tab指示器是否填满整个tab宽度
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step when a tab is tapped.
                viewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (null != view) {
                    // The tab's custom view is view_tablayout_item's TextView root.
                    if (view instanceof TextView) {
                        //加粗显示当前选中的tab标题名字，字号变大
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored; this fragment returns its own inflated root.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_fun_search_result_all, container, false);
        initViews();
        return rootView;
    }

    /**
     * Each page is a new FunSearchNoteFragment, and the state-saving adapter may destroy and
     * rebuild pages as the user moves through them.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            //每个tab都显示FunSearchNoteFragment
            return new FunSearchNoteFragment();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page rather than
            // reuse existing fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 获取自定义的tab view.
     *
     * @param position 当前tab的位置
     * @param title    要显示的tab标题
     * @return 自定义的tab view
     */
    private View createTabView(final int position, String title) {
        //自定义的tabitem布局
        View view = inflater.inflate(R.layout.view_tablayout_item, null);

        TextView itemTextView = view.findViewById(R.id.tab_item_textView);
        itemTextView.setText(title);
        // The first tab starts selected, but the selection listener is added after setup and does
        // not fire for it, so its selected style is applied here.
        if (position == 0) {
            itemTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        return view;
    }
}
