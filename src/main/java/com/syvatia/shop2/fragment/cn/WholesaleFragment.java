/*
 * Shows a paged, pull-to-refresh list of group-buy products for one category type, given through
 * the newInstance argument. onRefresh resets to page 1 and onLoadMoreRequested moves one page on,
 * and both call requestList to fetch 20 items per page. Page 1 replaces the list and later pages
 * append to it, and a failed request rolls back the page counter. Each row's action button toggles
 * a calendar reminder, and tapping a row opens the product screen.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshFragment;
import com.syvatia.shop2.adapter.cn.WholesaleAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.utils.common.CalendarReminder;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 批发页面的公共fragment
 *
 */

public class WholesaleFragment extends SimplePullToRefreshFragment<WholesaleBean.WholesaleListBean> implements WholesaleAdapter.OnWholesaleActionListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * 1-based page counter. Refresh resets it and load-more raises it before each request.
     */
    private int pageNumber = 1;
    /**
     * Read from the "fragment_type" argument in createAdapter, and sent as "current" with each
     * request.
     */
    private int categoryType;
    /**
     * The row whose action button was tapped last, which is what addReminder works on.
     */
    private WholesaleBean.WholesaleListBean selectedBean;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private String categoryId = "";

    /**
     * The type goes into the arguments bundle, so it is still there when the fragment is
     * recreated, and createAdapter reads it back.
     */
    public static WholesaleFragment newInstance(int fragmentType) {
        WholesaleFragment wholesaleFragment = new WholesaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragmentType);
        wholesaleFragment.setArguments(bundle);
        return wholesaleFragment;
    }

    /**
     * 请求批发商品列表
     */
    private void requestList() {
        Logger.logError("wholesale", categoryId + "------");
        Map<String, String> params = new HashMap<>();
        params.put("current", categoryType + "");
        params.put("page", pageNumber + "");
        params.put("limit", "20");
        params.put("categoryId", categoryId);
        ApiRequest.postWithParams("groupbuy/groupBuyList", params, new ApiBeanCallback<WholesaleBean>(WholesaleBean.class) {
            @Override
            public void onAfter(WholesaleBean wholesaleBean, Exception e) {
                super.onAfter(wholesaleBean, e);
                // Dismisses the loading dialog that filterByCategory shows.
                loadingHelper.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment from load-more, so a retry asks for the same page again.
                // For example, page 3 fails, so the counter goes back to 2 and the next load-more
                // requests 3 again. Page 1 stays 1.
                if (pageNumber > 1) {
                    pageNumber -= 1;
                }
                refreshView.stopRefreshing();
            }

            @Override
            public void onSuccess(WholesaleBean wholesaleBean, Call call, Response response) {
                // A missing body or list only stops the refresh indicator, and the items already
                // shown stay.
                if (wholesaleBean == null || wholesaleBean.list == null) {
                    refreshView.stopRefreshing();
                    return;
                }
                // The second argument tells the list whether more pages may follow: an empty page
                // ends paging. An empty first page also shows the empty view.
                if (pageNumber == 1) {
                    if (wholesaleBean.list.size() == 0) {
                        showEmptyView();
                    }
                    Logger.logError("opeee", "ttttttt");
                    refreshView.resetItems(wholesaleBean.list, wholesaleBean.list.size() > 0);
                } else {
                    refreshView.setItems(wholesaleBean.list, wholesaleBean.list.size() > 0);
                }
            }
        }, null);
    }

    /**
     * 根据分类筛选产品
     */
    public void filterByCategory(String categoryId) {
        // Stores the category and restarts from page 1, with a loading dialog shown until the
        // request finishes.
        this.categoryId = categoryId;
        loadingHelper.show(context);
        onRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter<WholesaleBean.WholesaleListBean> createAdapter() {
        // categoryType is assigned here, so it is set only once the adapter has been created.
        categoryType = getArguments().getInt("fragment_type");
        WholesaleAdapter adapter = new WholesaleAdapter(context, dataList, categoryType, this);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onLoadMoreRequested() {
        pageNumber += 1;
        requestList();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        requestList();
    }

    /**
     *  提醒日历
     *
     */
    public void addReminder() {
        // Toggles the reminder: if CalendarReminder.canRemind allows it for this title and start
        // time, one is added, and otherwise the existing one is cancelled.
        if (selectedBean == null) {
            return;
        }
        if (CalendarReminder.canRemind(context, selectedBean.getProductTitle(), selectedBean.getStartTime())) {
            CalendarReminder.addReminder(context, selectedBean.getProductTitle(), selectedBean.getStartTime());
        } else {
            CalendarReminder.cancelReminder(context, selectedBean.getProductTitle(), selectedBean.getStartTime());
        }
        // Redraws the list 300 ms later so the rows show the changed reminder state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.notifyDataChanged();
            }
        }, 300);
    }

    @Override
    public void onActionClick(WholesaleBean.WholesaleListBean item) {
        selectedBean = item;
        addReminder();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the product screen with both the product id and the group-buy id of the tapped
        // row.
        WholesaleBean.WholesaleListBean item = dataList.get(position);
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("Good_Id", item.getProductId());
        intent.putExtra("groupBuyId", item.getGroupBuyId());
        context.startActivity(intent);
    }
}
