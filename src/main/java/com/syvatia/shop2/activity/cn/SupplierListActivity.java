/*
 * Lists recommended suppliers in a pull-to-refresh grid, fetched page by page with a POST that
 * carries the current filter fields. Three filter headers open popups; their choices come back as
 * CarEvent through EventBus, and each choice clears the list and reloads from page 1. Pulling down
 * reloads page 1. Pulling up asks for the next page only when every loaded page was full at 20
 * items; otherwise LoadMoreTask shows a "no more" toast after a second. supplierList is shared by
 * everything: loads append to it, resets clear it, and the adapter displays it. An empty result
 * swaps the grid for an inflated empty view. Tapping an item opens BusinessHomeActivity with that
 * supplier's userId.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.SupplierAdapter;
import com.syvatia.shop2.customview.cn.PullToRefreshGridView;
import com.syvatia.shop2.customview.cn.SupplierBusinessPopup;
import com.syvatia.shop2.customview.cn.SupplierScreenPopup;
import com.syvatia.shop2.customview.cn.SupplierSortPopup;
import com.syvatia.shop2.model.cn.CarEvent;
import com.syvatia.shop2.model.cn.SupplierList;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SupplierListActivity extends ActivityBase implements View.OnClickListener {

    private GridView gridView;
    TextView businessTv, screenTv, sortsTv;
    private LinearLayout mainBusinessLl, gridLayout;
    /**
     * Used to inflate the empty view.
     */
    private Context activityContext = this;

    /**
     * All flags start true. A click flips a flag, and a popup is shown only when the flag is
     * false, so every second click shows nothing. Each filter click flips its own flag.
     */
    boolean mainBusinessExpanded = true;
    boolean screenExpanded = true;
    boolean sortsExpanded = true;
    public LoadingDialogHelper helper = new LoadingDialogHelper();
    private PullToRefreshGridView gridViewRefresh;
    /**
     * The one list the adapter wraps, so grid positions index into it directly.
     */
    private List<SupplierList.Datas> supplierList;
    private SupplierAdapter adapter;
    private RelativeLayout titleLayout;
    /**
     * The page is 1-based and is sent as pageCount. Each reset sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * For this and the other filter strings below, an empty string means the parameter is left out
     * of the request.
     */
    private String type = "";
    private String province = "";
    private String city = "";
    private String category = "";
    private String orderKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_list);
        // EventBus of this package delivers posted CarEvent objects to the public method named
        // onEvent below; the registration is dropped in onDestroy.
        EventBus.getDefault().register(this);
        helper.show(this);
        //主营行业
        businessTv = (TextView) findViewById(R.id.supplier_main_business);
        //供应商筛选
        screenTv = (TextView) findViewById(R.id.supplier_screen);
        //排序
        sortsTv = (TextView) findViewById(R.id.supplier_sorts);
        mainBusinessLl = (LinearLayout) findViewById(R.id.supplier_main_business_ll);
        titleLayout = (RelativeLayout)findViewById(R.id.titleLayout);
        gridLayout = (LinearLayout) findViewById(R.id.gridView_layout);
        gridViewRefresh = (PullToRefreshGridView) findViewById(R.id.supplier_girdView);
        // The grid inside the refresh wrapper is used for spacing and item clicks, while the
        // adapter and refresh calls go through the wrapper.
        gridView = gridViewRefresh.getRefreshableView();
        gridView.setHorizontalSpacing(15);
        // Must exist before the first load, because the reply appends into it and the adapter is
        // built on it.
        supplierList = new ArrayList<SupplierList.Datas>();
        // Needs the three text views found above. It gives each its open arrow and a 10px gap.
        resetArrowIcons();
        // "None" makes the reply create and attach the adapter.
        loadSuppliers("None");
        setupRefreshListener();
        setupFilterClicks();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SupplierListActivity.this, BusinessHomeActivity.class);
                // This relies on the adapter showing supplierList in order, so the position picks
                // the same supplier that was tapped.
                intent.putExtra("companyId", supplierList.get(position).userId);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kind 4 only puts the open arrow back on all three headers. Every other kind shows the
     * loading dialog, clears the list, resets to page 1 and reloads. Kind 1 sets category, kind 2
     * sets type and province, and kind 3 sets orderKey. Any other kind reloads with the filters
     * unchanged.
     */
    public void onEvent(CarEvent carEventData) {
        int kind = carEventData.kind;
        if (kind == 4) {
            Drawable drawable = getResources().getDrawable(R.mipmap.open_icon);
            screenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            sortsTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            businessTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            helper.show(this);
            // The list is cleared first because onSuccess appends rather than replaces. Before the
            // first page has arrived there is no adapter yet; the reply below attaches it.
            pageIndex = 1;
            supplierList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (kind == 1) {
                category = carEventData.conditon_1;
                Logger.logError("tt", category + "-----");
            } else if (kind == 2) {
                type = carEventData.conditon_1;
                province = carEventData.conditon_2;
            } else if (kind == 3) {
                orderKey = carEventData.conditon_1;
                Logger.logError("tt", orderKey + "-----");
            }
            loadSuppliers("Change");
        }
    }

    public void setupRefreshListener() {
        // A pull down with no adapter yet means the first page is still loading, so the gesture is
        // just ended.
        gridViewRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            // 刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (adapter != null) {
                    pageIndex = 1;
                    supplierList.clear();
                    adapter.notifyDataSetChanged();
                    loadSuppliers("Change");
                } else {
                    gridViewRefresh.onRefreshComplete();
                }

            }

            // 加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // With 20 items per page, a full set of pages fills exactly pageIndex*20. For
                // example, pageIndex 2 with 35 items gives 40 > 35, so there is nothing more to
                // load. With 40 items, pageIndex becomes 3 and page 3 is requested.
                if (pageIndex * 20 > supplierList.size()) {
                    new LoadMoreTask().execute();
                } else {
                    pageIndex++;
                    loadSuppliers("Change");
                }

            }
        });

    }

    public void setupFilterClicks() {
        // The clickable areas are the layouts that wrap the three header texts.
        RelativeLayout main = (RelativeLayout) findViewById(R.id.supplier_main_business_rl);
        RelativeLayout screen = (RelativeLayout) findViewById(R.id.supplier_screen_rl);
        RelativeLayout sorts = (RelativeLayout) findViewById(R.id.supplier_sorts_rl);
        //主营行业
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mainBusinessExpanded = !mainBusinessExpanded;
                toggleBusinessPopup(mainBusinessExpanded);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //供应商筛选
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                screenExpanded = !screenExpanded;
                toggleScreenPopup(screenExpanded);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //排序
        sorts.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                sortsExpanded = !sortsExpanded;
                toggleSortsPopup(sortsExpanded);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 主营行业
     */
    private void toggleBusinessPopup(boolean on) {
        Resources res = getResources();
        // The popup gets the current category. It is built on every call, even when the flag means
        // it is not shown.
        SupplierBusinessPopup businessPopup = new SupplierBusinessPopup(this, category);
        if (!on) {
            Logger.logError("sdhghghbjkjkf", "tyyttyyt");
            // All three popups are anchored at the main business bar.
            businessPopup.show(mainBusinessLl);
            Drawable drawable = res.getDrawable(R.mipmap.close_icon);
            businessTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * 筛选
     */
    private void toggleScreenPopup(boolean on) {
        Resources res = getResources();
        // Receives both type and province, the two values that a kind 2 event sets.
        SupplierScreenPopup homeScreenPopup = new SupplierScreenPopup(this, type, province);
        if (!on) {
            Logger.logError("sdhghghbjkjkf", "tyyttyyt");
            homeScreenPopup.show(mainBusinessLl);
            //箭头方向向上
            Drawable drawable = res.getDrawable(R.mipmap.close_icon);
            screenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * 排序
     */
    private void toggleSortsPopup(boolean on) {
        Resources res = getResources();
        // This popup is opened with showPopup, not show as the other two are.
        SupplierSortPopup sortsPopup = new SupplierSortPopup(this, orderKey);
        if (!on) {
            Logger.logError("sdhghghbjkjkf", "tyyttyyt");
            sortsPopup.showPopup(mainBusinessLl);
            //箭头方向向上
            Drawable drawable1 = res.getDrawable(R.mipmap.close_icon);
            sortsTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
        }
    }

    /**
     * 初始化箭头图标
     */
    private void resetArrowIcons() {
        int arrow = R.mipmap.open_icon;
        businessTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrow), null);
        businessTv.setCompoundDrawablePadding(10);
        screenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrow), null);
        screenTv.setCompoundDrawablePadding(10);
        sortsTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrow), null);
        sortsTv.setCompoundDrawablePadding(10);
    }

    /**
     * 没有更多数据时延时提示
     */
    private class LoadMoreTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try { // Simulates a background job.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

            gridViewRefresh.onRefreshComplete();
            ToastUtils.show(getApplication(), "没有更多数据！");

            super.onPostExecute(result);
        }
    }

    /**
     * 点击事件
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back id finishes and the search id opens SearchActivity. Any other id is only
        // tracked.
        switch (v.getId()) {
            case R.id.supplier_list_back:
                finish();
                break;
            case R.id.supplier_list_seek:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * modification tells the reply what to do with the adapter. "None" attaches a new adapter, and
     * "Change" ends the refresh gesture and notifies the existing one.
     */
    public void loadSuppliers(final String modification) {
        // The empty view hides the grid, so every load removes it and makes the grid visible
        // again first.
        removeEmptyView();
        if (gridViewRefresh.getVisibility() != View.VISIBLE) {
            gridViewRefresh.setVisibility(View.VISIBLE);
        }
        // For example, page 2 with only category set sends {pageCount: "2", category: the
        // category}. The other empty filters are not sent.
        String SupplierUrl = AppConstants.baseUrl + "supplier/v2/getRecommendSuppliers";
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageIndex + "");
        if (!type.equals("")) {
            params.put("type", type);
        }
        if (!province.equals("")) {
            params.put("province", province);
        }
        if (!city.equals("")) {
            params.put("city", city);
        }
        if (!category.equals("")) {
            params.put("category", category);
        }
        if (!orderKey.equals("")) {
            params.put("orderKey", orderKey);
        }
        BaseRequest request = OkHttpUtils.post(SupplierUrl);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<SupplierList>(context, SupplierList.class) {
            @Override
            public void onSuccess(SupplierList supplierList_, Call call, Response response) {
                gridViewRefresh.setVisibility(View.VISIBLE);
                mainBusinessLl.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
                // Rows are appended, so callers that start over must clear supplierList first, as
                // onEvent and the pull-down handler do.
                for (int i = 0; i < supplierList_.objects.size(); i++) {
                    supplierList.add(supplierList_.objects.get(i));
                }
                // A reply that comes while no adapter is attached yet (a filter chosen before the
                // first page arrived) attaches it like "None". Once one is attached, any
                // modification string other than "None" or "Change" adds the data without
                // notifying it.
                if (modification.equals("None") || adapter == null) {
                    adapter = new SupplierAdapter(getApplication(), R.layout.listview_supplier_list_item, supplierList);
                    gridViewRefresh.setAdapter(adapter);
                } else if (modification.equals("Change") == true) {
                    gridViewRefresh.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
                // This checks the whole list, not this reply. An empty later page keeps the grid,
                // and only an empty first page shows the empty view.
                if (supplierList.size() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    private void removeEmptyView() {
        // Returns null when no empty view is currently shown, in which case nothing is removed.
        View old = gridLayout.findViewById(R.id.none_layout);
        if (old != null) {
            gridLayout.removeView(old);
        }
    }

    public void showEmptyView() {
        // The old view is removed first, so at most one empty view is in gridLayout at a time.
        removeEmptyView();
        gridViewRefresh.setVisibility(View.GONE);
        View nothing = LayoutInflater.from(activityContext).inflate(R.layout.none_thing, null);
        LinearLayout linear = (LinearLayout) nothing.findViewById(R.id.none_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The view must be attached before the lines below, because they search the activity's
        // view hierarchy for none_text and none_image.
        gridLayout.addView(linear, params);
        TextView text = (TextView) findViewById(R.id.none_text);
        text.setText("没有相关条件的结果,请重新选择");
        text.setTextSize(14);
        text.setTextColor(getResources().getColor(R.color.gray_gys));
        ImageView image = (ImageView) findViewById(R.id.none_image);
        image.setImageResource(R.mipmap.envelope);
    }
}
