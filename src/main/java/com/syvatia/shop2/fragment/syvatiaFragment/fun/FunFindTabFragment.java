/*
 * Shows a two-column staggered feed of posts for one category id, fetched page by page from
 * "bbsinfo/getDiscoverInfoList", and handles taps, likes and a one-time guide overlay. onAttach
 * reads the arguments and onCreateView calls initViews, which builds the list and sets
 * viewCreated. Until viewCreated is set, any refresh request is only remembered in pendingRefresh.
 * Refresh resets pageCount to 1 and calls loadPosts(0); load-more increments pageCount and calls
 * loadPosts(1), and onError undoes that increment. postList is the adapter's own backing list, so
 * every handler, including the EventBus onEvent methods for likes, removals and refreshes, changes
 * it in place.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.base.LazyFragment;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.GuideEvent;
import com.syvatia.shop2.event.PostEvent;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.video.adapter.PostListAdapter;
import com.syvatia.shop2.video.bean.PostBannerBean;
import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.lzy.okhttputils.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述:发现列表fragment
 */
public class FunFindTabFragment extends LazyFragment {
    private View rootView;
    private RefreshRecyclerView recyclerView; // 显示发现列表的RecyclerView
    private StaggeredGridLayoutManager layoutManager;
    private PostListAdapter adapter;
    private Context context;
    /**
     * The adapter receives this exact instance in initViews, so the list is only cleared, appended
     * to or removed from, never reassigned.
     */
    private ArrayList<PostListBean> postList = new ArrayList<>(); // 发现列表的数据集
    /**
     * Running sum of vertical scroll deltas in pixels, used only to decide whether the back-to-top
     * button shows.
     */
    private int scrollOffset = 0;
    private View topImageView;
    private View reloadView;

    /**
     * Sent as a request parameter and passed to VideoDetailActivity; if the arguments bundle lacks
     * the key, getString sets it to null.
     */
    private String classifyId = ""; // 发现列表的分类id
    private int position = 0;
    private boolean showTabLayout;//是否显示栏目
    private boolean showBanner;//是否显示banner

    // 分页相关字段
    private int pageCount = 1;
    /**
     * Sent with every request and handed to the video detail screen together with the current
     * pageCount.
     */
    private int pageSize = 20;
    /**
     * Gates LoadMoreListener; it becomes false once a page yields no usable items.
     */
    private boolean hasMore = true;

    private class FeedScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Gap handling is off, so once scrolling stops, spans are reassigned and decorations
            // recomputed so SpacingItemDecoration sees current span indexes.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //滚动停止时刷新瀑布流
                layoutManager.invalidateSpanAssignments();
                recyclerView.invalidateItemDecorations();
                // Subscribers receive VISIBLE when the list is idle and GONE while it is dragged
                // or settling.
                EventBus.getDefault().post(new FunEvent("show",View.VISIBLE));
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                EventBus.getDefault().post(new FunEvent("show",View.GONE));
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            // The button appears once the summed scroll reaches 20 * 80 = 1600 pixels.
            if (scrollOffset >= 20 * 80) {
                topImageView.setVisibility(View.VISIBLE);
            } else {
                topImageView.setVisibility(View.GONE);
            }
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // The array length 2 matches the two spans set in initViews; index 0 is the first
            // column.
            int[] firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPositions(new int[2]);
            // Resetting when item 0 is fully visible discards drift in the summed dy values.
            if (firstVisibleItem[0] == 0) {
                scrollOffset = 0;
            }

        }
    }

    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Bundle args = this.getArguments();
        if (args != null) {
            // These keys must match the ones used when the fragment's arguments are built.
            classifyId = args.getString("classifyId");
            position = args.getInt("position");
            showTabLayout = args.getBoolean("isShowTabLayout");
            showBanner = args.getBoolean("isShowBanner");

            Logger.logDebug("QCS", "onAttach:classifyId->" + classifyId);
            Logger.logDebug("QCS", "onAttach:position->" + position);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fun_find_tab, container, false);
        initViews();
        return rootView;
    }

    /**
     * Adds gutters to a two-column staggered grid: outer edges get the full spacing and the inner
     * edges get half each. With spacing 15 px, the left column gets left 15 and right 7, and the
     * right column gets left 7 and right 15, because integer halving drops the odd pixel.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;


        public SpacingItemDecoration(int spacing, int topSpacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            final RecyclerView.Adapter adapter = parent.getAdapter();
            final RecyclerView.LayoutManager lm = parent.getLayoutManager();
            int spanCount;
            int spanIndex;

            if (lm != null && adapter != null) {
                if (lm instanceof StaggeredGridLayoutManager) {
                    // 瀑布流
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) lm;
                    spanCount = layoutManager.getSpanCount();
                    // The span index comes from the child's layout params, so it reflects the span
                    // the layout manager last assigned.
                    spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                } else {
                    // 不支持其他布局
                    return;
                }

                // EMPTY 空布局不处理
                if (position >= adapter.getItemCount()) {
                    // Positions past the item count leave the offsets unset.
                    return;
                }

                if (spanCount != 2) {
                    // 不支持非两列
                    return;
                }

                // A span index of -1 means the item is not yet laid out, so the offsets stay
                // unset.
                if (spanIndex == -1) { // span 未分配时不处理
                    return;
                }

                if (spanIndex % 2 == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;

                    // Only the first row, adapter positions 0 and 1, gets a 14dp top gap, and only
                    // when the tab layout is shown.
                    if(showTabLayout && (position == 0 || position == 1)){
                        outRect.top = ScreenUtils.dp2px(context, 14.0F);
                    }else {
                        outRect.top = 0;
                    }

                    outRect.bottom = spacing;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;

                    if(showTabLayout && (position == 0 || position == 1)){
                        outRect.top = ScreenUtils.dp2px(context, 14.0F);
                    }else {
                        outRect.top = 0;
                    }

                    outRect.bottom = spacing;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to onEvent methods by parameter type; "update" copies like state into
     * matching posts and "refresh" reloads.
     */
    public void onEvent(PostEvent event) {
        if (event != null) {
            if ("update".equals(event.key)) {
                String id = event.bean.getId();
                String likeNum = event.bean.getLikeNum();
                int isLike = event.bean.getIsLike();

                // The loop does not stop at the first match, so every post with that id is updated
                // and redrawn.
                for (int i = 0; i < postList.size(); i++) {
                    if (!TextUtils.isEmpty(id)) {
                        if (id.equals(postList.get(i).getId())) {
                            postList.get(i).setLikeNum(likeNum);
                            postList.get(i).setIsLike(isLike);
                            recyclerView.getAdapter().notifyItemChanged(i);
                        }
                    }

                }
            } else if ("refresh".equals(event.key)) {
                refresh();
            }
        }
    }

    private boolean pendingRefresh = false;

    public void refresh() {
        // Before initViews finishes there is no list to update, so the request is stored and
        // replayed at the end of initViews.
        if (viewCreated) {
            pageCount = 1; // 重置页码
            if (recyclerView != null) {
                recyclerView.setLoadMoreEnable(true); // 重新打开上滑加载
                recyclerView.finishLoading();         // 停止加载
                recyclerView.setLoadingState(true,true);
            }
            // A type 0 load clears postList on success before it adds page 1.
            loadPosts(0);
        } else {
            pendingRefresh = true;
        }
    }


    /**
     * 加载发现列表
     *
     * @param type = 0 为刷新，type = 1 为加载更多
     */
    private void loadPosts(final int type) {
        Logger.logDebug("QCS", "请求fragment的hashcode->" + hashCode());
        Logger.logDebug("QCS", "getPostList:classifyId->" + classifyId);
        Logger.logDebug("QCS", "getPostList:position->" + position);

        Map<String, String> params = new HashMap<>();
        params.put("classifyId", classifyId);
        params.put("pageCount", pageCount + "");
        params.put("pageSize", pageSize + "");

        ApiRequest.getWithParams("bbsinfo/getDiscoverInfoList", params, new ApiListCallback<PostListBean>(PostListBean.class) {

            @Override
            public void onAfter(List<PostListBean> response, Exception e) {
                super.onAfter(response, e);

                loadingHelper.dismiss();


                // 是否首次打开该页面
                boolean firstTime = ImageLoaderApplication.getSharedPreferences().getBoolean("isFirstOpenFun", true);
                if (firstTime) {

                    ImageLoaderApplication.getSharedPreferences().edit().putBoolean("isFirstOpenFun", false).commit();

                    // 显示引导页
                    int[] location = new int[2]; // 只需要长度为 2
                    // Only the x coordinate of the list's window position is used below.
                    recyclerView.getLocationInWindow(location);

                    if (response == null || response.isEmpty()) {
                        return;
                    }
                    FunCoverStaticBean coverStatic = response.get(0).getCoverStatic();
                    if (coverStatic == null) {
                        return;
                    }
                    int width = coverStatic.getWidth();
                    int height = coverStatic.getHeight();

                    // Zero dimensions fall back to 9 and 16 so the division below never divides by
                    // zero.
                    if (width == 0) {
                        width = 9;
                    }

                    if (height == 0) {
                        height = 16;
                    }

                    // Column width is the screen minus three 5dp gutters, halved. For example, a
                    // 1080 px screen at density 3 gives (1080 - 45) / 2 = 517, and a 720x1280
                    // cover then gives h = 1280 * 517 / 720 = 919.
                    int w = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 15.0F))/2;
                    int h = height * w / width;

                    // The guide box starts 5dp in from the list's left edge, which matches the
                    // decoration's left gutter.
                    int guideItemX = location[0] + ScreenUtils.dp2px(context, 5.0F);
                    // The vertical position is built from fixed dp offsets; the banner and tab
                    // layout add theirs only when shown, and the 14dp matches the decoration's
                    // first-row top gap.
                    int y = ScreenUtils.getStatusBarHeight(context) + ScreenUtils.dp2px(context, 44.0F);
                    if(showBanner){
                        y += ScreenUtils.dp2px(context, 160.0F);
                    }
                    if(showTabLayout){
                        y += ScreenUtils.dp2px(context, 38.0F) + ScreenUtils.dp2px(context, 14.0F);
                    }

                    Logger.logDebug("QCS-TEST", "y->" + y);

                    GuideEvent event = new GuideEvent("showFunGuide", guideItemX, y, w, h);
                    EventBus.getDefault().post(event);

                    // Posted sticky, so a subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(new FunEvent("poster", View.GONE));

                }

            }



            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The reload view appears only when nothing is loaded; an error on a later page
                // keeps the existing items visible.
                if (postList == null || postList.isEmpty()) {
                    reloadView.setVisibility(View.VISIBLE);
                } else {
                    reloadView.setVisibility(View.GONE);
                }
                // Undoes the increment from loadNextPage, so the next load-more asks for the same
                // page again.
                if (type == 1) pageCount--;
                resetLoadState();
            }

            @Override
            public void onSuccess(List<PostListBean> response, Call call, Response response2) {
                try {
                    // 先处理刷新/首次加载：清空旧数据
                    if (type == 0) { // 刷新
                        // Old items are dropped before the response is checked, so an empty
                        // refresh leaves the list empty with the reload view shown.
                        postList.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }if (response != null && !response.isEmpty()) {
                        // 要追加的数据（不能替换 postList 的引用！）
                        List<PostListBean> newData = new ArrayList<>();

                        // Null entries are skipped. Each kept item gets item type 1, which is the
                        // type onItemClick requires before it opens the video screen.
                        for (PostListBean item : response) {
                            if (item != null) {
                                // 视频流 + 直播标签展示
                                item.setItemType(1);
                                item.setShowLiveTag(true);
                                newData.add(item);
                            }
                        }


                        // 按类型不同得到具体应有的更新方式
                        if (type == 0) {
                            // Any non-empty page keeps hasMore true, even a short one, so the end
                            // is only detected when a later page comes back empty.
                            hasMore = newData.size() > 0;
                            postList.addAll(newData);
                            recyclerView.refreshData();
                        } else {
                            hasMore = newData.size() > 0;
                            recyclerView.finishLoading();
                            postList.addAll(newData);
                            recyclerView.notifyDataChanged();
                        }

                        // 更新是否还有更多数据
                        recyclerView.updateFooter(hasMore);

                    } else {
                        // The reload view shown here is corrected by the check below when earlier
                        // pages already exist.
                        hasMore = false;
                        reloadView.setVisibility(View.VISIBLE);
                        resetLoadState();
                    }
                    // The final visibility depends on the whole list, not just this page.
                    if (postList != null && !postList.isEmpty()) {
                        reloadView.setVisibility(View.GONE);
                    } else {
                        reloadView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    String exception = "异常->" + e.getMessage();
                    // Processing errors are only logged; the footer and loading state are then
                    // reset.
                    Logger.logDebug("QCS", exception);
                    resetLoadState();
                }

            }
        }, "");
    }

    private void initViews() {
        // onCreateView can run again while the fragment lives, so registration is skipped if it
        // was already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getContext();
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        topImageView = rootView.findViewById(R.id.top_img);
        reloadView = rootView.findViewById(R.id.mReloadView);
        reloadView.setVisibility(View.GONE);

        recyclerView.setLoadMoreEnable(true);

        // Two spans; SpacingItemDecoration and the scroll listener both assume exactly two
        // columns.
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no automatic gap handling, FeedScrollListener re-lays spans itself when scrolling
        // stops.
        this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(this.layoutManager);
        int spacing = ScreenUtils.dp2px(context, 5F);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, 2));

        // Without an animator, the notifyItemChanged calls made after like updates redraw the item
        // without animation.
        recyclerView.setItemAnimator(null);

        adapter = new PostListAdapter(context, postList, new PostClickListener());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new FeedScrollListener());

        /** 上拉加载更多 */
        recyclerView.setOnLoadMoreListener(new LoadMoreListener());

        /** 点击回到顶部按钮 */
        topImageView.setOnClickListener(new TopButtonClickListener());

        // Set only after the list, adapter and listeners exist, because refresh touches them.
        viewCreated = true;

        // 如果在 View 创建前就被要求刷新，这里补上
        if (pendingRefresh) {
            // The flag is cleared first; refresh can now run because viewCreated is true.
            pendingRefresh = false;
            refresh();
        }
    }

    /**
     * Only stores the id; the next refresh or load uses it.
     */
    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * PostList点击Item监听
     */
    private class PostClickListener implements PostListAdapter.PostItemListener {

        @Override
        public void onHeaderClick(int position, PostListBean postInfo) {
            if (!TextUtils.isEmpty(postInfo.getUserId())) {
                // Opens the author's home page only when the post carries a user id.
                FunHomePageActivity.start(getContext(), postInfo.getUserId());
            }
        }

        @Override
        public void onItemClick(int position, PostListBean postInfo) {
            // 检测是否是视频类型
            if (postInfo.getItemType() == 1) {
                if (postInfo.getVideoStatic() != null) {
                    if (!TextUtils.isEmpty(postInfo.getVideoStatic().getUrl())) {
                        // 一般的视频的点击跳转跳转
                        new Intent(context, VideoDetailActivity.class);
                        // Collects only playable video posts, and index is the clicked post's
                        // position in that filtered list, matched by reference. For example,
                        // [video A, post without url, video C] with C tapped gives list [A, C] and
                        // index 1; if no match is found, index stays 0.
                        ArrayList<PostListBean> list = new ArrayList<>();
                        int i = 0;
                        int index = 0;
                        for (PostListBean t : postList) {
                            if (t.getItemType() == 1) {
                                if (t.getVideoStatic() != null && !TextUtils.isEmpty(t.getVideoStatic().getUrl())) {
                                    list.add(t);

                                    if (t == postInfo) {
                                        index = i;
                                    }

                                    i++;
                                }
                            }
                        }

                        if (!list.isEmpty()) {
                            VideoDetailActivity.start(context,0,classifyId, list, index, pageSize, pageCount);
                        }


                    }
                }
            }
        }

        @Override
        public void onCollectClick(int position, PostListBean postInfo) {
            if (UserPreferences.checkLogin(context)) {
                int likeType;
                // Toggles the current state, but only a like (type 1) is sent, so tapping an
                // already liked post does nothing here.
                if (1 == postInfo.getIsLike()) {
                    likeType = 0;
                } else {
                    likeType = 1;
                }
                if (likeType == 1) {
                    likePost(likeType, position, postInfo);
                }
            }
        }

        @Override
        public void onBannerClick(int position, PostBannerBean bannerBean) {
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Incremented before the request; onError rolls it back on failure.
        pageCount++;
        loadPosts(1);
    }

    /** 重置加载状态 */
    private void resetLoadState() {
        // Stops the loading indicator and redraws the footer for the current hasMore value.
        recyclerView.finishLoading();
        recyclerView.updateFooter(hasMore);
        recyclerView.notifyDataChanged();
    }

    private boolean viewCreated = false;

    @Override
    protected void lazyLoad() {
        // Goes through refresh, so a lazy load that arrives before the view exists is deferred.
        refresh();
    }

    // 加载更多监听
    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            // Once a page comes back empty, further load-more callbacks do nothing until refresh
            // resets the state.
            if (hasMore) {
                loadNextPage();
            }
        }
    }

    /**
     * 返回顶部监听
     */
    private class TopButtonClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Disabling the button for 200 ms ignores rapid repeat taps.
            v.setEnabled(false);
            v.postDelayed(()->v.setEnabled(true),200);
            switch (v.getId()) {
                case R.id.top_img:
                    EventBus.getDefault().post(new FunEvent("goToTop"));
                    // The button is hidden at once; the scroll listener resets scrollOffset when
                    // item 0 becomes fully visible.
                    recyclerView.smoothScrollToPosition(0);
                    topImageView.setVisibility(View.GONE);
                    break;
            }
            // Reports the click to the Sensors Data analytics SDK.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 点赞
     *
     * @param likeType 点赞类型 1为点赞，0为取消点赞
     * @param position item在列表中的位置
     */
    private void likePost(final int likeType, final int position, final PostListBean bean) {
        // Only posts with audit status 1 can be liked; others show a toast and send no request.
        if (bean.getAuditStatus() != 1) {
            ToastUtils.showToast("视频未过审，不允许点赞");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("infoId", bean.getId());
        params.put("userId", UserPreferences.getUserId());
        params.put("type", "1");

        String url = "bbslike/likeInfo";
        // likeType 1 selects the like endpoint; any other value selects unlike.
        if (likeType != 1) {
            url = "bbslike/unLikeInfo";
        }

        ApiRequest.postWithParams(url, params, new StringCallback() {
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // Local state changes only after the server succeeds; the count is adjusted and
                // clamped so that unliking at "0" gives -1 and then 0.
                bean.setIsLike(likeType);
                int likeCount = 0;
                String likeNum = bean.getLikeNum();
                if (!TextUtils.isEmpty(likeNum)) {
                    likeCount = Integer.parseInt(likeNum);
                }
                if (likeType == 0) {
                    likeCount--;
                } else {
                    likeCount++;
                }
                if (likeCount < 0) {
                    likeCount = 0;
                }
                bean.setLikeNum("" + likeCount);
                // Uses the adapter position captured at click time to redraw the item.
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        }, "");
    }

    public void onEvent(UserSettingAction action) {
        if (action == null) {
            return;
        }

        int code = action.code;
        // Only code 1 triggers a reload; other codes are ignored.
        if (code == 1) {
            refresh();
        }
    }

    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        // "shield" and "delete" both remove the first post whose id matches.
        if ("shield".equals(event.key)||"delete".equals(event.key)) {
            String postId = event.postId;

            if (!TextUtils.isEmpty(postId)) {
                PostListBean bean = null;

                for (PostListBean fun : postList) {
                    if (postId.equals(fun.getId())) {
                        bean = fun;
                        break;
                    }
                }

                if (bean != null) {
                    // Removes the post by identity and then redraws the whole list.
                    postList.remove(bean);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
