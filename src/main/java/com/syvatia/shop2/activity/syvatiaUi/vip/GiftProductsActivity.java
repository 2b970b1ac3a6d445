/*
 * Shows a paged list of gifts under a header image, with a title bar that fades in as the list
 * scrolls. onCreate binds the views, then initViews builds the adapter, header and listeners. Only
 * after that do loadBackground and loadGifts start requests whose callbacks write into those
 * views. Paging state lives in pageNumber: load-more and refresh set it around each loadGifts
 * call, and the success callback accepts a page only if it is page 1 or the page after pageNumber.
 * The scroll listener sums dy into scrollOffset, which drives the title fade, the status bar style
 * and the back-to-top button.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.vip.GiftAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.d.LiveIndexListener;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * initViews registers this activity as the adapter's buy-click listener; onIndexUpdated is the
 * LiveIndexListener method implemented here.
 */
public class GiftProductsActivity extends ActivityBase implements LiveIndexListener {

    public static String TAG = "GiftProductsActivity";


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_gift_products)
    PullToRefreshRecyclerView rv_gift;
    @Bind(R.id.iv_gift_top)
    ImageView iv_gift_top;
    @Bind(R.id.civ_header_avatar)
    CircleImageView civ_header_avatar;
    @Bind(R.id.tv_gift_sncode)
    TextView tv_gift_sncode;

    private GiftAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private int headerImageHeight = 0;
    ImageView giftProduceImage;
    private RelativeLayout titleBar;
    private ImageView backButton;
    /**
     * True between onStop and onStart, marking the period when the screen is not visible.
     */
    private boolean paused = false;
    private LinearLayout giftTitleLayout;
    /**
     * Running sum of vertical scroll deltas in pixels, reset to 0 whenever the list cannot scroll
     * further up.
     */
    private int scrollOffset = 0;
    /**
     * Last page whose rows were accepted; load-more raises it only for the duration of the
     * loadGifts call.
     */
    private int pageNumber = 1;
    private int titleBarHeight = 0;
    /**
     * Stays 0 until the first layout pass measures the title layout, and while it is 0 the scroll
     * fade is skipped.
     */
    private int giftTitleHeight = 0;
    private LinearLayout userBar;
    private LinearLayout newTitleLayout;
    private View giftTitleView;

    /**
     * 获取背景图片和顶部背景颜色
     */
    private void loadBackground() {

        // The body wraps a JSON string under return_context, which is parsed again to read color
        // and vipBgImgUrl.
        ApiRequest.postWithoutParams("user/vip/queryBgImgUrl", new RawStringCallback() {
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response,e);
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                try {
                    JSONObject response1 = new JSONObject(response);
                    String return_context = response1.getString("return_context");
                    JSONObject jsonObject = new JSONObject(return_context) ;
                    String color = jsonObject.getString("color");
                    String bgImgUrl = jsonObject.getString("vipBgImgUrl");
                    // The server color is applied only when an image URL comes with it; with an
                    // empty URL a fixed color is used and the header image is hidden.
                    if (!TextUtils.isEmpty(bgImgUrl)) {
                        newTitleLayout.setBackgroundColor(Color.parseColor(color));
                        rv_gift.setBackgroundColor(Color.parseColor(color));
                        ImageLoader2.loadImage(bgImgUrl, giftProduceImage);
                    }else{
                        newTitleLayout.setBackgroundColor(Color.parseColor("#01181D"));
                        giftProduceImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    private void initViews() {
        final List<GiftBean> datum = new ArrayList<>();
        adapter = new GiftAdapter(context, R.layout.item_gift, datum);
        adapter.setOnBuyClickListener(this);
        // The handler indexes the same list object that was given to the adapter, using the
        // position the adapter reports, and then labels the product event source.
        adapter.setOnItemClickListener((view, position) -> {
            ActivityJumper.getInstance()
                    .openProduct(context,
                            datum.get(position).getSupplyType(),
                            datum.get(position).getGoodsId(),
                            datum.get(position).getId());
            ProductEvents.getInstance().setModuleSource("会员中心");
        });
        // One-column staggered layout with gap handling turned off; invalidateSpanAssignments in
        // the scroll listener makes it recompute span placement whenever the scroll state changes.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_gift.setAdapter(adapter, layoutManager);

        View headview = View.inflate(this, R.layout.gift_produce_headview, null);
        giftProduceImage = (ImageView) headview.findViewById(R.id.gift_produce_iv);
        giftProduceImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Tapping the header image scrolls smoothly to position 2 of the inner
                // RecyclerView.
                rv_gift.getRecyclerView().smoothScrollToPosition(2);
            }
        });

        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        // Heights are known only after layout, so each of these listeners reads its height on the
        // first layout pass and then removes itself so it runs once.
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBarHeight = titleBar.getHeight();//获取标题栏的高度。
                titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        giftTitleLayout = (LinearLayout) findViewById(R.id.gift_title_ly);
        // Starts invisible; onScrolled raises its alpha as the list moves.
        giftTitleLayout.setAlpha(0);
        giftTitleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                giftTitleHeight = giftTitleLayout.getHeight();//获取标题栏的高度。
                giftTitleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        userBar = (LinearLayout) findViewById(R.id.ly_user_bar);
        giftProduceImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerImageHeight = giftProduceImage.getHeight();
                giftProduceImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ImageView backButton2 = (ImageView) findViewById(R.id.ic_back);
        backButton = (ImageView) findViewById(R.id.new_ic_back);
        // This second back button closes the screen directly and reports the click to the
        // analytics helper, while ic_back goes through operate.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        newTitleLayout = (LinearLayout) findViewById(R.id.new_title_ly);
        giftTitleView = findViewById(R.id.gift_title_view);
        // The view inflated from gift_produce_headview is attached with addHeaderView.
        rv_gift.addHeaderView(headview);
        rv_gift.setOnRefreshAndLoadMoreListener(new RefreshHandler());
        rv_gift.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                if (giftTitleHeight != 0) {
                    // Example: with giftTitleHeight 200, an offset of 100 gives alpha 0.5 and an
                    // offset of 400 gives 2.0, which is passed on unchanged; any nonzero offset
                    // shows the title bar.
                    float rate = Math.abs(scrollOffset) * 1.0f / giftTitleHeight;
                    giftTitleLayout.setAlpha(rate);
                    if (rate > 0) {
                        setTitleVisible(true);
                    } else {
                        setTitleVisible(false);
                    }
                }
                // The back-to-top button appears once the summed offset reaches 1600 pixels and
                // hides below that.
                if (scrollOffset >= 1600) {
                    iv_gift_top.setVisibility(View.VISIBLE);
                } else {
                    iv_gift_top.setVisibility(View.GONE);
                }
                // At the very top the sum is forced back to 0 and the title bar is hidden,
                // whatever dy values came before.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0;
                    setTitleVisible(false);
                }

            }
        });
        // Starts in the hidden state, matching a list at the top.
        setTitleVisible(false);
    }

    /**
     * 加载礼品
     */
    private void loadGifts() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        // The page is copied before the asynchronous call because onLoadMoreRequested restores
        // pageNumber right after loadGifts returns.
        final int requestPage = pageNumber;
        params.put("pageCount", String.valueOf(requestPage));
        params.put("pageSize", "20");
        ApiRequest.getWithParams("gift/list", params, new ApiListCallback<GiftBean>(GiftBean.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // rv_gift is null once onDestroy has unbound the views, so responses that arrive
                // after that are ignored.
                if (rv_gift != null) {
                    rv_gift.stopRefreshing();
                    // A failed request turns load-more off for the list.
                    rv_gift.setLoadMoreEnabled(false);
                }
            }

            @Override
            public void onSuccess(List<GiftBean> response, Call call, Response response2) {
                // Example: pageNumber is 1 and load-more asks for page 2; on success 2 equals 1 +
                // 1, so pageNumber becomes 2 and the page goes to setItems. A page-3 response
                // arriving while pageNumber is 1 fails the check and is dropped, while page 1 is
                // accepted whenever the list exists.
                if (rv_gift != null && (requestPage == 1 || requestPage == pageNumber + 1)) {
                    pageNumber = requestPage;
                    if (requestPage == 1) {
                        if (response.size() == 0) {
                            // The empty text is set only for the first page; the second argument
                            // of resetItems and setItems is whether the page had any rows.
                            rv_gift.setEmpty("无相关的礼包");
                        }
                        rv_gift.resetItems(response, response.size() > 0);
                    } else {
                        rv_gift.setItems(response, response.size() > 0);
                    }
                }
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_products);
        StatusBarUtils.setStatusBarColor(this, 0);
        // Fields must be bound before the lines below touch tv_title, tv_gift_sncode and the
        // avatar view.
        ButterKnife.bind(this);
        tv_title.setText("邀请VIP");
        tv_gift_sncode.setText(UserPreferences.getSncode());
        ImageLoader2.loadCircleImage(UserPreferences.getAvatarUrl(), civ_header_avatar);
        // initViews must run before the requests, because their callbacks use newTitleLayout,
        // giftProduceImage and the list it sets up.
        initViews();
        loadBackground();
        loadGifts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound fields to null, and the rv_gift null checks in the loadGifts
        // callbacks rely on that.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the flag here and setting it in onStop tracks the visible period.
        paused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    @OnClick({R.id.ic_back, R.id.iv_gift_top})
    void operate(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ic_back:
                finish();
                break;

            case R.id.iv_gift_top:
                rv_gift.getRecyclerView().smoothScrollToPosition(0);
                // The button is hidden at once instead of waiting for the scroll listener to drop
                // below 1600 on the way up.
                iv_gift_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置顶部条状态
     *
     * @param isShow 显示或隐藏
     */
    public void setTitleVisible(boolean isShow) {
        // Called on every scroll event, so each branch only sets state and can run repeatedly.
        // Showing fades out giftTitleView and, on API 23 and later, asks for dark status bar icons
        // over a layout drawn behind the status bar. Hiding resets the status bar color through
        // StatusBarUtils with 0.
        if (isShow) {
            giftTitleView.setAlpha(0);
            userBar.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            userBar.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            StatusBarUtils.setStatusBarColor(this,0);
        }
    }

    /**
     * The index counts header rows, so the header count is subtracted before the gift is looked
     * up; with one header, index 3 selects data item 2.
     */
    @Override
    public void onIndexUpdated(int index) {
        // A null item means the index matched no gift. In that case nothing is shared and the
        // resource_lost string id is passed to showToast.
        GiftBean gift = adapter.getItem(index - adapter.getHeaderLayoutCount());
        if (gift != null) {
            ShareMerchandiseBean share = new ShareMerchandiseBean();
            // The share carries the gift's id, name, image, goods id and prices with an empty
            // commission price, and shareNewUser starts sharing it from this activity.
            share.setShare_supplyType(7);
            share.setShare_objectId(gift.getId());
            share.setShare_title(gift.getName());
            share.setShare_imgUrl(gift.getImgUrl());
            share.setShare_commissionPrice("");
            share.setShare_goodsId(gift.getGoodsId());
            share.setShare_price(gift.getPrice());
            share.setShare_suggestionPrice(gift.getSuggestedPrice());
            ShareHelper.getInstance().shareNewUser(this, share);
        } else {
            ImageLoaderHelper.showToast(R.string.resource_lost);
        }
    }

    /**
     * 刷新事件
     */
    private class RefreshHandler implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

        /**
         * Example: from pageNumber 2, this raises it to 3 so that loadGifts captures page 3, then
         * restores 2; the success callback sets it to 3 only if that page arrives.
         */
        @Override
        public void onLoadMoreRequested() {
            // The next page is requested; the page number advances only when its rows are shown.
            pageNumber++;
            loadGifts();
            pageNumber--;
        }

        @Override
        public void onRefresh() {
            // Resetting to 1 lets the response pass the page-1 check in onSuccess.
            pageNumber = 1;
            loadGifts();
        }
    }

}
