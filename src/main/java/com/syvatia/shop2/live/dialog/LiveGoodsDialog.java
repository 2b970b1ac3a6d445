/*
 * Builds a bottom sheet for a live room that shows goods on sale and, unless the type is 1, a
 * coupon tab. The constructor inflates the dialog shell and finds the tab and pager views;
 * setTabType then builds the pages, their panels and the tab strip, and must run before
 * updateGoodsInfo or setTitles, which use what it creates. Pages live in the pages list read by
 * pagerAdapter, and one tab listener, kept in tabSelectedListener, keeps pager position and tab
 * styling in step. show and dismiss open and close the dialog and update dialogShowing.
 */
package com.syvatia.shop2.live.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Dimension;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.AudienceCouponView;
import com.syvatia.shop2.utils.syvatiaUtils.Live.AudienceGoodsView;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsDialog {
    private BaseDialog dialog;
    /**
     * Rebuilt on each buildTabs call; tab text comes from the custom views instead.
     */
    private List<String> titles = new ArrayList<String>();
    private Context context;
    private LayoutInflater inflater;
    private View goodsView, couponView;
    /**
     * Views shown by pagerAdapter, in tab order; the adapter's count is this list's size.
     */
    private List<View> pages = new ArrayList();
    /**
     * Set only by show and dismiss of this class.
     */
    private boolean dialogShowing = false;
    /**
     * Two tabs, goods on sale then coupon center, used for any type other than 1.
     */
    String[] tabTitles = {
            "在售商品",
            "领券中心",
    };

    /**
     * Goods tab alone, used for type 1.
     */
    String[] goodsOnlyTitles = {
            "在售商品",
    };

    private AudienceCouponView couponPanel;
    private AudienceGoodsView goodsPanel;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LiveRoomInfo roomInfo;

    private AudienceGoodsView.ShoppingDetailBack detailCallback;
    /**
     * Always this; handed to the panels.
     */
    private LiveGoodsDialog parentDialog;
    /**
     * Set by createTabView for position 0, so setTitles needs buildTabs to have run.
     */
    private TextView firstTabTextView;
    private TextView secondaryText;
    /**
     * Index of the last tab selected through the listener.
     */
    private int selectedTab;
    /**
     * Kept so the next buildTabs can remove it before adding a new one, leaving one listener
     * attached.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public LiveGoodsDialog(Context context, LiveRoomInfo roomInfo, AudienceGoodsView.ShoppingDetailBack detailCallback, TextView secondaryText) {
        this.context = context;
        this.roomInfo = roomInfo;
        this.detailCallback = detailCallback;
        this.parentDialog = this;
        this.secondaryText = secondaryText;
        // Only the shell is built here; panels come later from setTabType.
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_anchor_sale_good, null);
        // Kept for createTabView.
        inflater = LayoutInflater.from(context);

        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        // Integer math with the multiply first: a 1001 px screen gives 2002 / 3 = 667 px, where
        // dividing first would give 666.
        dialog.height = ScreenUtils.getScreenHeight(context) * 2 / 3;
        dialog.getWindow().setWindowAnimations(R.style.common_animation_style);

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public void show() {
        // Guards against showing twice; gravity is set on each show.
        if (!dialog.isShowing()) {
            dialogShowing = true;
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();

        }
    }

    public void setTabType(int type) {
        buildTabs(type);
    }

    /**
     * 刷新
     */
    public void updateGoodsInfo(LiveInfoMsgModel model) {
        // goodsPanel is created by buildTabs, so this needs setTabType first.
        goodsPanel.update(model);
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialogShowing = false;
        }
    }

    public void setTitles(String filterString1, String filterString2) {
        firstTabTextView.setText(filterString1);
        // The second text goes to the view passed to the constructor.
        secondaryText.setText(filterString2);
    }

    public void resetToFirstTab() {
        // Jumps without the slide animation.
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Each call replaces pages, panels, adapter contents and the listener; type 1 gives one tab,
     * every other value two.
     */
    public void buildTabs(int type) {
        titles.clear();
        pages.clear();
        if (tabSelectedListener != null) {
            // Removing first keeps a repeat call from stacking listeners.
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }

        if (type == 1) {
            for (int i = 0; i < goodsOnlyTitles.length; i++) {
                String title = goodsOnlyTitles[i];
                titles.add(title);
            }

            goodsView = LayoutInflater.from(context).inflate(R.layout.live_audience_good, null);
            couponView = LayoutInflater.from(context).inflate(R.layout.live_audience_coupon_fragement, null);

            // New panels on each call, built on the same roomInfo and handed this dialog.
            goodsPanel = new AudienceGoodsView(context, goodsView, roomInfo, parentDialog);
            goodsPanel.loadRoom(roomInfo);
            goodsPanel.setShoppingDetailBack(detailCallback);


            pages.add(goodsView);
            // Set after pages is filled so the adapter reports the new count.
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            // Recreates tabs from the adapter; PagerAdapter supplies no titles by default, so tab
            // text comes only from the custom views set next.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < goodsOnlyTitles.length; i++) {
                String title = goodsOnlyTitles[i];
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(createTabView(i, title));
                }
            }

            tabLayout.setTabIndicatorFullWidth(false);
            // Added after the tabs exist, so the initial selection of tab 0 does not fire it;
            // createTabView styles that tab by hand.
            tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                /**
                 * 当切换到这个tab的时候回调
                 *
                 * @param tab
                 */
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    View customView = tab.getCustomView();
                    // Styling applies only when the custom view itself is a TextView;
                    // createTabView returns the inflated layout's root.
                    if (customView != null && customView instanceof TextView) {//更新了textView大小
                        TextView textView = (TextView) customView;
                        textView.setTextSize(Dimension.SP, 16);//修改字体大小
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置为加粗
                    }

                    selectedTab = tab.getPosition();
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                /**
                 * 当从这个tab切换走的时候回调
                 * @param tab
                 */
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    if (customView != null && customView instanceof TextView) {
                        TextView textView = (TextView) customView;
                        // Undoes the selected look of 16sp bold.
                        textView.setTextSize(Dimension.SP, 14);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

                /**
                 * 当tab再次选中的时候回调
                 * @param tab
                 */
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Stops here so the two-tab setup below does not run.
            return;
        }

        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            titles.add(title);
        }


        goodsView = LayoutInflater.from(context).inflate(R.layout.live_audience_good, null);
        couponView = LayoutInflater.from(context).inflate(R.layout.live_audience_coupon_fragement, null);
        couponPanel = new AudienceCouponView(context, couponView, roomInfo, parentDialog);
        couponPanel.loadRoom(roomInfo);

        goodsPanel = new AudienceGoodsView(context, goodsView, roomInfo, parentDialog);
        goodsPanel.loadRoom(roomInfo);
        goodsPanel.setShoppingDetailBack(detailCallback);


        // Goods sits at index 0 and coupons at 1, so resetToFirstTab shows goods in either mode.
        pages.add(goodsView);
        pages.add(couponView);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i, title));
            }
        }

        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            /**
             * 当切换到这个tab的时候回调
             *
             * @param tab
             */
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {//更新了textView大小
                    TextView textView = (TextView) customView;
                    textView.setTextSize(Dimension.SP, 16);//修改字体大小
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置为加粗
                }

                selectedTab = tab.getPosition();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            /**
             * 当从这个tab切换走的时候回调
             * @param tab
             */
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView textView = (TextView) customView;
                    textView.setTextSize(Dimension.SP, 14);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            /**
             * 当tab再次选中的时候回调
             * @param tab
             */
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this adapter exists when buildTabs
     * first uses it.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are their own keys: instantiateItem returns the view it added.
            return view == o;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view itself, so the same view is added again after destroyItem
            // removed it.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };


    private View createTabView(int position, String title) {
        // Inflated with no parent; inflater is set in initViews.
        View view = inflater.inflate(R.layout.view_tablayout_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textView);
        textView.setText(title);
        // Tab 0 starts bold at 16sp, the same look onTabSelected gives, and becomes the view
        // setTitles writes to.
        if (position == 0) {
            firstTabTextView = textView;
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(Dimension.SP, 16);
        }
        return view;
    }

}
