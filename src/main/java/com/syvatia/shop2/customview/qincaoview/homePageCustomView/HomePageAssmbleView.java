/*
 * Shows a titled four-column grid of group-buy products on the home page and hides itself when
 * there is nothing to show. initView inflates the layout into this view and wires the grid adapter
 * and two click handlers. setGroupBuyGood later converts each wholesale entry into the product
 * bean that the home goods adapter takes, and then toggles visibility. Tapping an item opens that
 * product, and tapping the title opens the full group-buy list; each tap also records a tracking
 * event.
 */
package com.syvatia.shop2.customview.qincaoview.homePageCustomView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home.HomeGoodsAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.RightSpacingDecoration;
import com.syvatia.shop2.activity.syvatiaUi.homePage.AssmbleListActivity;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

import java.util.ArrayList;
import java.util.List;

public class HomePageAssmbleView extends FrameLayout {
    private View headerView;
    private HomeGoodsAdapter adapter;

    public HomePageAssmbleView(Context context) {
        super(context);
        initView(context);
    }

    public HomePageAssmbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePageAssmbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        // Inflating with this as the root attaches the layout and returns this view itself, so
        // hiding headerView hides the whole widget. It starts hidden until data arrives.
        headerView = inflate(context, R.layout.view_lazy_fragment_head_home_pager, this);
        headerView.setVisibility(GONE);
        TextView activityTitle = headerView.findViewById(R.id.activity_title);
        RelativeLayout activityTitleLayout = headerView.findViewById(R.id.activity_title_layout);
        RecyclerView goodRecyclerView = headerView.findViewById(R.id.four_goodRecyclerView);
        // One character of the title is highlighted with the given color resource.
        activityTitle.setText(new HighlightText(context, "每日拼团", "拼", R.color.color_bd9f68).getSpannable());
        final List<RecommendBean.ProductListBean> goodList = new ArrayList<>();
        adapter = new HomeGoodsAdapter(context, goodList);
        goodRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        goodRecyclerView.setAdapter(adapter);
        // One 10dp value, converted to pixels, is used as the grid's left and bottom padding and
        // is also passed to the item decoration.
        int space = ScreenUtils.dp2px(context, 10.0F);
        goodRecyclerView.setPadding(space, 0, 0, space);
        goodRecyclerView.addItemDecoration(new RightSpacingDecoration(space));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row is looked up by position in the list handed to the adapter at
                // construction. Its supply type, goods id and object id decide which product page
                // opens.
                RecommendBean.ProductListBean item = goodList.get(position);
                ActivityJumper.getInstance().openProduct(context, item.getSupplyType(), item.getGoodsId(), item.getObjectId());
                HomeEvents.getInstance().trackPitClick("推荐", "006", item.getGoodsId());
            }
        });
        // This tracking call passes null for the goods id, which separates a title tap from an
        // item tap that shares the same category and code.
        activityTitleLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                AssmbleListActivity.start(context);
                HomeEvents.getInstance().trackPitClick("推荐", "006", null);
            }
        });
    }


    public void setGroupBuyGood(WholesaleBean wholesaleBean) {
        // A null bean empties the adapter and hides the widget.
        if (wholesaleBean == null) {
            headerView.setVisibility(GONE);
            adapter.clear();
            adapter.notifyDataSetChanged();
        } else {
            List<RecommendBean.ProductListBean> productList = new ArrayList<>();
            for (WholesaleBean.WholesaleListBean wholesaleListBean : wholesaleBean.list) {
                RecommendBean.ProductListBean bean = new RecommendBean.ProductListBean();
                bean.setGoodsId(wholesaleListBean.getProductId());
                bean.setCommissionPrice(wholesaleListBean.getCommissionPrice());
                bean.setGoodsImg(wholesaleListBean.getProductUrl());
                bean.setPrice(wholesaleListBean.getPrice());
                bean.setProductTitle(wholesaleListBean.getProductTitle());
                bean.setSupplyType(wholesaleListBean.getSupplyType());
                // The group-buy id becomes the object id that the item click later passes on when
                // opening the product. The product price becomes the suggested price, and the
                // product url becomes the goods image.
                bean.setObjectId(wholesaleListBean.getGroupBuyId());
                bean.setSuggestedPrice(wholesaleListBean.getProductPrice());
                bean.setClusterNum(wholesaleListBean.getClusterNum());
                bean.setCountryImgUrl(wholesaleListBean.getCountryImgUrl());
                productList.add(bean);
            }
            adapter.clear();
            adapter.addData(productList, false);
            // An empty list still clears the adapter above but leaves the widget hidden; one or
            // more entries make it visible.
            if (wholesaleBean.list.size() == 0) {
                headerView.setVisibility(GONE);
            } else {
                headerView.setVisibility(VISIBLE);
            }
        }

    }


}
