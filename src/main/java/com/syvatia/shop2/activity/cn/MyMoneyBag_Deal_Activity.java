/*
 * Shows a paged list of wallet transactions, filtered by one of three tabs, with pull-down refresh
 * and pull-up paging. onCreate selects the first tab to set incexpType, then installs the pull
 * handler, whose delayed autoRefresh makes the first request. A tab tap repeats that setup, so
 * every filter change restarts from page 1. loadItems' callback shares pageNum, refreshing and
 * items with the handler, and refreshing decides whether a response replaces or extends the list.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.MoneybagDetailAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 交易明细
 */

public class MyMoneyBag_Deal_Activity extends ActivityBase {

    @Bind(R.id.money_text1)
    TextView moneyText1;
    @Bind(R.id.money_text2)
    TextView moneyText2;
    @Bind(R.id.money_text3)
    TextView moneyText3;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.recyclerViewEmtryView)
    ViewGroup emtryView;

    @Bind(R.id.balance_ClassicFrameLayout)
    PtrClassicFrameLayout balanceClassicFrameLayout;

    /**
     * Filled in initRecyclerView in the order text1, text2, text3. changeCheckBtns walks this
     * list, so it has no effect until then.
     */
    List<TextView> moneyTexts = new ArrayList<>();
    /**
     * Starts at 2, the value changeCheckBtns gives the label "全部".
     */
    int incexpType = 2;
    List<Moneybag.Item> items = new ArrayList<>();
    MoneybagDetailAdapter adapter;
    /**
     * True for a pull-down refresh and false for a load-more; loadItems' callback reads it to
     * clear or append.
     */
    boolean refreshing;
    /**
     * Next page to request; reset to 1 on refresh and advanced after each response that is not an
     * empty load-more page.
     */
    int pageNum = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mymoney_balance);

        ButterKnife.bind(this);

        initTitleBar("交易明细");

        initRecyclerView();

        // Sets incexpType from the first tab before initRefreshHandler schedules the first
        // automatic refresh.
        changeCheckBtns(moneyText1);

        initRefreshHandler();
    }

    /**
     * Installs the pull handler and header, then calls autoRefresh() 200 ms later. Each tab click
     * calls this again and re-installs both.
     */
    private void initRefreshHandler() {

        balanceClassicFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes recyclerView instead of content, so a pull-down starts only when the list
                // itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging before the request; refreshing is set right after, ahead of the
                // asynchronous callback that reads it.
                pageNum = 1;
                loadItems(incexpType);
                refreshing = true;
            }

            @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Requests the current pageNum without resetting it; with refreshing false, the
                // callback appends instead of clearing.
                loadItems(incexpType);
                refreshing = false;
            }

            @Override public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, header);
            }
        });
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        balanceClassicFrameLayout.setHeaderView(header);
        // The header is both the visible view and a UI handler, so it receives the pull and
        // refresh state changes.
        balanceClassicFrameLayout.addPtrUIHandler(header);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                balanceClassicFrameLayout.autoRefresh();
            }
        }, 200);
    }

    private void initRecyclerView() {

        moneyTexts.add(moneyText1);
        moneyTexts.add(moneyText2);
        moneyTexts.add(moneyText3);
        recyclerView.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        adapter = new MoneybagDetailAdapter(context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));// 创建一个线性布局管理器
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View itemView, final int position) {

                Intent intent = new Intent(context, MyMoneyBag_Income2_Activity.class);
                intent.putExtra("walletItemId", items.get(position).walletItemId);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.money_text1, R.id.money_text2, R.id.money_text3})
    @SensorsDataInstrumented
    public void onClick(View view) {

        // All three cases do the same thing. They mark the tapped label selected, which updates
        // incexpType, then reinstall the handler so the list reloads from page 1 for the new
        // filter.
        switch (view.getId()) {
            case R.id.money_text1:
                changeCheckBtns(view);
                initRefreshHandler();
                break;
            case R.id.money_text2:
                changeCheckBtns(view);
                initRefreshHandler();
                break;
            case R.id.money_text3:
                changeCheckBtns(view);
                initRefreshHandler();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The parameter shadows the field, and callers pass the field's current value; pageNum is sent
     * as pageCount.
     */
    private void loadItems(int incexpType) {

        com.lzy.okhttputils.request.BaseRequest postRequest = com.lzy.okhttputils.OkHttpUtils.post(ServerConfig.baseUrl + "wallet/getWalletItemList");
        postRequest.params("userId", ImageLoaderApplication.getUid());
        postRequest.params("incexpType", incexpType + "");
        postRequest.params("pageCount", pageNum + "");
        ((PostRequest) postRequest).execute(new DialogApiBeanCallback<Moneybag>(context, Moneybag.class) {
            @Override public void onSuccess(Moneybag moneybag, Call call, Response response) {
                // Stops the refresh or load indicator before any early return below.
                balanceClassicFrameLayout.refreshComplete();
                // Example: a refresh clears items first. A load-more whose page comes back null or
                // empty shows a toast and returns, leaving items and pageNum as they were.
                if (refreshing) {
                    items.clear();
                } else if (moneybag.itemsVo == null || moneybag.itemsVo.isEmpty()) {
                    ToastUtils.showToast("已经到底部了");
                    return;
                }
                // A refresh that returns no items skips this block, so the cleared list stays
                // empty and the empty view is shown.
                if (moneybag.itemsVo != null) {
                    items.addAll(moneybag.itemsVo);
                    adapter.notifyDataSetChanged();
                    Logger.logError("affas", items.size());
                }
                if (items.isEmpty()) {
                    emtryView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emtryView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Trace: a refresh requests page 1, then sets pageNum to 2; the next load-more
                // requests page 2 and sets 3.
                ++pageNum;
            }
        });
    }

    /**
     * Selects only the matching label and maps its trimmed text to incexpType: "全部" gives 2, "收入"
     * gives 0, and any other text gives 1. The filter therefore follows the layout's label text.
     */
    public void changeCheckBtns(View view) {
        for (TextView btn : moneyTexts) {
            btn.setSelected(view == btn);
            if (view == btn) {
                String s = btn.getText().toString().trim();
                if (s.equals("全部")) {
                    incexpType = 2;
                } else if (s.equals("收入")) {
                    incexpType = 0;
                } else
                    incexpType = 1;
            }
        }
    }
}
