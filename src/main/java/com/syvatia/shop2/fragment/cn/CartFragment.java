/*
 * Shows the logged-in user's shopping cart above a two-column grid of recommended goods, both
 * inside one pull-to-refresh scroll view. loadCartData fetches the cart and flattens it into
 * dataList as cart, store, spec and subtotal rows, and into favoriteDataList without the spec
 * rows. setEditMode switches the single CartAdapter between these two lists. Selecting, deleting
 * and moving to the collection all walk dataList and read the isSelect flags on its rows.
 * Pull-down reloads the cart and the first recommendation page, pull-up appends the next page, and
 * an EventBus CartEvent with code 2 reloads the cart.
 */
package com.syvatia.shop2.fragment.cn;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.CartAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.adapter.home.GoodsAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.customview.cn.FullyGridLayoutManager;
import com.syvatia.shop2.customview.cn.LoadingDialog2;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.model.cn.BaseModel;
import com.syvatia.shop2.model.cn.Cart;
import com.syvatia.shop2.model.cn.CartMain;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CartFragment extends BaseLazyFragment {
    public static final String TAG = CartFragment.class.getName();

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ptrClassicFrameLayout)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.height_view)
    View heightView;
    @Bind(R.id.mLayoutRecommend)
    View mLayoutRecommend;
    @Bind(R.id.listRecyclerView)
    RecyclerView listRecyclerView;
    @Bind(R.id.emptyView)
    View emptyView;
    @Bind(R.id.ptrChileLayout)
    RelativeLayout ptrChileLayout;
    CartAdapter adapter;
    /**
     * Flat row list in display order, with item types 1 to 4 for cart, store, spec and subtotal
     * rows. It is cleared and refilled rather than replaced, because the adapter was built with
     * this list instance.
     */
    List<MultiItemEntity> dataList;
    /**
     * The same rows as dataList minus the spec rows; the adapter shows this list while editMode is
     * true.
     */
    List<MultiItemEntity> favoriteDataList;
    LoadingDialog2 loadingDialog;

    private boolean editMode = false;
    private GoodsAdapter recommendAdapter;
    /**
     * Recommendation page sent as pageCount. It starts at 1, is reset to 1 on pull-down, is raised
     * before each pull-up, and is lowered again if that pull-up request fails.
     */
    private int pageIndex = 1;
    public String userId;

    /**
     * onViewCreated reads the orderType argument back, so the fragment needs arguments set as they
     * are here.
     */
    public static CartFragment newInstance(int orderType) {

        CartFragment cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        cartFragment.setArguments(bundle);
        return cartFragment;
    }


    int orderType;

    /**
     * Returns false at the first cart or spec row whose isSelect is false. Store and subtotal rows
     * are not checked, and an empty cart returns true.
     */
    public boolean isAllSelected() {
        for (MultiItemEntity item : dataList) {

            if (item instanceof Cart) {
                Cart cart = (Cart) item;


                if (!cart.isSelect) {
                    return false;
                }

            }

            if (item instanceof Cart.SpecDetail) {
                Cart.SpecDetail specItem = (Cart.SpecDetail) item;
                if (!specItem.isSelect) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Starts a pull-from-start refresh after 200 ms, on a Handler tied to the calling thread's
     * looper. Nothing is scheduled while the refresh view is unbound.
     */
    public void autoRefresh() {
        if (pullToRefreshScrollView != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshScrollView.setRefreshing(true, PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }, 200);
        }
    }

    /**
     * Groups the purchaseProductId of every selected spec row by the purchaseId of its cart,
     * reached through the spec to store to cart parents links set in loadCartData. The map then
     * goes to the adapter. For example, two selected specs in one cart and one in another give a
     * map with two keys, holding two entries and one entry.
     */
    public void deleteSelected() {
        Map<String, List<CartDeleteApiModel.DeletePurchaseProudct>> deseletesMap = new HashMap<>();

        for (MultiItemEntity item : dataList) {
            if (item instanceof Cart.SpecDetail) {
                Cart.SpecDetail specDetail = (Cart.SpecDetail) item;
                if (specDetail.isSelect) {
                    String purchaseId = specDetail.parents.parents.purchaseId;


                    List<CartDeleteApiModel.DeletePurchaseProudct> deleteApiModelList;
                    if (deseletesMap.containsKey(purchaseId)) {
                        deleteApiModelList = deseletesMap.get(purchaseId);
                    } else {
                        deleteApiModelList = new ArrayList<>();
                        deseletesMap.put(purchaseId, deleteApiModelList);
                    }

                    CartDeleteApiModel.DeletePurchaseProudct deleteApiModel = new CartDeleteApiModel.DeletePurchaseProudct();
                    deleteApiModel.purchaseProductid = specDetail.purchaseProductId;
                    deleteApiModelList.add(deleteApiModel);
                }
            }
        }


        adapter.deletePurchases(deseletesMap);
    }

    /**
     * Sets isSelect on cart and spec rows only, then redraws; store and subtotal rows keep their
     * state.
     */
    public void selectAll(boolean selectAll) {
        for (MultiItemEntity item : dataList) {
            if (item instanceof Cart) {
                Cart cart = (Cart) item;
                cart.isSelect = selectAll;
            }
            if (item instanceof Cart.SpecDetail) {
                Cart.SpecDetail specItem = (Cart.SpecDetail) item;
                specItem.isSelect = selectAll;
            }
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Up_Down must be non-null. "Up" appends the page at pageIndex; any other value clears the
     * grid and shows or hides the recommendation block depending on whether results came back.
     * onAfter ends the refresh animation in both directions.
     */
    public void loadRecommend(final String Up_Down) {
        String url = AppConstants.baseUrl + "esSearch/indexRecommend";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ifRecommend", "4");
        paramsMap.put("pageCount", pageIndex + "");
        Logger.logError("Hfhhffhfg", pageIndex + "");
        BaseRequest request = OkHttpUtils.post(url);
        request.params(paramsMap);
        ((PostRequest) request).execute(new ApiListCallback<MerchandiseBean>(MerchandiseBean.class) {
            @Override
            public void onAfter(List<MerchandiseBean> merchandiseBeans, Exception e) {
                super.onAfter(merchandiseBeans, e);
                if (pullToRefreshScrollView != null) {
                    pullToRefreshScrollView.onRefreshComplete();
                }

            }

            @Override
            public void onSuccess(List<MerchandiseBean> merchandiseBeans, Call call, Response response) {
                final List<MerchandiseBean> recommendAdpterList = merchandiseBeans;
                if (recommendAdapter == null) {
                    return;
                }

                if (Up_Down.equals("Up")) {
                    if (recommendAdpterList.size() <= 0) {
                        // An empty page on pull-up only adds a toast; the rows already shown stay.
                        ToastUtils.showToast(context, "暂无更多推荐商品");
                    }
                    recommendAdapter.addData(recommendAdpterList, false);
                } else {
                    recommendAdapter.clear();
                    recommendAdapter.addData(recommendAdpterList, false);
                    if (mLayoutRecommend != null) {
                        if (recommendAdpterList.size() > 0) {
                            mLayoutRecommend.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutRecommend.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment made by the pull-up listener, so the failed page is
                // requested again. At page 2, a failure sets pageIndex back to 1, and the next
                // pull-up asks for 2 again.
                if (Up_Down.equals("Up")) {
                    pageIndex--;
                }
            }
        });

    }

    /**
     * Swaps the adapter's rows without reloading: the edit-mode list hides spec rows and the
     * normal list shows them. It needs onViewCreated to have created the adapter and both lists.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            adapter.setItems(favoriteDataList);
        } else {
            adapter.setItems(dataList);
        }

    }

    public static class CartCollectDApiModel extends BaseModel {
        public String purchaseProductId;
    }

    /**
     * Sends the purchaseProductId of each selected spec row as a JSON array, together with the
     * login phone. On error the loading dialog is dismissed here. On success the cart is reloaded
     * with isShow true, and that reload's onAfter dismisses the dialog.
     */
    private void moveSelectedToCollect() {
        List<CartCollectDApiModel> list = new ArrayList<>();
        for (MultiItemEntity item : dataList) {
            if (item instanceof Cart.SpecDetail) {
                Cart.SpecDetail specItem = (Cart.SpecDetail) item;
                if (specItem.isSelect) {
                    CartCollectDApiModel cartCollectDApiModel = new CartCollectDApiModel();
                    cartCollectDApiModel.purchaseProductId = specItem.purchaseProductId;
                    list.add(cartCollectDApiModel);
                }
            }
        }

        Map<String, String> params = new HashMap<>();

        String url = AppConstants.baseUrl + "purchase/v4/androidpurchaseProductToCollect";
        params.put("loginphone", UserPreferences.getLoginPhone());
        params.put("purchaseProduct", new Gson().toJson(list));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new ApiBeanCallback<String>(String.class) {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                loadingDialog.show();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String o, Call call, Response response) {
                loadCartData(true);
            }
        });


    }

    /**
     * Request shape for a deletion: a purchaseid with its list of DeletePurchaseProudct entries.
     * deleteSelected builds only the inner entries and keys them by purchaseId in a map.
     */
    public static class CartDeleteApiModel extends BaseModel {
        public String purchaseid;
        public List<DeletePurchaseProudct> purchaseProudct;


        public static class DeletePurchaseProudct extends BaseModel {
            public String purchaseProductid;
        }

    }

    @Override
    protected void lazyLoad() {
        // Fetches the cart with the loading dialog and the first recommendation page at the same
        // time.
        loadCartData(true);
        loadRecommend("Down");
    }

    public void collectSelected() {
        moveSelectedToCollect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroyView, so cart events are handled only while
        // the view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);
        // Created together with the view; loadCartData and moveSelectedToCollect show and dismiss
        // it.
        loadingDialog = new LoadingDialog2(context);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError("hffgfgdf", "=========onDestroy");
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound view fields to null, and the network callbacks check those
        // fields before they touch the views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Only code 2 reloads the cart. loadCartData itself posts code 1, which this method ignores,
     * so a reload does not start another reload.
     */
    public void onEvent(CartEvent event) {
        if (event == null) {
            return;
        }
        if (event.code == 2) {
            loadCartData(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fails if the fragment was created without arguments; see newInstance.
        orderType = getArguments().getInt("orderType");

        pullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshScrollView.setEnabled(true);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Vertical scrolling is turned off for both inner lists, so the enclosing refresh
        // ScrollView scrolls the whole page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.requestFocus();
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        listRecyclerView.requestFocus();
        listRecyclerView.setFocusable(true);
        listRecyclerView.setFocusableInTouchMode(true);
        mLayoutRecommend.setVisibility(View.GONE);
        // The lists are created before the adapter, so the adapter and every later load share
        // these instances.
        dataList = new ArrayList<>();
        favoriteDataList = new ArrayList<>();

        Logger.logError("dasdasddsadsdssd", userId);
        adapter = new CartAdapter(context, dataList);
        recyclerView.setAdapter(adapter);


        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };

        // Backing list for the grid adapter. The click listener reads items from it by position,
        // guarded by its size.
        final List<MerchandiseBean> recommendList = new ArrayList<>();
        listRecyclerView.setLayoutManager(gridLayoutManager);

        listRecyclerView.setBackgroundResource(com.syvatia.shop2.R.color.white);
        recommendAdapter = new GoodsAdapter(context, recommendList);
        listRecyclerView.setAdapter(recommendAdapter);
        // 10 dp of padding on the left and right of the grid, and none at the top or bottom.
        final int left = ScreenUtils.dp2px(context, 10.0F), right = left, top = 0, bottom = 0;
        listRecyclerView.setPadding(left, top, right, bottom);


        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a grid adapter there is nothing to append, so the refresh indicator is
                // stopped at once.
                if (recommendAdapter == null) {
                    pullToRefreshScrollView.onRefreshComplete();
                    return;
                }
                // Incremented before the request; loadRecommend's onError decrements it if the
                // request fails.
                pageIndex++;
                loadRecommend("Up");


            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resets paging and reloads both sections with isShow false, so no loading dialog
                // appears.
                pageIndex = 1;
                loadCartData(false);
                loadRecommend("Down");
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (recommendList.size() > position) {
                    MerchandiseBean merchandiseBean = recommendList.get(position);
                    ActivityJumper.getInstance().openProduct(context, merchandiseBean.getSupplyType(), merchandiseBean.getGoodsId(), merchandiseBean.getObjectId());
                    ProductEvents.getInstance().setModuleSource("购物车推荐");
                }

            }
        });

    }

    public void deleteSelectedItems() {
        deleteSelected();
    }

    public List<MultiItemEntity> getDataList() {
        return dataList;
    }

    /**
     * Returns without a request when no user is logged in, leaving the rows as they are. It asks
     * for page 1 with pageSize 100000 to get the whole cart in one response, using the orderType
     * argument and the stored userId, which is an empty string when absent.
     */
    private void loadCartData(final boolean isShow) {
        if (!UserPreferences.isLogin()) {

            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderType", orderType + "");
        params.put("pageCount", "1");
        params.put("pageSize", "100000");
        params.put("status", "1");
        params.put("userId", ImageLoaderApplication.getSharedPreferences().getString("userId", ""));
        BaseRequest request = OkHttpUtils.post(ServerConfig.baseUrl + "purchase/v4/getPurchase");
        request.params(params);
        ((PostRequest) request).execute(new ApiBeanCallback<CartMain>(CartMain.class) {

            @Override
            public void onSuccess(CartMain cartMain, Call call, Response response) {
                Logger.logError("cartMain", new Gson().toJson(cartMain));
                // A null results field is treated as an empty cart, which makes onAfter show the
                // empty view.
                List<Cart> cartList = cartMain.results;
                if (cartList == null) {
                    cartList = new ArrayList<>();
                }


                dataList.clear();
                favoriteDataList.clear();

                // Flattens carts into stores and stores into specs, adding a subtotal row after
                // each store's specs and linking each child to its parent. One cart with two
                // stores of one spec each gives seven rows: cart, store, spec, subtotal, store,
                // spec, subtotal.
                for (Cart cart : cartList) {
                    cart.setItemType(1);
                    dataList.add(cart);
                    for (Cart.PurchaseProducts storeDetail : cart.purchaseProducts) {
                        storeDetail.setItemType(2);
                        storeDetail.parents = cart;
                        dataList.add(storeDetail);
                        for (Cart.SpecDetail goods : storeDetail.specDetail) {
                            goods.setItemType(3);
                            goods.parents = storeDetail;

                            dataList.add(goods);
                        }

                        Cart.MySubtotal subtotal = new Cart.MySubtotal();
                        subtotal.setItemType(4);
                        subtotal.purchaseProducts = storeDetail;
                        dataList.add(subtotal);

                    }

                }


                // the edit-mode list holds every row except the spec rows
                favoriteDataList.addAll(dataList);
                for (MultiItemEntity item : dataList) {
                    if (item instanceof Cart.SpecDetail) {
                        favoriteDataList.remove(item);
                    }
                }


                adapter.notifyDataSetChanged();
                // Tells listeners the cart was reloaded; this fragment's onEvent does not act on
                // code 1.
                EventBus.getDefault().post(new CartEvent(1));

            }

            // Runs after both success and failure. It scrolls to the top, dismisses the dialog
            // only if this load showed it, and chooses between the empty view and the spacer view.
            // The view fields are null-checked because the view may be unbound by this time.
            @Override
            public void onAfter(CartMain cartMain, Exception e) {
                super.onAfter(cartMain, e);
                if (pullToRefreshScrollView != null) {
                    ScrollView refreshableView = pullToRefreshScrollView.getRefreshableView();
                    refreshableView.scrollTo(0, 0);
                }
                if (e != null) {
                    e.printStackTrace();
                }
                if (isShow) {
                    loadingDialog.dismiss();
                }
                // After a failed request dataList still holds the previous rows, so these views
                // reflect the last successful load.
                if (dataList.isEmpty()) {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if (heightView != null) {
                        heightView.setVisibility(View.GONE);
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (heightView != null) {
                        heightView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (isShow) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
            }
        });


    }
}
