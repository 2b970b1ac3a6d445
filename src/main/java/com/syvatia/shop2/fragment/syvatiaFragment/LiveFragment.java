/*
 * Shows the live page. bindViews finds the views and calls setupViews, which sizes the header,
 * wires the tab strip, pager and click handlers, starts loadLivePage and then
 * refreshRedPacketState. loadLivePage fetches live/getindex and rebuilds one LiveLazyFragment per
 * navigation entry into pageFragments; LivePagerAdapter reads that list and the tab adapter
 * mirrors it, while pager and tab selection keep each other in step. A guest red-packet offer
 * arrives through showRewardMessage, waits eight seconds in RedPacketTask, then opens a dialog,
 * and hiding or pausing the fragment cancels it. Logged-in rewards come back through showReward
 * and hideReward.
 */
package com.syvatia.shop2.fragment.syvatiaFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Home_webActivity;
import com.syvatia.shop2.activity.syvatiaUi.message.CenterMessageActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.qincaoview.HorizontalRecyclerView;
import com.syvatia.shop2.customview.qincaoview.live.LivePageDialog;
import com.syvatia.shop2.customview.qincaoview.live.LivePageHintView;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.Live.LiveLazyFragment;
import com.syvatia.shop2.live.adapter.LiveTabAdapter;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageBean;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageEffflashview;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageNavigation;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageReward;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.banner.FadePageTransformer;
import com.syvatia.shop2.utils.syvatiaUtils.callback.PagedScrollListener;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.LiveAuthPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UnreadMessagePresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LiveRewardView;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.SelectionListener;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.github.iamyours.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LiveFragment
        extends BaseFragment
        implements BaseRecyclerAdapter.OnItemClickListener, LiveRewardView {
    private RelativeLayout messageLayout;
    private TextView badgeView;
    private UnreadMessagePresenter messageCounter;
    private AppBarLayout appBarLayout;

    /**
     * Tab selected after each load, clamped to the last tab when fewer tabs arrive: with three
     * tabs it stays 1, with one tab it becomes 0.
     */
    private int initialTabIndex = 1;
    /**
     * Filled only by loadLivePage and shared with LivePagerAdapter, the child scroll listeners,
     * onHiddenChanged and the app-bar listener, which all index into it by pager or tab position.
     */
    private List<Fragment> pageFragments = new ArrayList<>();

    private LivePagerAdapter pagerAdapter;
    private LivePageHintView hintView;
    private HorizontalRecyclerView tabRecyclerView;
    private LinearLayoutManager tabLayoutManager;
    /**
     * Gap between tabs in pixels, set from 22dp in setupViews and used by both the item decoration
     * and updateTabPadding.
     */
    private int itemSpacing;
    private LiveTabAdapter tabAdapter;
    private ViewPager viewPager;
    private ImageView liveOpenView;
    private LinearLayout reloadView;
    private TextView reloadText;
    /**
     * Hint texts from the last successful page load for guests and logged-in users; they stay null
     * until loadLivePage succeeds, so updateShopTips called earlier shows null.
     */
    private String offlineShopTips;
    private String onlineShopTips;
    private ImageView headImage;
    private TextView ruleTitleView;
    private LiveAuthPresenter redPacketManager;
    private RedPacketTask redPacketTask;
    /**
     * Set to 1 by hideReward; once set, refreshRedPacketState stops calling requestRegReward for
     * logged-in users.
     */
    private int rewardShown = 0;

    /**
     * Returns true when the live-open action may go on. On Android M and later it collects camera,
     * audio and storage permissions still missing; if any are missing it requests them with code
     * 100 and returns false. Below M, when all are granted, or when a check throws, it returns
     * true.
     */
    private boolean checkAndRequestPermissions() {
        try {
            List<String> permissions = new ArrayList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A result other than PackageManager.PERMISSION_GRANTED means the permission is
                // still missing.
                if (ContextCompat
                        .checkSelfPermission(this.getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    permissions.add("android.permission.CAMERA");
                }

                if (ContextCompat
                            .checkSelfPermission(this.getActivity(),
                                                 "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    permissions.add("android.permission.RECORD_AUDIO");
                }

                if (ContextCompat
                            .checkSelfPermission(this.getActivity(),
                                                 "android.permission.WRITE_EXTERNAL_STORAGE") !=
                            PackageManager.PERMISSION_GRANTED) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                // Nothing here resumes the live-open action after the user answers the request;
                // the next tap on liveOpenView checks again.
                if (permissions.size() > 0) {
                    ActivityCompat
                            .requestPermissions(this.getActivity(),
                                                permissions.toArray(
                                                        new String[permissions.size()]), 100);
                    return false;
                }
            }
        } catch (Exception e) {
            Logger.logDebug("QCS", "异常:" + e.getMessage());
        }
        return true;

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Cancelling runs RedPacketTask.onCancelled, which calls cancelRegRedPacket, so
        // hiding the fragment also cancels a pending red packet request.
        if (hidden && redPacketTask != null) {
            redPacketTask.cancel(true);
        }

        // Forwards the hidden state to the page now shown so it can react too; other pages are not
        // told.
        if (viewPager != null && pageFragments.size() >
                0 && pageFragments.get(viewPager.getCurrentItem()) != null) {
            pageFragments.get(viewPager.getCurrentItem()).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible fragment cancels here, because a hidden one already cancelled its task in
        // onHiddenChanged. The field is cleared so a later hide does not cancel a finished task.
        if (redPacketTask != null && this.isVisible()) {
            redPacketTask.cancel(true);
            redPacketTask = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public void refreshData() { refreshRedPacketState(); }

    /**
     * Also reloads the unread-message badge through initRedPacketManager. Needs redPacketManager,
     * which setupViews creates just before its first call. Logged-in users get the reward request
     * until rewardShown turns 1; guests get the red-packet request while the stored
     * noLoginRedPacket flag is true or absent.
     */
    public void refreshRedPacketState() {
        initRedPacketManager();
        if (UserPreferences.isLogin()) {
            if (rewardShown == 0) {
                redPacketManager.requestRegReward();
            }
        } else {
            if (ImageLoaderApplication.getSharedPreferences().getBoolean("noLoginRedPacket", true)) {
                // Cancelling a running countdown fires cancelRegRedPacket from onCancelled,
                // in addition to the request below.
                if (redPacketTask != null) {
                    redPacketTask.cancel(true);
                }
                redPacketManager.requestRegRedPacket();
            }
        }
    }

    @Override
    public void showRewardMessage(String redPacketCount) {
        Logger.logError("MyAsyncTask", "onLiveRedPacket");

        redPacketTask = new RedPacketTask(redPacketCount);
        redPacketTask.execute();

    }

    /**
     * Waits eight seconds off the main thread, then offers the money dialog on the main thread.
     * AsyncTask runs onPreExecute, doInBackground, then either onPostExecute or, once cancelled,
     * the cancel callbacks instead.
     */
    private class RedPacketTask
            extends AsyncTask<String, Integer, String> {
        private String redPacketCount;

        public RedPacketTask(String redPacketCount) {
            this.redPacketCount = redPacketCount;
        }

        @Override
        protected String doInBackground(String... strings) {

            //模拟耗时操作
            Logger.logError("MyAsyncTask", "doInBackground");
            // A task cancelled before it started running skips the sleep.
            if (isCancelled()) {
                return "耗时操作执行完毕";
            }

            try {
                // cancel(true) interrupts this sleep; the catch lets the method return, and since
                // the task is cancelled, onPostExecute is not called.
                Thread.sleep(1000 * 8);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "耗时操作执行完毕";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Logger.logError("MyAsyncTask", "onPostExecute" + " aVoid=" + result);
            try {
                // Shows the dialog only if the user is still a guest, the count is positive, and
                // the fragment is attached and visible. A non-numeric count throws in parseInt and
                // the empty catch drops it, so no dialog shows. The dialog reports back to
                // redPacketManager.
                if (!UserPreferences.isLogin()) {
                    if (Integer.parseInt(redPacketCount) >
                            0 && getFragmentManager() != null && isVisible()) {
                        LivePageDialog
                                .newMoneyInstance(redPacketCount)
                                .setListener(redPacketManager)
                                .show(getFragmentManager());
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.logError("MyAsyncTask", "onPreExecute");

        }

        /**
         * AsyncTask's default onCancelled(Result) calls this method. Every cancel path therefore
         * ends in cancelRegRedPacket.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.logError("MyAsyncTask", "onCancelled");
            redPacketManager.cancelRegRedPacket();
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Logger.logError("MyAsyncTask", "onProgressUpdate");
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
        }
    }


    public void onLoginChanged() { updateShopTips(); }

    /**
     * Clears the current hint before showing the text that matches the login state; called on
     * login changes.
     */
    public void updateShopTips() {
        hintView.hideHint(false);
        if (UserPreferences.isLogin()) {
            hintView.showHint(onlineShopTips);
        } else {
            hintView.showHint(offlineShopTips);
        }
    }

    /**
     * Requests the first page of live/getindex. On success it fills the tips, header image and tab
     * pages; on error it only shows the reload view, whose reload text calls this method again.
     */
    public void loadLivePage() {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", "1");

        ApiRequest.getWithParams("live/getindex", params, new ApiBeanCallback<LivePageBean>(LivePageBean.class) {
            @Override
            public void onSuccess(final LivePageBean bean,Call call, Response response) {
                // A successful reload hides the reload view that an earlier error left showing.
                reloadView.setVisibility(View.GONE);
                offlineShopTips = bean.getShopTips();
                onlineShopTips = bean.getShopTipsOnLine();

                if (UserPreferences.isLogin()) {
                    hintView.showHint(onlineShopTips);
                } else {
                    hintView.showHint(offlineShopTips);
                }
                // Tapping the hint hides it; it comes back on the next login change, idle scroll
                // or fully expanded app bar.
                hintView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintView.hideHint(false);
                    }
                });

                // The header image shows only when the response carries one with a non-empty url;
                // otherwise it is gone and takes no space.
                if (bean.getGetheadimg() != null && !TextUtils.isEmpty(bean.getGetheadimg().getUrl())) {
                    headImage.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(bean.getGetheadimg().getUrl(), headImage);
                    headImage.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            LivePageEffflashview effflashview = bean.getGetheadimg();
                            if (effflashview != null) {
                                // Type 7 first records "搜索列表" as the module source for tracking,
                                // then every type goes through the same content jump with the jump
                                // object and type.
                                if (effflashview.getType() == 7) {
                                    //搜索列表
                                    ProductEvents.getInstance().setModuleSource("搜索列表");
                                }
                                JumpHelper.getInstance().jumpWithContent(context, new ContentJumpBean(effflashview.getJumpObject(), effflashview.getType(), ""));
                            }
                        }
                    });
                } else {
                    headImage.setVisibility(View.GONE);
                }

                // Both lists are cleared before refilling, so a reload replaces the tabs and pages
                // instead of adding to them.
                pageFragments.clear();
                tabAdapter.clear();

                if (bean.getNavigation() != null && !bean.getNavigation().isEmpty()) {
                    for (int index = 0; index < bean.getNavigation().size(); index++) {
                        LivePageNavigation pageNavigation = bean.getNavigation().get(index);
                        // Each page gets its position, its navigation id and the same flash view
                        // and live info from this response, plus a listener through which the page
                        // drives this fragment.
                        pageFragments.add(LiveLazyFragment.newInstance(index,
                                pageNavigation.getId(),
                                bean.getGetEffflashview(),
                                bean.getGetliveinfo(),
                                new PagedScrollListener() {
                                    @Override
                                    public void onScrolled(
                                            RecyclerView recyclerView,
                                            int dx,
                                            int dy) {

                                    }

                                    @Override
                                    public void onPageSelected(int currentPage) {
                                        // Lets a page move the pager to another page.
                                        viewPager.setCurrentItem(currentPage);
                                    }

                                    @Override
                                    public void onScrollStateChanged(
                                            RecyclerView recyclerView,
                                            int newState) {
                                        // While a page list is dragged or settling, the hint and
                                        // the live-open button hide; when it goes idle they show
                                        // again.
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            hintView.setVisibility(View.VISIBLE);
                                            liveOpenView.setVisibility(View.VISIBLE);
                                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                            hintView.setVisibility(View.GONE);
                                            liveOpenView.setVisibility(View.GONE);
                                        }
                                    }
                                }));
                    }
                    // Worked case: initialTabIndex 1 with four tabs selects 1; with a single tab,
                    // size - 1 gives 0.
                    int selectIndex =
                            initialTabIndex < bean.getNavigation().size() ? initialTabIndex : bean.getNavigation().size() - 1;

                    tabAdapter.replaceData(bean.getNavigation(), false);
                    tabAdapter.setSelectPosition(selectIndex);

                    // A new adapter is made on each load so the pager reads the freshly filled
                    // pageFragments; the list must be complete before setAdapter.
                    pagerAdapter = new LivePagerAdapter(getChildFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setOffscreenPageLimit(1);
                    viewPager.setCurrentItem(selectIndex);
                    // The tab strip shows only for two or more tabs.
                    tabRecyclerView.setVisibility(bean.getNavigation().size() > 1 ? View.VISIBLE : View.GONE);

                    // updateTabPadding measures the tab views' widths, so it runs 400 ms later to
                    // give the new tabs time to be laid out.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateTabPadding();
                        }
                    }, 400);
                } else {
                    tabRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                reloadView.setVisibility(View.VISIBLE);
            }

        }, null);

    }

    public void updateMessageCount() { initRedPacketManager(); }

    /**
     * Despite its name this sets up the unread-message counter, not the red-packet manager. The
     * counter is created once and its listener drives badgeView; every call reloads the count.
     */
    public void initRedPacketManager() {
        if (messageCounter == null) {
            messageCounter = new UnreadMessagePresenter(context, new SelectionListener() {
                @Override
                public void onRangeSelected(int start, int end) {
                    // The badge shows the sum of both numbers, capped as text: 3 and 4 show "7",
                    // 60 and 50 show "99+", and a sum of 0 hides the badge.
                    int count = start + end;
                    if (count > 0) {
                        badgeView.setVisibility(View.VISIBLE);
                        if (count > 99) {
                            badgeView.setText("99+");
                        } else {
                            badgeView.setText(count + "");
                        }
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSelected(int position) {
                    // Only toggles visibility and keeps the badge's current text.
                    if (position > 0) {
                        badgeView.setVisibility(View.VISIBLE);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }
            });
        }
        messageCounter.loadUnreadCount();
    }

    /**
     * Needs every view field bound, so bindViews calls it after its findViewById calls. The page
     * load starts before redPacketManager exists, while refreshRedPacketState runs only after,
     * because it uses that manager.
     */
    public void setupViews() {
        // Header keeps a 355:54 ratio at screen width less 20dp: a 1040 px width gives 1040 * 54 /
        // 355 = 158 px height after integer division.
        int imageWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20f);
        ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth * 54 / 355;
        headImage.setLayoutParams(layoutParams);

        hintView.setTranslationY(-185);
        viewPager.setPageTransformer(false, new FadePageTransformer());
        tabLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        tabAdapter = new LiveTabAdapter(context, new ArrayList<>());
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(LiveFragment.this);
        itemSpacing = ScreenUtils.dp2px(context, 22f);

        loadLivePage();
        redPacketManager = new LiveAuthPresenter(context, LiveFragment.this);
        refreshRedPacketState();

        // Every tab gets itemSpacing on its right and only the first gets it on its left, so the
        // strip starts and ends with one gap and each pair of tabs has one gap between them.
        tabRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = itemSpacing;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = itemSpacing;
                } else {
                    outRect.left = 0;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 needs authorization; guests who reach it by swiping are sent to page 1
                // and asked to log in.
                if (position == 0 && !UserPreferences.isAuthorized(context)) {
                    viewPager.setCurrentItem(1);
                    return;
                }

                // Centers the selected tab when its view is laid out: with a 1080 px screen and a
                // 200 px tab the offset is (1080 - 200) / 2 = 440. A tab scrolled out of view is
                // not moved.
                tabAdapter.setSelectPosition(position);
                View firstView = tabLayoutManager.findViewByPosition(position);
                if (firstView != null) {
                    tabLayoutManager.scrollToPositionWithOffset(position,
                                                                (ScreenUtils.getScreenWidth() -
                                                                        firstView.getWidth()) /
                                                                        2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        messageLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(context, CenterMessageActivity.class));
            }
        });

        ruleTitleView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent rule_intent = new Intent(context, Home_webActivity.class);
                // Opens the web page with the rule url built from AppConstants.h5Url plus fixed
                // query parameters.
                rule_intent.putExtra("html", AppConstants.h5Url + "rulePage?type=7&opType=3");
                rule_intent.putExtra("sign", "1");
                startActivity(rule_intent);
            }
        });

        liveOpenView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Permissions come first, then authorization, which takes a guest to the log-in.
                if (checkAndRequestPermissions()) {
                    if (UserPreferences.isAuthorized(context)) {
                        redPacketManager.checkLiveStart();
                    }
                }
            }
        });

        reloadText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                loadLivePage();
            }
        });

        // Pull-to-refresh on the current page is on only while the app bar is fully expanded
        // (offset 0); any collapse turns it off. The current page is picked by the tab adapter's
        // selected position, and every entry of pageFragments is a LiveLazyFragment, so the cast
        // holds.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (pageFragments == null || pageFragments.size() <= 0) {
                    return;
                }
                LiveLazyFragment fragment =
                        (LiveLazyFragment) pageFragments.get(tabAdapter.getSelectPosition());
                if (fragment != null && fragment.resetState() != null) {
                    if (verticalOffset == 0) {
                        fragment.resetState().setMode(PtrFrameLayout.Mode.REFRESH);
                        hintView.setVisibility(View.VISIBLE);
                        liveOpenView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.resetState().setMode(PtrFrameLayout.Mode.NONE);
                    }
                }
            }
        });
    }

    /**
     * Binds every view field before setupViews runs, since setupViews and the listeners it
     * installs use all of them.
     */
    public void bindViews(View view) {
        View top_view = view.findViewById(R.id.topView);
        headImage = (ImageView) view.findViewById(R.id.headImg);
        tabRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.tab_RecyclerView);
        messageLayout = (RelativeLayout) view.findViewById(R.id.tvMessageLayout);
        ruleTitleView = (TextView) view.findViewById(R.id.tvRuleTitle);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        hintView = (LivePageHintView) view.findViewById(R.id.ivLiveHintView);
        liveOpenView = (ImageView) view.findViewById(R.id.ivLiveOpen);
        reloadView = (LinearLayout) view.findViewById(R.id.mReloadView);
        reloadText = (TextView) view.findViewById(R.id.mTvReload);
        badgeView = (TextView) view.findViewById(R.id.numberView);
        setupViews();
        setupTopView(top_view);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guests without authorization cannot pick tab 0 by tapping; the tap is ignored.
        if (position == 0 && !UserPreferences.isAuthorized(context)) {
            return;
        }

        // Tapping the selected tab does nothing. Otherwise the pager moves, which also fires
        // onPageSelected, and the tab is marked and centered with the same formula as a swipe.
        if (tabAdapter.getSelectPosition() != position) {
            viewPager.setCurrentItem(position);
            tabAdapter.setSelectPosition(position);
            tabLayoutManager.scrollToPositionWithOffset(position,
                                                        (ScreenUtils.getScreenWidth() -
                                                                view.getWidth()) / 2);
        }
    }

    /**
     * Called back with a logged-in user's reward. Only a watch status of 0 can show the dialog. A
     * non-numeric amount throws in parseInt and the empty catch drops it, so no dialog appears.
     */
    @Override
    public void showReward(LivePageReward reward) {
        // An empty amount counts as 0, so a reward of cash alone or coupons alone shows too. The
        // dialog appears when either amount is positive.
        if (reward.getWatchStatus() == 0 && (!TextUtils
                .isEmpty(reward.getRedPackage()) || !TextUtils.isEmpty(reward
                                                                               .getTicketTotalMoney()))) {
            try {
                int redPackage = TextUtils.isEmpty(reward.getRedPackage()) ? 0 : Integer.parseInt(reward.getRedPackage());
                int ticketMoney = TextUtils.isEmpty(reward.getTicketTotalMoney()) ? 0 : Integer.parseInt(reward.getTicketTotalMoney());
                if ((redPackage > 0 || ticketMoney > 0) && getFragmentManager() != null && isVisible()) {
                    LivePageDialog
                            .newRewardInstance(reward)
                            .setListener(redPacketManager)
                            .show(getFragmentManager());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void hideReward(LivePageReward reward) {
        rewardShown = 1;
        if (getFragmentManager() != null && isVisible()) {
            LivePageDialog
                    .newRewardInstance(reward)
                    .show(getFragmentManager());
        }

    }

    /**
     * Pads the tab strip from the measured widths of its laid-out tabs. Worked case: screen 1080,
     * tabs 200, 180 and 220 (sum 600), spacing 66 gives 1080 - 600 - 66 * 4 = 216, so the left
     * padding is (216 - 66) / 2 = 75 and the right is 108. Zero or negative room removes the
     * padding.
     */
    private void updateTabPadding() {
        if (tabLayoutManager.getChildCount() == 0) {
            return;
        }
        int itemWidthSum = 0;
        int itemSpacingUp = itemSpacing;
        // Measures the attached child views, so only tabs that are currently laid out are
        // counted.
        for (int index = 0; index < tabLayoutManager.getChildCount(); index++) {
            View firstView = tabLayoutManager.getChildAt(index);
            itemWidthSum += firstView.getWidth();
            Logger.logError("4854848", firstView.getWidth() + "---");
        }
        Logger.logError("4854848", itemWidthSum + "---");

        int leaveSpacing = ScreenUtils.getScreenWidth() - itemWidthSum -
                itemSpacingUp * (tabLayoutManager.getChildCount() + 1);

        if (leaveSpacing > 0) {
            tabRecyclerView.setPadding((leaveSpacing - itemSpacingUp) / 2,
                                       0,
                                       leaveSpacing / 2,
                                       0);
        } else {
            tabRecyclerView.setPadding(0, 0, 0, 0);
        }
        // Rebinds the tabs so they are laid out again inside the new padding.
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Count and pages come straight from pageFragments, so the adapter is only consistent with the
     * list it was created after; loadLivePage creates a new one each time it rebuilds the list.
     */
    private class LivePagerAdapter
            extends FragmentPagerAdapter {
        public LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }
}
