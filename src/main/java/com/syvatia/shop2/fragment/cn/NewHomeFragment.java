/*
 * Builds the shop's home tab. On view creation it wires the header controls, then sends separate
 * HTTP requests for the ad carousel, floating ad, channels, campaign tiles, today's activities,
 * flash-sale and group-buy strips, information headlines, home category pages and paged
 * recommended goods. Each callback fills its own section, and several hide their section when the
 * response is empty. Pull-down refresh and refreshAll clear the shared lists, dots and carousels
 * before reloading, because most callbacks append rather than replace; pull-up fetches the next
 * recommendation page. The chosen channel is stored under "channelId" and MainActivity is asked to
 * refresh when it changes. The first floating-ad response triggers a single version check, which
 * shows either an update dialog or a coupon dialog, and update download progress returns through
 * onDownloadStatus.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.CameraActivity;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.activity.cn.Information_SectionActivity;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.activity.cn.MyMoneyBag_NewTopup_Activity;
import com.syvatia.shop2.activity.cn.NewMember_Login_Activity;
import com.syvatia.shop2.activity.cn.PresellListGoodsActivity;
import com.syvatia.shop2.activity.cn.Scan_QR_CodeActivity;
import com.syvatia.shop2.activity.cn.SearchActivity;
import com.syvatia.shop2.activity.cn.SignInActivity;
import com.syvatia.shop2.activity.cn.TakeGoodsListActivity;
import com.syvatia.shop2.activity.cn.TimeSellActivity;
import com.syvatia.shop2.activity.cn.WholesaleListActivity;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.WholesaleSeckillAdapter;
import com.syvatia.shop2.adapter.cn.HomePagerAdapter;
import com.syvatia.shop2.adapter.cn.CampaignAdapter;
import com.syvatia.shop2.adapter.cn.GoodsGridAdapter;
import com.syvatia.shop2.adapter.cn.BannerPagerAdapter;
import com.syvatia.shop2.adapter.cn.ChannelCategoryAdapter;
import com.syvatia.shop2.adapter.cn.CategoryPopupAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.CenterLayoutManager;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.GridSpacingItemDecoration;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.EdgeSpacingItemDecoration;
import com.syvatia.shop2.adapter.cn.SeckillAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.customview.cn.AutoVerticalScrollTextView;
import com.syvatia.shop2.customview.cn.ClickableViewPager;
import com.syvatia.shop2.customview.cn.CrossView;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.GradleImageView;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.customview.cn.ScrollViewPager;
import com.syvatia.shop2.customview.cn.TextCarousel;
import com.syvatia.shop2.customview.cn.AdImageDialog;
import com.syvatia.shop2.customview.cn.VersionUpdateDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DimenUtils;
import com.syvatia.shop2.model.cn.Campaign_Act;
import com.syvatia.shop2.model.cn.Carousel_Advertising;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.model.cn.HomeKill_2;
import com.syvatia.shop2.model.cn.Home_FoatData;
import com.syvatia.shop2.model.cn.Information_List;
import com.syvatia.shop2.model.cn.NewHomeClassification;
import com.syvatia.shop2.model.cn.NewHomeSkill;
import com.syvatia.shop2.model.cn.TimeSell;
import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.cn.downloadUtils.service.DownloadProgressBroadcastReceiver;
import com.syvatia.shop2.utils.cn.downloadUtils.service.DownloadService;
import com.syvatia.shop2.utils.common.ApkInstaller;
import com.syvatia.shop2.utils.common.JsonUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.CountdownTextUpdater;
import com.syvatia.shop2.utils.common.PermissionUtil;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.common.NotificationUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.cn.downloadcore.DownloadNotifier;
import com.syvatia.shop2.utils.cn.downloadcore.DownloadCallback;
import com.syvatia.shop2.utils.cn.downloadcore.DownloadManager;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.PopupHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment that also implements DownloadCallback, so the receiver registered in
 * initDownload can report update-download events to onDownloadStatus. Views are looked up once in
 * onCreateView and kept in fields, and every network callback below reuses those fields, so they
 * all depend on onCreateView having run first.
 */
public class NewHomeFragment extends BaseFragment implements DownloadCallback {

    private View rootView;

    /**
     * 最新消息提示icon
     */
    ImageView newMessageIcon;


    /**
     * Horizontal channel strip filled by loadChannels. The category popup is anchored below it,
     * and the strip is hidden while that popup is open and shown again when it closes.
     */
    private RecyclerView topChannelList;


    CrossView crossView;
    /**
     * Wraps the whole page. In BOTH mode a pull down reloads every section and a pull up asks for
     * the next page of recommendations.
     */
    private PullToRefreshScrollView pullRefresh;
    /**
     * Rotates the information titles. A new one is built on every successful loadInformation, so
     * each reload path stops the previous one and clears noticeTexts first.
     */
    private TextCarousel noticeScroller;

    //ViewPager
    private BannerPagerAdapter bannerAdapter;
    /**
     * Pager taken from the layout. It shows the home category pages built by loadHomeCategories
     * and is separate from bannerViewPager, which holds the ad carousel.
     */
    private ScrollViewPager bannerPager;
    /**
     * Created in code by setupBanner and added to bannerContainer. It stays null until the first
     * banner response arrives, and onResume and onDestroy both check for that.
     */
    private ClickableViewPager bannerViewPager;
    /**
     * Holds the running auto-scroll timer. Every path that cancels it also sets it to null, so
     * onResume treats null as "not scrolling".
     */
    private Timer bannerTimer;
    /**
     * Bound to the main looper so the Timer thread can post carousel page changes onto the UI
     * thread.
     */
    Handler mainHandler;

    /**
     * Holds one indicator dot per carousel page. initDots adds the dots and refreshAll empties the
     * container before banners reload.
     */
    ViewGroup dotContainer;
    /**
     * Indexed in the same order as bannerViews, which lets BannerPageChangeListener recolour the
     * dot for a page by its index.
     */
    private ImageView[] dotViews;
    /**
     * Page views of the ad carousel. An empty response is padded with a placeholder, so after
     * setupBanner this list holds at least one view; the modulo on its size therefore never
     * divides by zero.
     */
    private List<View> bannerViews;

    /**
     * 分类弹窗
     */
    private PopupHelper.PopupBuilder popupBuilder;
    /**
     * The category popup most recently built by createSortPopup. Its item-click and dismiss
     * handlers reset sortShowing.
     */
    private PopupHelper sortPopup;


    /**
     * 频道切换状态标记
     */
    public TextView channelSwitchText;

    /**
     * Holds the white and red dots for the category pager. loadHomeCategories only adds to it, so
     * every reload path empties it together with dotImages.
     */
    LinearLayout noticeContainer;
    public LinearLayout informationLayout;
    public LinearLayout listLayout;

    /**
     * Shown once in onCreateView and dismissed when the recommendation request either succeeds or
     * fails.
     */
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();


    //今日活动低下的View
    private Home_todaylistview todayListView;
    private CampaignAdapter campaignAdapter;
    private Custom_gridView recommendGrid;
    private GoodsGridAdapter recommendAdapter;
    /*预售商品*/
    private Custom_gridView preSaleGrid;
    /*拼单商品*/
    private Custom_gridView pinDanGrid;

    private RecyclerView seckillRecycler;
    private RecyclerView wholeRecycler;
    private LinearLayout seckillLayout;
    private LinearLayout wholeLayout;

    /**
     * Shared backing list of the recommendation grid. Each response is appended to it, so a reload
     * that starts again from page one must clear it first.
     */
    private List<Goods> goodsList;

    /**
     * Backing list of today's activities. loadTodayActivities appends to it, so callers clear it
     * before reloading.
     */
    private List<Campaign_Act> campaignList;

    private MyImageView floatImage;
    private MyImageView backToTopImage;

    /**
     * Wrapper around the channel strip. loadChannels hides it when one channel or fewer comes
     * back.
     */
    private RelativeLayout channelListLayout;
    /**
     * Shared by the channel strip adapter and the popup adapter. loadChannels refills this list in
     * place, so both adapters see the same items at the same positions.
     */
    private List<Category> categoryList;
    ChannelCategoryAdapter channelAdapter;
    private int pageIndex = 0;
    /**
     * One-based page number sent as pageCount to esSearch/indexRecommend. Pull-up increments it
     * before the request; pull-down and refreshAll reset it to 1.
     */
    private int pageCount = 1;
    private CountdownTextUpdater loadingDialog;
    MyImageView sampleImage;
    public View wholeView;

    /**
     * Set from the floating-ad response when that response has a non-empty imgUrl. checkAppVersion
     * shows the coupon dialog only when this is true and no update is being offered.
     */
    private boolean hasPopupImage = false;
    /**
     * True while a category popup is open. It stops openSortPopup from stacking a second popup on
     * top of the first.
     */
    private boolean sortShowing = false;

    private boolean refreshing;
    /**
     * Makes only the first floating-ad response start the version check. Later calls to
     * loadFloatAd from refreshes skip it.
     */
    private boolean versionCheckStarted;
    /**
     * Counts MOVE events since the last UP. The back-to-top button is re-evaluated only after a
     * drag, not after a plain tap.
     */
    private int scrollCount;

    /**
     * Action code from the floating-ad response. Null or "1" opens the top-up screen, "0" opens
     * the coupon screen, and any other value makes a click do nothing.
     */
    private String cppType;

    /**
     * Private "shareData" preferences, read for the login flag and user id. The channel choice
     * itself is read and written through ImageLoaderApplication.getSharedPreferences().
     */
    private SharedPreferences prefs;

    /**
     * Information titles fed to TextCarousel. This list is reused across reloads, so it is cleared
     * before each new request.
     */
    ArrayList<CharSequence> noticeTexts = new ArrayList<>();
    /**
     * Category-pager dots in page order. onPageSelected indexes this list by page position.
     */
    List<ImageView> dotImages = new ArrayList<>();

    /**
     * Replaced with the latest response list on each successful loadInformation.
     */
    public List<Information_List> informationList;
    private AutoVerticalScrollTextView scrollNoticeView;
    /**
     * app版本更新
     **/
    private VersionUpdateDialog updateDialog;
    /**
     * Registered in initDownload and unregistered in onDestroy through unregisterDownload.
     */
    private DownloadProgressBroadcastReceiver downloadReceiver = null;
    private IntentFilter downloadFilter = null;
    /**
     * Updates the system notification on every event that onDownloadStatus handles.
     */
    private DownloadManager downloadHelper = null;
    /**
     * In-app dialog that shows download progress.
     */
    DownloadNotifier downloadDialogHelper = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. No
     * fields are set here.
     */
    public NewHomeFragment() {
        new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                }
                return false;
            }
        };
    }


    /**
     * Registers the progress receiver with this fragment as its callback, and gets the shared
     * DownloadManager and a DownloadNotifier for the host activity. It calls getActivity(), so it
     * needs an attached activity; onCreateView calls it first, and onDestroy undoes the
     * registration.
     */
    private void initDownload() {
        downloadReceiver = new DownloadProgressBroadcastReceiver(this);
        downloadFilter = new IntentFilter("com.com.syvatia.download.receiver");
        getActivity().registerReceiver(downloadReceiver, downloadFilter);
        downloadHelper = DownloadManager.getInstance(getActivity());
        downloadDialogHelper = new DownloadNotifier(getActivity());
    }

    /**
     * Inflates the layout, finds and configures the views, then starts every section's request.
     * The order matters: the load calls read fields assigned above them. For example, loadBanners
     * needs bannerContainer and viewLogImage, and initTextViews creates goodsList and
     * campaignList, which the refresh listener and later loads rely on. The loading dialog shown
     * here is dismissed by the first recommendation response.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before any request starts, so the carousel Timer always has a handler to post
        // to.
        mainHandler = new Handler(Looper.getMainLooper());
        rootView = inflater.inflate(R.layout.new_fragment_home, container, false);

        initDownload();
        prefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);

        channelListLayout = rootView.findViewById(R.id.home_top_listRl);
        RelativeLayout homeTopLayout = rootView.findViewById(R.id.home_top);
        channelSwitchText = rootView.findViewById(R.id.switching_the_channel);
        Logger.logError("dfdffdfg", prefs.getString("channelId", ""));
        DrawerLayout drawerLayout = rootView.findViewById(R.id.drawerlayout);
        dotContainer = rootView.findViewById(R.id.home_viewGroup);
        noticeContainer = rootView.findViewById(R.id.fragment_home_viewGroup);
        sampleImage = rootView.findViewById(R.id.take_samples_img);
        bannerContainer = rootView.findViewById(R.id.home_viewpager);
        bannerPager = rootView.findViewById(R.id.fragment_home_viewPager);
        // Keeps up to three pages on each side of the current category page alive instead of
        // rebuilding them on every swipe.
        bannerPager.setOffscreenPageLimit(3);
        scrollNoticeView = rootView.findViewById(R.id.home_fragment_describe);

        seckillLayout = rootView.findViewById(R.id.seckill_Layout);
        wholeLayout = rootView.findViewById(R.id.whole_Layout);
        // Stays hidden until loadGroupBuy finds at least one item.
        wholeLayout.setVisibility(View.GONE);
        seckillRecycler = rootView.findViewById(R.id.seckill_recycler_view);
        wholeRecycler = rootView.findViewById(R.id.whole_recycler_view);

        // Both strips sit inside the page ScrollView. Nested scrolling is turned off so vertical
        // drags go to the outer view, and touch focus is withheld so the outer view does not jump
        // to a strip.
        seckillRecycler.setFocusableInTouchMode(false);
        seckillRecycler.setNestedScrollingEnabled(false);
        seckillRecycler.addItemDecoration(new EdgeSpacingItemDecoration(true, DimenUtils.dp2px(context, 10f)));

        wholeRecycler.setFocusableInTouchMode(false);
        wholeRecycler.setNestedScrollingEnabled(false);
        wholeRecycler.addItemDecoration(new GridSpacingItemDecoration(DimenUtils.dp2px(context, 10f)));

        floatImage = rootView.findViewById(R.id.home_float_img);
        topChannelList = rootView.findViewById(R.id.home_top_list);
        CenterLayoutManager topManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topChannelList.setLayoutManager(topManager);

        wholeView = rootView.findViewById(R.id.whole_view);

        pullRefresh = rootView.findViewById(R.id.home_pull_refresh_scrollview);
        // Lets the user keep scrolling the page while a refresh is still in progress.
        pullRefresh.setScrollingWhileRefreshingEnabled(true);
        pullRefresh.setEnabled(true);
        pullRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        ScrollView scrollView = pullRefresh.getRefreshableView();
        scrollView.smoothScrollBy(0, 0);

        backToTopImage = rootView.findViewById(R.id.top_img);
        viewLogImage = rootView.findViewById(R.id.home_viewlog);
        // Covers the first load and stays up until loadRecommendGoods succeeds or fails.
        loadingHelper.show(context);

        categoryList = new ArrayList<>();
        informationLayout = rootView.findViewById(R.id.hlb_home_information);

        crossView = rootView.findViewById(R.id.homeCrossView);

        RelativeLayout homeAllFragmentLayout = rootView.findViewById(R.id.homeAllFragment);

        informationList = new ArrayList<>();

        new ArrayList<String>();
        new ArrayList<String>();

        //初始化TextView相关推荐 ，预售商品，拼单商品
        initTextViews();
        // The requests run in parallel and their callbacks arrive in any order. Each callback
        // touches only its own section, except loadFloatAd, which also starts the one-time version
        // check.
        loadBanners();
        bindHeaderButtons();
        loadFloatAd();
        loadChannels();
        loadCampaigns();
        loadSeckill();
        loadGroupBuy();
        loadInformation();

        pullRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉
                if (recommendAdapter == null) {
                    // The grid adapter does not exist until the first page arrives, so an early
                    // pull-up is simply ended without sending a request.
                    pullRefresh.onRefreshComplete();
                } else {
                    // After page 1, for example, pageCount becomes 2 and the "Up" response is
                    // appended to goodsList and shown through the existing adapter.
                    pageIndex = 0;
                    pageCount++;
                    loadRecommendGoods("Up");
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉
                refreshing = true;
                // Resets paging to the first page. The "Down" response then builds a fresh grid
                // adapter over goodsList.
                pageIndex = 0;
                pageCount = 1;

                if (loadingDialog != null) {
                    loadingDialog.clear();
                    loadingDialog = null;
                }

                // Cleared before the "Down" request, so the response becomes the whole list
                // instead of being added after the old items.
                goodsList.clear();

                // The running carousel is stopped here, and loadInformation builds a new one over
                // the refilled noticeTexts.
                noticeTexts.clear();
                if (noticeScroller != null) {
                    noticeScroller.stop();
                }

                /*滚动通知*/
                noticeTexts.clear();

                loadInformation();
                loadRecommendGoods("Down");


                // Cleared because loadTodayActivities appends to this list; without it the
                // activities would appear twice.
                campaignList.clear();

                loadTodayActivities();
                // loadHomeCategories adds one dot per result, so the old dots and their views are
                // removed first.
                dotImages.clear();
                noticeContainer.removeAllViews();
                loadFloatAd();
                loadHomeCategories();
                loadCampaigns();
                loadSeckill();
                loadGroupBuy();

                Logger.logError("qq", "onRefreshonRefreshonRefreshonRefresh");
            }
        });

        // Decides, after each drag, whether the back-to-top button should be visible.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View content = ((ScrollView) v).getChildAt(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollCount++;
                        break;
                }

                // Example: content height 8000, view height 1600, scrollY 400 gives 2000 ≥ 8000/4,
                // so the button shows; at scrollY 300 it hides. A tap with no MOVE leaves the
                // count at 0 and changes nothing.
                if (event.getAction() == MotionEvent.ACTION_UP && scrollCount > 0) {
                    scrollCount = 0;
                    if (v.getScrollY() + v.getHeight() >= content.getMeasuredHeight() / 4) {
                        backToTopImage.setVisibility(View.VISIBLE);
                    } else {
                        backToTopImage.setVisibility(View.GONE);
                    }
                }
                // Returning false passes the event on, so the ScrollView still scrolls normally.
                return false;
            }
        });

        backToTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the page back to the top and hides the button straight away, without
                // waiting for the next drag to re-evaluate it.
                scrollView.smoothScrollTo(0, 0);
                backToTopImage.setVisibility(View.GONE);
            }
        });

        floatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cppType from the latest floating-ad response; the coupon screen is opened
                // with "4" as its first argument.
                if (cppType == null) {
                    startActivity(new Intent(context, MyMoneyBag_NewTopup_Activity.class));
                } else if (cppType.equals("0")) {
                    GetCouponsActivity.launchCoupons(context, "4", "1", null, null);
                } else if (cppType.equals("1")) {
                    //去充值页面
                    startActivity(new Intent(context, MyMoneyBag_NewTopup_Activity.class));
                }
            }
        });
        return rootView;
    }


    /**
     * Unregisters the download receiver. Only when a carousel was built, it also drops the
     * carousel references and cancels the timer, so the Timer thread stops posting page changes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDownload();
        if (bannerViewPager != null) {
            bannerViewPager = null;
            bannerAdapter = null;
            if (bannerTimer != null) {
                bannerTimer.cancel();
                bannerTimer = null;
            }

            if (loadingDialog != null) {
                loadingDialog.clear();
                loadingDialog = null;
            }
        }

    }

    /**
     * Stops the carousel timer so the pager does not keep advancing while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        stopAutoScroll();
        Logger.logError("qisos", "ShowViewPager  hometime___stoppp");
    }

    /**
     * Restarts the carousel timer stopped in onPause. It does so only when a carousel and its
     * adapter exist and no timer is running, so a resume before the first banner response starts
     * nothing; in that case setupBanner starts scrolling itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerTimer == null && bannerViewPager != null && bannerAdapter != null) {
            startAutoScroll();
            Logger.logError("qisos", "ShowViewPager  hometime");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Runs after onCreateView. newMessageIcon is looked up here and used later by the message
     * button handler in bindHeaderButtons.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView unreadMsgText = view.findViewById(R.id.unread_msg_number);

        newMessageIcon = view.findViewById(R.id.new_message_icon);
    }

    /**
     * Attaches click handlers to the header and search controls. It reads rootView and crossView,
     * so it must run after both are assigned; onCreateView satisfies this by finding crossView
     * before calling it.
     */
    private void bindHeaderButtons() {
        ImageView messageBtn = rootView.findViewById(R.id.home_message_btn);
        final ImageView searchScanIcon = rootView.findViewById(R.id.home_search_scan_icon);

        LinearLayout searchCameraLayout = rootView.findViewById(R.id.searchCameraLayout);
        RelativeLayout homeSearchLayout = rootView.findViewById(R.id.home_search_layout);
        ImageView kjH5Image = rootView.findViewById(R.id.kj_h5Imv);
        FrameLayout homeSliderLayout = rootView.findViewById(R.id.home_slider_fl);
        LinearLayout channelLayout = rootView.findViewById(R.id.channelLayout);
        homeSearchLayout.setFocusable(true);

        // The kjH5 image is shown only when the stored channel id equals this exact literal; for
        // every other channel it is hidden.
        if (ImageLoaderApplication.getSharedPreferences().getString("channelId", "").equals("11488175657000")) {
            kjH5Image.setVisibility(View.VISIBLE);
        } else {
            kjH5Image.setVisibility(View.GONE);
        }

        messageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user (userLoading true) only has the unread icon hidden and the
                // notification cancelled; no screen is opened here. Anyone else is sent to the
                // login screen.
                if (prefs.getBoolean("userLoading", false)) {
                    newMessageIcon.setVisibility(View.GONE);
                    NotificationUtils.cancelNotification(context);
                } else {
                    startActivity(new Intent(context, NewMember_Login_Activity.class));
                }
            }
        });

        channelLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The camera screen opens only when camera permission is held. Otherwise a toast
                // asks the user to enable it, and the app settings page is opened.
                if (PermissionUtil.hasCameraPermission()) {
                    startActivity(new Intent(context, CameraActivity.class));
                } else {
                    ToastUtils.show("没相机权限，请到应用程序权限管理开启权限");
                    PermissionUtil.openAppSettings(getActivity());
                }
            }
        });

        searchScanIcon.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (PermissionUtil.hasCameraPermission()) {
                    // Same permission gate as the camera button, but this one leads to the QR
                    // scanner.
                    startActivity(new Intent(context, Scan_QR_CodeActivity.class));
                } else {
                    ToastUtils.show("没相机权限，请到应用程序权限管理开启权限");
                    PermissionUtil.openAppSettings(getActivity());
                }
            }
        });

        searchCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SignInActivity.class));
            }
        });

        homeSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchActivity.class));
                // Applies the slide animation to the transition started on the line above.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        crossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category popup. openSortPopup ignores the click while a popup is
                // already showing.
                openSortPopup();
                Logger.logError("sdadsasaddsadsadas", "asddsdasdds");
            }
        });


    }

    /**
     * GETs the floating ad. On SUCCESS it shows the image and records cppType and whether a popup
     * image exists; otherwise it hides the image and clears the flag. Either branch starts the
     * version check once, so that check sees hasPopupImage from this response. A null body returns
     * early, and a JSON error is only printed; in both cases this call starts no version check.
     */
    private void loadFloatAd() {
        String url = AppConstants.baseUrl + "ticket/v3/getTicketCpp";

        com.lzy.okhttputils.OkHttpUtils.get(url).execute(new RawStringCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                if (responseBody == null)
                    return;

                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String status = jsonObject.getString("return_code");
                    if (status.equals("SUCCESS")) {
                        floatImage.setVisibility(View.VISIBLE);
                        // The return_context object is turned back into a string and parsed again
                        // into the model by JsonUtils.
                        String returnContext = jsonObject.getJSONObject("return_context").toString();

                        Home_FoatData.Home_Foatdata home_foatdata = JsonUtils.fromJson(returnContext, Home_FoatData.Home_Foatdata.class);


                        ImageLoader2.loadImage(home_foatdata.getFloatImgUrl(), floatImage);
                        cppType = home_foatdata.getCppType();
                        // A null or empty imgUrl both count as no popup image.
                        if (home_foatdata.getImgUrl() != null && !home_foatdata.getImgUrl().equals("")) {
                            hasPopupImage = true;
                        } else {
                            hasPopupImage = false;
                        }

                        if (!versionCheckStarted) {
                            versionCheckStarted = true;
                            checkVersionAfterLoad();
                        }

                    } else {
                        floatImage.setVisibility(View.GONE);
                        hasPopupImage = false;
                        if (!versionCheckStarted) {
                            versionCheckStarted = true;
                            checkVersionAfterLoad();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Bolds the section titles, finds the list and grid views, creates goodsList and campaignList,
     * then starts today's activities, the home categories and page one of recommendations. It must
     * run before the refresh listener or refreshAll, because both clear these lists.
     */
    private void initTextViews() {
        TextView todayActivityTextView = rootView.findViewById(R.id.home_activity_area_tv);
        TextView recommendTextView = rootView.findViewById(R.id.home_recommend_text);
        TextView presaleTextView = rootView.findViewById(R.id.home_presale_text);
        TextView pindanTextView = rootView.findViewById(R.id.home_pindan_text);

        todayActivityTextView.getPaint().setFakeBoldText(true);
        recommendTextView.getPaint().setFakeBoldText(true);
        presaleTextView.getPaint().setFakeBoldText(true);
        pindanTextView.getPaint().setFakeBoldText(true);


        todayListView = rootView.findViewById(R.id.home_todayeTheme_listview);
        recommendGrid = rootView.findViewById(R.id.home_gridview_recommendTheme);
        preSaleGrid = rootView.findViewById(R.id.home_gridview_preshaleThem);
        pinDanGrid = rootView.findViewById(R.id.home_gridview_pindanTheme);
        RelativeLayout presellLayout = rootView.findViewById(R.id.presell_layout);
        RelativeLayout pindanLayout = rootView.findViewById(R.id.pindan_layout);
        listLayout = rootView.findViewById(R.id.listlayout);

        todayListView.setFocusable(false);
        recommendGrid.setFocusable(false);
        preSaleGrid.setFocusable(false);
        pinDanGrid.setFocusable(false);

        goodsList = new ArrayList<>();
        new ArrayList<Goods>();
        new ArrayList<Goods>();
        campaignList = new ArrayList<>();

        loadTodayActivities();
        loadHomeCategories();
        Logger.logError("sddsddnkdflkadsfg", prefs.getString("RegistrationID", ""));
        Logger.logError("sddsddnkdflkadsfgqw", prefs.getString("userId", ""));
        Logger.logError("sddsddnkdflkadsfgqwqw", prefs.getString("channelId", ""));

        loadRecommendGoods("Down");

    }

    /**
     * Requests the activity tiles and lays them out in rows: indices 0 and 1 go into the first
     * row, 2 and 3 into the second, and every later index into the third. Each row is emptied
     * before it is filled, so reloading does not duplicate tiles. A second request then decides
     * whether the sample image or wholeView is shown.
     */
    private void loadCampaigns() {
        LinearLayout firstLayout = rootView.findViewById(R.id.two_campaignLayout1);
        LinearLayout secondLayout = rootView.findViewById(R.id.two_campaignLayout2);
        LinearLayout thirdLayout = rootView.findViewById(R.id.two_campaignLayout3);

        String url = "activityManage/v2/getActivityModle";
        Map<String, String> map = new HashMap<>();

        ApiRequest.postWithParams(url, map, new DialogApiListCallback<NewHomeSkill>(context, NewHomeSkill.class) {

            @Override
            public void onSuccess(List<NewHomeSkill> data, Call call, Response response) {
                firstLayout.removeAllViews();
                secondLayout.removeAllViews();
                thirdLayout.removeAllViews();

                for (int i = 0; i < data.size(); i++) {

                    GradleImageView imageView = new GradleImageView(context);
                    // The tag stores the tile's index, so the click handler can look up that
                    // tile's entry in this response's data.
                    imageView.setTag(i);
                    if (i < 2) {
                        // Two tiles share the width left after 20 dp of padding and a 1 dp gap.
                        // Example: screen 1080 px, with dp2px giving 60 and 3, gives (1080−60−3)/2
                        // = 508 px wide and 254 px tall.
                        int imgWidth = (ScreenUtils.getScreenWidth(context) -
                                ScreenUtils.dp2px(context, 20) -
                                ScreenUtils.dp2px(context, 1)) / 2;
                        imageView.setGradleImageLayoutParams(imgWidth, imgWidth / 2);
                        imageView.setGradleImage(data.get(i).getImgUrl());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 1 dp right margin separates the tiles; the second and third rows also
                        // get a 1 dp top margin.
                        params.setMargins(0, 0, ScreenUtils.dp2px(context, 1), 0);
                        imageView.setLayoutParams(params);
                        firstLayout.addView(imageView);
                        Logger.logError("pppp", data.get(i).getImgUrl());
                    } else if (i < 4) {
                        int imgWidth = (ScreenUtils.getScreenWidth(context) -
                                ScreenUtils.dp2px(context, 20) -
                                ScreenUtils.dp2px(context, 1)) / 2;
                        imageView.setGradleImageLayoutParams(imgWidth, imgWidth / 2);
                        imageView.setGradleImage(data.get(i).getImgUrl());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, ScreenUtils.dp2px(context, 1), ScreenUtils.dp2px(context, 1), 0);
                        imageView.setLayoutParams(params);
                        secondLayout.addView(imageView);
                        Logger.logError("pppp", data.get(i).getImgUrl());
                    } else {
                        int imgWidth = (ScreenUtils.getScreenWidth(context) -
                                ScreenUtils.dp2px(context, 20) -
                                ScreenUtils.dp2px(context, 1)) / 2;
                        imageView.setGradleImageLayoutParams(imgWidth, imgWidth / 2);
                        imageView.setGradleImage(data.get(i).getImgUrl());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, ScreenUtils.dp2px(context, 1), ScreenUtils.dp2px(context, 1), 0);
                        imageView.setLayoutParams(params);
                        thirdLayout.addView(imageView);
                    }
                    imageView.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View view) {
                            // Reads the index back from the tag and switches on that entry's type.
                            // Types 2 and 3 share one branch, and any type not listed opens the
                            // event shop with the entry's activitiesId.
                            int tag = (int) view.getTag();
                            switch (data.get(tag).getType()) {
                                case 1: // 秒杀
                                    startActivity(new Intent(context, TimeSellActivity.class));
                                    break;
                                case 2:
                                case 3: // 预售
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, PresellListGoodsActivity.class);
                                    //商品列表标志来自首页 的标记
                                    intent1.putExtra("Kind_IfBrand", "IfRecommend");
                                    intent1.putExtra("Kind_Id", "2");
                                    startActivity(intent1);
                                    break;
                                case 6:
                                    startActivity(new Intent(context, TakeGoodsListActivity.class));
                                    break;
                                default: // 活动专区
                                    Intent intent = new Intent();
                                    intent.setClass(context, Home_EventShopActivity.class);
                                    intent.putExtra("activityId", data.get(tag).activitiesId);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
                }


            }
        }, null);

        String url2 = "activityManage/sampleInfo";
        // Sample info request: a non-empty image URL shows the full-width sample image and hides
        // wholeView; a null response or empty URL does the reverse.
        ApiRequest.postWithParams(url2, new HashMap(), new DialogApiBeanCallback<NewHomeSkill>(context, NewHomeSkill.class) {
            @Override
            public void onSuccess(NewHomeSkill data, Call call, Response response) {
                if (data == null) {
                    sampleImage.setVisibility(View.GONE);
                    wholeView.setVisibility(View.VISIBLE);
                } else {
                    if (data.getImgUrl() != null && !data.getImgUrl().equals("")) {
                        sampleImage.setVisibility(View.VISIBLE);
                        wholeView.setVisibility(View.GONE);
                        // The image spans the screen width minus 20 dp, which matches the 10 dp
                        // left and right margins set below.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20), LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10), 0);
                        sampleImage.setLayoutParams(params);
                        ImageLoader2.loadImage(data.getImgUrl(), sampleImage);

                        sampleImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, TakeGoodsListActivity.class));
                            }
                        });
                    } else {
                        sampleImage.setVisibility(View.GONE);
                        wholeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, null);

    }


    // 加载频道列表
    private void loadChannels() {
        // POSTs the stored user id to fetch the channels. The reply replaces categoryList in place
        // and rebuilds the strip adapter with its click handling.
        String url = AppConstants.baseUrl + "channel/getChannels";

        Map<String, String> map = new HashMap<>();
        map.put("userId", prefs.getString("userId", ""));
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(map);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(
                new DialogApiListCallback<Category>(context, Category.class) {
                    @Override
                    public void onSuccess(List<Category> data, Call call, Response response) {
                        // Cleared and refilled rather than replaced, because the popup adapter in
                        // createSortPopup is built over this same list instance.
                        categoryList.clear();
                        Logger.logError("dsadsadsad", data.size());
                        for (int i = 0; i < data.size(); i++) {
                            categoryList.add(data.get(i));
                        }

                        // With zero or one channel there is nothing to switch to, so the whole
                        // strip is hidden.
                        if (data.size() <= 1) {
                            channelListLayout.setVisibility(View.GONE);
                        } else {
                            channelListLayout.setVisibility(View.VISIBLE);
                        }

                        channelAdapter = new ChannelCategoryAdapter(context, R.layout.fragment_hlb_home_listview, categoryList);
                        topChannelList.setAdapter(channelAdapter);
                        channelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Tapping the channel that is already stored only shows a toast.
                                if (ImageLoaderApplication.getSharedPreferences().getString("channelId", "")
                                        .equals(categoryList.get(position).getCategoryId())) {
                                    ToastUtils.show(getActivity(), "目前已是" + categoryList.get(position).getCategoryName() + "频道");
                                } else {

                                    topChannelList.smoothScrollToPosition(position);
                                    // commit() writes synchronously, so the new channel is stored
                                    // before refreshHomeFragment runs. The host must be a
                                    // MainActivity, otherwise the cast below throws.
                                    SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                                    editor.putString("channelId", categoryList.get(position).getCategoryId());
                                    editor.commit();

                                    ((MainActivity) context).refreshHomeFragment();
                                    channelAdapter.refreshSelection();
                                }
                            }
                        });

                        // 1200 ms later, scrolls the strip to the stored channel. If no channel id
                        // matches, the strip stays where it is.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                for (int i = 0; i < categoryList.size(); i++) {
                                    if (ImageLoaderApplication.getSharedPreferences().getString("channelId", "")
                                            .equals(categoryList.get(i).getCategoryId())) {
                                        topChannelList.smoothScrollToPosition(i);
                                    }
                                }
                            }
                        }, 1200);
                    }
                }
        );
    }

    /**
     * Holds the carousel pager that setupBanner creates in code. It is hidden when no banners come
     * back and emptied by refreshAll.
     */
    LinearLayout bannerContainer;


    /**
     * Shown and hidden together with bannerContainer by setupBanner.
     */
    ImageView viewLogImage;

    /**
     * Creates one dot per carousel page, with the first dot red and the rest grey, each followed
     * by a 5 dp right margin. One LayoutParams instance is shared by all dots. It reads
     * bannerViews, so it must run after buildBannerViews.
     */
    private void initDots() {
        dotViews = new ImageView[bannerViews.size()];


        // 位置控制
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, ScreenUtils.dp2px(getContext(), 5), 0);

        for (int i = 0; i < bannerViews.size(); i++) {

            ImageView dotView = new ImageView(context);
            dotView.setLayoutParams(params);

            dotViews[i] = dotView;

            if (i == 0) {
                dotViews[i].setImageResource(R.drawable.circular_camera_red);
            } else {
                dotViews[i].setImageResource(R.drawable.circular_camera_grey);
            }

            dotContainer.addView(dotViews[i]);
        }
    }



    // 加载顶部图片广告
    private void buildBannerViews(List<Carousel_Advertising> carouselAdvertisings) {
        // Creates one image view per ad, starts loading each image, and builds the adapter from
        // the views and the ad list. bannerViews is replaced each time, so the dot count follows
        // the latest response.
        bannerViews = new ArrayList<>();
        for (int index = 0; index < carouselAdvertisings.size(); index++) {

            MyImageView imageView = new MyImageView(context);
            ImageLoader2.loadImage(carouselAdvertisings.get(index).getFlashviewImg(), imageView);
            bannerViews.add(imageView);

        }
        bannerAdapter = new BannerPagerAdapter(bannerViews,carouselAdvertisings ,context);
    }


    /**
     * GETs the home categories. When the status is "0" and there are results, it builds a
     * HomePagerAdapter over each result's toString() on bannerPager, adds one dot per result, and
     * turns the selected page's dot red. It only appends to dotImages and noticeContainer, so
     * callers clear both first. Any other status shows the JSON-error toast.
     */
    public void loadHomeCategories() {
        String url = AppConstants.baseUrl + "goods/gethomepageCatagory";
        com.lzy.okhttputils.OkHttpUtils.get(url).execute(
                new RawStringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        Gson gson = new Gson();
                        NewHomeClassification bean = gson.fromJson(response, NewHomeClassification.class);

                        List<String> stringList = new ArrayList<>();

                        if (bean.status.equals("0")) {
                            if (bean.results.size() > 0) {
                                ImageView dotView = null;
                                for (int i = 0; i < bean.results.size(); i++) {
                                    Logger.logError("vxcxxs", bean.results.size());

                                    stringList.add(bean.results.get(i).toString());

                                    dotView = new ImageView(context);
                                    // Size and padding are raw pixels, not dp, so the dots look
                                    // smaller on denser screens.
                                    dotView.setLayoutParams(new ViewGroup.LayoutParams(80, 60));
                                    dotView.setImageResource(R.mipmap.home_white_dot);
                                    dotView.setPadding(10, 40, 10, 10);
                                    dotImages.add(dotView);
                                    noticeContainer.addView(dotView);
                                }

                                // Example: with 3 results the first dot is marked red; with a
                                // single result its only dot is hidden, since there is nothing to
                                // page between.
                                if (dotImages.size() > 1) {
                                    dotImages.get(0).setImageResource(R.mipmap.red_dot);
                                } else {
                                    dotView.setVisibility(View.GONE);
                                }
                                HomePagerAdapter pagerAdapter = new HomePagerAdapter(getFragmentManager(), stringList, dotImages);
                                bannerPager.setAdapter(pagerAdapter);
                                bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int i, float v, int i1) {

                                    }

                                    @Override
                                    public void onPageSelected(int i) {
                                        // Resets every dot to white and then reds the one matching
                                        // the selected page, so exactly one dot stays red.
                                        for (ImageView view : dotImages) {
                                            view.setImageResource(R.mipmap.home_white_dot);
                                        }
                                        dotImages.get(i).setImageResource(R.mipmap.red_dot);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {

                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(R.string.tip_json_syntax_exception);
                        }
                    }
                }
        );
    }

    /**
     * 打开分类对话框
     */
    public void openSortPopup() {
        // The flag stays true until an item is chosen or 300 ms after the popup is dismissed, so
        // repeated taps on the cross open only one popup.
        if (!sortShowing) {
            sortShowing = true;
            createSortPopup();

            crossView.open();
            topChannelList.setVisibility(View.GONE);
            channelSwitchText.setVisibility(View.VISIBLE);
            Logger.logError("saddsasds", "asddsdasdds1111111");
        }
    }


    /**
     * Builds a three-column grid of the shared categoryList, shows it as a drop-down below the
     * channel strip, and stores it in sortPopup. Choosing the current channel just closes the
     * popup; choosing another stores it, restores the strip and asks MainActivity to refresh. The
     * dismiss listener closes the cross and restores the strip after 300 ms.
     */
    public void createSortPopup() {

        View view = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.pop_sort, null);

        RecyclerView gridView = view.findViewById(R.id.sortRecyclerView);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        gridView.setItemAnimator(new DefaultItemAnimator());

        BaseRecyclerAdapter<Category> GridViewAdapter = new CategoryPopupAdapter(getActivity(), R.layout.activity_czc__sideslip_item, categoryList);
        gridView.setAdapter(GridViewAdapter);

        int maxHeight = ScreenUtils.getScreenHeight((Context) getActivity());
        int y = ScreenUtils.getStatusBarHeight(getActivity());
        int height = maxHeight - y ;
        // The popup fills the screen below the status bar, minus 100 dp. Example: 1920 px screen,
        // 72 px status bar and dp2px(100) of 300 gives 1548 px.
        int popHeight = height - ScreenUtils.dp2px(getActivity(), 100);


        popupBuilder = new PopupHelper.PopupBuilder(getActivity());
        popupBuilder.setContentView(view);
        popupBuilder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        // The builder is set so the popup is neither focusable nor outside-touchable.
        popupBuilder.setFocusable(false);
        popupBuilder.setOutsideTouchable(false);
        PopupHelper   popup = popupBuilder.build();
        // Anchored below the channel strip. It is stored in sortPopup afterwards, so the handlers
        // below can reach it.
        popup.showAsDropDown(topChannelList);
        sortPopup = popup;

        GridViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking the channel that is already stored only closes the popup.
                if (ImageLoaderApplication.getSharedPreferences().getString("channelId", "")
                        .equals(categoryList.get(position).getCategoryId())) {
                    sortShowing = false;
                    sortPopup.dismiss();
                } else {
                    // Stores the new channel synchronously, restores the strip scrolled to that
                    // position, closes the popup, and then asks MainActivity, which the cast
                    // requires the context to be, to refresh.
                    SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                    editor.putString("channelId", categoryList.get(position).getCategoryId());
                    editor.commit();
                    sortShowing = false;

                    crossView.close();
                    topChannelList.setVisibility(View.VISIBLE);
                    topChannelList.smoothScrollToPosition(position);
                    channelSwitchText.setVisibility(View.GONE);
                    sortPopup.dismiss();

                    ((MainActivity) context).refreshHomeFragment();

                    if (channelAdapter != null)
                        channelAdapter.refreshSelection();
                }
            }
        });

        //窗口小时时执行的事件
        sortPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // The strip is restored and the guard cleared only after 300 ms, so a tap landing
                // during the close does not reopen the popup at once.
                crossView.close();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sortShowing = false;

                        topChannelList.setVisibility(View.VISIBLE);
                        channelSwitchText.setVisibility(View.GONE);
                    }
                }, 300);
                Logger.logError("saddsasds", "asddsdasdds2222222222");
            }
        });

    }

    /**
     * Schedules a Timer that, after an initial 5000 ms and then every 5000 ms, posts to
     * mainHandler a step to the next carousel page. The ViewPager is only changed on the main
     * thread. Each call creates a new Timer and stores it in bannerTimer.
     */
    public void startAutoScroll() { //自动滚动
        bannerTimer = new Timer();
        bannerTimer.schedule(
                new TimerTask() {
                    public void run() {
                        mainHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // onDestroy sets the pager to null, so a tick already
                                        // posted when that happens does nothing.
                                        if (bannerViewPager != null) {
                                            Logger.logError("gfghfhgghfg", bannerViewPager.getCurrentItem());
                                            bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem() + 1);
                                        }
                                    }
                                }
                        );
                    }
                },
                5000,
                5000
        );
    }

    /**
     * Cancels the timer and clears the field, which is what lets onResume and later calls tell
     * that nothing is running.
     */
    public void stopAutoScroll() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
    }


    /**
     * Reloads the page for a newly chosen channel: it empties the carousel, dots and notices,
     * cancels the timer, then re-sends the requests with pageCount reset to 1. The channel list
     * and floating ad are not requested again. It expects channelAdapter and noticeScroller to
     * exist already, so loadChannels and loadInformation must have succeeded before it is called.
     */
    public void refreshAll() {
        channelAdapter.notifyDataSetChanged();

        // Removes the previous code-made pager so the new one that setupBanner adds does not stack
        // beneath it.
        bannerContainer.removeAllViews();
        if (bannerViewPager != null) {
            bannerViewPager.removeAllViews();
        }
        dotContainer.removeAllViews();




        informationList.clear();
        noticeScroller.stop();
        noticeTexts.clear();



        loadInformation();

        dotImages.clear();
        noticeContainer.removeAllViews();

        if (loadingDialog != null) {
            loadingDialog.clear();
            loadingDialog = null;
        }

        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        loadHomeCategories();
        loadBanners();

        goodsList.clear();
        Logger.logError("DASassd", goodsList);
        // Back to the first page; the "Down" request then builds a new adapter over the emptied
        // goodsList.
        pageCount = 1;
        loadRecommendGoods("Down");

        campaignList.clear();


        loadTodayActivities();
        loadSeckill();
        loadGroupBuy();
        loadCampaigns();
    }

    /**
     * Called only from loadFloatAd, and only once thanks to versionCheckStarted.
     */
    public void checkVersionAfterLoad() {
        checkAppVersion();
    }


    //今日活动的数据加载
    public void loadTodayActivities() {
        /*今日活动*/
        LinearLayout todayLayoutOutside = rootView.findViewById(R.id.today_activityLayout);
        // Appends the response to campaignList and attaches a new adapter; a null response leaves
        // the section unchanged. Callers clear the list first.
        String url = AppConstants.baseUrl + "activityManage/getActivityModle3";
        com.lzy.okhttputils.OkHttpUtils.get(url).execute(
                new ApiListCallback<Campaign_Act>(Campaign_Act.class) {

                    @Override
                    public void onSuccess(List<Campaign_Act> data, Call call, Response response) {
                        if (data == null)
                            return;

                        for (int i = 0; i < data.size(); i++) {
                            campaignList.add(data.get(i));
                        }
                        if (campaignList.size() > 0) {
                            todayLayoutOutside.setVisibility(View.VISIBLE);
                            campaignAdapter = new CampaignAdapter(context, campaignList);
                            todayListView.setAdapter(campaignAdapter);
                        } else {
                            todayLayoutOutside.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    //加载轮播
    public void loadBanners() {
        // A null response returns before setupBanner, so no pager is added and the carousel stays
        // empty.
        String url = AppConstants.baseUrl + "activity/getEffflashview";
        com.lzy.okhttputils.OkHttpUtils.get(url).execute(
                new ApiListCallback<Carousel_Advertising>(Carousel_Advertising.class) {
                    @Override
                    public void onSuccess(List<Carousel_Advertising> data, Call call, Response response) {
                        if (data == null) return;

                        setupBanner(data);

                    }
                }
        );
    }

    /**
     * Closes the update dialog, but only if one was created and is currently showing.
     */
    public void dismissUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    /**
     * Shows the popup ad dialog. Its key listener returns false, so keys, including back, are
     * handled as usual.
     */
    public void showCouponDialog() {
        AdImageDialog dialog = new AdImageDialog(context, true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                event.getAction();
                return false;
            }
        });
        dialog.setListener(new AdImageDialog.AdClickListenerAdapter() {
            // Captures cppType when the dialog is created; a later floating-ad reload does not
            // change where this dialog leads. The coupon screen is opened with "5" as its first
            // argument, where the floating button passes "4".
            String type = cppType;

            @Override
            public void onAdClick() {
                if (type == null) {
                    startActivity(new Intent(context, MyMoneyBag_NewTopup_Activity.class));
                } else if (type.equals("0")) {
                    GetCouponsActivity.launchCoupons(context, "5", "1", null, null);
                } else if (type.equals("1")) {
                    //去充值页面
                    startActivity(new Intent(context, MyMoneyBag_NewTopup_Activity.class));
                }
            }
        });
        dialog.show();
    }


    /**
     * GETs the server version with systemType "1". For status "1" or "2" it compares that version
     * with the installed versionCode and shows the update dialog only when the server's is higher.
     * For any other status it shows the coupon dialog when hasPopupImage is set.
     */
    public void checkAppVersion() {
        String url = AppConstants.baseUrl + "version/getVersion";

        Map<String, String> map = new HashMap<>();
        map.put("systemType", "1");

        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(url);
        request.params(map);
        ((com.lzy.okhttputils.request.GetRequest) request).execute(
                new ApiBeanCallback<Vsion>(Vsion.class) {
                    @Override
                    public void onSuccess(Vsion data, Call call, Response response) {
                        if (data.status.equals("1") || data.status.equals("2")) {

                            hasPopupImage = false;
                            int versionCode = 0;
                            try {
                                PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
                                versionCode = pi.versionCode;

                                // Example: installed versionCode 12 and server version "13" shows
                                // the dialog; "12" or lower shows nothing.
                                if (versionCode < Integer.parseInt(data.getVersion())) {

                                    updateDialog = new VersionUpdateDialog(context, true, data);
                                    updateDialog.setDownloadListener(new VersionUpdateDialog.DownloadListener() {
                                        @Override
                                        public void onDownload() {
                                            ((MainActivity) context).cleanRegistrationAlias();
                                        }
                                    });
                                    updateDialog.show();

                                    updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                // For status "1" the back key-down is consumed, so
                                                // the dialog cannot be closed with back; for status
                                                // "2" back works normally.
                                                if (keyCode == KeyEvent.KEYCODE_BACK && data.status.equals("1")) {
                                                    return true;
                                                }
                                            }
                                            return false;
                                        }
                                    });
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (hasPopupImage) {
                                showCouponDialog();
                            } else {
                                AdImageDialog dialog = new AdImageDialog(context, true);
                                dialog.dismiss();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Information数据加载
     */
    public void loadInformation() {


        // GETs the information list, shows or hides the section, adds each title to noticeTexts
        // and starts a new TextCarousel that rotates them every 5 s. It appends rather than
        // replaces, so callers clear noticeTexts and stop the old carousel first.
        String url = AppConstants.baseUrl + "found/showInfos";
        com.lzy.okhttputils.OkHttpUtils.get(url).execute(
                new DialogApiListCallback<Information_List>(context, Information_List.class) {

                    @Override
                    public void onSuccess(List<Information_List> data, Call call, Response response) {
                        // An empty list hides the section, yet the steps below still run and start
                        // a carousel over an empty title list.
                        if (data != null && data.size() > 0) {
                            informationLayout.setVisibility(View.VISIBLE);
                        } else {
                            informationLayout.setVisibility(View.GONE);
                        }
                        if (data == null) {
                            return;
                        }

                        informationList = data;
                        for (int i = 0; i < data.size(); i++) {
                            // The "" prefix turns each title into a String, so a null title is
                            // shown as the text "null".
                            noticeTexts.add("" + informationList.get(i).getTitle());
                        }
                        //进来题目滚动
                        noticeScroller = new TextCarousel(scrollNoticeView, noticeTexts);
                        noticeScroller.setInterval(5000L);
                        noticeScroller.setTextColor(getResources().getColor(R.color.black_222222));
                        noticeScroller.setTextSize(14.0F);
                        noticeScroller.start();

                        informationLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(context, Information_SectionActivity.class);
                                startActivity(intent);
                            }
                        });

                    }
                }
        );
    }

    /**
     * Adds a new code-made pager to bannerContainer, builds its pages and dots, and starts at a
     * page far from both ends so that swiping works in either direction. Auto scroll and the touch
     * pause are enabled only when there is more than one banner.
     */
    private void setupBanner(List<Carousel_Advertising> carouselAdvertisings) {
        // 图片轮播
        bannerViewPager = new ClickableViewPager(context);
        // Height is width × 32/75. Example: 1080 px width gives 1080 × 32 / 75 = 460 px after
        // integer division.
        bannerViewPager.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ScreenUtils.getScreenWidth(context),
                        ScreenUtils.getScreenWidth(context) * 32 / 75
                )
        );
        bannerContainer.addView(bannerViewPager);

        // An empty response gets one placeholder ad with empty fields, so the modulo arithmetic
        // has a non-zero size; the container is then hidden. This adds to the caller's list.
        if (carouselAdvertisings.size() == 0) {
            Carousel_Advertising carouselAdvertising = new Carousel_Advertising();
            carouselAdvertising.setBytype("2016");
            carouselAdvertising.setFlashviewImg("");
            carouselAdvertising.setFlashviewLink("");

            carouselAdvertisings.add(carouselAdvertising);
            buildBannerViews(carouselAdvertisings);


            bannerContainer.setVisibility(View.GONE);
            viewLogImage.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            viewLogImage.setVisibility(View.VISIBLE);
            buildBannerViews(carouselAdvertisings);
        }

        initDots();
        bannerViewPager.setAdapter(bannerAdapter);
        bannerViewPager.setOnPageChangeListener(new BannerPageChangeListener());

        // 设置一个初始的位置
        int base = 1073741823;
        // Starts on the middle page nearest position 1073741823 whose index is 0 in the ad list.
        // Example: with 4 banners the remainder is 3, so it starts at 1073741820, and 1073741820 %
        // 4 = 0.
        int mod = base % bannerViews.size();
        bannerViewPager.setCurrentItem(
                base - mod
        );

        // A single banner gets neither auto scroll nor the touch handler.
        if (bannerViews.size() > 1) {
            startAutoScroll();
            Logger.logError("qisos", "ShowViewPager  1");
            bannerViewPager.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {


                            // Any touch except UP stops the timer, so dragging is not interrupted
                            // by an automatic page change; lifting the finger restarts it.
                            // Returning false leaves the swipe to the pager.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                startAutoScroll();
                            } else {

                                stopAutoScroll();
                            }

                            return false;
                        }
                    }
            );
        }
    }

    /**
     * Maps the pager's large virtual positions back onto the dots.
     */
    private final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Example: with 3 banners, position 1073741825 gives 1073741825 % 3 = 2, so the third
            // dot becomes red and the others grey.
            int currentIndex = arg0 % bannerViews.size();
            for (int i = 0; i < bannerViews.size(); i++) {
                dotViews[currentIndex].setImageResource(R.drawable.circular_camera_red);
                if (currentIndex != i) {
                    dotViews[i].setImageResource(R.drawable.circular_camera_grey);
                }
            }
        }
    }


    /**
     * POSTs the recommendation query for the page in pageCount. Every response is appended to
     * goodsList. "Up" refreshes the existing adapter, while any other type builds a new adapter
     * and shows or hides the section. The loading dialog is dismissed on success or error, and the
     * pull gesture is always ended in onAfter.
     */
    public void loadRecommendGoods(final String type) {
        String url = AppConstants.baseUrl + "esSearch/indexRecommend";
        Map<String, String> params = new HashMap<>();
        params.put("sortType", "1");
        params.put("ifRecommend", "2");
        params.put("pageCount", pageCount + "");
        Logger.logError("Hfhhffhfg", pageCount + "");
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(params);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new ApiListCallback<Goods>(Goods.class) {

            @Override
            public void onSuccess(List<Goods> data, Call call, Response response) {
                Logger.logError("fgfddgd", data);

                goodsList.addAll(data);
                if (type.equals("Up")) {
                    if (data.size() <= 0) {
                        ToastUtils.show(context, "暂无更多推荐商品");
                    }
                    // An "Up" request is only sent once recommendAdapter exists; the pull-up
                    // listener checks for that before calling.
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    if (goodsList.size() > 0) {
                        listLayout.setVisibility(View.VISIBLE);
                        // A new adapter is built over goodsList; reload paths clear goodsList
                        // beforehand so old pages are not shown again.
                        recommendAdapter = new GoodsGridAdapter(context, R.layout.gridview_item_homerecommend, goodsList);
                        recommendGrid.setAdapter(recommendAdapter);

                    } else {
                        listLayout.setVisibility(View.GONE);
                    }
                    pageIndex++;
                }

                loadingHelper.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingHelper.dismiss();
            }

            @Override
            public void onAfter(List<Goods> data, Exception e) {
                super.onAfter(data, e);
                // Runs after both success and error, so the pull-to-refresh indicator is never
                // left spinning.
                pullRefresh.onRefreshComplete();
            }
        });
    }


    /********************************下面版本是下载更新内容************************************/
    @Override
    public void onDownloadStatus(int downloadType, int downloadState, int downloadRate, String message,
                  String extraInfo, String localFilePath, boolean isForceUpdate) {
        Logger.logError("TTTT", "forceDownload==" + isForceUpdate);
        // Only events with downloadType 102 are handled; all other types are ignored. For those,
        // the notification is updated on every event, and the state then decides what happens to
        // the dialog and the service.
        if (downloadType == 102) {
            downloadHelper.updateNotification(downloadState, downloadRate, message, localFilePath);

            switch (downloadState) {
                case 4: // 显示下载对话框
                    downloadDialogHelper.show(isForceUpdate);
                    break;
                case 5: // 下载进度
                    downloadDialogHelper.setProgress(downloadRate);
                    break;
                case 6: // 下载完成，安装
                    downloadDialogHelper.dismiss();
                    DownloadService.stopDownloadService();

                    // Starts the installer, then closes the host activity 500 ms later.
                    ApkInstaller.install(getActivity(), localFilePath);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    }, 500);
                    break;
                case 7:
                    ToastUtils.show(message);
                    downloadDialogHelper.dismiss();
                    DownloadService.stopDownloadService();
                    // In state 7 a forced update also closes the activity; state 8 only shows the
                    // toast, closes the dialog and stops the service.
                    if (isForceUpdate) {
                        getActivity().finish();
                    }
                    break;
                case 8:
                    ToastUtils.show(message);
                    downloadDialogHelper.dismiss();
                    DownloadService.stopDownloadService();
                    break;
            }
        }
    }

    /**
     * Unregisters the receiver added in initDownload. It needs an attached activity, which
     * onDestroy still has.
     */
    private void unregisterDownload() {
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }
    /**
     *
     * 秒杀
     */
    private void loadSeckill() {
        // POSTs for the flash-sale module. The section is shown only when the result list is
        // non-empty. When a response exists, a countdown runs to the activity's end and a
        // horizontal list is built in which every item opens TimeSellActivity.
        String url = "seckill/getSecKillModle";

        Map<String, String> params = new HashMap<>();

        ApiRequest.postWithParams(url, params, new DialogApiBeanCallback<HomeKill_2>(context, HomeKill_2.class) {

            @Override
            public void onSuccess(HomeKill_2 data, Call call, Response response) {
                if (data == null || data.resultList.size() == 0) {
                    seckillLayout.setVisibility(View.GONE);
                    seckillRecycler.setVisibility(View.GONE);

                } else {
                    seckillLayout.setVisibility(View.VISIBLE);
                    seckillRecycler.setVisibility(View.VISIBLE);
                }
                // A null response has already hidden the section above, so there is nothing more
                // to set up.
                if (data == null) {
                    return;
                }
                CountdownView seckillCountdownView = rootView.findViewById(R.id.seckill_countdownView);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long activityTime = 0;
                try {
                    if (data.appActivityInfo != null) {
                        // The countdown is measured from the server's time, not the device clock.
                        // Example: end 12:00:00 and system time 11:30:00 give 1,800,000 ms.
                        activityTime = simpleDateFormat.parse(data.appActivityInfo.getActivityEndTime()).getTime() - simpleDateFormat.parse(data.appActivityInfo.getSystemTime()).getTime();

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Starts from 0 when the activity info is missing or a time fails to parse.
                seckillCountdownView.start(activityTime);
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                seckillRecycler.setLayoutManager(manager);
                final BaseRecyclerAdapter<TimeSell> seckillAdapter = new SeckillAdapter(context, data.resultList);
                seckillRecycler.setAdapter(seckillAdapter);
                seckillAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(context, TimeSellActivity.class);
                        startActivity(intent);

                    }
                });
            }
        }, null);

    }

    /**
     * POSTs for the first group-buy page with an empty category id. A non-empty list shows a
     * three-column staggered grid, and both the grid items and the section open
     * WholesaleListActivity; a null or empty response hides the section.
     */
    private void loadGroupBuy() {
        String url = "groupbuy/groupBuyList";

        Map<String, String> params = new HashMap<>();
        params.put("current", "0");
        params.put("categoryId", "");

        ApiRequest.postWithParams(url, params, new DialogApiBeanCallback<WholesaleBean>(context, WholesaleBean.class) {

            @Override
            public void onSuccess(WholesaleBean data, Call call, Response response) {
                if (data != null) {
                    List<WholesaleBean.WholesaleListBean> wholesaleList = data.list;
                    if (wholesaleList != null && wholesaleList.size() != 0) {
                        wholeLayout.setVisibility(View.VISIBLE);
                        // Items are placed in three vertical columns; column heights can differ
                        // with each item's content.
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        wholeRecycler.setLayoutManager(manager);
                        final BaseRecyclerAdapter<WholesaleBean.WholesaleListBean> wholesaleAdapter = new WholesaleSeckillAdapter(context, data.list);
                        wholeRecycler.setAdapter(wholesaleAdapter);
                        wholesaleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                startActivity(new Intent(context, WholesaleListActivity.class));
                            }
                        });

                        wholeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, WholesaleListActivity.class));
                            }
                        });
                    } else {
                        wholeLayout.setVisibility(View.GONE);
                    }
                } else {
                    wholeLayout.setVisibility(View.GONE);
                }


            }
        }, null);
    }
}
