/*
 * Full-screen vertical video pager that shows one post per page, plays the page in view and pages
 * in more posts according to the status passed in the intent. onCreate converts the intent's
 * PostListBean list into PostDetailBean items in postList and hands that list to the adapter.
 * loadData sends refresh (0) or load-more (1) requests to the feed, collection or history loader
 * chosen by status, and each loader filters, converts and writes into that same list. PageListener
 * drives playback: when a page settles, playCurrentVideo starts the player in RecyclerView child 0
 * and fetches full details once per post; when a page leaves, releaseVideoAt frees its player.
 * Like, collect and share requests update the post object in place and redraw child 0 only while
 * it still shows that post, and EventBus registration in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.syvatia.shop2.video.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lzy.okhttputils.callback.StringCallback;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.ijk.player.VideoPlayer;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunVideoGoodsListActivity;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.common.WeChatShare;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.event.PostEvent;
import com.syvatia.shop2.model.syvatiaBean.Personal.BrowsingHistory;
import com.syvatia.shop2.model.syvatiaBean.Personal.CollectionGoods;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.JsonCallback;
import com.syvatia.shop2.net.callback.JsonListCallback;
import com.syvatia.shop2.net.callback.StringResultCallback;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.video.adapter.VideoDetailAdapter;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.syvatia.shop2.video.event.VideoDetailEvent;
import com.syvatia.shop2.video.layoutmanager.VideoViewPagerLayoutManager;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;
import com.syvatia.shop2.widget.dialog.ShareDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VideoDetailActivity extends Activity {
    private View backView;
    private RefreshRecyclerView recyclerView;
    private VpSwipeRefreshLayout swipeLayout;
    private VideoViewPagerLayoutManager layoutManager;
    private VideoDetailAdapter adapter;
    private SharedPreferences prefs;
    /**
     * Passed to the adapter in onCreate after the intent's list is converted; afterwards the
     * loaders only clear and append to this same object, and detail, like, collect and share
     * responses mutate its elements in place.
     */
    private List<PostDetailBean> postList = new ArrayList<>();
    private Context context = this;
    // 0:短视频 1：全部收藏 2：浏览历史
    private int status = 0;
    /**
     * One-based page number sent as pageCount; starts from the intent's pageCount, is set to 1 by
     * a refresh, is raised before a load-more and is lowered again when that load-more fails.
     */
    private int page = 1;
    /**
     * Besides sizing requests, the collection and history loaders compare the number of valid
     * items against this to decide whether another page exists.
     */
    private int pageSize = 20;
    /**
     * Cleared when a page comes back empty or short; the scroll listener skips load-more while it
     * is false, and the footer is updated from it after every load.
     */
    private boolean hasMore = true;
    private ShareDialog sharePopup;
    /**
     * Shown while like, collect and share requests run; dismissed from their callbacks and again
     * in onDestroy.
     */
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    /**
     * Lets releaseVideoAt drop exactly one release, the first one that reaches a player after the
     * screen opens; every later release frees its player.
     */
    private boolean skipFirstRelease = true;

    /** Opens the screen on the given videos at position; paging goes on from pageCount. */
    public static void start(Context context, ArrayList<PostListBean> videoList, int position, int pageSize, int pageCount) {
        // Uses status 0, so further pages come from the general post list.
        start(context, 0, null, videoList, position, pageSize, pageCount);
    }

    /** As above for the list of the given status; this screen does not use the id. */
    public static void start(Context context, int status, String id, ArrayList<PostListBean> videoList, int position, int pageSize, int pageCount) {
        // Writes only the extras onCreate reads; the ArrayList travels as a Serializable and is
        // read back with getSerializableExtra.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("videoList", videoList);
        intent.putExtra("position", position);
        intent.putExtra("pageSize", pageSize);
        intent.putExtra("pageCount", pageCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        StatusBarUtils.setTranslucentStatusBar(this);
        ActivityManager2.addActivity(this);
        // Registered here and unregistered in onDestroy; onEvent below receives VideoDetailEvent
        // posts while the screen exists.
        EventBus.getDefault().register(this);

        status = getIntent().getIntExtra("status", 0);
        ArrayList<PostListBean> planList = (ArrayList<PostListBean>) getIntent().getSerializableExtra("videoList");
        int position = getIntent().getIntExtra("position", 0);
        // pageCount is the page the caller already holds, so the first load-more asks for the page
        // after it; a caller on page 2 continues at page 3.
        page = getIntent().getIntExtra("pageCount", 1);
        pageSize = getIntent().getIntExtra("pageSize", 20);
        // For status 3 the list starts empty and loadSinglePost fills it; for every other status
        // position must index the converted list, otherwise get throws and the screen fails to
        // open.
        if (status != 3) {
            postList = toPostDetailList(planList);
            // Marks the tapped video as the one to start playing.
            postList.get(position).setStartPlay(true);
        }
        // The userId stored in these preferences is sent with the detail, like and collect
        // requests; an empty string is sent when none is stored.
        prefs = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        backView = findViewById(R.id.mBackView);
        recyclerView = (RefreshRecyclerView) findViewById(R.id.mRecyclerView);
        swipeLayout = (VpSwipeRefreshLayout) findViewById(R.id.mSwipeLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
        // Moves the back button below the translucent status bar set a few lines above.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        backView.requestLayout();

        // 设置刷新控件颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLoadMoreEnable(true);
        layoutManager = new VideoViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        // PageListener receives the pager's settle and release callbacks, which start and free the
        // players.
        layoutManager.setOnViewPagerListener(new PageListener());
        adapter = new VideoDetailAdapter(context, postList, new ActionListener());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.getAdapter().notifyDataSetChanged();

        // 返回
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and re-enables load-more on the view;
                // hasMore itself is recomputed when the response arrives.
                page = 1;
                recyclerView.setLoadMoreEnable(true);
                recyclerView.finishLoading();
                recyclerView.setLoadingState(true, true);
                // loadType 0 makes the loader clear postList before adding the new page.
                loadData(0);
            }
        });

        // 上拉加载
        recyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no more pages the request is skipped and page is left unchanged.
                if (hasMore) {
                    // The page is raised before the request; the failure callback steps it back.
                    page++;
                    loadData(1);
                }
            }
        });

        sharePopup = new ShareDialog(context);
        // Brings the tapped video to the top, so it becomes child 0, the child playCurrentVideo
        // plays.
        layoutManager.scrollToPositionWithOffset(position, 0);
        // No loader handles a status above 2 (see loadData), so pull-to-refresh and load-more are
        // switched off for the single-post view and for the followed feed's and a user page's videos.
        if (status > 2) {
            swipeLayout.setEnabled(false);
            recyclerView.setLoadMoreEnable(false);
            // infoId is read only here and only for status above 2.
            String infoId = getIntent().getStringExtra("infoId");
            if(!TextUtils.isEmpty(infoId)){
                loadSinglePost(infoId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released and the loading dialog dismissed before the activity is torn down,
        // so neither outlives the window.
        if (adapter != null) {
            adapter.release();
        }
        loadingDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 0 reloads from page 1 and code 1 loads the next page; null events and other codes are
     * ignored. Unlike the scroll listener, code 1 does not consult hasMore.
     */
    public void onEvent(VideoDetailEvent event) {
        if (event != null) {
            int code = event.getCode();
            if (code == 0) {
                page = 1;
                loadData(0);
            } else if (code == 1) {
                page++;
                loadData(1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes directly and consumes the key, so the default handling never runs
        // for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the adapter's current player when the screen returns after onStop stopped it.
        if (adapter != null && adapter.getCurrentPlayer() != null) {
            adapter.getCurrentPlayer().resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback whenever the screen is no longer visible; onRestart resumes it.
        if (adapter != null) {
            adapter.stopCurrentPlayer();
        }
    }
    //************** 网络加载 start */
    private void loadPostList(final int loadType) {
        // Requests page `page` of the general post list; loadType 0 replaces postList and 1
        // appends to it.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageCount", "" + page);
        paramMap.put("pageSize", "" + pageSize);
        ApiRequest.postWithParams("bbsinfo/getMultiInfoList", paramMap, new JsonListCallback<PostListBean>(PostListBean.class) {
            @Override
            public void a(List<PostListBean> videoList, Exception e) {
                super.a(videoList, e);
                adapter.setLoaded(true);
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                swipeLayout.setRefreshing(false);
                // Load-more increments page before the request, so a failed load-more steps it
                // back and the next load-more asks for the same page again.
                if (loadType == 1) {
                    page--;
                }
                finishLoading();
            }

            @Override
            public void a(List<PostListBean> videoList, Call call, Response response) {
                try {
                    swipeLayout.setRefreshing(false);
                    // A refresh clears the list and redraws before the new page is checked, so an
                    // empty response, or an exception further down, leaves the screen empty.
                    if (loadType == 0) {
                        postList.clear();
                        recyclerView.refreshData();
                    }
                    // An empty page ends paging; finishLoading then shows the footer with hasMore
                    // false.
                    if (videoList == null || videoList.isEmpty()) {
                        hasMore = false;
                        finishLoading();
                    } else {
                        List<PostListBean> validList = new ArrayList<>();
                        for (PostListBean post : videoList) {
                            // Null entries and entries with no video URL are dropped; for example
                            // 20 returned with 3 lacking a URL leaves 17.
                            if (post == null || TextUtils.isEmpty(post.getVideoUrl())) {
                                continue;
                            }
                            post.setItemType(1);
                            validList.add(post);
                        }
                        if (loadType == 0) {
                            // In this loader any valid post keeps paging on, so the 17 above gives
                            // hasMore true; the collection and history loaders need a full page
                            // instead.
                            hasMore = validList.size() > 0;
                            postList.addAll(toPostDetailList(validList));
                            if (!postList.isEmpty()) {
                                // After a refresh the new first post is marked to start playing;
                                // the empty check covers a page where every entry was dropped.
                                postList.get(0).setStartPlay(true);
                            }
                            recyclerView.refreshData();
                        } else {
                            hasMore = validList.size() > 0;
                            // Load-more ends the footer's loading state, then appends and notifies
                            // so the new posts follow the current ones.
                            recyclerView.finishLoading();
                            postList.addAll(toPostDetailList(validList));
                            recyclerView.notifyDataChanged();
                        }
                        recyclerView.updateFooter(hasMore);
                    }
                } catch (Exception e) {
                    // Any exception while building the page ends the loading state; for a refresh
                    // the list stays cleared.
                    String errorMsg = "异常->" + e.getMessage();
                    finishLoading();
                }
            }
        }, "");
    }

    public void loadCollections(final int loadType) {
        // 查询当前用户的收藏列表
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageCount", "" + page);
        paramMap.put("pageSize", "" + pageSize);
        // The user id comes from UserPreferences here, while the other requests read "userId" from the
        // shareData preferences.
        paramMap.put("userId", UserPreferences.getUserId());
        // The same type value toggleCollect sends with objectId.
        paramMap.put("type", "" + 4);
        // Sent as a GET; the response's list holds wrappers whose bbsInfoAppDTO carries the post
        // itself.
        ApiRequest.getWithParams("bbscollectnew/getMyCollectInfoList", paramMap, new JsonCallback<CollectionGoods>(CollectionGoods.class) {
            @Override
            public void a(CollectionGoods bean, Exception e) {
                super.a(bean, e);
                adapter.setLoaded(true);
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                swipeLayout.setRefreshing(false);
                if (loadType == 1) {
                    page--;
                }
                finishLoading();
            }

            @Override
            public void a(CollectionGoods bean, Call call, Response response) {
                try {
                    swipeLayout.setRefreshing(false);
                    if (loadType == 0) {
                        postList.clear();
                        recyclerView.refreshData();
                    }
                    if (bean == null || bean.list == null || bean.list.isEmpty()) {
                        hasMore = false;
                        finishLoading();
                    } else {
                        List<PostListBean> validList = new ArrayList<>();
                        for (CollectionGoods.ListBean item : bean.list) {
                            // Wrappers with no post or no video URL are skipped before conversion.
                            if (item == null || item.bbsInfoAppDTO == null || TextUtils.isEmpty(item.bbsInfoAppDTO.videoUrl)) {
                                continue;
                            }
                            // Copies the wrapped post into a PostListBean so toPostDetailList
                            // converts it the same way as feed items.
                            PostListBean postBean = new PostListBean();
                            postBean.setItemType(1);
                            postBean.setId(item.bbsInfoAppDTO.id);
                            postBean.setUserId(item.bbsInfoAppDTO.userId);
                            postBean.setNickName(item.bbsInfoAppDTO.nickName);
                            postBean.setClassifyName(item.bbsInfoAppDTO.classifyName);
                            postBean.setClassifyId(item.bbsInfoAppDTO.classifyId);
                            postBean.setUserIcon(item.bbsInfoAppDTO.userIcon);
                            postBean.setType(item.bbsInfoAppDTO.type);
                            postBean.setTitle(item.bbsInfoAppDTO.title);
                            // isLike and isCollect arrive as strings; an empty one leaves the
                            // bean's own value, and a non-numeric one throws, so the catch below
                            // ends the load with nothing from this page added.
                            if (!TextUtils.isEmpty(item.bbsInfoAppDTO.isLike)) {
                                postBean.setIsLike(Integer.parseInt(item.bbsInfoAppDTO.isLike));
                            }
                            if (!TextUtils.isEmpty(item.bbsInfoAppDTO.isCollect)) {
                                postBean.setIsCollect(Integer.parseInt(item.bbsInfoAppDTO.isCollect));
                            }
                            postBean.setCoverUrl(item.bbsInfoAppDTO.coverUrl);
                            postBean.setVideoUrl(item.bbsInfoAppDTO.videoUrl);
                            postBean.setViewCount(item.bbsInfoAppDTO.viewCount);
                            postBean.setLikeNum(item.bbsInfoAppDTO.likeNum);
                            postBean.setCollectNum(item.bbsInfoAppDTO.collectNum);
                            validList.add(postBean);
                        }
                        if (loadType == 0) {
                            // A full page means more may follow: with pageSize 20, 20 valid items
                            // keep paging and 19 stop it. Dropped items count against the page, so
                            // a full server page with one item lacking a video also stops paging.
                            hasMore = validList.size() == pageSize;
                            postList.addAll(toPostDetailList(validList));
                            // If every item was dropped the list is empty here, get(0) throws, and
                            // the catch ends the loading state.
                            postList.get(0).setStartPlay(true);
                            recyclerView.refreshData();
                        } else {
                            hasMore = validList.size() == pageSize;
                            postList.addAll(toPostDetailList(validList));
                            recyclerView.notifyDataChanged();
                            // Load-more ends the loading state only after appending, so the footer
                            // reflects the new hasMore.
                            finishLoading();
                        }
                    }
                } catch (Exception e) {
                    String errorMsg = "异常->" + e.getMessage();
                    finishLoading();
                }
            }
        }, null);
    }

    public void loadBrowsingHistory(final int loadType) {
        // Requests one page of the viewing history of posts, browseType 4; unlike the other
        // loaders, no userId is sent.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageCount", "" + page);
        paramMap.put("pageSize", "" + pageSize);
        paramMap.put("browseType", "4");
        ApiRequest.getWithParams("bbsbrowselog/getMyBrowseLogInfoList", paramMap, new JsonCallback<BrowsingHistory>(BrowsingHistory.class) {
            @Override
            public void a(BrowsingHistory bean, Exception e) {
                super.a(bean, e);
                adapter.setLoaded(true);
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                swipeLayout.setRefreshing(false);
                if (loadType == 1) {
                    page--;
                }
                finishLoading();
            }

            @Override
            public void a(BrowsingHistory bean, Call call, Response response) {
                try {
                    swipeLayout.setRefreshing(false);
                    if (loadType == 0) {
                        postList.clear();
                        recyclerView.refreshData();
                    }
                    if (bean == null || bean.list == null || bean.list.isEmpty()) {
                        hasMore = false;
                        finishLoading();
                    } else {
                        List<PostListBean> validList = new ArrayList<>();
                        // The response is grouped: each entry of bean.list holds its own list of
                        // posts, and all groups are flattened into one page.
                        for (BrowsingHistory.BrowsingHistoryBean item : bean.list) {
                            // A null group or a group without a list throws, and the catch
                            // abandons the whole page.
                            for (int i = 0; i < item.list.size(); i++) {
                                BrowsingHistory.BrowsingHistoryBean.ListBean listBean = item.list.get(i);
                                if (listBean == null || listBean.bbsInfoAppDTO == null || TextUtils.isEmpty(listBean.bbsInfoAppDTO.videoUrl)) {
                                    continue;
                                }
                                PostListBean postBean = new PostListBean();
                                postBean.setItemType(1);
                                postBean.setId(listBean.bbsInfoAppDTO.id);
                                postBean.setUserId(listBean.bbsInfoAppDTO.userId);
                                postBean.setNickName(listBean.bbsInfoAppDTO.nickName);
                                postBean.setClassifyName(listBean.bbsInfoAppDTO.classifyName);
                                postBean.setClassifyId(listBean.bbsInfoAppDTO.classifyId);
                                postBean.setUserIcon(listBean.bbsInfoAppDTO.userIcon);
                                postBean.setType(listBean.bbsInfoAppDTO.type);
                                postBean.setTitle(listBean.bbsInfoAppDTO.title);
                                if (!TextUtils.isEmpty(listBean.bbsInfoAppDTO.isLike)) {
                                    postBean.setIsLike(Integer.parseInt(listBean.bbsInfoAppDTO.isLike));
                                }
                                if (!TextUtils.isEmpty(listBean.bbsInfoAppDTO.isCollect)) {
                                    postBean.setIsCollect(Integer.parseInt(listBean.bbsInfoAppDTO.isCollect));
                                }
                                postBean.setCoverUrl(listBean.bbsInfoAppDTO.coverUrl);
                                postBean.setVideoUrl(listBean.bbsInfoAppDTO.videoUrl);
                                postBean.setViewCount(listBean.bbsInfoAppDTO.viewCount);
                                postBean.setLikeNum(listBean.bbsInfoAppDTO.likeNum);
                                postBean.setCollectNum(listBean.bbsInfoAppDTO.collectNum);
                                validList.add(postBean);
                            }
                        }
                        if (loadType == 0) {
                            // hasMore compares the flattened count over all groups with pageSize;
                            // groups of 12 and 8 valid posts give 20 and keep paging at pageSize
                            // 20.
                            hasMore = validList.size() == pageSize;
                            postList.addAll(toPostDetailList(validList));
                            postList.get(0).setStartPlay(true);
                            recyclerView.refreshData();
                        } else {
                            hasMore = validList.size() == pageSize;
                            postList.addAll(toPostDetailList(validList));
                            recyclerView.notifyDataChanged();
                            finishLoading();
                        }
                    }
                } catch (Exception e) {
                    String errorMsg = "异常->" + e.getMessage();
                    finishLoading();
                }
            }
        }, null);
    }

    // 刷新帖子详情
    private void fetchPostDetail(final int position, PostDetailBean postBean) {
        // Loads full details for one post and writes them into that same PostDetailBean, so the
        // element held in postList changes in place; position is only forwarded to
        // adapter.updateItem.
        String tempLog = "去查询索引[" + position + "]的帖子详情";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("infoId", postBean.getId());
        paramMap.put("userId", prefs.getString("userId", ""));
        // Final alias so the callback writes into the caller's object rather than a copy.
        final PostDetailBean post = postBean;
        ApiRequest.postWithParams("bbsinfo/getInfoDetail", paramMap, new JsonCallback<PostDetailBean>(PostDetailBean.class) {
            @Override
            public void a(PostDetailBean bean, Exception e) {
                super.a(bean, e);
            }

            @Override
            public void a(PostDetailBean bean, Call call, Response response) {
                if (bean != null) {
                    try {
                        post.setClassifyId(bean.getClassifyId());
                        post.setClassifyName(bean.getClassifyName());
                        post.setCollectNum(bean.getCollectNum());
                        post.setCommentNum(bean.getCommentNum());
                        post.setContent(bean.getContent());
                        post.setCreateTime(bean.getCreateTime());
                        post.setId(bean.getId());
                        post.setIsCollect(bean.getIsCollect());
                        post.setIsLike(bean.getIsLike());
                        post.setLikeNum(bean.getLikeNum());
                        post.setNickName(bean.getNickName());
                        post.setShareNum(bean.getShareNum());
                        post.setTitle(bean.getTitle());
                        post.setUserIcon(bean.getUserIcon());
                        post.setUserId(bean.getUserId());
                        post.setViewCount(bean.getViewCount());
                        post.setGoodsList(bean.getGoodsList());
                        post.setVideoStatic(bean.getVideoStatic());
                        post.setCoverStatic(bean.getCoverStatic());
                        // Flags the post as detailed, so playCurrentVideo does not fetch it again
                        // on later visits.
                        post.setUpdateDetail(true);
                        post.setAuditStatus(bean.getAuditStatus());
                        // Child 0 of the RecyclerView is the page being shown; it is redrawn only
                        // while it still shows this post.
                        View firstItem = recyclerView.getChildAt(0);
                        if (isPostShownIn(firstItem, post)) {
                            adapter.updateItem(position, post, post.getGoodsList(), adapter.getViewHolder(firstItem));
                        }
                    } catch (Exception e) {
                        String errorMsg = "异常->" + e.getMessage();
                    }
                }
            }
        }, "requestPostDetail");
    }

    // 点赞/取消点赞
    private void toggleLike(final int toStatus, final int position, PostDetailBean postBean) {
        // Shows the loading dialog, then calls likeInfo when toStatus is 1 and unLikeInfo
        // otherwise; onLike passes 1 for an unliked post and 0 for a liked one.
        loadingDialog.show(context);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("infoId", postBean.getId());
        paramMap.put("userId", prefs.getString("userId", ""));
        final PostDetailBean post = postBean;
        String httpPath = toStatus == 1 ? "bbslike/likeInfo" : "bbslike/unLikeInfo";
        ApiRequest.postWithParams(httpPath, paramMap, new StringCallback() {
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                // Dismisses the dialog on the UI thread whether the request succeeded or not.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onSuccess(String response, Call call, Response r) {
                post.setIsLike(toStatus);
                String tempStr = post.getLikeNum();
                // The count is adjusted locally rather than reloaded: with likeNum "5" a like
                // gives 6 and an unlike 4; an empty count starts at 0, and an unlike from 0 is
                // clamped back to 0.
                int count = 0;
                if (!TextUtils.isEmpty(tempStr)) {
                    count = Integer.parseInt(tempStr);
                }
                count = (toStatus == 0 ? count - 1 : count + 1);
                count = count < 0 ? 0 : count;
                post.setLikeNum("" + count);
                View firstItem = recyclerView.getChildAt(0);
                if (isPostShownIn(firstItem, post)) {
                    adapter.updateItem(position, post, post.getGoodsList(), adapter.getViewHolder(firstItem));
                }
                // Other subscribers receive the changed post through an "update" PostEvent;
                // toggleCollect posts no such event.
                EventBus.getDefault().post(new PostEvent("update", post));
            }
        }, "");
    }

    // 查询单个帖子详情
    private void loadSinglePost(String infoId) {
        // Used for status above 2 with an infoId: fetches one post and appends it as a new item
        // that is already detailed and marked to start playing.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("infoId", infoId);
        paramMap.put("userId", prefs.getString("userId", ""));
        ApiRequest.postWithParams("bbsinfo/getInfoDetail", paramMap, new JsonCallback<PostDetailBean>(PostDetailBean.class) {
            @Override
            public void a(PostDetailBean bean, Exception e) {
                super.a(bean, e);
            }

            @Override
            public void a(PostDetailBean bean, Call call, Response response) {
                try {
                    if (bean != null) {
                        // A fresh object is filled rather than adding bean itself; updateDetail is
                        // set so playCurrentVideo skips a second fetch.
                        PostDetailBean post = new PostDetailBean();
                        post.setClassifyId(bean.getClassifyId());
                        post.setClassifyName(bean.getClassifyName());
                        post.setCollectNum(bean.getCollectNum());
                        post.setCommentNum(bean.getCommentNum());
                        post.setContent(bean.getContent());
                        post.setCreateTime(bean.getCreateTime());
                        post.setId(bean.getId());
                        post.setIsCollect(bean.getIsCollect());
                        post.setIsLike(bean.getIsLike());
                        post.setLikeNum(bean.getLikeNum());
                        post.setNickName(bean.getNickName());
                        post.setShareNum(bean.getShareNum());
                        post.setTitle(bean.getTitle());
                        post.setUserIcon(bean.getUserIcon());
                        post.setUserId(bean.getUserId());
                        post.setViewCount(bean.getViewCount());
                        post.setGoodsList(bean.getGoodsList());
                        post.setVideoStatic(bean.getVideoStatic());
                        post.setCoverStatic(bean.getCoverStatic());
                        post.setUpdateDetail(true);
                        post.setAuditStatus(bean.getAuditStatus());
                        post.setStartPlay(true);
                        postList.add(post);
                    }
                    // Notifies even when bean is null, in which case the list is unchanged and
                    // nothing is shown.
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    String errorMsg = "异常->" + e.getMessage();
                }
            }
        }, "getPostDetailByInfoId");
    }

    // 更新分享数
    private void sharePost(final int position, final PostDetailBean post) {
        // Reports a share to the server and shows the returned total as the post's share count.
        loadingDialog.show(context);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("infoId", post.getId());
        ApiRequest.postWithParams("bbsinfo/updateShareNum", paramMap, new JsonCallback<Map<String, Double>>((Type) Map.class) {
            @Override
            public void a(Map<String, Double> map, Exception e) {
                super.a(map, e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void a(Map<String, Double> map, Call call, Response response) {
                try {
                    // The Double is cut to a whole number, so 12.0 becomes "12"; a null map or a
                    // missing shareNum throws and the catch keeps the old count.
                    String shareNum = "" + map.get("shareNum").longValue();
                    String tempLog = "分享数据[" + shareNum + "]";
                    post.setShareNum(shareNum);
                    View firstItem = recyclerView.getChildAt(0);
                    if (isPostShownIn(firstItem, post)) {
                        adapter.updateItem(position, post, post.getGoodsList(), adapter.getViewHolder(firstItem));
                    }
                } catch (Exception e) {
                    String errorMsg = "异常->" + e.getMessage();
                }
            }
        }, "");
    }

    //************** 网络加载 end */
    private void loadData(int loadType) {
        // loadType passes through unchanged: 0 replaces the list and 1 appends to it.
        if (status == 0) {
            loadPostList(loadType);
        } else if (status == 1) {
            loadCollections(loadType);
        } else if (status == 2) {
            loadBrowsingHistory(loadType);
        }
    }

    /**
     * position is an index among the child views currently attached to the RecyclerView, not an
     * adapter position; onPageRelease passes only 0 or 1.
     */
    private void releaseVideoAt(int position) {
        try {
            final View itemView = recyclerView.getChildAt(position);
            if (itemView != null) {
                final VideoPlayer player = (VideoPlayer) itemView.findViewById(R.id.mVideoView);
                if (player != null) {
                    // The release is posted to the UI thread and the skip flag is checked there,
                    // so only the first posted release is dropped.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 首次释放回调不处理
                            if (skipFirstRelease) {
                                skipFirstRelease = false;
                                return;
                            }
                            String tempLog = itemView.hashCode() + "";
                            player.release();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the page now shown, taken to be child 0 of the RecyclerView, using the index and post
     * that its player carries in the tag1 and tag2 tags.
     */
    private void playCurrentVideo() {
        try {
            View firstItem = recyclerView.getChildAt(0);
            if (firstItem != null) {
                final VideoPlayer player = (VideoPlayer) firstItem.findViewById(R.id.mVideoView);
                if (player != null) {
                    // A missing tag1 throws when unboxed, and the outer catch then skips playback
                    // for this page.
                    final int index = (int) player.getTag(R.id.tag1);
                    final PostDetailBean post = (PostDetailBean) player.getTag(R.id.tag2);
                    // Posts that already have full details, from loadSinglePost or an earlier
                    // fetch, are not fetched again.
                    if (post != null && !post.isUpdateDetail()) {
                        fetchPostDetail(index, post);
                    }
                    String tempLog = firstItem.hashCode() + "";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Coming back to the page whose player is already current only
                                // resumes it; any other page stops the previous player and starts
                                // this one from its URL, looping.
                                if (adapter != null && adapter.getCurrentPlayer() == player) {
                                    player.resume();
                                } else {
                                    if (adapter != null) {
                                        adapter.stopCurrentPlayer();
                                    }
                                    // A null post or a missing videoStatic throws here, and the
                                    // empty catch leaves the page without playback.
                                    String templog = "playVideo索引[" + index + "]开始播放视频" + "url[" + post.getVideoStatic().getUrl() + "]";
                                    String path = post.getVideoStatic().getUrl();
                                    player.setPath(path);
                                    player.setLooping(true);
                                    player.start();
                                    if (adapter != null) {
                                        // Recorded so onStop, onRestart and the next page change
                                        // act on this player.
                                        adapter.setCurrentPlayer(player);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 收藏/取消收藏
    private void toggleCollect(final int toStatus, final int position, PostDetailBean postBean) {
        // Collects when toStatus is 1 and uncollects otherwise, with the same dialog and local
        // count handling as toggleLike, keyed by objectId and type 4.
        loadingDialog.show(context);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("objectId", postBean.getId());
        paramMap.put("type", "4");
        paramMap.put("userId", prefs.getString("userId", ""));
        final PostDetailBean post = postBean;
        String httpPath = toStatus == 1 ? "bbscollectnew/collectInfo" : "bbscollectnew/unCollectInfo";
        ApiRequest.postWithParams(httpPath, paramMap, new StringResultCallback() {
            @Override
            public void a(String response, Exception e) {
                super.a(response, e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void a(String response, Call call, Response r) {
                post.setIsCollect(toStatus);
                String tempStr = post.getCollectNum();
                int count = 0;
                if (!TextUtils.isEmpty(tempStr)) {
                    count = Integer.parseInt(tempStr);
                }
                // collectNum "3" becomes 4 on collect and 2 on uncollect; the result never goes
                // below 0.
                count = (toStatus == 0 ? count - 1 : count + 1);
                count = count < 0 ? 0 : count;
                post.setCollectNum("" + count);
                View firstItem = recyclerView.getChildAt(0);
                if (isPostShownIn(firstItem, post)) {
                    adapter.updateItem(position, post, post.getGoodsList(), adapter.getViewHolder(firstItem));
                }
            }
        }, "");
    }

    private List<PostDetailBean> toPostDetailList(List<PostListBean> videoList) {
        // Always returns a new list, empty for null or empty input, so callers can addAll without
        // a null check.
        List<PostDetailBean> postDetailList = new ArrayList<>();
        if (videoList == null || videoList.isEmpty()) {
            return postDetailList;
        }
        for (PostListBean it : videoList) {
            PostDetailBean postDetailBean = new PostDetailBean();
            postDetailBean.setClassifyId(it.getClassifyId());
            postDetailBean.setClassifyName(it.getClassifyName());
            postDetailBean.setCollectNum(it.getCollectNum());
            postDetailBean.setCommentNum(it.getCollectNum());
            postDetailBean.setId(it.getId());
            postDetailBean.setIsCollect(it.getIsCollect());
            postDetailBean.setIsLike(it.getIsLike());
            postDetailBean.setLikeNum(it.getLikeNum());
            postDetailBean.setNickName(it.getNickName());
            postDetailBean.setTitle(it.getTitle());
            postDetailBean.setUserIcon(it.getUserIcon());
            postDetailBean.setUserId(it.getUserId());
            postDetailBean.setViewCount(it.getViewCount());
            // Only the video URL goes into videoStatic; cover, goods, content and share count are
            // not copied here and are filled by fetchPostDetail when the page is played.
            PostDetailBean.VidowStaticBean videoStatic = new PostDetailBean.VidowStaticBean();
            videoStatic.setUrl(it.getVideoUrl());
            postDetailBean.setVideoStatic(videoStatic);
            postDetailList.add(postDetailBean);
        }
        return postDetailList;
    }

    private void finishLoading() {
        // Shared end of every load: stops the spinner and the footer's loading state, sets the
        // footer from hasMore and notifies the view.
        swipeLayout.setRefreshing(false);
        recyclerView.finishLoading();
        recyclerView.updateFooter(hasMore);
        recyclerView.notifyDataChanged();
    }

    /**
     * Compares by reference: the post tagged on the child's player must be this very instance, so
     * a late response for a post already scrolled past is not drawn onto another page.
     */
    private boolean isPostShownIn(View itemView, PostDetailBean post) {
        if (itemView == null) {
            return false;
        }
        VideoPlayer player = (VideoPlayer) itemView.findViewById(R.id.mVideoView);
        return player != null && player.getTag(R.id.tag2) == post;
    }

    //************* 回调事件 start */
    private class ActionListener implements VideoDetailAdapter.OnItemActionListener {
        /**
         * Skips null entries and entries whose mainStatus is not 1; if none qualifies, the click
         * does nothing.
         */
        @Override
        public void onGoodsClick(int position, PostDetailBean post) {
            if (post == null || post.getGoodsList() == null || post.getGoodsList().isEmpty()) {
                return;
            }
            // 打开第一个主推商品
            for (VideoGoodsBean item : post.getGoodsList()) {
                if (item == null || item.getMainStatus() != 1) {
                    continue;
                }
                int supplyType = item.getSupplyType();
                String goodsId = item.getGoodsId();
                String goodsObjectId = item.getObjectId();
                ActivityJumper.getInstance().openProduct(context, supplyType, goodsId, goodsObjectId);
                break;
            }
        }

        @Override
        public void onShare(final int position, final PostDetailBean post) {
            if (post == null) {
                return;
            }
            // Only posts with auditStatus 1 can be shared; others get a toast and no dialog.
            if (post.getAuditStatus() != 1) {
                ToastUtils.show("审核通过视频才能分享");
                return;
            }
            // The listener is replaced on every tap, so the single dialog always shares the post
            // tapped last.
            sharePopup.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                @Override
                public void onShareClick(Dialog dialog, View popupView) {
                    dialog.cancel();
                    // The share path carries the post id and, for a logged-in user, that user's id
                    // as refUserId.
                    String videoUrl = "pages/videoDetailPage/videoDetailPage?infoId=" + post.getId();
                    if (UserPreferences.isLogin()) {
                        videoUrl = videoUrl + "&refUserId=" + UserPreferences.getUserId();
                    }
                    String shareLog = "分享路径->" + videoUrl;
                    String imgUrl = "";
                    if (post.getCoverStatic() != null) {
                        imgUrl = post.getCoverStatic().getUrl();
                    }
                    String shareTitle = post.getTitle();
                    WeChatShare.saveRemoteImage(VideoDetailActivity.this, videoUrl, imgUrl, shareTitle);
                    // The share count is reported after the share is handed off; sharePost redraws
                    // it only if the post is still on screen.
                    sharePost(position, post);
                }
            });
            sharePopup.show();
        }

        @Override
        public void onCollect(int position, PostDetailBean post) {
            // Login is checked first; isCollect 0 means not collected, so any other value leads to
            // uncollect.
            if (UserPreferences.checkLogin(context)) {
                if (post == null) {
                    return;
                }
                if (post.getIsCollect() == 0) {
                    toggleCollect(1, position, post);
                } else {
                    toggleCollect(0, position, post);
                }
            }
        }

        @Override
        public void onLike(int position, PostDetailBean post) {
            // Same rule as onCollect, applied to isLike.
            if (UserPreferences.checkLogin(context)) {
                if (post == null) {
                    return;
                }
                if (post.getIsLike() == 0) {
                    toggleLike(1, position, post);
                } else {
                    toggleLike(0, position, post);
                }
            }
        }

        @Override
        public void onRefreshDetail(int position, PostDetailBean post) {
            // The adapter can request a detail refresh directly; the result is written into the
            // same post object.
            fetchPostDetail(position, post);
        }

        @Override
        public void onOpenGoodsList(int position, PostDetailBean post) {
            // Passes the post's goods list and the post itself as extras to the goods list screen.
            Intent intent = new Intent(context, FunVideoGoodsListActivity.class);
            intent.putExtra("goodsList", post.getGoodsList());
            intent.putExtra("postDetail", post);
            context.startActivity(intent);
        }
    }

    /**
     * Turns pager callbacks into playback: a settled page plays child 0, and a page leaving
     * releases the player in child 0 or 1.
     */
    private class PageListener implements OnViewPagerListener {
        @Override
        public void onInitComplete() {

        }

        @Override
        public void onPageRelease(boolean isNext, int position) {
            String tempLog = "释放位置:" + position + " 下一页:" + isNext;
            int index = 0;
            // isNext true releases child 0 and false releases child 1; the adapter position
            // argument appears only in the log string.
            if (isNext) {
                index = 0;
            } else {
                index = 1;
            }
            releaseVideoAt(index);
        }

        @Override
        public void onPageSelected(int position, boolean isSlidingToBottom) {
            // The selected position is only logged; playCurrentVideo works from child 0 instead.
            Log.e("QCS", "选中位置:" + position + "  是否是滑动到底部:" + isSlidingToBottom);
            playCurrentVideo();
        }
    }
//************* 回调事件 end */
}
