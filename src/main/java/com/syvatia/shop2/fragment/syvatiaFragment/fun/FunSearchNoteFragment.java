/*
 * Shows posts in a two-column staggered grid, loaded page by page, with a back-to-top button and a
 * reload view for when there is nothing to show. refresh resets to page 1 and calls requestPosts
 * in mode 0, which replaces the list. Load-more raises pageIndex and calls requestPosts in mode 1,
 * which appends. The posts list is shared with PostListAdapter from initViews, so each change to
 * it is followed by a notify call on the recycler. EventBus events patch like counts in place or
 * trigger a refresh, scroll state changes post FunEvent show or hide messages, and likes go
 * through likePost, which patches the tapped item on success.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.video.adapter.PostListAdapter;
import com.syvatia.shop2.video.bean.PostBannerBean;
import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;

import com.lzy.okhttputils.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The first data load comes from lazyLoad, not onCreateView, which only builds and wires the
 * views.
 */
public class FunSearchNoteFragment extends LazyFragment {
    private View rootView;
    private Context context;
    private View topImg;
    private View reloadView;
    private TextView reloadText;
    private RefreshRecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private PostListAdapter adapter;
    /**
     * The adapter holds this same list. requestPosts fills it, and onEvent and likePost change its
     * items; each change is followed by a notify call.
     */
    private ArrayList<PostListBean> posts = new ArrayList<>();
    /**
     * A running sum of vertical scroll deltas in pixels. It controls whether topImg is shown and
     * goes back to 0 whenever item 0 is fully visible.
     */
    private int scrollOffset = 0;
    /**
     * The 1-based page number sent as pageCount. onError lowers it again after a failed request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set from the last response. When it is false, LoadMoreListener stops asking for pages.
     */
    private boolean hasMore = true;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    /**
     * Re-arms load-more and shows the loading state before fetching page 1. The null check skips
     * the list setup when the views have not been built.
     */
    private void refresh() {
        pageIndex = 1;
        if (recyclerView != null) {
            recyclerView.setLoadMoreEnable(true);
            recyclerView.finishLoading();
            recyclerView.setLoadingState(true, true);
        }
        requestPosts(0);
    }

    /**
     * pageIndex is raised before the request, and onError lowers it back, so a failed page is
     * asked for again on the next load-more.
     */
    private void loadNextPage() {
        ++pageIndex;
        requestPosts(1);
    }

    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            if (hasMore) {
                loadNextPage();
            }
        }
    }

    /**
     * Closes the footer spinner, shows or hides the footer according to hasMore, and redraws the
     * list. It is used on empty pages, caught exceptions and request errors.
     */
    private void finishLoading() {
        recyclerView.finishLoading();
        recyclerView.updateFooter(hasMore);
        recyclerView.notifyDataChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fun_search_result_note_item, container, false);
        initViews();
        return rootView;
    }

    private class NoteScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, spans are reassigned and decorations run again so
            // GAP_HANDLING_NONE items realign, then listeners are told to show their view.
            // Dragging or settling tells them to hide it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
            scrollOffset += dy;
            // Example: three scrolls of 600 px add up to 1800, which is at least 1600, so the
            // button appears. Scrolling back up with negative dy lowers the sum and can hide it
            // again.
            if (scrollOffset >= 1600) {
                topImg.setVisibility(View.VISIBLE);
            } else {
                topImg.setVisibility(View.GONE);
            }
            // 回到顶部时重置偏移量
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // The two-element array matches the two spans. Only span 0's first fully visible
            // position is checked, so the offset resets once item 0 is fully shown.
            int first[] = layoutManager.findFirstCompletelyVisibleItemPositions(new int[2]);
            int minFirstPos = first[0];
            if (minFirstPos == 0) {
                scrollOffset = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点 赞 事 件
     */

    public void onEvent(PostEvent event) {
        if (event == null) return;
        if ("update".equals(event.key)) {
            String id = event.bean.getId();
            String likeNum = event.bean.getLikeNum();
            int isLike = event.bean.getIsLike();
            for (int i = 0; i < posts.size(); i++) {
                if (!TextUtils.isEmpty(id) && id.equals(posts.get(i).getId())) {
                    posts.get(i).setLikeNum(likeNum);
                    posts.get(i).setIsLike(isLike);
                    recyclerView.getAdapter().notifyItemChanged(i);
                }
            }
        } else if ("refresh".equals(event.key)) {
            refresh();
        }
    }

    private class TopClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // The view is disabled for 200 ms to drop repeated taps. top_img scrolls to the top
            // and mTvReload reloads from page 1.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 200);
            int i = v.getId();
            if (i == R.id.top_img) {
                recyclerView.smoothScrollToPosition(0);
                topImg.setVisibility(View.GONE);
            } else if (i == R.id.mTvReload) {
                refresh();
            }
        }
    }

    private class PostItemClickListener implements PostListAdapter.PostItemListener {
        @Override
        public void onCollectClick(int position, PostListBean bean) {
            // 点 赞
            boolean hasLogin = UserPreferences.checkLogin(context);
            if (hasLogin) {

                // likeState is the opposite of the current state, so it is 1 when the post is not
                // liked. Only the like request is sent, so tapping an already liked post does
                // nothing here.
                int likeState = 1 == bean.getIsLike() ? 0 : 1;
                if (likeState == 1) {
                    likePost(likeState, position, bean);
                }
            }
        }

        @Override
        public void onHeaderClick(int position, PostListBean bean) {
            // A logged-in user who taps their own avatar stays on this screen. Any other user's
            // page opens, and any page opens when nobody is logged in.
            if (UserPreferences.isLoggedIn()) {
                if (!bean.getUserId().equals(UserPreferences.getUserId())) {
                    FunHomePageActivity.start(getContext(), bean.getUserId());
                }
            } else {
                FunHomePageActivity.start(getContext(), bean.getUserId());
            }
        }

        @Override
        public void onItemClick(int position, PostListBean bean) {
            // Only type 1 items with a non-empty video URL open the player. requestPosts sets type
            // 1 on every post it adds.
            if (bean.getItemType() == 1) {
                if (bean.getVideoStatic() != null && !TextUtils.isEmpty(bean.getVideoStatic().getUrl())) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    ArrayList<PostListBean> videos = new ArrayList<>();
                    int index = 0;
                    int videoCount = 0;
                    // Every type 1 item with a video URL is collected in list order. index is the
                    // tapped post's place among them: in [v0, v1, v2], tapping v2 gives 2.
                    for (MultiItemEntity item : posts) {
                        if (item.getItemType() == 1) {
                            PostListBean post = (PostListBean) item;
                            if (post.getVideoStatic() != null && !TextUtils.isEmpty(post.getVideoStatic().getUrl())) {
                                videos.add((PostListBean) item);
                                if (item == bean) {
                                    index = videoCount;
                                }
                                videoCount += 1;
                            }
                        }
                    }
                    // The player gets the video list and the start index, along with pageSize and
                    // the current pageIndex sent as pageCount.
                    if (!videos.isEmpty()) {
                        intent.putExtra("videoList", videos);
                        intent.putExtra("position", index);
                        intent.putExtra("pageSize", pageSize);
                        intent.putExtra("pageCount", pageIndex);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void onBannerClick(int position, PostBannerBean bean) {
            // 轮播图 无操作

        }
    }

    /**
     * Mode 0 replaces posts and any other mode appends to them. pageIndex and pageSize go out as
     * form parameters, and onAfter dismisses the loading dialog.
     */
    private void requestPosts(int mode) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageCount", pageIndex + "");
        maps.put("pageSize", pageSize + "");
        ApiRequest.postWithParams("bbsinfo/getMultiInfoList", maps, new ApiListCallback<PostListBean>(PostListBean.class) {
            @Override
            public void onAfter(List<PostListBean> list, Exception e) {
                super.onAfter(list, e);
                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(final List<PostListBean> response, Call call, Response response1) {
                try {
                    // The list is cleared before the response is checked, so a refresh that
                    // returns nothing still leaves it empty.
                    if (mode == 0) {
                        posts.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    if (response != null && !response.isEmpty()) {
                        List<PostListBean> results = new ArrayList<>();
                        for (PostListBean bean : response) {
                            // Null entries are dropped, and each post is tagged type 1, which
                            // onItemClick depends on.
                            if (bean != null) {
                                bean.setItemType(1);
                                results.add(bean);
                            }
                        }
                        if (mode == 0) {
                            // hasMore stays true for any page with at least one post, even when
                            // fewer than pageSize come back. Paging ends only after an empty page.
                            hasMore = results.size() > 0;
                            posts.addAll(results);
                            recyclerView.refreshData();
                        } else {
                            hasMore = results.size() > 0;
                            recyclerView.finishLoading();
                            posts.addAll(results);
                            recyclerView.notifyDataChanged();
                        }
                        recyclerView.updateFooter(hasMore);
                    } else {
                        hasMore = false;
                        reloadView.setVisibility(View.VISIBLE);
                        finishLoading();
                    }
                    // The final visibility of the reload view depends only on whether posts holds
                    // anything, and this overrides what was set just above.
                    if (posts != null && !posts.isEmpty()) {
                        reloadView.setVisibility(View.GONE);
                    } else {
                        reloadView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    String msg = "异常->" + e.getMessage();
                    Log.e("FunSearchNoteFragment", msg, e);
                    if (recyclerView != null) {
                        finishLoading();
                        reloadView.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed refresh clears every loaded post; a failed load-more keeps earlier
                // pages. The reload view is shown when no post remains.
                if (mode == 0) {
                    posts.clear();
                    adapter.notifyDataSetChanged();
                }
                if (posts == null || posts.isEmpty()) {
                    reloadView.setVisibility(View.VISIBLE);
                } else {
                    reloadView.setVisibility(View.GONE);
                }
                // After a failed refresh, pageIndex drops to 0, so the next load-more asks for
                // page 1.
                --pageIndex;
                finishLoading();
            }
        }, "");
    }

    private void initViews() {
        context = getContext();
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        topImg = rootView.findViewById(R.id.top_img);
        reloadView = rootView.findViewById(R.id.mReloadView);
        reloadText = rootView.findViewById(R.id.mTvReload);
        reloadView.setVisibility(View.GONE);
        recyclerView.setLoadMoreEnable(true);
        // Two vertical spans. GAP_HANDLING_NONE stops the manager from moving items between spans
        // on its own, which is why NoteScrollListener reassigns spans when scrolling stops.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        // 间 距
        int spacing = ScreenUtils.dp2px(context, 5.0F);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing, 2));
        // With no item animator, notifyItemChanged from a like update redraws the row at once,
        // without a change animation.
        recyclerView.setItemAnimator(null);
        adapter = new PostListAdapter(context, posts, new PostItemClickListener());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NoteScrollListener());
        recyclerView.setOnLoadMoreListener(new LoadMoreListener());
        topImg.setOnClickListener(new TopClickListener());
        // The reload text shares the back-to-top listener, which reloads on a tap of mTvReload.
        reloadText.setOnClickListener(new TopClickListener());
    }

    /**
     * Gives each grid cell a full spacing on its outer side and half a spacing on its inner side,
     * so two cells next to each other sum to one full spacing between columns. Example: with
     * spacing 10, a left cell gets left 10 and right 5, a right cell gets left 5 and right 10, the
     * gap between them is 10, and every cell gets bottom 10.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpaceItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 数据位置
            int itemPosition = parent.getChildAdapterPosition(view);
            // 适 配 器
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            if (adapter == null || manager == null) {
                return;
            }
            int spanCount = 0;
            int spanIndex = 0;
            if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager stagger = ((StaggeredGridLayoutManager) manager);
                spanCount = stagger.getSpanCount();
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                spanIndex = params.getSpanIndex();
            }
            // A view whose adapter position is at or past the item count gets no offset.
            if (itemPosition >= adapter.getItemCount()) {
                return;
            }
            // 布 局 (仅针对两列的)
            if (spanCount == 2) {
                // A span index of -1 means no span has been assigned yet, so the view gets no
                // offset.
                if (spanIndex != -1) {
                    if (spanIndex % 2 == 0) {
                        // 左
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    } else {
                        // 右
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    }
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // The first load runs refresh, which starts at page 1 in mode 0.
        refresh();
    }

    /**
     * 点赞、取消点赞
     */
    private void likePost(final int likeState, final int position, final PostListBean post) {
        // Only posts with audit status 1 can be liked. Any other post shows a toast and sends no
        // request.
        if (post.getAuditStatus() != 1) {
            ImageLoaderHelper.showToast("视频未过审，不允许点赞");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("infoId", post.getId());
        params.put("userId", UserPreferences.getUserId());
        params.put("type", "1");
        //  1  点赞 0 取消点赞
        String url = likeState == 1 ? "bbslike/likeInfo" : "bbslike/unLikeInfo";
        ApiRequest.postWithParams(url, params, new StringCallback() {
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // The item is patched locally instead of fetched again. Example: likeNum "7" with
                // likeState 1 becomes "8". An empty count is read as 0, and an unlike never goes
                // below 0.
                post.setIsLike(likeState);
                String likeNum = post.getLikeNum();
                int likeCount = !TextUtils.isEmpty(likeNum) ? Integer.parseInt(likeNum) : 0;
                if (likeState == 0) {
                    likeCount -= 1;
                } else {
                    likeCount += 1;
                }
                likeCount = likeCount < 0 ? 0 : likeCount;
                post.setLikeNum(likeCount + "");
                recyclerView.getAdapter().notifyItemChanged(position);

            }


        }, "");
    }

    /**
     * Settings action code 1 reloads the list from page 1. Other codes are ignored.
     */
    public void onEvent(UserSettingAction action) {
        if (action == null) {
            return;
        }
        if (action.code == 1) {
            refresh();
        }
    }

}
