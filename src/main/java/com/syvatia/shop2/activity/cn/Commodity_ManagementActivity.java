/*
 * Product management screen with three tabs, each a Commodity_ManagementFragment created with
 * index 0, 1 or 2 and the same "shareData" preferences, held in a ViewPager. Tapping a title
 * selects its page. Selecting a page slides a red cursor by one third of the screen width per tab
 * and highlights that tab's title. The cursor is sized and placed once the first layout is done,
 * and the current page index is saved and restored under "position".
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.fragment.cn.Commodity_ManagementFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class Commodity_ManagementActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Filled in onCreate in the same order as the titles and the TabClickListener indices.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Measured from tab1Title after layout and used as the cursor's width.
     */
    private int tabWidth;// 标题宽度
    /**
     * The tab the cursor currently sits at; the start point of the next cursor animation.
     */
    private int currentPage = 0;// 当前页卡编号
    private List<TextView> tabTitles;
    private TextView tab1Title;
    private TextView tab2Title;
    private TextView tab3Title;
    /**
     * 红色游标
     */
    private TextView cursor;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 页卡间隔
     */
    private int tabSpacing = 0;
    private ViewPager viewPager;
    /**
     * Written by getItem and by onRestoreInstanceState; the saved value comes from
     * viewPager.getCurrentItem instead.
     */
    private int position = 0;
    public static int firstTabOffset, secondTabOffset, thirdTabOffset;

    /**
     * The indices passed here and the order of tabTitles must match the page order, because
     * onPageSelected recolors titles by index. The first title is highlighted because page 0 is
     * shown first.
     */
    private void initTabListeners() {
        tab1Title.setOnClickListener(new TabClickListener(0));
        tab2Title.setOnClickListener(new TabClickListener(1));
        tab3Title.setOnClickListener(new TabClickListener(2));
        tabTitles = new ArrayList<>();
        tabTitles.add(tab1Title);
        tabTitles.add(tab2Title);
        tabTitles.add(tab3Title);
        tab1Title.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
    }

    /**
     * 初始化 游标的位置
     */
    private void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        tab1Title.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tab1Title.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        tabWidth = tab1Title.getWidth();
                        int height = (int) getResources().getDimension(
                                R.dimen.cursor_height);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor
                                .getLayoutParams();
                        params.height = height;
                        params.width = tabWidth;
                        cursor.setLayoutParams(params);
                        // Centers the cursor under the first third of the screen: with screenWidth
                        // 1080 and tabWidth 200, the left margin is 180 - 100 = 80, which puts the
                        // cursor's center at 180.
                        int margin = (screenWidth / 6 - tabWidth / 2);
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cursor
                                .getLayoutParams();
                        marginParams.setMargins(margin, 0, 0, 0);
                        cursor.requestLayout();
                    }
                });
    }

    /**
     * Must run before initCursor and initTabListeners, which both use these views.
     */
    private void findTabViews() {
        tab1Title = (TextView) findViewById(R.id.title1);
        tab2Title = (TextView) findViewById(R.id.title2);
        tab3Title = (TextView) findViewById(R.id.title3);
        cursor = (TextView) findViewById(R.id.red_cursor);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back id is handled, and it finishes the activity; each click is then passed to
        // the tracker.
        switch (v.getId()) {
            case R.id.commodity_management_back:
                finish();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_management);
        // The order matters: views are looked up first, initCursor sets screenWidth before
        // TabPageChangeListener reads it in its field initializer, and tabTitles exists before any
        // page change.
        findTabViews();
        initCursor();
        initTabListeners();
        SharedPreferences preferences = getSharedPreferences("shareData", MODE_PRIVATE);
        viewPager = (ViewPager) findViewById(R.id.myView_pager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        fragments.add(Commodity_ManagementFragment.newInstance(0, preferences));
        fragments.add(Commodity_ManagementFragment.newInstance(1, preferences));
        fragments.add(Commodity_ManagementFragment.newInstance(2, preferences));
        TabPagerAdapter mAdapt = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapt);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new TabPageChangeListener());

    }

    /**
     * Page count comes from the three titles, so the fragments list must hold at least three
     * entries. getItem also records the last requested index in the outer position field.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
            super(supportFragmentManager);
            this.fragments = fragments;
            titles.add("销售中");
            titles.add("待上架");
            titles.add("待审核");
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            Commodity_ManagementActivity.this.position = position;
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * 头标点击监听
     *
     */
    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 页卡切换监听
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once, when the listener is created in onCreate; with screenWidth 1080 this is
         * 360 pixels per tab.
         */
        int one = tabSpacing * 2 + screenWidth / 3;// 相邻页卡间游标的偏移量

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Moves the cursor from one * currentPage to one * position, relative to the margin
            // set in initCursor; going from tab 0 to tab 2 at 1080 wide slides it from 0 to 720.
            // setFillAfter keeps it there once the animation ends.
            Animation animation = new TranslateAnimation(one * currentPage, one
                    * position, 0, 0);
            currentPage = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);

            // The selected tab's title gets the highlight color and the other two get the normal
            // title color.
            switch (position) {
                case 0:
                    tabTitles.get(0).setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                    tabTitles.get(1).setTextColor(getResources().getColor(R.color.top_title));
                    tabTitles.get(2).setTextColor(getResources().getColor(R.color.top_title));
                    break;
                case 1:
                    tabTitles.get(1).setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                    tabTitles.get(0).setTextColor(getResources().getColor(R.color.top_title));
                    tabTitles.get(2).setTextColor(getResources().getColor(R.color.top_title));
                    break;
                case 2:
                    tabTitles.get(0).setTextColor(getResources().getColor(R.color.top_title));
                    tabTitles.get(1).setTextColor(getResources().getColor(R.color.top_title));
                    tabTitles.get(2).setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // viewPager already exists here because onCreate has run, so the saved page is reselected
        // directly.
        position = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores only the current page index, which onRestoreInstanceState reads back.
        outState.putInt("position", viewPager.getCurrentItem());
    }
}
