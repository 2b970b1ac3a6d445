/*
 * Builds a discovery screen with a collapsible banner header above a row of category tabs, each
 * tab backed by a child list fragment in a view pager. Loading runs as a chain: refresh() requests
 * banners, the banner callback's onAfter sizes or hides the header and then requests categories,
 * and the category callback rebuilds tabs and pages and stops the pull-to-refresh spinner. The
 * callbacks share classifyList (the source for both pager pages and tab views), selectedPosition
 * (carried across reloads) and showBanner (handed to newly created child fragments). EventBus
 * events keyed refreshFindTabList and goToTop trigger a reload or expand the header; registration
 * happens in initViews and is undone in onDestroy.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.LoopBannerAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.qincaoview.MyAutoScrollViewPager;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.model.syvatiaBean.fun.FunBannerBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunClassifyBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import io.github.iamyours.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现页面
 */
public class FunFindFragment extends BaseFragment {

    /**
     * View references are looked up in initViews and stay null until onCreateView has run, so
     * every network callback below assumes the view already exists.
     */
    VpSwipeRefreshLayout refreshLayout;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    MyAutoScrollViewPager bannerPager;
    TabLayout tabLayout;
    ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;
    private View rootView;
    private LayoutInflater inflater;
    /**
     * Text views created by createTabView, in tab order; cleared before each rebuild so the
     * widening pass only touches the current tabs.
     */
    private List<TextView> tabTextViews = new ArrayList<>();
    //Tab分类
    private List<FunClassifyBean> classifyList = new ArrayList<>();
    //banner数据
    private List<FunBannerBean> bannerList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();//banner的url，用来显示图片
    /**
     * Last tab the user selected; kept across reloads and clamped to the new list size, e.g. 4
     * with three categories becomes 2.
     */
    private int selectedPosition = 0;//选择的位置

    /**
     * Becomes false after the first refresh, so only later refreshes post the updateMessage event.
     */
    private boolean firstLoad = true;
    /**
     * Set by the banner onAfter before categories load, so child fragments created afterwards
     * receive an isShowBanner value that matches the header.
     */
    private boolean showBanner = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews needs rootView, and it also calls refresh, so both network requests start
        // while the view is being created.
        rootView = inflater.inflate(R.layout.fragment_fun_find, container, false);
        initViews();
        return rootView;
    }

    public void refresh() {
        // The first call, made from initViews, skips the event; later calls from pull-to-refresh
        // or refreshFindTabList post it before reloading.
        if (!firstLoad) {
            //通知更新消息
            EventBus.getDefault().post(new FunEvent("updateMessage"));
        } else {
            firstLoad = false;
        }
        // Categories are requested from the banner onAfter, so both lists reload together and
        // always in this order.
        loadBanners();
    }

    private void loadBanners() {
        //加载banner数据
        ApiRequest.getWithParams("bbsbanner/v2/getBannerList", new HashMap<>(), new ApiListCallback<FunBannerBean>(FunBannerBean.class) {
            @Override
            public void onSuccess(List<FunBannerBean> modelList, Call call, Response response) {
                try {
                    // Both lists are cleared before the null check, so an empty response leaves
                    // bannerList empty and onAfter then collapses the header.
                    bannerList.clear();
                    bannerUrls.clear();
                    if (modelList == null || modelList.isEmpty()) {
                        return;
                    }
                    bannerList.addAll(modelList);
                    // bannerUrls is built in the same order as bannerList, so the index the pager
                    // reports maps to the matching bean.
                    for (FunBannerBean bean : modelList) {
                        bannerUrls.add(bean.getUrl());
                    }
                    bannerPager.setData(bannerUrls);
                    bannerPager.startScroll(3000);
                    bannerPager.setOnItemClickListener(new LoopBannerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            FunBannerBean bean = bannerList.get(pos);
                            if (bean != null) {
                                // Type 7 records the module source for tracking before the jump is
                                // made.
                                if (bean.getType() == 7) {
                                    //设置搜索结果的页面来源
                                    ProductEvents.getInstance().setModuleSource("搜索列表");
                                }
                                JumpHelper.getInstance().jumpWithContent(context, new ContentJumpBean(bean.getJumpObject(), bean.getType(), ""));
                            }
                        }
                    });
                } catch (Exception e) {
                    String message = "异常->" + e.getMessage();
                    Logger.logDebug("QCS", message);
                }
            }

            @Override
            public void onAfter(List<FunBannerBean> modelList, Exception e) {
                super.onAfter(modelList, e);
                // The header decision reads whatever bannerList holds at this point rather than
                // the callback's modelList argument.
                if (bannerList.isEmpty()) {
                    //隐藏头部
                    ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).height = 0;
                    collapsingToolbar.requestLayout();
                    showBanner = false;
                } else {
                    //显示头部
                    ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).height = ScreenUtils.dp2px(context, 160);
                    collapsingToolbar.requestLayout();
                    showBanner = true;
                }
                // Categories load only after showBanner has been set, so the pages created from
                // them get the correct header flag.
                loadClassifies();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        }, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus drops this fragment when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this package delivers events to public methods named onEvent, chosen by their
     * parameter type.
     */
    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        if ("refreshFindTabList".equals(event.key)) {
            refresh();
        } else if ("goToTop".equals(event.key)) {
            // goToTop resets the app bar behavior's offset to 0, fully expanding the header;
            // nothing happens when the behavior is not the library's AppBarLayout.Behavior or the
            // offset is already 0.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                    .getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        }
    }

    private void initViews() {
        // The check keeps this fragment from being registered a second time if its view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inflater = LayoutInflater.from(context);
        refreshLayout = (VpSwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.mCollapsingToolbarLayout);
        bannerPager = (MyAutoScrollViewPager) rootView.findViewById(R.id.mBannerView);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);

        // Pull-to-refresh may intercept touches only while the app bar is fully expanded (offset
        // 0); otherwise a downward drag scrolls the content back instead of starting a refresh.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    refreshLayout.setAllowIntercept(true);
                } else {
                    refreshLayout.setAllowIntercept(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The child fragment manager makes this fragment the owner of the tab pages; the pager
        // count is 0 here because classifyList is still empty.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        //设置下划线的宽度不为全部宽度
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Stored so the next category reload can restore this tab.
                selectedPosition = tab.getPosition();
                if (pagerAdapter != null) {
                    // The SparseArray holds only pages currently instantiated, so the category id
                    // is pushed only to a live fragment and skipped for pages not yet created or
                    // already destroyed.
                    Fragment fragment = pagerAdapter.fragments.get(tab.getPosition());
                    if(fragment != null){
                        String classifyId = classifyList.get(tab.getPosition()).getId();
                        //通知子Fragment分类id改变了
                        pagerAdapter.fragments.get(tab.getPosition()).setClassifyId(classifyId);
                    }
                }
                View customView = tab.getCustomView();
                // Only custom views from createTabView are restyled: selected tabs use 16 sp bold,
                // unselected 15 sp normal, matching the sizes createTabView applies.
                if (customView != null && customView instanceof RelativeLayout) {
                    TextView textView = ((TextView) customView.findViewById(R.id.tab_item_textView));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof RelativeLayout) {
                    TextView textView = ((TextView) customView.findViewById(R.id.tab_item_textView));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refresh();
    }

    /**
     * 加载tab分类
     */
    public void loadClassifies() {
        ApiRequest.getWithParams("bbsclassify/getClassifyList", new HashMap<>(), new ApiListCallback<FunClassifyBean>(FunClassifyBean.class) {
            @Override
            public void onSuccess(List<FunClassifyBean> modelList, Call call, Response response) {
                try {
                    classifyList.clear();
                    // Existing tabs are dropped before the rebuild; an empty result still notifies
                    // the adapter so the pager removes every page, because getCount reads
                    // classifyList.
                    tabLayout.removeAllTabs();
                    if (modelList == null || modelList.isEmpty()) {
                        pagerAdapter.notifyDataSetChanged();
                        return;
                    }
                    classifyList.addAll(modelList);
                    // A single category hides the tab row; this visibility is also read by getItem
                    // for new pages.
                    if (classifyList.size() > 1) {
                        tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        tabLayout.setVisibility(View.GONE);
                    }
                    // The adapter is notified before setupWithViewPager so the tabs are created
                    // from the new page count; tab names come from the custom views set below, as
                    // getPageTitle is not overridden.
                    pagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                    int validPosition;
                    if (selectedPosition < classifyList.size()) {
                        validPosition = selectedPosition;
                    } else {
                        // Clamps to the last tab, e.g. a saved position of 5 with three categories
                        // selects index 2.
                        validPosition = classifyList.size() - 1;
                    }
                    viewPager.setCurrentItem(validPosition);

                    //Tab之间的间隔之和
                    int tabSpaceWidth = classifyList.size() * ScreenUtils.dp2px(context, 20);
                    //文字总宽度
                    int textWidth = 0;
                    tabTextViews.clear();
                    for (int i = 0; i < classifyList.size(); i++) {
                        String tabName = classifyList.get(i).getClassifyName();
                        TabLayout.Tab t = tabLayout.getTabAt(i);
                        if (t != null) {
                            // Same paint settings as createTabView, so the summed width matches
                            // the widths given to the custom tab text views.
                            TextPaint textPaint = new TextPaint();
                            textPaint.setFakeBoldText(true);//使文本加粗
                            textPaint.setTextSize(ScreenUtils.sp2px(context, 16));//sp
                            float measureText = textPaint.measureText(tabName);
                            textWidth += measureText;
                            // createTabView also appends its text view to tabTextViews, keeping
                            // that list in tab order.
                            t.setCustomView(createTabView(i, tabName));
                        }
                    }
                    if (classifyList.size() > 1) {
                        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

                        //屏幕总宽度
                        int screenWidth = ScreenUtils.getScreenWidth(context);
                        int dataWidth = textWidth + tabSpaceWidth;
                        // Spare width is split evenly and added to each tab, e.g. screen 1080 px,
                        // text 600 px and spacing 240 px give 840 px, and (1080 - 840) / 4 = 60 px
                        // per tab.
                        if (dataWidth < screenWidth) {
                            int mod = (screenWidth - dataWidth) / classifyList.size();
                            for (TextView textView : tabTextViews) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                                params.width = params.width + mod;
                                textView.requestLayout();
                            }
                        }
                    }
                    final int finalPosition = validPosition;
                    //延迟选中tab
                    tabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TabLayout.Tab tab = tabLayout.getTabAt(finalPosition);
                            if (tab != null) {
                                tab.select();
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    String message = "异常->" + e.getMessage();
                    Logger.logDebug("QCS", message);
                }
            }

            @Override
            public void onAfter(List<FunClassifyBean> modelList, Exception e) {
                super.onAfter(modelList, e);
                // The spinner stops only here, at the end of the chain that refresh started.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        }, "");
    }

    private View createTabView(int position, String text) {
        // Inflated without a parent, so only the root's own layout params are dropped; the text
        // view keeps the RelativeLayout params its cast below relies on.
        View rootView = inflater.inflate(R.layout.view_fun_tablayout_item, null);
        TextView textView = rootView.findViewById(R.id.tab_item_textView);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ScreenUtils.sp2px(context, 16));//sp
        textPaint.setFakeBoldText(true);
        // Rounding up keeps the width from falling short of the measured text, e.g. 47.3 px
        // becomes 48.
        int measureText = (int) Math.ceil(textPaint.measureText(text));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.width = measureText;
        textView.requestLayout();
        textView.setText(text);
        // Same clamp as in loadClassifies, so the tab drawn bold at creation is the one the
        // delayed selection picks.
        int position2 = selectedPosition < classifyList.size() ? selectedPosition : classifyList.size() - 1;
        if (position == position2) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        tabTextViews.add(textView);
        return rootView;
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps each position to its live child fragment; filled in getItem and emptied in
         * destroyItem.
         */
        private SparseArray<FunFindTabFragment> fragments = new SparseArray<FunFindTabFragment>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the list return null rather than a fragment.
            if (classifyList.size() > position) {
                FunFindTabFragment f = new FunFindTabFragment();
                Logger.logDebug("QCS", "创建fragment[" + position + "]的hashcode->" + f.hashCode());
                Logger.logDebug("QCS", "创建fragment[" + position + "]classifyId->" + classifyList.get(position).getId());
                Bundle args = new Bundle();
                args.putString("classifyId", classifyList.get(position).getId());
                args.putInt("position", position);
                // Arguments capture tab-row visibility and showBanner at creation time;
                // loadClassifies sets visibility before notifying, so new pages see the current
                // values.
                args.putBoolean("isShowTabLayout", tabLayout.getVisibility() == View.VISIBLE);
                args.putBoolean("isShowBanner", showBanner);
                f.setArguments(args);
                fragments.put(position, f);
                return f;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be destroyed and recreated on notifyDataSetChanged,
            // so a new category list yields fresh fragments with fresh arguments.
            return POSITION_NONE;
        }

    }
}
