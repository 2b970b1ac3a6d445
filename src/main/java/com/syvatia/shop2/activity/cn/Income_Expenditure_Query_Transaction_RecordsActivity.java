/*
 * Lists the supplier's transaction details as an expandable list grouped by year, reloading on
 * pull-to-refresh. onCreate prepares the window, then loadDetails posts the stored supplier id. On
 * a response it copies each record's year and month list into two parallel lists, builds a fresh
 * IncomeQueryAdapter over them and expands every group. A pull clears both lists and repeats the
 * load, and an empty response swaps the list for a centred no-records message.
 */
package com.syvatia.shop2.activity.cn;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.IncomeQueryAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshExpandableListView;
import com.syvatia.shop2.model.cn.IncomeDetail;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.StatusBarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 交易记录
 */
public class Income_Expenditure_Query_Transaction_RecordsActivity extends ExpandableListActivity implements
        View.OnClickListener {
    private Context context = this;
    private PullToRefreshExpandableListView refreshLayout;
    /**
     * years and months stay index-aligned: group i is years.get(i) and its children are
     * months.get(i), both taken from the same record.
     */
    private List<String> years;
    private List<List<IncomeDetail.ListItem>> months;
    private IncomeQueryAdapter adapter;
    private ExpandableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupWindow();
        setContentView(R.layout.activity_income_expenditure_query_transaction_records);
        years = new ArrayList<>();
        months = new ArrayList<>();
        // The response callback uses refreshLayout and listView, which are assigned only below, so
        // it relies on the response arriving after onCreate has finished.
        loadDetails();
        refreshLayout = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
        listView = refreshLayout.getRefreshableView();
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Both lists are cleared before reloading so the new response replaces the old
                // groups instead of being appended to them.
                years.clear();
                months.clear();
                loadDetails();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadDetails() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences sp=getSharedPreferences("shareData", MODE_PRIVATE);
        params.put("supplierId", sp.getString("userId",""));
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "incomeQuery/getIncomeQueryDetail");
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<IncomeDetail>(context,IncomeDetail.class) {

            @Override
            public void onSuccess(List<IncomeDetail>dates, Call call, Response response) {
                // An empty response shows the empty view, but the code below still sets an adapter
                // with no groups.
                if (dates.size() == 0) {
                    showEmptyView();
                }
                for (int i = 0; i < dates.size(); i++) {
                    years.add(dates.get(i).getYear());
                    months.add(dates.get(i).getMonth());
                }
                adapter = new IncomeQueryAdapter(context, years, months);
                setListAdapter(adapter);
                // Every group is expanded after each load, so all months show without tapping a
                // year.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
                listView.setGroupIndicator(null);
            }

            @Override
            public void onAfter(List<IncomeDetail>dates,  Exception e) {
                super.onAfter(dates, e);
                // The refresh indicator is stopped here rather than in onSuccess, so it ends
                // however the data was handled.
                refreshLayout.onRefreshComplete();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.income_expenditure_query_transaction_records_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setupWindow() {
        // On API 19 and later the translucent status flag is OR-ed into the existing window flags,
        // keeping those already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
        }
        // Light mode and a transparent tint are applied at every API level, outside the version
        // check.
        StatusBarHelper mStatusBarHelper = new StatusBarHelper(this);
        mStatusBarHelper.setLightMode(true);
        mStatusBarHelper.setStatusBarTintColor(Color.TRANSPARENT);
    }
    /***
     * 空界面
     */
    public void showEmptyView(){
        LayoutInflater inflater = LayoutInflater.from(this);
        // The pull-to-refresh list is hidden, and the placeholder's none_layout is added to
        // expandable_list_Layout, filling it and centred.
        refreshLayout.setVisibility(View.GONE);
        LinearLayout expandable_list_Layout = (LinearLayout) findViewById(R.id.expandable_list_Layout);
        View mView = inflater.inflate(R.layout.none_thing, null);
        LinearLayout none_layout = (LinearLayout) mView.findViewById(R.id.none_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        expandable_list_Layout.addView(none_layout, params);
        // none_text is looked up through the activity, which finds it only once the placeholder is
        // attached above.
        TextView none_text = (TextView) findViewById(R.id.none_text);
        none_text.setText("暂无交易记录！");
    }
}
