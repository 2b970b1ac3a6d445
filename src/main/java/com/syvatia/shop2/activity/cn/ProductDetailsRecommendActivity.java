/*
 * Shows a product header built from intent extras and, below it, a grid of associated products
 * loaded page by page from the esSearch/goodsAssociated endpoint. onCreate fills the header, sends
 * the first request with sort "Down", and registers a pull-from-end listener that raises the page
 * number and requests again with "Up". Every response is appended to the shared list. The first
 * non-empty "Down" response creates the RecommendAdapter over that list, and later pages only
 * notify it.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.RecommendAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.model.cn.ProductDetailsSeeMore;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品详情相关页面--------商品详情推荐
 */
public class ProductDetailsRecommendActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Holds every page received so far; the adapter is built over this same list, so appending and
     * then calling notifyDataSetChanged is enough to update the grid.
     */
    private ArrayList<ProductDetailsSeeMore> list;  //存放请求的所有商品对象的集合
    /**
     * Stays null until a "Down" response leaves the list non-empty; the pull-up listener checks it
     * before paging.
     */
    private RecommendAdapter adapter;           //适配器对象

    private PullToRefreshScrollView refreshView; //刷新控件
    private Custom_gridView gridView;           //网格视图
    private MyImageView product_image;          //商品图
    private TextView product_describe;          //商品描述文字
    private TextView product_price;             //商品价格文字
    private TextView product_num;               //起订数量文字

    /**
     * Sent as pageCount; starts at 1 and only ever increases.
     */
    private int num = 1;                        //分页页数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_recommend);

        product_image = (MyImageView) findViewById(R.id.product_details_recommend_top_imv);
        product_describe = (TextView) findViewById(R.id.product_details_recommend_top_describe);
        product_price = (TextView) findViewById(R.id.product_details_recommend_top_price);
        product_num = (TextView) findViewById(R.id.product_details_recommend_top_num);

        refreshView = (PullToRefreshScrollView) findViewById(R.id.product_details_recommend_top_pullToRefreshScrollView);//获取刷新控件
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setEnabled(true);
        // Only pulling from the end triggers a refresh, which is why onPullDownToRefresh is left
        // empty.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshView.getRefreshableView().smoothScrollBy(0,0);
        gridView = (Custom_gridView) findViewById(R.id.product_details_recommend_middle_gridView);

        ImageLoader2.loadImage(getIntent().getStringExtra("ProductGoodsImg"),product_image);
        product_describe.setText(getIntent().getStringExtra("ProductDescribe"));
        product_price.setText("¥ " + getIntent().getStringExtra("ProductPrice"));
        product_num.setText(getIntent().getStringExtra("ProductNum") + getIntent().getStringExtra("ProductMeasurementUnit") + "起订");
        loadRecommendations("Down");//调用请求数据的方法
        // Every response callback appends to this list, so it has to exist by the time the first
        // response is handled.
        list = new ArrayList<>();
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshBase) {
                // A null adapter means the first load produced nothing, so the pull indicator is
                // closed without a request and num stays unchanged.
                if (adapter == null) {
                    refreshView.onRefreshComplete();
                } else {
                    // Example: after the first page num is 1; a pull makes it 2 and sends
                    // pageCount "2". An empty page does not undo this, so the next pull asks for
                    // page 3.
                    num++;
                    loadRecommendations("Up");
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshBase) {
            }
        });
    }


    /*上下拉获取数据方法*/
    public void loadRecommendations(final String sort) {
        // The request carries a fixed associatedFlag "all", the product id from the intent, and
        // the current page number as text.
        String productGoodsId = getIntent().getStringExtra("ProductGoodsId");
        HashMap<String, String> map = new HashMap<String, String>();
        String url = AppConstants.baseUrl + "esSearch/goodsAssociated";
        map.put("associatedFlag","all");
        map.put("goodsId",productGoodsId );//商品Id；
        map.put("pageCount",""+ num);
        PostRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((BaseRequest) request)
                .execute(new DialogApiListCallback<ProductDetailsSeeMore>(context, ProductDetailsSeeMore.class) {
                    @Override
                    public void onSuccess(List<ProductDetailsSeeMore> dataList, Call call, Response response) {
                        // Pages are appended in the order their responses arrive, so the grid
                        // shows them in that order.
                        for (int i = 0; i < dataList.size(); i++) {
                            list.add(dataList.get(i));
                        }
                        // On "Up" the adapter already exists, because the listener only requests
                        // when it is non-null; an empty page shows a toast, and onRefreshComplete
                        // closes the pull indicator either way.
                        if (sort.equals("Up")) {
                            if (dataList.size() <= 0) {
                                ImageLoaderHelper.showToast(getApplication(), "暂无更多推荐商品");
                            }
                            adapter.notifyDataSetChanged();
                            refreshView.onRefreshComplete();
                        } else {
                            // On "Down" the adapter is created only when the list has items; an
                            // empty first load leaves it null, and pull-up then does nothing but
                            // close the indicator.
                            if (list.size() > 0) {
                                adapter = new RecommendAdapter(getApplication(), R.layout.activity_product_details_recommend_item, list);
                                gridView.setAdapter(adapter);
                            }
                        }
                        Logger.logError("gfdbbvvgbbg",dataList);
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the view with id product_details_recommend_imb closes the screen; every click is
        // still reported to analytics afterwards.
        if (v.getId() == R.id.product_details_recommend_imb) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
