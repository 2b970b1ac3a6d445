/*
 * Hosts three coupon fragments (pages 0, 1 and 2) in a ViewPager, with three text tabs above it
 * and a cursor view that slides under the selected tab. The launching Intent's "my_voucher" extra
 * picks the starting page: null opens page 0, "0" opens page 1 and any other value opens page 2.
 * The same rule picks which tab starts red and whose width sizes the cursor. onCreate must call
 * initTabs, initCursor and initViewPager in that order, because the cursor setup reads the tab
 * views and the pager's cursor offsets read screenWidth. Tab clicks and swipes both end in
 * PageChangeListener, which moves the cursor and recolors the tabs.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Intent;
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

import com.syvatia.shop2.fragment.cn.CouponFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends ActivityBase implements View.OnClickListener {
    /**
     * 页卡内容
     */
    private ViewPager viewPager;

    /**
     * 指示器
     */
    private TextView cursor;

    /**
     * 指示器的宽度
     */
    private int cursorWidth;

    /**
     * 指示器的偏移量
     */
    private int cursorOffset = 0;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 页面三个TAB额
     */
    private TextView cashTab;
    private TextView couponTab;
    private TextView coupon2Tab;

    /**
     * 当前页卡编号
     */
    private int currentIndex = 0;

    private List<TextView> tabViews;

    /**
     * Static and public, so the value read in onCreate is shared by every instance of this
     * activity; tab coloring, cursor sizing and the starting page all branch on it.
     */
    static  public  String voucherType;

    /**
     * Index of the fragment the adapter created most recently; it is written to and read back from
     * the saved instance state under "position".
     */
    private int position = 0;

    private BroadcastReceiver receiver;

    /**
     * Observer of whichever tab starts selected, used to wait until that tab has been measured
     * before sizing the cursor.
     */
    ViewTreeObserver treeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        TextView titleContent = (TextView)findViewById(R.id.title);
        Intent i = getIntent();
        voucherType = i.getStringExtra("my_voucher");

        initTabs();
        initCursor();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        position = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
    }

    class CouponPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        // 构造函数
        public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        //获取每个item所显示的fragment
        @Override
        public Fragment getItem(int index) {
            // FragmentPagerAdapter calls getItem only when it has to create the fragment for a
            // page, so this records the most recently created page, not necessarily the page on
            // screen.
            position = index;
            return fragments.get(index);
        }


    }


    private void initCursor() {
        cursor = (TextView) findViewById(R.id.cursor_red);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        if(voucherType != null){
            if (voucherType.equals("0")){
                treeObserver = couponTab.getViewTreeObserver() ;
            } else {
                treeObserver = coupon2Tab.getViewTreeObserver() ;
            }
        } else {
            treeObserver = cashTab.getViewTreeObserver() ;
        }
        // View widths are zero until the first layout pass, so the cursor is sized inside a global
        // layout callback rather than directly here.
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CouponActivity.this.cashTab.getViewTreeObserver().removeGlobalOnLayoutListener(this) ;
                if(voucherType != null){
                    if (voucherType.equals("0")){
                        cursorWidth = couponTab.getWidth();
                    } else {
                        cursorWidth = coupon2Tab.getWidth();
                    }
                } else {
                    cursorWidth = cashTab.getWidth();
                }
                // The cursor's height comes from the cursor_height dimension, and its width is the
                // selected tab's measured width.
                float cursorHeight = getResources().getDimension(R.dimen.cursor_height) ;
                LinearLayout.LayoutParams maskParam = (LinearLayout.LayoutParams)cursor.getLayoutParams() ;
                maskParam.height = (int) cursorHeight ;
                maskParam.width = cursorWidth ;
                cursor.setLayoutParams(maskParam) ;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cursor.getLayoutParams();
                // Centers the cursor under the first third of the screen: with screenWidth 1080
                // and cursorWidth 200, 1080/6 - 200/2 = 80 pixels. Pages 1 and 2 are reached by
                // translating the cursor, not by changing this margin.
                lp.setMargins(screenWidth / 6 - cursorWidth / 2, 0, 0, 0);
                cursor.requestLayout();
            }
        });

    }


    private void initTabs() {
        coupon2Tab = (TextView) findViewById(R.id.tab_coupon2);
        couponTab = (TextView) findViewById(R.id.tab_coupon);
        cashTab = (TextView) findViewById(R.id.tab_cash);
        //设置监听器
        cashTab.setOnClickListener(new TabClickListener(0));
        couponTab.setOnClickListener(new TabClickListener(1));
        coupon2Tab.setOnClickListener(new TabClickListener(2));
        //将三个Tab放到一个list中
        tabViews = new ArrayList<>();
        tabViews.add(cashTab);
        tabViews.add(couponTab);
        tabViews.add(coupon2Tab);

        if(voucherType != null){
            if (voucherType.equals("0")){
                couponTab.setTextColor(getResources().getColor(R.color.red));
            } else {
                coupon2Tab.setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            cashTab.setTextColor(getResources().getColor(R.color.red));
        }
    }


    /*初始化viewpage并加载到适配器中*/
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        //创建一个集合,装填Fragment
        List<Fragment> fragments = new ArrayList<>();
        // 装填
        fragments.add(new CouponFragment(0));
        fragments.add(new CouponFragment(1));
        fragments.add(new CouponFragment(2));
        //设置ViewPager的预加载数量
        viewPager.setOffscreenPageLimit(4);
        //新建适配器
        CouponPagerAdapter couponAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        //为viewpage加载适配器
        viewPager.setAdapter(couponAdapter);
        if(voucherType != null){
            if (voucherType.equals("0")){
                viewPager.setCurrentItem(1);
                currentIndex = 1;
                // cursorOffset is only ever 0 here, so the step is screenWidth / 3. With 1080
                // pixels, page 1 sits 360 pixels right of the starting margin and page 2 sits 720
                // pixels right of it.
                int two = cursorOffset * 2;
                int one = screenWidth / 3 + two;
                // The start and end offsets are equal, so the cursor jumps rather than slides, and
                // fillAfter holds it there until the next animation.
                Animation animation = new TranslateAnimation(one * currentIndex, one * currentIndex, 0, 0);
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                cursor.startAnimation(animation);
            } else {
                viewPager.setCurrentItem(2);
                currentIndex = 2;
                int two = cursorOffset * 2;
                int one = screenWidth / 3 + two;
                Animation animation = new TranslateAnimation(one * currentIndex, one * currentIndex, 0, 0);
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
        } else {
            viewPager.setCurrentItem(0);
        }
        // The listener is attached after the initial setCurrentItem, so the starting tab color and
        // cursor position come from initTabs and the branches above, not from onPageSelected.
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.coupon_back) {
            // 返回按钮
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * tab标签点击事件
     */
    private class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Changing the page fires PageChangeListener.onPageSelected, which moves the cursor
            // and recolors the tabs. Clicking the tab of the page already shown changes nothing.
            viewPager.setCurrentItem(index);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The step value one is computed when this listener is built in initViewPager, after
     * initCursor has set screenWidth; built earlier, it would be 0.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        //获得切换范围
        int one = cursorOffset * 2 + screenWidth / 3;

        //页面滑动时调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //页面切换后调用
        @Override
        public void onPageSelected(int position) {// 该函数的第一个参数为切换页卡的id
            //装载位移动画
            Animation animation = new TranslateAnimation(one * currentIndex, one * position, 0, 0);
            // currentIndex is updated only after the animation has taken the old value as its
            // start. For example, moving from page 0 to page 2 with a 360 pixel step slides the
            // cursor from 0 to 720.
            currentIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            //设置tab标签变化
            switch (position) {
                // The selected tab turns red and the other two go back to top_title; a position
                // outside 0 to 2 leaves all colors unchanged.
                case 0:
                    tabViews.get(0).setTextColor(getResources().getColor(R.color.red));
                    tabViews.get(1).setTextColor(getResources().getColor(R.color.top_title));
                    tabViews.get(2).setTextColor(getResources().getColor(R.color.top_title));
                    break;
                case 1:
                    tabViews.get(1).setTextColor(getResources().getColor(R.color.red));
                    tabViews.get(0).setTextColor(getResources().getColor(R.color.top_title));
                    tabViews.get(2).setTextColor(getResources().getColor(R.color.top_title));
                    break;
                case 2:
                    tabViews.get(2).setTextColor(getResources().getColor(R.color.red));
                    tabViews.get(0).setTextColor(getResources().getColor(R.color.top_title));
                    tabViews.get(1).setTextColor(getResources().getColor(R.color.top_title));
                    break;
            }
        }

        //页卡状态改变调用
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
