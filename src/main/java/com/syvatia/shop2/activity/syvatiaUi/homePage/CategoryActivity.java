/*
 * Opens a screen whose ViewPager holds a single MessageClassificationFragment, supplied through
 * the shared FragmentListPagerAdapter; start launches it without extras.
 */
package com.syvatia.shop2.activity.syvatiaUi.homePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.cn.FragmentListPagerAdapter;
import com.syvatia.shop2.fragment.cn.MessageClassificationFragment;

public class CategoryActivity extends ActivityBase {

    public static void start(Context context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ViewPager viewPager = findViewById(R.id.category_viewpager);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Only one fragment is added, so the pager has no other page to swipe to.
        pagerAdapter.addFragments(new MessageClassificationFragment());
        viewPager.setAdapter(pagerAdapter);
    }
}
