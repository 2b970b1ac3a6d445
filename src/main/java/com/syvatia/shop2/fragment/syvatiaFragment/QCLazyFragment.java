/*
 * Shows one home-page channel as a pull-to-refresh, two-column product grid whose header view,
 * QCLazyHeadView, carries the banner, flash-sale, live, channel and recommendation modules.
 * onFirstLoad builds a HomePresenter and passes this fragment to it as its HomeView. Its show*
 * callbacks push each block into the header or, for merchandise, into the list: page 1 replaces
 * the items and later pages append. Pull-to-refresh and load-more go back to the presenter through
 * reset and nextPage. The banner auto-scroll is started and stopped from the visibility, hidden,
 * pause and resume callbacks. Scroll events are forwarded to an optional HomeScrollListener and
 * also drive the back-to-top button.
 */
package com.syvatia.shop2.fragment.syvatiaFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.activity.cn.CartActivity;
import com.syvatia.shop2.activity.cn.base.BaseOneLoadFragment;
import com.syvatia.shop2.activity.syvatiaUi.BaseThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.adapter.home.GoodsAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.GoodsItemDecoration;
import com.syvatia.shop2.customview.cn.AdImageDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.HomePagePullToRefreshHeader;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.customview.qincaoview.QCLazyHeadView;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.BannerBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ChannelBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ElasticFrameBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeBackgroundBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeLiveBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.NoticeBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SortBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.callback.HomeScrollListener;
import com.syvatia.shop2.utils.syvatiaUtils.callback.ObservableSubject;
import com.syvatia.shop2.utils.syvatiaUtils.callback.Subject;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.HomePresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.HomeView;
import com.syvatia.shop2.utils.syvatiaUtils.banner.BannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's refresh and load-more listener, the product-grid click listener and the
 * presenter's HomeView; setup starts in BaseOneLoadFragment's onFirstLoad rather than
 * onCreateView.
 */
public class QCLazyFragment extends BaseOneLoadFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener,HomeView {

    /**
     * Running sum of vertical scroll deltas since the grid was last at its top, compared against
     * 1600 to toggle the back-to-top image.
     */
    private int scrollOffset = 0;

    /**
     * Inflated once and then reused by later onCreateView calls, so the list and its adapter
     * survive view recreation.
     */
    private View rootView;

    /**
     * Null until onFirstLoad runs, so the pause, resume, hidden and destroy callbacks guard
     * against null; it is attached as the list header only by showError or by the first
     * merchandise page.
     */
    private QCLazyHeadView headView;

    /**
     * Shared color subject supplied by newInstance; onVisibilityChanged casts it to
     * ObservableSubject to push the header's current colors.
     */
    private Subject observable;

    private HomePresenter presenter;

    /**
     * Set before the fragment is added; it is passed to the header and presenter, and it gates the
     * update dialog in showMerchandise and the popup in resetState.
     */
    private boolean mainTab = false;

    /**
     * Holds the ad dialog built from the last elastic-frame data, or null when there is none, so
     * resetState can show it again later.
     */
    private AdImageDialog adPopup;

    /**
     * Passed to the header along with banners; onRefresh and setFirstPage set it back to true.
     */
    private boolean firstPage = true;

    /**
     * Backing list handed to GoodsAdapter; onItemClick looks up the clicked product by its
     * position in this list.
     */
    private List<MerchandiseBean> merchandiseList;

    private PullToRefreshRecyclerView refreshView;

    private MyImageView floatImage;

    /**
     * Held until onFirstLoad hands it to the header view.
     */
    private BannerListener transformerListener;

    /*** 首页动画回调 */
    private HomeScrollListener scrollAnimListener;
    @Override
    public void showError(String msg) {
        // On error the spinner stops and load-more is turned off; the header is still attached
        // once, so its modules stay on screen even with no product rows.
        refreshView.stopRefreshing();
        refreshView.setLoadMoreEnabled(false);
        if (refreshView.getHeadViewsCount() == 0) {
            refreshView.addHeaderView(headView);
        }
    }

    /**
     * True until showElasticFrame has shown the popup once; after that, later elastic-frame
     * results only rebuild adPopup and do not show it.
     */
    private boolean popupPending = true;

    @Override
    public void showBanners(List<BannerBean> data, String navigateId) {
        // A null banner list leaves the current banners in place.
        if (data != null) {
            headView.setBanner(data,firstPage,navigateId);
        }
    }

    @Override
    public void showSeckill(List<SeckillBean> data) {
        headView.setSeckill(data);
    }

    @Override
    public void showNotices(List<NoticeBean> data) {}

    @Override
    public void showWholesale(WholesaleBean bean) {
        headView.setGroupBuyGood(bean);
    }

    @Override
    public void showLiveRooms(List<HomeLiveBean> data) {
        headView.setLive(data);
    }

    @Override
    public void showHomeChannels(List<ChannelBean> data, String title) {
        headView.setMidCateGory(data,title);
    }

    @Override
    public void showRecommendGrid(List<RecommendBean> item) {
        headView.setRecommendBrand(item);
    }

    @Override
    public void showRecommendList(List<RecommendBean> item) {
        headView.setRecommendExplosive(item);
    }
    @Override
    public void showRecommendTop(List<RecommendBean> item) {
        headView.setNewbornZone(item);
    }

    @Override
    public void showRecommendMiddle(List<RecommendBean> item) {
        headView.setSupplierZone(item);
    }
    @Override
    public void showRecommendBottom(List<RecommendBean> item) {
        headView.setRecommendMidCateGory(item);
    }

    @Override
    public void showRecommendFooter(List<RecommendBean> item) {
        headView.setSalesPromotion(item);
    }

    @Override
    public void showMerchandise(List<MerchandiseBean> data, int page) {
        // Page 1 attaches the header if needed, shows or hides the list title depending on whether
        // any products came back, and replaces the items; any other page appends them. For
        // example, an empty first page calls setInVisibleTitle(false) and passes false as
        // resetItems' second argument.
        if (page == 1) {
            if (refreshView.getHeadViewsCount() == 0) {
                refreshView.addHeaderView(headView);}
            if (data.size()==0){
                headView.setInVisibleTitle(false);

            }else{
                headView.setInVisibleTitle(true);
            }
            refreshView.resetItems(data, data.size() > 0);
            // Only a BaseThemeActivity host shows its pending update dialog here; the popup path
            // needs a ThemeActivity.
            BaseThemeActivity themeActivity = context instanceof BaseThemeActivity ? (BaseThemeActivity) context : null;
            // The pending update dialog is shown only on the first product page, only on the main
            // tab, and only when the host's updateDialogShown flag is set.
            if (mainTab && themeActivity != null && themeActivity.updateDialogShown) {
                themeActivity.showUpdateDialog2();
            }
        }else {
            refreshView.setItems(data, data.size() > 0);
        }
    }

    @Override
    public void showElasticFrame(ElasticFrameBean data) {
        final ElasticFrameBean frame = data;

        // Null frame data hides the floating icon and drops any stored ad dialog, so resetState
        // cannot show a stale popup.
        if (frame == null) {
            floatImage.setVisibility(View.GONE);
            adPopup = null;
        } else {
            // The floating icon appears only when it exists and has a non-empty image URL; a click
            // builds a ContentJumpBean from its type, jump object and URL and hands it to
            // JumpHelper.
            if (frame.getCpfloat() != null && !TextUtils.isEmpty(frame.getCpfloat().getUrl())) {
                floatImage.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(frame.getCpfloat().getUrl(), floatImage);
                floatImage.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ContentJumpBean bean = new ContentJumpBean();
                        bean.setType(frame.getCpfloat().getType());
                        bean.setJumpObject(frame.getCpfloat().getJumpObject());
                        bean.setJumpContent(frame.getCpfloat().getUrl());
                        JumpHelper.getInstance().jumpWithContent(context, bean);
                        if (frame.getCpfloat().getType() == 7) {
                            ProductEvents.getInstance().setModuleSource("");
                        }
                    }
                });
            } else {
                floatImage.setVisibility(View.GONE);
            }

            // A new dialog is built for every non-empty popup URL and replaces the previous one;
            // its click jumps the same way the floating icon does.
            if (frame.getCppopup() != null && !TextUtils.isEmpty(frame.getCppopup().getUrl())) {
                adPopup = new AdImageDialog(context, frame.getCppopup().getUrl());
                // 广告点击监听器
                AdImageDialog.AdClickListenerAdapter listener = new AdImageDialog.AdClickListenerAdapter() {

                    @Override
                    public void onAdClick() {
                        ContentJumpBean bean = new ContentJumpBean();
                        bean.setType(frame.getCppopup().getType());
                        bean.setJumpObject(frame.getCppopup().getJumpObject());
                        bean.setJumpContent(frame.getCppopup().getUrl());
                        JumpHelper.getInstance().jumpWithContent(context, bean);
                        if (frame.getCppopup().getType() == 7) {
                            ProductEvents.getInstance().setModuleSource("");
                        }
                    }
                };
                adPopup.setListener(listener);
                BaseThemeActivity themeActivity = (BaseThemeActivity) context;
                // The popup is shown here only when no update dialog is showing, the fragment has
                // loaded, the host's current tab is the home layout and this path has not shown it
                // yet; popupPending then drops to false, so later refreshes do not reopen it.
                if (!themeActivity.updateDialogShown && isLoaded() && ((ThemeActivity) context).currentTabId == R.id.theme_homeLayout && popupPending) {
                    adPopup.show();
                    popupPending = false;
                }
            } else {
                adPopup = null;
            }
        }
    }

    @Override
    protected void onFirstLoad() {
        Logger.logError("syvatia","第一次进来");
        // The channel is read from the arguments bundle written by newInstance.
        ChannelBean bean = (ChannelBean) getArguments().getSerializable("channelBean");
        final MyImageView topImage = (MyImageView) rootView.findViewById(R.id.top_img);
        floatImage = (MyImageView) rootView.findViewById(R.id.tick_img);
        ImageView cartImage = (MyImageView) rootView.findViewById(R.id.cart_img);
        // The header needs refreshView as its nested parent, so this relies on onCreateView having
        // built the list before onFirstLoad runs.
        headView = new QCLazyHeadView(context, mainTab);
        headView.setNestedpParent(refreshView);

        headView.setObserverable(observable);
        headView.setTransformerListener(transformerListener);
        presenter = new HomePresenter(context, this, mainTab, bean);
        // The spinner is turned on up front; showError is one of the paths that stops it.
        refreshView.setRefreshing(true);
        topImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Back-to-top smoothly scrolls to adapter position 0, the first product.
                refreshView.getRecyclerView().smoothScrollToPosition(0);
            }
        });
        cartImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CartActivity.start(context);
            }
        });
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 回调滚动动画监听
                if (scrollAnimListener != null) {
                    scrollAnimListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 回调滚动动画监听
                if (scrollAnimListener != null) {
                    scrollAnimListener.onScrolled(recyclerView, dx, dy);
                }
                // scrollOffset sums dy: scrolling down by 700 and then 1000 pixels gives 1700, and
                // the top button appears; scrolling back up by 200 gives 1500 and hides it again,
                // with INVISIBLE keeping its layout space.
                scrollOffset += dy;
                if (scrollOffset >= 1600) {
                    topImage.setVisibility(View.VISIBLE);
                } else {
                    topImage.setVisibility(View.INVISIBLE);
                }
                // Whenever the first item is fully visible, the offset restarts from 0, so the sum
                // is measured from the real top; the cast relies on the GridLayoutManager set in
                // onCreateView.
                if (((GridLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() == 0) {
                    scrollOffset = 0;
                }

            }
        });
    }

    /**
     * Called from outside to show the stored ad dialog again when on the main tab and the host is
     * on the home layout tab; unlike showElasticFrame, it ignores popupPending and the
     * update-dialog flag.
     */
    public void resetState() {
        // 如果是主Tab，则显示广告弹窗
        if (mainTab && adPopup != null && isLoaded() && ((ThemeActivity) context).currentTabId == R.id.theme_homeLayout) {
            adPopup.show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("syvatia","onCreateView");
        // Views are built only the first time; later calls reuse rootView with its adapter, layout
        // manager, decoration and pull header, so decorations and PTR handlers are not added
        // twice.
        if (rootView == null) {
            Logger.logError("syvatia","view==null");
            rootView = inflater.inflate(R.layout.fragment_lazy_qc, container, false);
            refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_refresh_view);
            merchandiseList = new ArrayList<>();
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            BaseRecyclerAdapter<MerchandiseBean> adapter = new GoodsAdapter(context, merchandiseList);

            adapter.setOnItemClickListener(this);
            refreshView.setAdapter(adapter, manager);
            refreshView.setOnRefreshAndLoadMoreListener(this);
            refreshView.getRecyclerView().addItemDecoration(new GoodsItemDecoration(ScreenUtils.dp2px(context, 16.0F)));

            HomePagePullToRefreshHeader header = new HomePagePullToRefreshHeader(context);
            refreshView.getPtrClassicFrameLayout().setHeaderView(header);
            refreshView.getPtrClassicFrameLayout().addPtrUIHandler(header);
        }
        // A reused rootView may still be attached to its previous container, and Android refuses
        // to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) { parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Header media is released before the base class tears down; headView is null if
        // onFirstLoad never ran.
        if (headView != null) { headView.releaseMedia();
        }
        super.onDestroy();
    }

    private boolean hidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Remembered so that onPause and onResume leave auto-scroll alone while the fragment is
        // hidden.
        this.hidden = hidden;
        if (!hidden) {
            if (headView != null) { headView.startAutoScroll();
            }
            Logger.logError("onHiddenChanged","Main可见");
        } else {
            if (headView != null) { headView.stopAutoScroll();
            }
            Logger.logError("onHiddenChanged","Main不可见");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Relies on onFirstLoad having created the presenter before any load-more request.
        presenter.nextPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is paused only after the first load and only while the fragment is not
        // hidden; onResume mirrors this to restart it.
        if (isLoaded()) {
            if(!hidden) {
                if (headView != null) { headView.stopAutoScroll();
                }
                Logger.logError("onHiddenChanged","MainonPause");
            }
         }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts from page one: firstPage goes back to true, the header's
        // request counter is zeroed and the presenter is reset.
        firstPage = true;
        if (headView != null){ headView.setHttpCountZero();}

        presenter.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded()) {
            if(!hidden) {
                if (headView != null) { headView.startAutoScroll();
                }
                Logger.logError("onHiddenChanged","MainonRestart");
            }
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // 显示出来再开启
        if (isVisibleToUser) {
            Logger.logError("syvatia","isVisible");
            headView.startAutoScroll();
            if (observable != null) {
                // The header's current item colors reach the shared subject only when at least two
                // entries come back and the first two are both non-empty; an array whose second
                // entry is empty leaves the subject unchanged.
                String []color = headView.getCurrentItemColor();
                if (color.length > 1) {
                    ObservableSubject subject = ((ObservableSubject) observable);
                    if (!TextUtils.isEmpty(color[0]) && !TextUtils.isEmpty(color[1])) {
                        subject.setValues(color[0],color[1]);
                    }
                }
            }
        }
        else{
            Logger.logError("syvatia","nonoVisible");
            headView.stopAutoScroll();
         }
     }

    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    /**
     * Besides storing the flag, it reloads through presenter.reset only once the header is
     * attached to the list and the presenter exists, that is, after a first product page or an
     * error.
     */
    public void setFirstPage(boolean isFirstPage) {
        this.firstPage = isFirstPage;
        if (refreshView != null
                && refreshView.getHeadViewsCount() > 0
                && presenter != null)
            presenter.reset();
    }

    /**
     * Only the channel goes into the arguments bundle; mainTab, the color subject and the banner
     * listener are kept in plain fields through the setters.
     */
    public static QCLazyFragment newInstance(ChannelBean bean, ObservableSubject observable, boolean mainTab, BannerListener transformerListener) {
        QCLazyFragment fragment = new QCLazyFragment();
        Bundle bundle =new Bundle();
        bundle.putSerializable("channelBean", bean);
        fragment.setArguments(bundle);
        fragment.setMainTab(mainTab);
        fragment.setObservable(observable);
        fragment.setTransformerListener(transformerListener);
        return fragment;
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position is used directly as an index into merchandiseList, the list given to
        // GoodsAdapter.
        MerchandiseBean merchandise = merchandiseList.get(position);
        ActivityJumper.getInstance().openProduct(context, merchandise.getSupplyType(), merchandise.getGoodsId(), merchandise.getObjectId());
        reportClick(merchandise.getGoodsId());
    }

    private void reportClick(String goodId) {
        // Reads the channel again from the arguments and skips tracking when it is absent; the
        // event carries the channel's category name, the fixed code "007" and the goods id.
        ChannelBean bean = (ChannelBean) getArguments().getSerializable("channelBean");
        if (bean == null) {
            return;
        }
        HomeEvents.getInstance().trackPitClick(bean.getCategoryName(), "007", goodId);
    }


    /**
     * Returns true only when the start time is at or before returnDate and the end time is
     * strictly after it, with all three parsed as yyyy-MM-dd HH:mm:ss. With start 10:00 and end
     * 12:00, a returnDate of 10:00 gives diff2 = 0 and diff > 0, so true; 12:00 gives diff = 0, so
     * false. Any parse failure is caught and yields false.
     */
    private boolean isWithinDateRange(HomeBackgroundBean homeBackgroundBean, String returnDate) {
        Log.e("ttttt","false--return_date=="+returnDate);
        boolean setPicture = false;
        try {
            SimpleDateFormat returnDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long diff = returnDateFormat.parse(homeBackgroundBean.getEndTime()).getTime() - returnDateFormat.parse(returnDate).getTime();
            long diff2 = returnDateFormat.parse(homeBackgroundBean.getStartTime()).getTime() - returnDateFormat.parse(returnDate).getTime();
            if (diff2 <= 0 && diff > 0) {
                setPicture = true;
                Log.e("ttttt","true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setPicture;
    }

    @Override
    public void showBackground(HomeBackgroundBean data, String return_date) {
        if (data == null) {
            headView.setBackAnim(null);
            // 回调滚动动画监听
            if (scrollAnimListener != null) {
                scrollAnimListener.onBackgroundLoaded(null);
            }
        } else if (isWithinDateRange(data, return_date)){
            headView.setBackAnim(data);
            // 回调滚动动画监听
            if (scrollAnimListener != null) {
                scrollAnimListener.onBackgroundLoaded(data);
            }
        } else {
            headView.setBackAnim(null);
            // 回调滚动动画监听
            if (scrollAnimListener != null) {
                scrollAnimListener.onBackgroundLoaded(null);
            }
        }

    }

    @Override
    public void showSorts(List<SortBean> sorts) {
        headView.setSortType(sorts);
    }

    /**
     * newInstance passes an ObservableSubject here, which onVisibilityChanged's cast depends on.
     */
    public void setObservable(Subject observable) {
        this.observable = observable;
    }

    /**
     * Optional; while it is null, scroll and background events are not forwarded.
     */
    public void setScrollAnimListener(HomeScrollListener scrollAnimListener) {
        this.scrollAnimListener = scrollAnimListener;
    }

    public void setTransformerListener(BannerListener transformerListener) {
        this.transformerListener = transformerListener;
    }
}
