/*
 * Shows a promotion's product list under a custom title bar that changes as the list scrolls, with
 * an optional image header and share buttons. The pull-to-refresh base drives loading: a refresh
 * calls the presenter's reset and load-more calls nextPage. The presenter reports back through
 * showSellingPoint with a page number. Page 1 replaces the list and restyles the header, and any
 * other page appends to it. The latest SellingPointBean is kept in pointBean, so the share buttons
 * can build a payload from it and from the first loaded item.
 */
package com.syvatia.shop2.activity.syvatiaUi.homePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.SellingPointAdapter;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshActivity;
import com.syvatia.shop2.customview.qincaoview.SellingPointHeadView;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SellingPointBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.SellingPointView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.SellingPointPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SellingPointActivity extends SimplePullToRefreshActivity<DtosBean> implements BaseRecyclerAdapter.OnItemClickListener, SellingPointView {
    /**
     * Promotion id read from the launching intent; it is passed to the presenter and used as the
     * shared object id.
     */
    private String activityTypeId;
    SellingPointPresenter presenter;
    /**
     * Latest response from the presenter, replaced on every page; until the first response arrives
     * it is null, and sharing does nothing.
     */
    SellingPointBean pointBean;
    SellingPointHeadView headView;
    protected View titleBar, titleView1, layoutBack, shareButton1, titleView2, backIcon, shareButton2, titleBarBack;
    protected TextView titleText;
    /**
     * scrollOffset adds up the vertical scroll deltas since creation; titleBarHeight is the bar
     * height in pixels and stays 0 until onCreate measures it, and while it is 0 the fade is
     * skipped.
     */
    private int scrollOffset = 0, titleBarHeight = 0;

    /**
     * Builds the share payload only once there is a response and at least one loaded item, because
     * the supply type comes from the first list entry; otherwise a tap does nothing.
     */
    private void shareActivity() {
        if (pointBean != null && dataList != null && dataList.size() > 0) {
            ShareMerchandiseBean bean = new ShareMerchandiseBean();
            bean.setShare_supplyType(dataList.get(0).getSupplyType());
            bean.setShare_title(pointBean.getName());
            bean.setShare_imgUrl(pointBean.getImgUrl());
            bean.setShare_objectId(activityTypeId);
            ShareHelper.getInstance().shareNewUser(this, bean);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected View createHeaderView() {
        // Kept in a field so showSellingPoint can bind data to the header and onDestroy can
        // release it.
        headView = new SellingPointHeadView(context);
        return headView;
    }

    @Override
    protected BaseRecyclerAdapter<DtosBean> createAdapter() {
        // The adapter is built over the base class's dataList, so the positions onItemClick
        // receives index that same list.
        BaseRecyclerAdapter<DtosBean> adapter = new SellingPointAdapter(context, dataList);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set for any overridden hook the base
        // class calls during its own setup.
        activityTypeId = getIntent().getStringExtra("activityTypeId");
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        titleBar = findViewById(R.id.mTitleBar);
        titleView1 = findViewById(R.id.mTitleView1);
        layoutBack = findViewById(R.id.mLayoutBack);
        shareButton1 = findViewById(R.id.mIvShare1);
        titleView2 = findViewById(R.id.mTitleView2);
        backIcon = findViewById(R.id.mIvBack);
        titleText = (TextView) findViewById(R.id.mTvTitle);
        shareButton2 = findViewById(R.id.mIvShare2);
        titleBarBack = findViewById(R.id.mTitleBarBack);
        // The base title view is hidden and the two-layer custom bar is used instead: titleView1
        // shows at first, and titleView2 with its backdrop fades in on scroll.
        titleView.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        titleView1.setVisibility(View.VISIBLE);
        titleView2.setVisibility(View.GONE);
        // Both share buttons stay hidden until a first page with at least one item arrives.
        shareButton1.setVisibility(View.GONE);
        shareButton2.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // The bar covers the status bar plus 44dp of content because the status bar is translucent
        // and the bar draws under it; for example, a 72px status bar plus 132px for 44dp gives
        // 204px.
        titleBarHeight = ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this, 44.0F);
        layoutParams.height = titleBarHeight;
        titleBar.requestLayout();
        initTitleBar("");
        // Created after the views are looked up, because its responses update them.
        presenter = new SellingPointPresenter(context, this, activityTypeId);

        refreshView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap above every item except adapter position 0, and only when the
                // adapter holds more than one item, so a lone item gets no gap.
                if (parent.getAdapter().getItemCount() > 1 && parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ScreenUtils.dp2px(context, 10.0F);
                }
            }
        });

        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 标题栏随滚动距离渐变
                scrollOffset += dy;
                if (titleBarHeight != 0) {
                    // The fade ratio is the absolute scroll offset divided by the bar height; for
                    // example, with a 204px bar and 102px scrolled, titleView2 and its backdrop
                    // sit at alpha 0.5 and titleView1 at 0.5.
                    float scale = Math.abs(scrollOffset) * 1f / titleBarHeight;
                    titleView2.setAlpha(scale);
                    titleBarBack.setAlpha(scale);
                    titleView1.setAlpha(1 - scale);
                    // The solid layers are set GONE while the ratio is exactly 0, so at the very
                    // top they take no touches.
                    if (scale > 0) {
                        titleView2.setVisibility(View.VISIBLE);
                        titleBarBack.setVisibility(View.VISIBLE);
                    } else {
                        titleView2.setVisibility(View.GONE);
                        titleBarBack.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Each view gets its own listener instance, and the listener chooses its action by view
        // id.
        layoutBack.setOnClickListener(new TitleBarClickListener());
        backIcon.setOnClickListener(new TitleBarClickListener());
        shareButton1.setOnClickListener(new TitleBarClickListener());
        shareButton2.setOnClickListener(new TitleBarClickListener());
    }

    @Override
    protected void onDestroy() {
        // Releases the header before the base class tears down.
        if (headView != null) headView.release();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.nextPage();
    }

    @Override
    public void onRefresh() {
        presenter.reset();
    }

    /**
     * 启动
     */
    public static void start(Context context, String activityTypeId) {
        Intent intent = new Intent(context, SellingPointActivity.class);
        intent.putExtra("activityTypeId", activityTypeId);
        context.startActivity(intent);
    }

    @Override
    public void showSellingPoint(SellingPointBean pointBean, int page) {
        this.pointBean = pointBean;
        if (page == 1) {
            // Page 1 is a fresh load: it retitles the bar, rebuilds the header and replaces the
            // list.
            initTitleBar(pointBean.getName());
            // With no head image the header is hidden, and titleText and the background are left
            // as they were.
            if (TextUtils.isEmpty(pointBean.getHeadUrl())) {
                if (headView != null) headView.setVisibility(View.GONE);
            } else {
                if (headView != null) {
                    headView.setVisibility(View.VISIBLE);
                    headView.bindData(pointBean);
                    String title = "";
                    if (!TextUtils.isEmpty(pointBean.getName())){
                        title = pointBean.getName();
                    }
                    titleText.setText(title);
                    try {
                        // Color.parseColor throws on a string it cannot parse; the catch logs it
                        // and keeps the current background so the page still loads. trim removes
                        // surrounding whitespace first.
                        if (!TextUtils.isEmpty(pointBean.getBgColor())) rootView.setBackgroundColor(Color.parseColor(pointBean.getBgColor().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty first page shows the activity description in the header and hides both
            // share buttons; a non-empty one hides the description and shows the buttons.
            if (pointBean.getDtos().size() == 0) {
                if (headView != null) headView.setActivityDescVisible(true);
                if (shareButton1 != null) shareButton1.setVisibility(View.GONE);
                if (shareButton2 != null) shareButton2.setVisibility(View.GONE);
            } else {
                if (headView != null) headView.setActivityDescVisible(false);
                if (shareButton1 != null) shareButton1.setVisibility(View.VISIBLE);
                if (shareButton2 != null) shareButton2.setVisibility(View.VISIBLE);
            }
            // The second argument is true only when the first page holds more than 5 items, so 6
            // items pass true and 5 pass false; later pages pass true whenever they return any
            // item.
            refreshView.resetItems(pointBean.getDtos(), pointBean.getDtos().size() > 5);
        } else {
            refreshView.setItems(pointBean.getDtos(), pointBean.getDtos().size() > 0);
        }
    }

    @Override
    public void showError(String msg) {
        // Stops the refresh indicator and turns off load-more; the message is not shown here.
        refreshView.stopRefreshing();
        refreshView.setLoadMoreEnabled(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes dataList directly, matching the adapter built in createAdapter.
        DtosBean bean = dataList.get(position);
        ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getSecondsGoodId(), bean.getSecondsId());
        ProductEvents.getInstance().setModuleSource("活动列表");
    }

    private class TitleBarClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Disables the tapped view for 200 ms so a quick double tap cannot finish twice or
            // open two share sheets.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 200);
            switch (v.getId()) {
                case R.id.mLayoutBack:
                case R.id.mIvBack:
                    finish();
                    break;
                case R.id.mIvShare1:
                case R.id.mIvShare2:
                    shareActivity();
                    break;
            }
            // Reports the click to the analytics helper after handling it, for every id, including
            // ones no case matches.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
