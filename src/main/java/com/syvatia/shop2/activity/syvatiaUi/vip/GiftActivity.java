/*
 * Lists gift items on a pull-to-refresh page whose header shows the user's avatar and sn code,
 * loading 20 rows per page with a GET request. Refresh resets to page 1, and load-more asks for
 * the page after pageNum. When a response comes in, loadGifts accepts only page 1 or the page
 * right after pageNum, and then stores that page as pageNum. Page 1 replaces the rows, and later
 * pages are appended. Tapping a row opens its product, and the adapter's buy button calls
 * onIndexUpdated to share that gift.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.vip.GiftAdapter;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.d.LiveIndexListener;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GiftActivity extends SimplePullToRefreshActivity<GiftBean> implements LiveIndexListener, View.OnClickListener {

    private GiftAdapter giftAdapter;
    /**
     * Last page whose rows were shown, starting at 1; it moves forward only inside the loadGifts
     * callback.
     */
    private int pageNum = 1;
    private boolean paused = false;
    private TextView titleText;

    private void loadGifts() {
        Map<String, String> map = new HashMap<>();
        map.put("callType", "android");
        // The page is captured now because onLoadMoreRequested sets pageNum back as soon as this
        // call returns.
        final int requestPage = pageNum;
        map.put("pageCount", requestPage + "");
        map.put("pageSize", "20");
        ApiRequest.getWithParams("gift/list",
                map, new ApiListCallback<GiftBean>(GiftBean.class) {
                    @Override
                    public void onSuccess(List<GiftBean> gifts, Call call, Response response) {
                        // Example: with pageNum 1, a load-more requests page 2 and pageNum goes
                        // back to 1; the reply has requestPage 2, which equals 1 + 1, so it is
                        // shown and pageNum becomes 2. A second reply for page 2 then fails the
                        // check, since 2 is not 3, and is dropped.
                        if (requestPage == 1 || requestPage == pageNum + 1) {
                            pageNum = requestPage;
                            if (requestPage == 1) {
                                if (gifts.size() == 0) {
                                    // An empty first page marks the list as empty before the reset
                                    // clears the old rows.
                                    refreshView.setEmpty();
                                }
                                refreshView.resetItems(gifts, gifts.size() > 0);
                            } else {
                                refreshView.setItems(gifts, gifts.size() > 0);
                            }
                        }
                    }
                }, null);
    }

    @Override
    protected View createHeaderView() {
        // The header is built once from the stored sn code and avatar url of the current user.
        View view = View.inflate(context, R.layout.header_gift, null);
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.civ_header_avatar);
        TextView textView = (TextView) view.findViewById(R.id.tv_gift_sncode);
        String sncode = UserPreferences.getSnCode();
        textView.setText(sncode);
        ImageLoader2.loadCircleImage(UserPreferences.getAvatarUrl(), avatar);
        return view;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected BaseRecyclerAdapter<GiftBean> createAdapter() {
        // The adapter shows dataList from the base class, and its buy clicks come back to this
        // activity.
        giftAdapter = new GiftAdapter(context, R.layout.item_gift, dataList);
        giftAdapter.setOnBuyClickListener(this);
        refreshView.getRecyclerView().setBackgroundResource(R.color.white);
        // The tapped row's supply type, goods id and id choose the product to open, and the module
        // source is recorded after the jump starts.
        giftAdapter.setOnItemClickListener((view, position) -> {
            ActivityJumper.getInstance().openProduct(context,
                    dataList.get(position).getSupplyType(),
                    dataList.get(position).getGoodsId(),
                    dataList.get(position).getId());
            ProductEvents.getInstance().setModuleSource("会员中心");
        });
        return giftAdapter;
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested; the page number advances only when its rows are shown.
        pageNum++;
        loadGifts();  //分页加载
        pageNum--;
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1, which the callback accepts whatever pageNum holds.
        pageNum = 1;
        loadGifts();
    }

    @Override
    public void onIndexUpdated(int index) {  //适配器里的 按钮点击事件 回调
        // The index is shifted down by one before it reads dataList, so index 1 reads the first
        // row.
        GiftBean bean = dataList.get(index - 1);
        if (bean != null) {
            ShareMerchandiseBean shareMerchandiseBean = new ShareMerchandiseBean();
            shareMerchandiseBean.setShare_supplyType(7);
            shareMerchandiseBean.setShare_objectId(bean.getId());
            shareMerchandiseBean.setShare_title(bean.getName());
            shareMerchandiseBean.setShare_imgUrl(bean.getImgUrl());
            shareMerchandiseBean.setShare_commissionPrice("");
            shareMerchandiseBean.setShare_goodsId(bean.getGoodsId());
            shareMerchandiseBean.setShare_price(bean.getPrice());
            shareMerchandiseBean.setShare_suggestionPrice(bean.getSuggestedPrice());
            ShareHelper.getInstance().shareGoodsDetail(GiftActivity.this, shareMerchandiseBean);
        } else {
            ImageLoaderHelper.showToast(R.string.resource_lost);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the back button is handled, but the tracking call below runs for every click.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back_btn).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title);
        // The title text is set here, after super.onCreate.
        titleText.setText("邀请VIP");
    }

    @Override
    protected void onStart() {
        super.onStart();
        paused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }
}
