/*
 * Shows a two-column staggered grid of one user's posts or liked posts, loaded page by page from
 * the server. newInstance or setParams stores the tab and user. onCreateView builds the view once,
 * and initViews wires the grid, spacing, adapter and listeners and registers for EventBus.
 * lazyLoad calls refresh once if the needs-refresh flag is set, and scrolling to the end asks for
 * the next page. Both paths go through loadData, whose callbacks change dataList, the list the
 * adapter draws from, and set the empty-state tip. EventBus handlers keep that list in step with
 * likes, refreshes and deletions made on other screens.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.base.LazyFragment;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.PostEvent;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.video.adapter.PostListAdapter;
import com.syvatia.shop2.video.bean.PostBannerBean;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import com.lzy.okhttputils.callback.StringCallback;

public class FunHomePageNoteFragment extends LazyFragment {
    private View reloadView;
    private RefreshRecyclerView recyclerView;
    private TextView tipView;
    private StaggeredGridLayoutManager layoutManager;
    private PostListAdapter adapter;
    private Context context;
    private View rootView;
    private View topImg;
    /**
     * The adapter is built on this same list instance, so it must never be reassigned. Each clear,
     * add or remove must be followed by a notify call so the grid matches it.
     */
    private ArrayList<PostListBean> dataList = new ArrayList<>();

    /**
     * Running total of vertical scroll in pixels. It is reset to 0 whenever the first item is
     * fully visible, and it drives the back-to-top button.
     */
    private int scrollY = 0;
    /**
     * One-based page number, sent as pageCount. refresh sets it to 1, loadNextPage raises it
     * before the request, and onError lowers it again.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Gates LoadMoreListener. It is true only after a page came back with at least one non-null
     * post.
     */
    private boolean hasMore = false;
    private int tabType = 0;//0 TA发的，1 TA赞过
    private String viewUserId = "";
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * One-shot flag set by setParams and cleared by lazyLoad when it runs the refresh.
     */
    private boolean needsRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so inflating, reading arguments and initViews, including the
        // EventBus registration, happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fun_home_page_note, container, false);
            // The arguments are read only when the viewUserId key is present; otherwise the values
            // already set by setParams stay.
            if (getArguments() != null && getArguments().containsKey("viewUserId")) {
                tabType = getArguments().getInt("tabType");
                viewUserId = getArguments().getString("viewUserId");
            }
            initViews();

        }
        // A cached view may still sit in the previous container. Detaching it first avoids the
        // "child already has a parent" error when the framework adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews. It is done here rather than when the view is
        // destroyed because the view is kept across recreations.
        EventBus.getDefault().unregister(this);

    }

    /**
     * The "update" key copies the like count and like state onto the matching rows, and "refresh"
     * reloads from page 1.
     */
    public void onEvent(PostEvent event) {
        if (event == null) {
            return;
        }
        if ("update".equals(event.key)) {
            String id = event.bean.getId();
            String likeNum = event.bean.getLikeNum();
            int isLike = event.bean.getIsLike();
            for (int i = 0; i < dataList.size(); i++) {
                // An empty id matches nothing. The loop does not break, so every row with the same
                // id is updated.
                if (!TextUtils.isEmpty(id) && id.equals(dataList.get(i).getId())) {
                    dataList.get(i).setLikeNum(likeNum);
                    dataList.get(i).setIsLike(isLike);
                    recyclerView.getAdapter().notifyItemChanged(i);
                }
            }
        } else if ("refresh".equals(event.key)) {
            refresh();
        }

    }

    /**
     * Resets paging and the load-more footer, then loads page 1, which replaces the current rows.
     * The null check lets it run before the views exist, in which case only the request is sent.
     */
    public void refresh() {
        page = 1;
        if (null != recyclerView) {
            recyclerView.setLoadMoreEnable(true);
            recyclerView.finishLoading();
            recyclerView.setLoadingState(true,true);
        }

        loadData(0);

    }

    /**
     * @param i 0 下拉刷新，1 上拉加载
     */
    private void loadData(final int i) {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", page + "");
        params.put("pageSize", pageSize + "");
        // The endpoint depends only on the tab and on whether the viewer is looking at their own
        // page. Every branch sends viewUserId as beViewUserId. For example, a logged-in user on
        // their own page with tabType 0 gets bbsinfo/queryMyInfoList, and any viewer with tabType
        // 1 gets bbslike/queryUserLikeInfoList. viewUserId must be non-null here.
        String loadUrl = "bbsinfo/queryUserInfoList";
        if (UserPreferences.isLogin()) {//登录后
            if (viewUserId.equals(UserPreferences.getUserId())) {//自己主页
                if (tabType == 0) {
                    params.put("beViewUserId", viewUserId);
                    loadUrl = "bbsinfo/queryMyInfoList";
                } else {
                    params.put("beViewUserId", viewUserId);
                    loadUrl = "bbslike/queryUserLikeInfoList";
                }
            } else {//别人主页
                if (tabType == 0) {//TA发的
                    params.put("beViewUserId", viewUserId);
                    loadUrl = "bbsinfo/queryUserInfoList";
                } else {//TA赞过
                    params.put("beViewUserId", viewUserId);
                    loadUrl = "bbslike/queryUserLikeInfoList";
                }
            }
        } else {//没登陆
            if (tabType == 0) {//TA发的
                params.put("beViewUserId", viewUserId);
                loadUrl = "bbsinfo/queryUserInfoList";
            } else {//TA赞过
                params.put("beViewUserId", viewUserId);
                loadUrl = "bbslike/queryUserLikeInfoList";
            }
        }

        ApiRequest.postWithParams(loadUrl, params, new ApiListCallback<PostListBean>(PostListBean.class) {
            @Override
            public void onSuccess(List<PostListBean> data, Call call, Response response) {
                try {
                    // Old rows are dropped only once a refresh has succeeded, so the grid keeps
                    // its content while the request is pending.
                    if (i == 0 && dataList.size() > 0) {//下拉刷新
                        dataList.clear();
                    }
                    // Null entries are skipped, and each kept post is tagged item type 1, which
                    // onItemClick requires before opening a video.
                    if (data != null && !data.isEmpty()) {
                        List<PostListBean> postList = new ArrayList<>();
                        for (PostListBean mCoverBean : data) {
                            if (mCoverBean != null) {
                                mCoverBean.setItemType(1);
                                postList.add(mCoverBean);
                            }
                        }
                        if (i == 0) {//下拉刷新
                            // The end of the list is detected only by an empty page. With 20 per
                            // page and 45 posts, pages 1 to 3 return 20, 20 and 5 items and all
                            // keep hasMore true. A fourth request then returns nothing and sets it
                            // false.
                            hasMore = postList.size() > 0;
                            dataList.addAll(postList);
                            recyclerView.refreshData();
                        } else {//上拉加载
                            hasMore = postList.size() > 0;
                            recyclerView.finishLoading();
                            dataList.addAll(postList);
                            recyclerView.notifyDataChanged();
                        }
                        recyclerView.updateFooter(hasMore);
                    } else {
                        // An empty page stops further loading. The tip text depends on the tab,
                        // and the check below hides the reload view again if earlier pages already
                        // filled the list.
                        hasMore = false;
                        tipView.setText("我正在积攒大大的能量哦~");
                        if (tabType == 1) {
                            tipView.setText("我是一个容易害羞的人咧~");
                        }
                        reloadView.setVisibility(View.VISIBLE);
                        updateLoadingState();
                    }
                    // Final visibility depends only on whether any rows are held. An empty later
                    // page on a filled list therefore keeps the grid visible.
                    if (dataList != null && !dataList.isEmpty()) {
                        reloadView.setVisibility(View.GONE);
                    } else {
                        tipView.setText("我正在积攒大大的能量哦~");
                        if (tabType == 1) {
                            tipView.setText("我是一个容易害羞的人咧~");
                        }
                        reloadView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    String msg = "异常->" + e.getMessage();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed refresh clears every loaded row, so the empty-state tip is shown. A
                // failed later page keeps the rows already loaded.
                if (i == 0 && dataList.size() > 0) {
                    dataList.clear();
                }

                if (dataList == null || dataList.isEmpty()) {
                    tipView.setText("我正在积攒大大的能量哦~");
                    if (tabType == 1) {
                        tipView.setText("我是一个容易害羞的人咧~");
                    }
                    reloadView.setVisibility(View.VISIBLE);
                } else {
                    reloadView.setVisibility(View.GONE);
                }
                // Rolls back the increment from loadNextPage, so the next scroll asks for the same
                // page again. For example, a failed page 3 leaves page at 2, and the next load
                // more requests 3 again.
                page--;
                updateLoadingState();
            }

            @Override
            public void onAfter(List<PostListBean> data, Exception e) {
                super.onAfter(data, e);
                loadingHelper.dismiss();
                if (dataList.isEmpty()) {
                    hasMore = false;
                    if (null != recyclerView) {
                        recyclerView.updateFooter(false);
                    }
                }
            }
        }, "");
    }

    //上拉加载
    private void loadNextPage() {
        // Raised before the request so that loadData sends the new page number.
        page++;
        loadData(1);
    }

    //刷新加载状态
    private void updateLoadingState() {
        // Stops the load-more spinner, sets the footer from hasMore and redraws the list. Both the
        // empty-page path and the error path use it.
        recyclerView.finishLoading();
        recyclerView.updateFooter(hasMore);
        recyclerView.notifyDataChanged();
    }

    private void initViews() {
        // Because of the view caching this runs once per instance. The onEvent handlers only start
        // receiving events from here on.
        EventBus.getDefault().register(this);
        context = getContext();
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.mRecyclerView);

        topImg = rootView.findViewById(R.id.top_img);

        reloadView = rootView.findViewById(R.id.mReloadView);

        tipView = (TextView) rootView.findViewById(R.id.funHomeTv);

        reloadView.setVisibility(View.GONE);
        recyclerView.setLoadMoreEnable(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items between columns by itself.
        // ScrollListener reassigns the columns when scrolling stops.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        int spacingDp = 5; // 间隔大小（以dp为单位）
        // Converts the 5 dp spacing to pixels for the item decoration.
        int spacing = ScreenUtils.dp2px(context, spacingDp);

        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, 2));
        // Without an animator, notifyItemChanged from like updates redraws a row without the
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new PostListAdapter(context, dataList, new AdapterClickListener());

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new ScrollListener());
        recyclerView.setOnLoadMoreListener(new LoadMoreListener());

        topImg.setOnClickListener(new TopButtonClickListener());

    }

    @Override
    protected void lazyLoad() {
        // The flag is cleared before refresh runs, so each request set through setParams causes at
        // most one reload.
        if (needsRefresh) {
            needsRefresh = false;
            refresh();
        }
    }

    /**
     * tabType and viewUserId are also kept in the arguments bundle; the refresh flag lives only
     * in a field set by setParams.
     */
    public static FunHomePageNoteFragment newInstance(boolean needRefresh, int tabType, String viewUserId) {
        // The bundle is attached before setParams so that setParams can write tabType and
        // viewUserId into it.
        FunHomePageNoteFragment fragment = new FunHomePageNoteFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setParams(tabType, viewUserId, needRefresh);
        return fragment;
    }

    /**
     * Updates both the fields and the arguments. Called on a live fragment, it does not reload by
     * itself; needRefresh only takes effect at the next lazyLoad.
     */
    public void setParams(int tabType, String viewUserId, boolean needRefresh) {
        this.tabType = tabType;
        this.viewUserId = viewUserId;
        if (getArguments() != null) {
            getArguments().putInt("tabType", tabType);
            getArguments().putString("viewUserId", viewUserId);
        }
        this.needsRefresh = needRefresh;
    }

    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {

        @Override
        public void onLoadMore() {
            // Load-more requests are ignored once the last page has been reached.
            if (hasMore) {
                loadNextPage();
            }
        }
    }

    private class TopButtonClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            // Disabled for 200 ms so that rapid repeated taps are ignored.
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 200);
            if (v.getId() == R.id.top_img) {
                // Scrolls to the top and hides the button; onScrolled shows it again once scrollY
                // reaches 1600.
                recyclerView.smoothScrollToPosition(0);
                topImg.setVisibility(View.GONE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, the columns are reassigned and the decorations recomputed, so
            // the offsets match the new span indices. The FunEvent "show" key carries VISIBLE when
            // idle and GONE while dragging or settling. This fragment's own FunEvent handler
            // ignores every key except "delete".
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                layoutManager.invalidateSpanAssignments();
                recyclerView.invalidateItemDecorations();
                EventBus.getDefault().post(new FunEvent("show", View.VISIBLE));
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                EventBus.getDefault().post(new FunEvent("show", View.GONE));
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down, so the total tracks distance from the top. For
            // example, scrolling down 1000 px and then 700 px gives 1700, and the button appears.
            scrollY += dy;
            if (scrollY >= 1600) {//回退顶部
                topImg.setVisibility(View.VISIBLE);
            } else {
                topImg.setVisibility(View.GONE);
            }
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // The array size matches the two spans. Index 0 holds the first fully visible position
            // in the first column; when it is 0 the top has been reached and the total is reset to
            // cancel any drift.
            int[] firstVisibleItemPositions = new int[2];
            layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
            if (firstVisibleItemPositions[0] == 0) {
                scrollY = 0;
            }
        }
    }


    private class AdapterClickListener implements PostListAdapter.PostItemListener {

        @Override
        public void onCollectClick(int i, PostListBean bean) {
            // checkLogin gates the action. The target state is the opposite of the current like,
            // and a request is sent only when that target is 1, so tapping an already liked post
            // sends nothing here.
            if (UserPreferences.checkLogin(context)) {
                int likeFlag = 0;
                if (1 == bean.getIsLike()) {
                    likeFlag = 0;
                } else {
                    likeFlag = 1;
                }
                if (likeFlag == 1) {
                    toggleLike(likeFlag, i, bean);
                }
            }
        }

        @Override
        public void onHeaderClick(int i, PostListBean bean) {
            // A logged-in user is taken to the author's homepage unless the post is their own or
            // that author's page is the one on show. A logged-out user skips the own-post check.
            if (UserPreferences.isLogin()) {
                if (!bean.getUserId().equals(UserPreferences.getUserId()) && !viewUserId.equals(bean.getUserId())) {
                    FunHomePageActivity.start(getContext(), bean.getUserId());
                }
            } else {
                if (!viewUserId.equals(bean.getUserId())) {
                    FunHomePageActivity.start(getContext(), bean.getUserId());
                }
            }
        }

        @Override
        public void onBannerClick(int i, PostBannerBean bannerBean) {

        }

        @Override
        public void onItemClick(int i, PostListBean dataBean) {
            if (dataBean.getItemType() == 1 && dataBean.getVideoStatic() != null && !TextUtils.isEmpty(dataBean.getVideoStatic().getUrl())) {
                ArrayList videoList = new ArrayList<>();
                int currentPosition = 0;
                int cPotesition = 0;
                // The clicked row gets its index in the filtered list of video posts. For example,
                // with rows A (video), B (no URL) and C (video), clicking C gives index 1.
                for (MultiItemEntity data : dataList) {
                    // The URL check reads each row, so only type-1 rows with a video URL are
                    // collected. currentPosition is the clicked
                    // row's index in that list, matched by reference.
                    if (data.getItemType() == 1 && ((PostListBean) data).getVideoStatic() != null && !TextUtils.isEmpty(((PostListBean) data).getVideoStatic().getUrl())) {
                        videoList.add(data);
                        if (data == dataBean) {
                            currentPosition = cPotesition;
                        }
                        cPotesition++;
                    }
                }

                if (!videoList.isEmpty()) {
                    // The flag is 5 only when the clicked row is at position 0 and 6 otherwise.
                    // The current page and page size are passed along with it.
                    int flag = 6;
                    if (i == 0) {
                        flag = 5;
                    }
                    VideoDetailActivity.start(context, flag, viewUserId, videoList, currentPosition, pageSize, page);
                }
            }

        }
    }

    /**
     * Adds spacing around each cell of the two-column grid based on which column it is in.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public SpacingItemDecoration(int spacing, int columnCount) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            if (adapter == null || layoutManager == null) {
                return;
            }


            int columnIndex = 0;
            int spanCount = 0;

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                columnIndex = params.getSpanIndex();
            }

            // No offsets are set when the position is past the end, the grid does not have exactly
            // two spans, or the span index is still -1 before layout.
            if (itemPosition >= adapter.getItemCount() || spanCount != 2 || columnIndex == -1) {
                return;
            }

            // 左列：左侧整间距、右侧半间距；右列相反
            if (columnIndex % 2 == 0) {
                // For a spacing of 15 px, the left column gets left 15 and right 7 (integer half)
                // and the right column gets left 7 and right 15. The gap between columns is then
                // 14 px, with 15 px below every cell.
                outRect.left = spacing;
                outRect.right = spacing / 2;
                outRect.top = 0;
                outRect.bottom = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
                outRect.top = 0;
                outRect.bottom = spacing;
            }

        }
    }

    /**
     * 点赞或者取消点赞
     *
     * @param flag     1 点赞，0 取消点赞
     * @param position 列表位置
     * @param bean     帖子
     */
    private void toggleLike(int flag, final int position, final PostListBean bean) {
        // Only posts with auditStatus 1 may be liked; any other status shows a toast and sends no
        // request.
        if (bean.getAuditStatus() != 1) {
            ToastUtils.show("视频未过审，不允许点赞");
            return;
        }
        String url = flag == 1 ? "bbslike/likeInfo" : "bbslike/unLikeInfo";

        Map<String, String> params = new HashMap<>();
        params.put("infoId", bean.getId());
        params.put("userId", UserPreferences.getUserId());
        params.put("type", "1");
        ApiRequest.postWithParams(url, params, new StringCallback() {

            @Override
            public void onAfter(String data, Exception e) {
                super.onAfter(data, e);
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                // The change is applied locally instead of reloading. The count must be empty or a
                // decimal integer; empty counts as 0, and the result never drops below 0. For
                // example, "12" with flag 1 becomes "13", and "0" with flag 0 stays "0".
                bean.setIsLike(flag);
                int likeNum = 0;
                String likeNumStr = bean.getLikeNum();
                if (!TextUtils.isEmpty(likeNumStr)) {
                    likeNum = Integer.parseInt(likeNumStr);
                }
                if (flag == 0) {
                    likeNum -= 1;
                } else {
                    likeNum += 1;
                }
                if (likeNum < 0) {
                    likeNum = 0;
                }
                bean.setLikeNum(likeNum + "");
                // position is the row position passed in with the click, so only that row is
                // redrawn.
                recyclerView.getAdapter().notifyItemChanged(position);
            }

        }, "");
    }


    public void onEvent(UserSettingAction event) {
        if (event == null) {
            return;
        }
        // Only code 1 triggers a reload; other codes are ignored.
        if (event.code == 1) {
            refresh();
        }

    }

    public void onEvent(FunEvent event) {
        if (event == null) {
            return;

        }
        if ("delete".equals(event.key)) {
            PostDetailBean bean = event.postDetailBean;
            if (bean == null || TextUtils.isEmpty(bean.getId())) {
                return;
            }
            PostListBean delPostListBean = null;

            // Only the first row whose id matches is removed.
            for (PostListBean postListBean : dataList) {
                String id = bean.getId();

                if (id.equals(postListBean.getId())) {
                    delPostListBean = postListBean;
                    break;
                }
            }
            if (delPostListBean != null) {
                // The removal happens after the loop, because removing during the for-each would
                // throw ConcurrentModificationException.
                dataList.remove(delPostListBean);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

        }
    }
}
