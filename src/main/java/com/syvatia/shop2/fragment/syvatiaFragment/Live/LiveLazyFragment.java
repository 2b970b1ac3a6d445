/*
 * Shows one tab of paged live rooms in a pull-to-refresh RecyclerView whose layout depends on the
 * classifyId argument: "1" gives a two-column staggered grid, "2" a single list with a banner
 * header view, and any other id a plain single list. A LivePagePresenter, created in onFirstLoad,
 * calls back through showLivePages, showFlashViews and showLiveStatus, while pull-to-refresh and
 * load-more go to its reset and nextPage. Hide/show, pause/resume and the base class's visibility
 * callback start or stop the adapter animations and the banner auto-scroll. Each time the tab
 * comes back into view, it also refreshes. The root view is inflated once and reused when the view
 * is recreated.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.base.BaseOneLoadFragment;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.live.adapter.LiveLazyAdapter;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.FixScrollerPtrFrameLayout;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.customview.qincaoview.LiveLazyHeadView;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageEffflashview;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageInfo;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.PagedScrollListener;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.LivePagePresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LivePageView;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveLazyFragment extends BaseOneLoadFragment
        implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, LivePageView, OnItemClickListener {

    private PullToRefreshRecyclerView recyclerLayout;
    private LiveLazyAdapter adapter;
    private List<LivePageInfo> infoList;
    private String classifyId;
    private LiveLazyHeadView headView;
    private PagedScrollListener scrollListener;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private LivePagePresenter presenter;
    /**
     * A value of 0 lets an empty first page use the nullType given by the presenter; any other
     * value shows empty state 3.
     */
    private int fromType;
    private List<LivePageEffflashview> bannerList;
    /**
     * Mirrors the last onHiddenChanged value, so onPause and onResume leave a hidden tab alone.
     */
    private boolean isHidden = false;
    /**
     * Makes the first onResume skip its refresh, so the initial load is not followed at once by a
     * second one.
     */
    private boolean isFirstResume =true;

    public LiveLazyFragment() {
    }

    /**
     * Only classifyId goes into the arguments bundle. fromType, the lists and the scroll listener
     * are plain fields, so a copy re-created by the system from its arguments has just the id.
     */
    public static LiveLazyFragment newInstance(int fromType, String classifyId, List<LivePageEffflashview> bannerList,
                                               List<LivePageInfo> infoList, PagedScrollListener scrollListener) {
        LiveLazyFragment fragment = new LiveLazyFragment();
        fragment.setData(fromType, bannerList, infoList, scrollListener);
        Bundle bundle = new Bundle();
        bundle.putString("classifyId", classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setData(int fromType, List<LivePageEffflashview> bannerList, List<LivePageInfo>
            infoList, PagedScrollListener scrollListener) {
        this.fromType = fromType;
        this.bannerList = bannerList;
        this.infoList = infoList;
        this.scrollListener = scrollListener;
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is detached from any old parent before it is returned, because a view
        // that still has a parent cannot be added to the new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_lazyfragement, container, false);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null){
        // The adapter is released only if initViews created it.
        adapter.release();}
        Logger.logError("onDestroy", "onDestroy");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (hidden) {
            resumeContent();
            Logger.logError("onHiddenChanged", "不可见");
        } else {
            pauseContent();
            refresh();
            Logger.logError("onHiddenChanged", "可见");
        }
    }

    /**
     * Starts the adapter's hearts and the banner auto-scroll. Every caller runs this when the tab
     * becomes visible and follows it with refresh.
     */
    private void pauseContent() {
        if (adapter != null) {
            adapter.resumeHearts();
        }
        if (headView != null) {
            headView.startAutoScroll();
        }
    }

    /**
     * Stops the adapter animations and the banner auto-scroll. Callers run this when the tab is
     * hidden, paused or reported invisible.
     */
    private void resumeContent() {
        if (adapter != null) {
            adapter.stopAnimations();
        }
        if (headView != null) {
            headView.stopAutoScroll();
        }
    }

    private void initViews(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classifyId = bundle.getString("classifyId");
        }
        recyclerLayout = (PullToRefreshRecyclerView) rootView.findViewById(R.id.mRecyclerView);
        //给顶部按钮设置高度
        View topview = rootView.findViewById(R.id.push_back);
        // Integer math: with 1080 from ScreenUtil.getScreenWidth, height is 1080 * 130 / 351 = 400, and the view gets
        // 200.
        int height = ScreenUtil.getScreenWidth(context) * 130 / 351;
        ViewGroup.LayoutParams layoutParams = topview.getLayoutParams();
        layoutParams.height = height / 2;
        topview.setLayoutParams(layoutParams);
        List<LivePageInfo> lazyInfoList = new ArrayList<>();
        adapter = new LiveLazyAdapter(getActivity(), lazyInfoList, this);
        // Only id "2" gets a banner header; the pull-to-refresh handlers and showLivePages check
        // for "2" before touching it.
        if ("2".equals(classifyId)) {
            headView = new LiveLazyHeadView(getActivity());
        }
        if ("1".equals(classifyId)) {
            int itemDecoration = ScreenUtils.dp2px(getActivity(), 5);
            // If dp2px gives 15 px for 5 dp, the list gets 30 px padding at the sides and 15 px on
            // top, and each card gets 15 px above it. The inner half gaps of 7 px (integer 15 / 2)
            // add up to 14 px between the columns.
            recyclerLayout.setPadding(itemDecoration * 2, itemDecoration, itemDecoration * 2, 0);
            staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerLayout.setAdapter(adapter, staggeredLayoutManager);
            recyclerLayout.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                           RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = itemDecoration;
                    outRect.bottom = 0;
                    // Items in the right column get the half gap on their left; items in the left
                    // column get it on their right.
                    StaggeredGridLayoutManager.LayoutParams lp =
                            (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    if (lp.getSpanIndex() % 2 != 0) {
                        outRect.left = itemDecoration / 2;
                        outRect.right = 0;
                    } else {
                        outRect.left = 0;
                        outRect.right = itemDecoration / 2;
                    }
                }
            });
        } else {
            int itemDecoration = ScreenUtils.dp2px(getActivity(), 10);
            recyclerLayout.setAdapter(adapter, new LinearLayoutManager(getActivity()));
            recyclerLayout.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                           RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Without a header, every row gets 10 dp above and at both sides. With a
                    // header, adapter position 0 keeps zero offsets and only the rows after it get
                    // the gaps.
                    if (recyclerLayout.getHeadViewsCount() == 0) {
                        outRect.top = itemDecoration;
                        outRect.left = itemDecoration;
                        outRect.right = itemDecoration;
                        outRect.bottom = 0;
                    } else {
                        if (parent.getChildAdapterPosition(view) != 0) {
                            outRect.top = itemDecoration;
                            outRect.left = itemDecoration;
                            outRect.right = itemDecoration;
                            outRect.bottom = 0;
                        }
                    }
                }
            });
        }
        recyclerLayout.setOnRefreshAndLoadMoreListener(this);
        recyclerLayout.setRefreshing(false);
        recyclerLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events are passed on to the outer listener given through setData, before
                // this fragment's own handling.
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
                // 0 is the idle state. When scrolling stops, the grid reassigns spans and the
                // offsets are recomputed, so the column-based gaps follow the new columns.
                if ("1".equals(classifyId) && newState == 0) {
                    staggeredLayoutManager.invalidateSpanAssignments();
                    recyclerView.invalidateItemDecorations();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                Logger.logError("liveLazyListener", "dy====" + dy);
            }
        });
        recyclerLayout.getPtrClassicFrameLayout().addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isHeader, byte mFlag,
                          in.srain.cube.views.ptr.indicator.PtrIndicator mOffsetCalculator) {
            }

            @Override
            public void onUIReset(PtrFrameLayout frame) {
                if ("2".equals(classifyId) && !headView.isBannerEmpty()) {
                    topview.setVisibility(View.VISIBLE);
                    headView.setVisibleBackView(false);
                }
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                // When a refresh starts on id "2", the top view is hidden, and the header's back
                // view is shown if banners are present.
                if ("2".equals(classifyId)) {
                    topview.setVisibility(View.GONE);
                    if (!headView.isBannerEmpty()) {
                        headView.setVisibleBackView(true);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int pos) {
        // Opening a room needs a logged-in user; when checkLogin returns false, this method does
        // nothing more.
        if (UserPreferences.checkLogin(getActivity())) {
            LivePageInfo item = adapter.getItem(pos);
            EnterAnchorDetail(item);
       }
    }

    private void EnterAnchorDetail(LivePageInfo item) {
        // Any running audience screen is finished before the new one starts, so the old room is
        // closed first.
        if (AudienceActivity.getInstance() != null) {
            AudienceActivity.getInstance().finish();
        }
        AudienceActivity.start(getActivity(), 0, item.getId(), item.getUserId(), item.getImgUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A tab that is not yet loaded, or is hidden, is skipped here; onHiddenChanged has already
        // stopped a hidden tab's content.
        if (!this.isLoaded() || isHidden) {
            return;
        } else {
            resumeContent();
            Logger.logError("onHiddenChanged", "onPause");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a later resume of a loaded, shown tab restarts content and refreshes. The
        // first-resume flag is cleared on every call.
        if (this.isLoaded() && !isHidden && !isFirstResume) {
            pauseContent();
            refresh();
            Logger.logError("onHiddenChanged", "onRestart");
        }
        isFirstResume = false;
    }

    /**
     * Before onFirstLoad the presenter is null and this does nothing. Afterwards it resets paging
     * and, for id "2", also reloads the banner effects.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.reset();
            if ("2".equals(classifyId)) {
                presenter.loadEffects();
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            presenter.nextPage();
        }
    }

    @Override
    public void showLiveStatus(String status) {
        // Ends the refresh indicator and turns off load-more, whatever status is passed.
        recyclerLayout.stopRefreshing();
        recyclerLayout.setLoadMoreEnabled(false);
    }


    @Override
    public void showLivePages(List<LivePageInfo> livePageInfos, int pageNo, int nullType) {
        Logger.logError("fffff", "livePageInfosfff" + livePageInfos.size());
        if (pageNo == 1) {
            // The header is added only once, on the first page, and only when the list has no
            // header yet.
            if ("2".equals(classifyId) && recyclerLayout.getHeadViewsCount() == 0) {
                recyclerLayout.addHeaderView(headView);
            }
            if (livePageInfos.size() == 0) {
                // Only fromType 0 uses the presenter's nullType; other sources always get type 3,
                // which falls through to the default texts.
                if (fromType == 0) {
                    showEmptyView(nullType);
                } else {
                    showEmptyView(3);
                }
            } else {
                adapter.setEmptyView(null);
            }
            // resetItems gets true only for more than five items, so 6 items give true and 5 give
            // false. Later pages go through setItems, with true whenever the page holds at least
            // one item.
            recyclerLayout.resetItems(livePageInfos, livePageInfos.size() > 5 ? true : false);
        } else {
            recyclerLayout.setItems(livePageInfos, livePageInfos.size() > 0 ? true : false);
        }
    }

    /**
     * The empty view is built and attached only once and then reused; each call resets its texts
     * and replaces the click listener for the given nullType.
     */
    public void showEmptyView(int nullType) {
        if (getActivity() == null) {
            return;
        }
        TextView empty, action;
        if (adapter.getEmptyView() == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emtry_view, null);
            emptyView.setBackgroundResource(R.color.completely_transparent);
            emptyView.setLayoutParams(params);
            empty = (TextView) emptyView.findViewById(R.id.none_text);
            action = (TextView) emptyView.findViewById(R.id.none_btn);
            ImageView none_image = (ImageView) emptyView.findViewById(R.id.none_image);
            android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) empty
                    .getLayoutParams();
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 48), 0, 0);
            empty.setLayoutParams(layoutParams);
            none_image.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
            Drawable no_more_bomb = ImageLoaderApplication.getAppContext().getDrawable(R.mipmap.notification_right_earnings);
            // The bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // with whatever bounds it is given.
            no_more_bomb.setBounds(0, 0, no_more_bomb.getMinimumWidth(), no_more_bomb.getMinimumHeight());
            action.setCompoundDrawables(null, null, no_more_bomb, null);
            adapter.setEmptyView(adapter.getHeaderLayoutCount() != 0, emptyView);
        } else {
            View emptyView = adapter.getEmptyView();
            empty = (TextView) emptyView.findViewById(R.id.none_text);
            action = (TextView) emptyView.findViewById(R.id.none_btn);
        }
        Logger.logError("empty", "empty---" + nullType);
        switch (nullType) {
            case 0:
                action.setText("去关注");
                empty.setText("你还没有关注主播哦");
                break;
            case 1:
                action.setText("其他主播");
                empty.setText("你关注的主播暂未开播");
                break;
            default:
                action.setText("去关注");
                empty.setText("去关注你喜欢的主播，开播时\n会第一时间通知你哦");
                break;
        }
        action.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Types 0 and 1 ask the outer listener to select page 1; every other type posts
                // MainOpenEvient(2) on the EventBus.
                if (nullType == 0 || nullType == 1) {
                    if (scrollListener != null) {
                        scrollListener.onPageSelected(1);
                    }
                } else {
                    EventBus.getDefault().post(new MainOpenEvient(2));
                }
            }
        });
    }

    @Override
    public void showFlashViews(List<LivePageEffflashview> livePageEffflashviews) {
        headView.setBanner(livePageEffflashviews);
    }

    @Override
    public void showLiveNotice(String status) {
    }

    /**
     * Gives callers the pull-to-refresh frame, or null before the views are created.
     */
    public FixScrollerPtrFrameLayout resetState() {
        if (recyclerLayout != null) {
            return recyclerLayout.getPtrClassicFrameLayout();
        }
        return null;
    }

    @Override
    protected void onFirstLoad() {
        // The presenter is created here, so refresh and load-more do nothing until the first load.
        presenter = new LivePagePresenter(getActivity(), classifyId, LiveLazyFragment.this);
        if ("2".equals(classifyId)) {
            // Id "2" shows the banners and items passed to newInstance, as page 1 with nullType 0,
            // instead of calling refresh.
            if (bannerList != null) {
                showFlashViews(bannerList);
            }
            if (infoList != null) {
                showLivePages(infoList, 1, 0);
            }
        } else {
            refresh();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // This matches onHiddenChanged: becoming visible restarts content and refreshes, and
        // becoming invisible stops content.
        if (visible) {
            pauseContent();
            refresh();
            Logger.logError("onHiddenChanged", "onFragmentVisibleChange"+"onRestart");
        } else {
            resumeContent();
            Logger.logError("onHiddenChanged", "onFragmentVisible"+"onPause");
        }
    }
}
