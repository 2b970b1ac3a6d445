/*
 * Lists products recommended for one product, using the pull-to-refresh list from
 * SimplePullToRefreshActivity with a header built from that product's details. start puts the
 * CommodityProductDetails into the intent under "details". onCreate reads it back and creates a
 * GoodsAssociatedPresenter for its goodsId. Refresh and load-more requests are forwarded to that
 * presenter, which reports back through showMerchandise and showError to update refreshView. Item
 * taps open the product through ActivityJumper.
 */
package com.syvatia.shop2.activity.syvatiaUi.homePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.MerchandiseAdapter2;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.qincaoview.MerchandiseDetailRecommendHeadView;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.MerchandiseView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.GoodsAssociatedPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import java.util.List;

public class MerchandiseDetailsRecommendActivity extends SimplePullToRefreshActivity<MerchandiseBean> implements MerchandiseView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Set from the "details" extra in onCreate; read by createHeaderView and for the presenter's
     * goodsId.
     */
    CommodityProductDetails productDetails;
    GoodsAssociatedPresenter presenter;

    @Override
    protected View createHeaderView() {
        // Depends on productDetails, so it relies on onCreate having read the extra first.
        return new MerchandiseDetailRecommendHeadView(context, productDetails);
    }

    @Override
    protected BaseRecyclerAdapter<MerchandiseBean> createAdapter() {
        return new MerchandiseAdapter2(context, R.layout.item_sample_good, dataList, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so productDetails is set if createHeaderView runs
        // during it. If the "details" extra is missing, productDetails is null and reading goodsId
        // below throws.
        productDetails = (CommodityProductDetails) getIntent().getSerializableExtra("details");
        super.onCreate(savedInstanceState);
        initTitleBar("为您推荐");
        // The presenter is tied to this product's goodsId; onRefresh resets it and
        // onLoadMoreRequested asks it for the next page.
        presenter = new GoodsAssociatedPresenter(context, this, productDetails.goodsId);

        adapter.setOnItemClickListener(this);
        refreshView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childLayoutPosition = parent.getChildAdapterPosition(view);
                // Every item gets 10dp below it, and only adapter position 0 also gets 10dp above,
                // so the list starts with one spacing and each gap is one spacing.
                int space = ScreenUtils.dp2px(context, 10.0F);
                outRect.bottom = space;
                if (childLayoutPosition == 0) {
                    outRect.top = space;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.nextPage();
    }

    @Override
    public void onRefresh() {
        presenter.reset();
    }

    public static void start(Context context, CommodityProductDetails productDetails) {
        Intent intent = new Intent(context, MerchandiseDetailsRecommendActivity.class);
        // This key must match the one onCreate reads, or productDetails ends up null there.
        intent.putExtra("details", productDetails);
        context.startActivity(intent);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    public void showMerchandise(List<MerchandiseBean> merchandiseBeanList, int pageNo) {
        // Page 1 replaces the whole list and shows the empty view when it has no items; later
        // pages are appended. The second argument is true only when the page returned at least one
        // item.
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
        refreshView.stopRefreshing();
        // After an error, load-more is switched off along with the refresh indicator.
        refreshView.setLoadMoreEnabled(false);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes dataList, the same list handed to the adapter in createAdapter.
        MerchandiseBean bean = dataList.get(position);
        ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getGoodsId(), bean.getObjectId());
        // Clears the tracking module source after opening the product.
        ProductEvents.getInstance().setModuleSource("");
    }
}
