/*
 * Tab strip that adds one centred TextView per page, titled by the adapter's getPageTitle, before
 * handing the pager to PagerSlidingTabStrip.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tab strip whose tabs are the page titles of its ViewPager's adapter.
 */
public class CategoryTabStrip extends PagerSlidingTabStrip {

    public CategoryTabStrip(Context context) {
        super(context);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // With no adapter set, no tabs are made and only the base class receives the pager.
        if (pager.getAdapter() != null) {
            // Converts 12dp to pixels: at density 2.0, each side gets 24px.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                TextView tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(padding, 0, padding, 0);
                tab.setText(pager.getAdapter().getPageTitle(i));
                addTab(tab);
            }
        }
        super.setViewPager(pager);
    }
}
