/*
 * Hosts a tabbed order list whose pages are either franchisee or supplier order fragments, chosen
 * by the static orderKind that onCreate takes from the "kind" extra. onCreate builds one fragment
 * per filter label and hands the list to OrdersPagerAdapter, which supplies the matching tab
 * titles. It then binds the adapter to the ViewPager and CategoryTabStrip and refreshes a fragment
 * whenever its page is selected. The "sign" extra picks the starting tab, and in onNewIntent it
 * switches tabs on a reused instance. Activity results are passed to every fragment, and onResume
 * posts an OderManageEvent once whenever the static reloadNeeded flag is set.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.customview.cn.CategoryTabStrip;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.OderManageEvent;
import com.syvatia.shop2.fragment.cn.New_Orders_Management_FranchiseeFragment;
import com.syvatia.shop2.fragment.cn.New_Orders_Management_SuppliersFragment;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Orders_Management_NewActivity extends ActivityBase implements View.OnClickListener {

    private ImageButton orderFindButton;

    ViewPager viewPager;
    OrdersPagerAdapter pagerAdapter;
    /**
     * Built once in onCreate and shared with OrdersPagerAdapter and onActivityResult, so it must
     * exist before any result arrives.
     */
    List<Fragment> fragments;

    /**
     * Static, so it outlives this instance; onResume clears it and posts one reload event, so
     * setting it twice before a resume still yields a single post.
     */
    public static boolean reloadNeeded =false;

    /**
     * Static, so a value taken from a "kind" extra stays for later launches that omit the extra;
     * only "Franchisee" and "Suppliers" pick a tab set.
     */
    public static String orderKind="Suppliers";

    /**
     * Switching to a different page fires onPageSelected, which refreshes the fragment on that
     * page.
     */
    public void selectPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == 1011) {
            data.getStringExtra("chose_value");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment sees every result, not just the visible one, so each must filter by
        // requestCode itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
            // super is never called, so the default finish does not happen; the "isLiveType" extra
            // picks the exit. A missing or empty value opens ThemeActivity and posts
            // MainOpenEvient(5), "liveGift" uses finishTop(5), "liveBack" just finishes, and any
            // other value uses finishTop(4).
            if(TextUtils.isEmpty(getIntent().getStringExtra("isLiveType"))){
                Logger.logError("dsasdsaddsa","0000002");
                startActivity(new Intent(Orders_Management_NewActivity.this,ThemeActivity.class));
                EventBus.getDefault().post(new MainOpenEvient(5));
            }else{
                Logger.logError("dsasdsaddsa","0000001");
                if("liveGift".equals(getIntent().getStringExtra("isLiveType"))){
                    ActivityManager2.finishTop(5);
                }else if("liveBack".equals(getIntent().getStringExtra("isLiveType"))){
                    finish();
                }else {
                    ActivityManager2.finishTop(4);
                }
            }



    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orders_management_new_back:
                onBackPressed();
                break;
            case R.id.order_find:
                // The query screen receives the visible tab's order type under "order_list" as it reads it (0 待付款, 1 待发货,
                // 2 待收货, 3 待评价, -1 no filter): it has none for 待拼团 (tab 2), so the tabs after it give their index minus two.
                int currentItem = viewPager.getCurrentItem();
                if (orderKind.equals("Franchisee")) {
                    Intent queryIntent = new Intent(Orders_Management_NewActivity.this, OrderListInquireActivity.class);
                    // For franchisee tabs, tab 4 sends 2, tab 3 sends 1, tab 1 sends 0, and tabs 0
                    // and 2 send -1.
                    queryIntent.putExtra("order_list", currentItem > 2 ? currentItem - 2 : currentItem == 1 ? 0 : -1);
                    startActivity(queryIntent);
                } else {
                    Intent queryIntent = new Intent(Orders_Management_NewActivity.this, SupplierOrderListInquireActivity.class);
                    // Supplier tabs pass their index unchanged.
                    queryIntent.putExtra("order_list", currentItem);
                    startActivity(queryIntent);
                }
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Holds the last position passed to getItem, which the pager also calls for neighbouring pages
     * it preloads, so it is not always the visible tab; saved and restored under "position".
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_orders_management_new);
        orderFindButton = (ImageButton) findViewById(R.id.order_find);
        orderFindButton.setOnClickListener(this);
        // Only overwrites the current static value when the extra is present.
        if (getIntent().getStringExtra("kind") != null) {
            orderKind = getIntent().getStringExtra("kind");
        }


        if(orderKind.equals("Franchisee")){
            TextView title = (TextView) findViewById(R.id.orders_management_new_title);
            title.setText("订单管理");
        }
        CategoryTabStrip tabs = (CategoryTabStrip) findViewById(R.id.category_strip);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Keeps one page on each side alive, so a neighbouring fragment already exists before it
        // is shown.
        viewPager.setOffscreenPageLimit(1);

        fragments = new ArrayList<>();
        if(orderKind.equals("Franchisee")){
            for (int i = 0; i < AppConstants.supplierOrderFilters.length; i++) {
                // Tab i gets i - 1, so tab 0 gets -1 and tab 3 gets 2.
                New_Orders_Management_FranchiseeFragment fragment = new New_Orders_Management_FranchiseeFragment(i - 1);
                // The label comes from the same array the adapter uses for titles, so a tab's
                // title and its fragment line up by index.
                fragment.searchTitle = AppConstants.supplierOrderFilters[i];
                fragments.add(fragment);
            }
        }else{
            for (int i = 0; i < AppConstants.orderStatusFilters.length; i++) {
                // Same index offset and label source as the franchisee list.
                New_Orders_Management_SuppliersFragment fragment = new New_Orders_Management_SuppliersFragment(i - 1);
                fragment.label = AppConstants.orderStatusFilters[i];
                fragments.add(fragment);
            }
        }
        pagerAdapter = new OrdersPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);

        // Defaults to tab 0 when the extra is absent.
        int from = getIntent().getIntExtra("sign", 0);
        viewPager.setCurrentItem(from);
        tabs.setViewPager(viewPager);
        tabs.setVerticalFadingEdgeEnabled(false);
        tabs.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Added after the initial setCurrentItem, so the starting page gets no refresh call from
        // this listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (orderKind.equals("Franchisee")) {
                    // getItem returns the fragment from the shared list rather than a new one, so
                    // the cast matches the kind chosen in onCreate; the call also overwrites
                    // currentPosition.
                    New_Orders_Management_FranchiseeFragment fcfragment = (New_Orders_Management_FranchiseeFragment) pagerAdapter.getItem(position);
                    fcfragment.refresh();
                } else {
                    New_Orders_Management_SuppliersFragment fcfragment = (New_Orders_Management_SuppliersFragment) pagerAdapter.getItem(position);
                    fcfragment.refresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * The tab count comes from titles, not from the fragment list; for the two known kinds both
     * are filled from the same filter array.
     */
    public class OrdersPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles;

        private List<Fragment> fragments;

        public OrdersPagerAdapter(FragmentManager fragmentManager,List<Fragment> fragments) {
            super(fragmentManager);
            titles = new ArrayList<>();

            this.fragments = fragments;

            // Reads the static orderKind at construction; any other kind leaves titles empty, so
            // getCount returns 0.
            if (orderKind.equals("Franchisee")) {
                Collections.addAll(titles, AppConstants.supplierOrderFilters);
            }
            else if (orderKind.equals("Suppliers")){
               Collections.addAll(titles, AppConstants.orderStatusFilters);
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            currentPosition = position;
            return fragments.get(position) ;

        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the position is written; super is not called, so nothing else from the base class
        // is added to outState.
        outState.putInt("position", currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent.
        currentPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null) {
            // -100 marks an absent "sign", so an intent without it keeps the current tab.
            int index = b.getInt("sign",-100);
            if (index != -100) {
                viewPager.setCurrentItem(index);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadNeeded) {
            // Cleared before posting, so each setting of the flag leads to one post.
            reloadNeeded = false;
            EventBus.getDefault().post(new OderManageEvent(2, 0));
        }
    }
}
