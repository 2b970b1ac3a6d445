/*
 * Shows the limited-time flash sale as a two-page ViewPager with a tab header for each page.
 * Tapping a tab sets the pager page, and the page-change listener recolors both tabs so that only
 * the current one is highlighted. Both pages are TimeSellFragment instances created in onCreate
 * and handed to a FragmentListPagerAdapter.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.FragmentListPagerAdapter;
import com.syvatia.shop2.fragment.cn.TimeSellFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 限时秒杀
 */
public class TimeSellActivity extends ActivityBase{

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.page1Title)
    LinearLayout page1Title;
    @Bind(R.id.page2Title)
    LinearLayout page2Title;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.textView17)
    TextView textView17;
    @Bind(R.id.textView18)
    TextView textView18;
    @Bind(R.id.page1)
    TextView page1;
    @Bind(R.id.page1tv)
    TextView page1tv;
    TimeSellFragment fragmentFirst;
    TimeSellFragment fragmentSecond;
    /**
     * Background for the first tab when its page is shown.
     */
    int selectedColor=Color.parseColor("#D9090A");
    /**
     * Background for the second tab when its page is shown; the tab not shown takes
     * unselectedColor (white).
     */
    int secondSelectedColor=Color.parseColor("#1CB03C");
    int unselectedColor=Color.parseColor("#ffffff");
    FragmentListPagerAdapter pagerAdapter;

    /**
     * The tab clicks only change the pager page; onPageSelected then does the recoloring.
     */
    @OnClick({R.id.back_btn,R.id.page1Title,R.id.page2Title})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.page1Title:
                viewPager.setCurrentItem(0);
                break;
            case R.id.page2Title:
                viewPager.setCurrentItem(1);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sell);
        ButterKnife.bind(this);


        // This local shadows the bound title field; both refer to R.id.title.
        TextView title= (TextView) findViewById(R.id.title);
        SpannableString styledText = new SpannableString("限量秒杀");
        // Span 2 to 3 is end-exclusive, so only the third character of "限量秒杀" gets the accent
        // color.
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qc_home_top_listview)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(styledText);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each view picks one of two colors from the page index: position 0 lights the
                // first tab's background and texts, position 1 the second's, and the other tab
                // goes back to white and the theme title color.
                page1Title.setBackgroundColor(position==0?selectedColor:unselectedColor);
                page1.setTextColor(position==0?getResources().getColor(R.color.white):getResources().getColor(R.color.qc_the_theme_background_skill_title));
                page1tv.setTextColor(position==0?getResources().getColor(R.color.white):getResources().getColor(R.color.qc_the_theme_background_skill_title));
                textView17.setTextColor(position==1?getResources().getColor(R.color.white):getResources().getColor(R.color.qc_the_theme_background_skill_title));
                textView18.setTextColor(position==1?getResources().getColor(R.color.white):getResources().getColor(R.color.qc_the_theme_background_skill_title));
                page2Title.setBackgroundColor(position==1?secondSelectedColor:unselectedColor);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is added before the adapter, but the tab colors change only when it fires,
        // so before any page change they come from the layout.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        fragmentSecond = TimeSellFragment.newInstance(2);
        fragmentFirst = TimeSellFragment.newInstance(1);
        // Fragments are passed in the order newInstance(2), then newInstance(1).
        pagerAdapter.addFragments(fragmentSecond,fragmentFirst);
    }
}
