/*
 * Shows information articles in a tabbed pager whose tabs come from a category list fetched from
 * the server. onCreate finds the tab strip and pager and calls loadCategories. The response
 * supplies a title and a uuid per category, held in two parallel lists, and SectionPagerAdapter
 * turns each position into an Information_SectionFragment. currentPosition is written by the
 * adapter and saved to and restored from the instance state under "position".
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.customview.cn.CategoryTabStrip;
import com.syvatia.shop2.fragment.cn.Information_SectionFragment;
import com.syvatia.shop2.model.cn.Information_Top;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Information_SectionActivity extends ActivityBase implements View.OnClickListener {
    private ViewPager viewPager;
    private CategoryTabStrip tabStrip;

    private int currentPosition = 0;

    /**
     * 向服务器请求返回类别列表
     */
    public void loadCategories() {
        String url = AppConstants.baseUrl + "found/showInfoCategorys";
        Logger.logError("qazqazqqqq", url);
        OkHttpUtils.get(url).execute(new DialogApiListCallback<Information_Top>(context,Information_Top.class) {

            @Override
            public void onSuccess(List<Information_Top>dates,Call call, Response response) {
                // titles and uuids stay index-aligned: tab i shows titles.get(i), and its fragment
                // gets position i with the full uuids list.
                List<String> uuids = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < dates.size(); i++) {
                    titles.add(dates.get(i).getContext());
                    uuids.add(dates.get(i).getUuid());
                    Logger.logError("qazqazqqqq", titles);
                    Logger.logError("qazqazqqqq", dates.get(i).getUuid());
                }

                final SectionPagerAdapter pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(), titles, uuids);
                viewPager.setAdapter(pagerAdapter);
                // The strip is bound only once the adapter holds the fetched titles; until a
                // response arrives the pager has no adapter.
                tabStrip.setViewPager(viewPager);
                tabStrip.setVerticalFadingEdgeEnabled(false);
                tabStrip.setOverScrollMode(View.OVER_SCROLL_NEVER);

            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orders_management_back:
                finish();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_section);
        tabStrip = (CategoryTabStrip) findViewById(R.id.information_management_category_strip);
        viewPager = (ViewPager) findViewById(R.id.information_management_pager);
        LinearLayout ll = (LinearLayout) findViewById(R.id.information_management_category_strip_ll);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        loadCategories();

    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        // The saved position is read before super restores the view state.
        currentPosition = inState.getInt("position");
        super.onRestoreInstanceState(inState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", currentPosition);
    }


    /**
     * Serves one fragment per fetched category, keeping references to the title and uuid lists it
     * was given.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<String> uuids;

        public SectionPagerAdapter(FragmentManager fm, List<String> titles, List<String> uuids) {
            super(fm);
            this.titles = titles;
            this.uuids = uuids;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it creates a fragment, so
            // currentPosition holds the position of the most recently created one.
            currentPosition = position;
            Fragment fragment = Information_SectionFragment.newInstance(position, uuids);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the fetched list by position; super's title is used only when
            // titles is null.
            if (titles != null)
                return titles.get(position);
            return super.getPageTitle(position);
        }

    }

}
