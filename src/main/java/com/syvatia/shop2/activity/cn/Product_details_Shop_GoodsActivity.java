/*
 * Shows all goods of one supplier in a pull-to-refresh grid. onCreate reads supplierId, shows the
 * loading dialog and calls loadGoods("None"), whose callback builds the adapter over goodsList. A
 * pull down calls loadGoods("Down"), which clears and refills the same list and notifies the
 * adapter. The adapter holds goodsList itself, so loads change the list in place and never replace
 * it. Pulling up only ends the pull, and onClick handles the back and search buttons.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.GoodsGridAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshGridView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部商品界面
 */
public class Product_details_Shop_GoodsActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Created in onCreate before the first load; the adapter shares this exact list object.
     */
    private ArrayList<Goods> goodsList;
    private GoodsGridAdapter goodsAdapter;
    private PullToRefreshGridView pullToRefreshGrid;

    private Context activityContext = this;

    private GridView gridView;
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    /**
     * Read from the "supplierId" extra and sent as the only query parameter.
     */
    private String supplierId;

    /**
     * "None" builds the adapter for the first load, and "Down" notifies the existing adapter and
     * calls onRefreshComplete(). Any other value only appends to goodsList.
     */
    public void loadGoods(final String loadType) {
        // The whole supplier list comes back in one request; there is no paging.
        String url = AppConstants.baseUrl + "goods/getGoodsBySupplierId?supplierId=" + supplierId;
        OkHttpUtils.get(url).execute(new DialogApiListCallback<Goods>(context, Goods.class) {
            @Override
            public void onSuccess(List<Goods> parsedData, Call call, Response response) {
                loadingDialog.dismiss();
                // Only "Down" clears, so a pull down that returns 12 goods leaves 12 rows, not the
                // old count plus 12.
                if (loadType.equals("Down")) {
                    goodsList.clear();
                }
                for (int i = 0; i < parsedData.size(); i++) {
                    goodsList.add(parsedData.get(i));
                }
                if (loadType.equals("None")) {
                    goodsAdapter = new GoodsGridAdapter(activityContext, R.layout.gridview_item_homerecommend, goodsList);
                    gridView.setAdapter(goodsAdapter);
                } else if (loadType.equals("Down")) {
                    goodsAdapter.notifyDataSetChanged();
                    pullToRefreshGrid.onRefreshComplete();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingDialog.dismiss();
                // A failed load keeps the shown goods and ends the pull.
                pullToRefreshGrid.onRefreshComplete();
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.shop_goods_back:
                // The back button only finishes this screen.
                finish();
                break;
            case R.id.shop_goods_seachtext:
                // The search button opens SearchActivity on top of this screen.
                startActivity(new Intent(Product_details_Shop_GoodsActivity.this, SearchActivity.class));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @TargetApi(9)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_shop_goods);

        Bundle bundle = getIntent().getExtras();
        supplierId = bundle.getString("supplierId");
        pullToRefreshGrid = (PullToRefreshGridView) findViewById(R.id.shop_goods_gridview);
        pullToRefreshGrid.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshGrid.setEnabled(true);
        // Later setup goes to the inner GridView, not the pull-to-refresh wrapper.
        gridView = pullToRefreshGrid.getRefreshableView();
        gridView.setVerticalFadingEdgeEnabled(false);
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Shown once before the first load; both callbacks dismiss it.
        loadingDialog.show(activityContext);
        goodsList = new ArrayList<>();
        loadGoods("None");

        pullToRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // This direction only calls onRefreshComplete() and loads nothing.
                pullToRefreshGrid.onRefreshComplete();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A null adapter means the first load has not succeeded yet, and loadGoods("Down")
                // would then call notifyDataSetChanged on null, so the pull just ends.
                if (goodsAdapter != null) {
                    loadGoods("Down");
                } else {
                    pullToRefreshGrid.onRefreshComplete();
                }
            }
        });
    }

}
