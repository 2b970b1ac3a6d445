/*
 * Lists all reviews of one goods item page by page inside the pull-to-refresh view provided by
 * SimplePullToRefreshActivity. The goods id comes from the "Good_Id" extra. loadEvaluations
 * requests the comments for the current pageIndex, and its callback writes the requested page back
 * to pageIndex. onRefresh restarts at page 1, and onLoadMoreRequested asks for the next page.
 * pageIndex therefore changes only when a response arrives.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshActivity;
import com.syvatia.shop2.adapter.cn.EvaluationAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.model.cn.Evalution;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部评论界面
 */
public class Product_details_NewEvaluationActivity extends SimplePullToRefreshActivity<Evalution> {
    public EvaluationAdapter evaluationAdapter;

    private Bundle extras;

    public ImageButton backButton;

    public TextView titleView;

    /**
     * The last page that has been shown; it starts at 1.
     */
    public int pageIndex = 1;

    private void loadEvaluations() {
        // extras is filled in onCreate, so a load needs onCreate to have run first.
        String goodsId = extras.getString("Good_Id");
        // Captured when the request is built; e.g. with pageIndex 2 a load-more requests page 3,
        // and the field drops back to 2 until onSuccess sets it to 3.
        final int page = pageIndex;
        String url = AppConstants.baseUrl + "comment/getComments?goodsId=" + goodsId + "&pageCount=" + page;
        OkHttpUtils.get(url).execute(new DialogApiListCallback<Evalution>(context, Evalution.class) {
            @Override
            public void onSuccess(List<Evalution> parsedData, Call call, Response response) {
                // Page 1 goes through resetItems and later pages through setItems.
                // The flag is true only when the page returned items, e.g. an empty page 3 passes
                // false.
                pageIndex = page;
                if (pageIndex == 1) {
                    // An empty first page shows the empty text and still resets, which clears any
                    // earlier rows.
                    if (parsedData.size() == 0) {
                        showEmptyViewWithText("暂无评价");
                    }
                    refreshView.resetItems(parsedData, parsedData.size() > 0);
                } else {
                    refreshView.setItems(parsedData, parsedData.size() > 0);
                }
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter<Evalution> createAdapter() { evaluationAdapter = new EvaluationAdapter(context, R.layout.xlistview_item_evaluation, dataList);
        return evaluationAdapter;
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.back_btn);

        titleView.setText("评价");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced only while the request is built; onSuccess keeps the new page.
        pageIndex++;
        loadEvaluations();
        // If the request fails, pageIndex stays at 2, so the next load-more asks for page 3 again.
        pageIndex--;

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 sends the result down the resetItems branch.
        pageIndex = 1;
        loadEvaluations();
    }
}
