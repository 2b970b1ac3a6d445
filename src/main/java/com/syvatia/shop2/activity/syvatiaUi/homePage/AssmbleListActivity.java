/*
 * Shows two fragment pages in a ViewPager under two tappable header layouts and keeps the header
 * text styling in step with the visible page. Tapping a header only moves the pager through
 * onClick. The pager's page-change listener then restyles both header texts, so styling is handled
 * in one place however the page changes. Page 0 holds AssmbleListFrgment.newInstance(2) and page 1
 * holds newInstance(1).
 */
package com.syvatia.shop2.activity.syvatiaUi.homePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.cn.FragmentListPagerAdapter;
import com.syvatia.shop2.fragment.syvatiaFragment.homepage.AssmbleListFrgment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AssmbleListActivity extends ActivityBase implements View.OnClickListener {
    ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, AssmbleListActivity.class);
        context.startActivity(intent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Header clicks only change the pager item; selected state and typefaces follow from
        // onPageSelected when the page actually changes.
        switch (v.getId()) {
            case R.id.page1TitleLayout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.page2TitleLayout:
                viewPager.setCurrentItem(1);
                break;
        }
        // Runs after the switch, so every click is reported to the analytics helper, including ids
        // the switch does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assmble_list);
        initTitleBar("优选拼团");
        TextView page1Button = findViewById(R.id.page1Btn);
        TextView page2Button = findViewById(R.id.page2Btn);
        LinearLayout page1Layout = findViewById(R.id.page1TitleLayout);
        LinearLayout page2Layout = findViewById(R.id.page2TitleLayout);
        viewPager = findViewById(R.id.viewPager);
        page1Layout.setOnClickListener(this);
        page2Layout.setOnClickListener(this);
        // The listener reacts only to page changes, so the starting page's header is marked
        // selected and bold by hand here.
        page1Button.setSelected(true);

        final Typeface selectedTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        final Typeface normalTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        page1Button.getPaint().setTypeface(selectedTypeface);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each header is selected only when its index matches, so selecting one clears the
                // other; with two pages, i is 0 or 1.
                page1Button.setSelected(i == 0);
                page2Button.setSelected(i == 1);
                page1Button.getPaint().setTypeface(i == 0 ? selectedTypeface : normalTypeface);
                page2Button.getPaint().setTypeface(i == 1 ? selectedTypeface : normalTypeface);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Argument order sets page order: index 0 gets newInstance(2), which is the page that
        // page1TitleLayout selects.
        pagerAdapter.addFragments(
                AssmbleListFrgment.newInstance(2),
                AssmbleListFrgment.newInstance(1));
        viewPager.setAdapter(pagerAdapter);
    }
}
