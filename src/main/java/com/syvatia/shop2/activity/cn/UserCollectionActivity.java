/*
 * Favorites screen with four tabs. onCreate inflates the layout, binds the tab strip and pager
 * through ButterKnife and sets the title, then builds a TabPagerAdapter that links both views to
 * one fragment per category. initTabs uses the bound fields, so binding must come first.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.TabPagerAdapter;
import com.syvatia.shop2.customview.cn.PagerSlidingTabStrip;
import com.syvatia.shop2.fragment.cn.CollectionBrandFragment;
import com.syvatia.shop2.fragment.cn.CollectionCompanyFragment;
import com.syvatia.shop2.fragment.cn.CollectionGoodsFragment;
import com.syvatia.shop2.fragment.cn.CollectionInformationFragment;

public class UserCollectionActivity extends ActivityBase {

    @Bind(R.id.slidingTabStrip)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    TabPagerAdapter pagerAdapter;

    private void initTabs() {
        // A limit of 4 keeps the pages of all four tabs created while the user switches, so no
        // collection fragment is torn down by swiping.
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setAllowWidthFull(true);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabStrip, viewPager);

        // Tabs appear in the order they are added, so positions 0 to 3 are goods, brands,
        // manufacturers and news.
        pagerAdapter.addTab("商品", null, CollectionGoodsFragment.class, null);
        pagerAdapter.addTab("品牌", null, CollectionBrandFragment.class, null);
        pagerAdapter.addTab("厂家", null, CollectionCompanyFragment.class, null);
        pagerAdapter.addTab("资讯", null, CollectionInformationFragment.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Must follow setContentView, because binding searches the inflated content for the
        // slidingTabStrip and viewPager ids.
        ButterKnife.bind(this);
        initTitleBar("收藏夹");
        initTabs();
    }

}
