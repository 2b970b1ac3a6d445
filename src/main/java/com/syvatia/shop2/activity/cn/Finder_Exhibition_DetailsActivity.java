/*
 * Shows an exhibition details page made of a list and a grid inside a pull-to-refresh scroll view.
 * onCreate creates both backing lists, fills them, attaches adapters holding those same list
 * objects and registers a refresh listener. Each pull records its direction in refreshDirection
 * and starts a RefreshTask. The task reads that field in the background to decide whether to
 * append or reset, waits four seconds, then on the main thread notifies the adapters and ends the
 * refresh indicator.
 */
package com.syvatia.shop2.activity.cn;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.syvatia.shop2.adapter.cn.FinderExhibitionAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.SaleGridAdapter;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Finder_Exhibition_DetailsActivity extends ActivityBase implements View.OnClickListener {

    private PullToRefreshScrollView scrollView;
    private SaleGridAdapter gridAdapter;
    private List<Map<String, Object>> gridItems;
    private List<Map<String, Object>> listItems;
    private FinderExhibitionAdapter listAdapter;

    private String refreshDirection = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finder_exhibition_details);

        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // Lets the user keep scrolling while the refresh indicator is showing.
        scrollView.setScrollingWhileRefreshingEnabled(true);
        scrollView.setEnabled(true);
        ScrollView sc = scrollView.getRefreshableView();
        Home_todaylistview listView = (Home_todaylistview) findViewById(R.id.finder_exhibition_details_listView);
        Custom_gridView gridView = (Custom_gridView) findViewById(R.id.finder_exhibition_details_gridView);

        // The lists must exist before getListData and getData, which append to these fields, and
        // before the adapters are built. Each adapter is given these list objects, and later
        // notifications rely on them being the same objects.
        listItems = new ArrayList<Map<String, Object>>();
        getListData();

        gridItems = new ArrayList<Map<String, Object>>();
        getData();

        listAdapter = new FinderExhibitionAdapter(this, listItems);
        listView.setAdapter(listAdapter);
        gridAdapter = new SaleGridAdapter(Finder_Exhibition_DetailsActivity.this, R.layout.gridview_item_finder_saletheme, gridItems);
        gridView.setAdapter(gridAdapter);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshDirection = "up";
                new RefreshTask().execute();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshDirection = "down";
                new RefreshTask().execute();

            }
        });

        sc.smoothScrollTo(0, 0);//一开始默认顶部
    }

    /**
     * Reads the refreshDirection set just before execute. A pull up appends four more grid
     * entries, taking the grid from 4 to 8. A pull down clears both lists and refills them,
     * returning the grid to 4. The String[] result is always null and unused.
     */
    private class RefreshTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                if (refreshDirection.equals("up")) {
                    getData();

                } else if (refreshDirection.equals("down")) {
                    gridItems.clear();
                    listItems.clear();

                    getData();
                    getListData();
                }
                // The fixed four-second pause keeps the refresh indicator visible; an interrupt
                // ends the wait early and still returns null.
                Thread.sleep(4000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            gridAdapter.notifyDataSetChanged();
            // The list adapter is notified only after a pull down, the only direction that changes
            // listItems.
            if (refreshDirection.equals("down"))
                listAdapter.notifyDataSetChanged();

            scrollView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Each call appends four empty maps and returns the same gridItems list, so the grid grows by
     * four per call.
     */
    public List<Map<String, Object>> getData() {
        for (int i = 0; i < 4; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            gridItems.add(map);
        }
        return gridItems;
    }

    public List<Map<String, Object>> getListData() {
        // no list entries are added
        for (int i = 0; i < 3; i++) {
        }
        return listItems;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back view id finishes the activity; tracking runs for every click.
        switch (v.getId()) {

            case R.id.finder_exhibition_details_back://点击返回
                finish();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
