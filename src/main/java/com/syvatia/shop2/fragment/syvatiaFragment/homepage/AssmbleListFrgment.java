/*
 * Shows a paged list of group-buy products fetched from the groupbuy/groupBuyList endpoint, with
 * pull-to-refresh and load-more driven by the inherited refresh view. The list type given to
 * newInstance is stored in the arguments and read back in onViewCreated. It is then reused as the
 * request's current value, the adapter's type and the share object id. onRefresh resets pageNumber
 * to 1 and onLoadMoreRequested advances it before each request, and the success callback replaces
 * the list on page 1 and appends on later pages. The share icon and item clicks both read from the
 * inherited dataList.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.homepage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshFragment;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.WholesaleAdapter;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拼团列表
 */
public class AssmbleListFrgment extends SimplePullToRefreshFragment<WholesaleBean.WholesaleListBean> implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Group-buy list type from the "fragment_type" argument; it stays 0 until onViewCreated reads
     * it.
     */
    private int fragmentType;

    /**
     * 1-based page to request next; the value 1 is what makes the success callback replace the
     * items rather than append.
     */
    private int pageNumber = 1;

    public static AssmbleListFrgment newInstance(int groupType) {
        AssmbleListFrgment groupListFragment = new AssmbleListFrgment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onViewCreated.
        bundle.putInt("fragment_type", groupType);
        groupListFragment.setArguments(bundle);
        return groupListFragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * 请求拼团的数据
     */
    private void loadGroupBuyList() {
        Map<String, String> params = new HashMap<>();
        // The list type is sent as current alongside the page number, and limit fixes the page
        // size at 20.
        params.put("current", fragmentType + "");
        params.put("page", pageNumber + "");
        params.put("limit", "20");
        ApiRequest.postWithParams("groupbuy/groupBuyList", params,
                new ApiBeanCallback<WholesaleBean>(WholesaleBean.class) {

                    @Override
                    public void onSuccess(WholesaleBean groupListBean, Call call, Response response) {
                        // A missing body or list returns early and leaves the current items and
                        // pagination flags untouched.
                        if (null == groupListBean || null == groupListBean.list) {
                            return;
                        }
                        // Page 1 replaces everything, and the flag passed is true only for more
                        // than five items, so a first page of 3 passes false and a page of 20
                        // passes true.
                        if (pageNumber == 1) {
                            if (groupListBean.list.size() == 0) {
                                showEmptyView();
                            }
                            refreshView.resetItems(groupListBean.list, groupListBean.list.size() > 5);
                        } else {
                            // Later pages append, and an empty page passes false, e.g. page 3
                            // returning 0 items.
                            refreshView.setItems(groupListBean.list, groupListBean.list.size() > 0);
                        }
                    }

                    @Override
                    public void onAfter(WholesaleBean groupListBean, Exception e) {
                        super.onAfter(groupListBean, e);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the refresh indicator is stopped and load-more is switched
                        // off.
                        refreshView.stopRefreshing();
                        refreshView.setLoadMoreEnabled(false);
                    }
                }, null);
    }

    @Override
    protected BaseRecyclerAdapter<WholesaleBean.WholesaleListBean> createAdapter() {
        BaseRecyclerAdapter<WholesaleBean.WholesaleListBean> adapter = new WholesaleAdapter(context, dataList, fragmentType);
        adapter.setOnItemClickListener(this);
        // Re-evaluated on every scroll: for logged-in users the share icon is shown only while
        // dataList has at least one entry, which the share click relies on when it reads the first
        // item.
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (UserPreferences.isLoggedIn()) {
                    topImage.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                }

            }
        });
        return adapter;
    }


    @Override
    public void onLoadMoreRequested() {
        pageNumber++;
        loadGroupBuyList();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadGroupBuyList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //获取上个页面进入当前页面的值
        fragmentType = getArguments().getInt("fragment_type");
        super.onViewCreated(view, savedInstanceState);


        refreshView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets a 10dp top gap once the adapter holds two or more items; with a
                // single item no gap is added.
                if (parent.getAdapter().getItemCount() > 1) {
                    outRect.top = ScreenUtils.dp2px(context, 10.0F);
                }
            }
        });
        //分享
        if (UserPreferences.isLoggedIn()) {
            topImage.setImageResource(R.mipmap.title_share1);
            topImage.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    ShareMerchandiseBean shareMerchandiseBean = new ShareMerchandiseBean();
                    shareMerchandiseBean.setShare_supplyType(dataList.get(0).getSupplyType());
                    shareMerchandiseBean.setShare_imgUrl(dataList.get(0).getProductUrl());
                    shareMerchandiseBean.setShare_objectId(fragmentType + "");
                    // Types 1 and 2 get their own titles; any other value, including the default
                    // 0, uses the general list title.
                    switch (fragmentType) {
                        case 1:
                            shareMerchandiseBean.setShare_title("即将开团");
                            break;
                        case 2:
                            shareMerchandiseBean.setShare_title("正在拼团");
                            break;
                        default:
                            shareMerchandiseBean.setShare_title("拼团列表");

                            break;
                    }
                    ShareHelper.getInstance().shareNewUser(getActivity(), shareMerchandiseBean);

                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        WholesaleBean.WholesaleListBean bean = dataList.get(position);
        // Opens the product by supply type, product id and group-buy id, then records this list as
        // the tracking module source.
        ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getProductId(), bean.getGroupBuyId());
        ProductEvents.getInstance().setModuleSource("拼团列表");
    }


}
