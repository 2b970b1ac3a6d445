/*
 * Shows a banner image above a two-column grid of keyword search results, built on
 * SimplePullToRefreshActivity with a GoodsSearchPresenter. onCreate reads the "searchContent" and
 * "BannerImg" extras and sets up the presenter before calling super.onCreate. Refresh and
 * load-more requests then go to presenter.reset and presenter.nextPage. Results come back through
 * showMerchandise and showError. Tapping an item opens the product and sets the tracking module
 * source to "轮播位".
 */
package com.syvatia.shop2.activity.syvatiaUi.homePage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.GoodsAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.MerchandiseView;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.GoodsSearchPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import java.util.List;

public class SearchBannerKeyWordActivity extends SimplePullToRefreshActivity<MerchandiseBean> implements MerchandiseView, BaseRecyclerAdapter.OnItemClickListener {

    private GoodsSearchPresenter presenter;
    private String bannerImg;

    @Override
    protected View createHeaderView() {
        // Uses bannerImg, which onCreate sets before super.onCreate; the image is full width with
        // its height following the loaded image's bounds.
        ImageView imageView = new MyImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        ImageLoader2.loadImage(bannerImg, imageView);

        return imageView;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected BaseRecyclerAdapter<MerchandiseBean> createAdapter() {
        // The click listener is attached here, when the adapter is built, rather than in onCreate.
        BaseRecyclerAdapter<MerchandiseBean> adapter = new GoodsAdapter(context, dataList);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These steps run before super.onCreate so that bannerImg and the presenter already exist
        // if the base class builds the header or asks for data during its own onCreate.
        String searchContent = getIntent().getStringExtra("searchContent");
        bannerImg = getIntent().getStringExtra("BannerImg");
        presenter = new GoodsSearchPresenter(context, this);
        presenter.setKeywordSearch(searchContent);

        super.onCreate(savedInstanceState);
        initTitleBar("");

        refreshView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the child at adapter position 0 gets 10dp below it; every other child gets
                // no extra offset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = ScreenUtils.dp2px(context, 10.0F);
                }
            }
        });
        refreshView.getRecyclerView().setBackgroundResource(R.color.white);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.nextPage();
    }

    @Override
    public void onRefresh() {
        presenter.reset();
    }

    @Override
    public void showMerchandise(List<MerchandiseBean> merchandiseBeanList, int pageNo) {
        // Page 1 replaces the items and shows the empty view when none came back; later pages are
        // appended. The second argument is true only when the page had items.
        if (pageNo == 1) {
            if (merchandiseBeanList.size() == 0) {
                showEmptyView();
            }
            refreshView.resetItems(merchandiseBeanList, merchandiseBeanList.size() > 0);
        } else {
            refreshView.setItems(merchandiseBeanList, merchandiseBeanList.size() > 0);
        }
    }

    @Override
    public void showError(String message) {
        // An error stops the refresh indicator and switches off load-more.
        refreshView.stopRefreshing();
        refreshView.setLoadMoreEnabled(false);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes dataList, which createAdapter passed to GoodsAdapter.
        MerchandiseBean bean = dataList.get(position);
        ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getGoodsId(), bean.getObjectId());
        ProductEvents.getInstance().setModuleSource("轮播位");
    }
}
