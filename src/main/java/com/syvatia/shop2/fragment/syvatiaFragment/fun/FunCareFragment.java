/*
 * Shows a two-column staggered feed of posts from followed users, paged from
 * bbsinfo/getFollowInfoList, and keeps the user's own pending video posts at the head of that feed
 * while they are published. A publishPost FunEvent queues a placeholder in publishingList.
 * startUpload promotes the first queued post and reloads the first page. The adapter's action
 * callbacks call uploadMedia, which uploads the video and then the thumbnail through OssUploader
 * before submitPost saves the post. On success a share poster dialog is fetched and shown, and the
 * draft and cache files are removed after short delays. EventBus events from other screens update
 * like counts, drop shielded or deleted posts and trigger reloads.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.okhttputils.callback.StringCallback;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.aliyun.svideo.base.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.PostEvent;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.model.syvatiaBean.fun.FunPublishBean;
import com.syvatia.shop2.model.syvatiaBean.qrcode.CommonQRCodeBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.syvatia.shop2.video.adapter.PostListAdapter;
import com.syvatia.shop2.video.bean.PostBannerBean;
import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fragment whose list state lives in postList and publishingList, and whose publish pipeline state
 * lives in each post's publish status and the uploading flag.
 */
public class FunCareFragment extends BaseFragment {

    View rootView;
    private VpSwipeRefreshLayout swipeLayout;
    RefreshRecyclerView recyclerView;
    /**
     * Made visible whenever postList ends up empty after a load, pending posts included.
     */
    private View topView, reloadView;
    private LinearLayout goCareLayout;

    /**
     * Views of the poster dialog, inflated from dialog_fun_poster in initViews and wrapped in
     * shareDialog.
     */
    private View posterLayout;
    private ImageView posterImage;
    private View shareLayout, wxShareLayout, circleShareLayout;
    private View downloadLayout, cancelView;
    BaseDialog shareDialog;

    private StaggeredGridLayoutManager layoutManager;
    private PostListAdapter postAdapter;
    /**
     * The adapter receives this same list in initViews, so every add, remove or clear must be
     * followed by a notify call on the adapter.
     */
    private ArrayList<PostListBean> postList = new ArrayList<>();
    /**
     * Running total of vertical scroll in pixels, used to show the back-to-top view past 1600 and
     * reset when the first item is fully visible.
     */
    private int scrollOffset = 0;

    /**
     * pageIndex is 1-based and is sent as the pageCount parameter; refresh resets it to 1 and
     * loadNextPage advances it.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Read by LoadMoreListener; set from the size of the last page received, and forced false on
     * errors and empty pages.
     */
    private boolean hasMore = true;
    LoadingDialogHelper loadingTracker = new LoadingDialogHelper();

    /**
     * Posts being published. Each first-page load copies them, in order, to the head of postList,
     * so they survive refreshes until a successful submit removes them.
     */
    ArrayList<PostListBean> publishingList = new ArrayList<>();
    /**
     * Filled by showSharePoster and read by the share and download clicks; stays null until a
     * poster has loaded, and those clicks then only close the dialog.
     */
    private ShareInfo shareInfo = null;
    /**
     * Monitor and busy flag used only by the publishPost branch of onEvent(FunEvent).
     */
    private PublishLock publishLock = new PublishLock(false);
    private boolean hasLoaded;

    /**
     * Set by uploadMedia and cleared on every failure path and in PublishCallback.onAfter; while
     * true, further uploadMedia calls do nothing.
     */
    boolean uploading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_fun_care, container, false);
        // initViews also registers for sticky EventBus events, so event handlers can fire before
        // this method returns.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerSticky call at the end of initViews.
        EventBus.getDefault().unregister(this);
    }


    /**
     * For "update", copies the like count and like state from the event's bean into every post
     * with the same id and redraws each one. An empty id matches nothing. "refresh" reloads the
     * first page.
     */
    public void onEvent(PostEvent event) {
        if (event == null) return;
        if ("update".equals(event.key)) {
            String postId = event.bean.getId();
            String likeControl = event.bean.getLikeNum();
            int isLike = event.bean.getIsLike();
            for (int i = 0; i < postList.size(); i++) {
                if (!TextUtils.isEmpty(postId) &&
                        postId.equals(postList.get(i).getId())) {
                    postList.get(i).setLikeNum(likeControl);
                    postList.get(i).setIsLike(isLike);
                    recyclerView.getAdapter().notifyItemChanged(i);
                }
            }
        } else if ("refresh".equals(event.key)) {
            refresh();
        }
    }

    /**
     * loadType 0 replaces the list with pending posts plus page 1; loadType 1 appends the page
     * given by pageIndex, which refresh or loadNextPage must set before this call.
     */
    private void loadPosts(final int loadType) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("pageCount", "" + pageIndex);
        postParams.put("pageSize", "" + pageSize);
        postParams.put("uid", UserPreferences.getUserId());

        String url = "bbsinfo/getFollowInfoList";

        ApiRequest.getWithParams(url, postParams, new ApiListCallback<PostListBean>(PostListBean.class) {

            @Override
            public void onAfter(List<PostListBean> result, Exception e) {
                super.onAfter(result, e);
                loadingTracker.dismiss();
            }

            // A failed first page leaves only the pending posts in the list, so queued uploads
            // stay visible. A failed next page keeps what is already loaded. Either way load-more
            // stays off until a later successful load sets hasMore again.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swipeLayout.setRefreshing(false);

                if (loadType == 0) {
                    postList.clear();
                    for (int i = 0; i < publishingList.size(); i++) {
                        // Inserting at index i keeps publishingList's order at the head of
                        // postList.
                        postList.add(i, publishingList.get(i));
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                // The reload view appears only when not even a pending post remains.
                if (postList == null || postList.isEmpty()) {
                    reloadView.setVisibility(View.VISIBLE);
                } else {
                    reloadView.setVisibility(View.GONE);
                }

                hasMore = false;
                recyclerView.updateFooter(hasMore);
                finishLoading();
            }

            @Override
            public void onSuccess(List<PostListBean> result, Call call, Response response) {
                try {
                    swipeLayout.setRefreshing(false);
                    hasLoaded = true;

                    // The list is rebuilt before the server posts are added, so pending posts
                    // always come first, even when the page comes back empty.
                    if (loadType == 0) {
                        postList.clear();
                        if (!publishingList.isEmpty()) {
                            for (int i = 0; i < publishingList.size(); i++) {
                                postList.add(i, publishingList.get(i));
                            }
                        }

                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    // Null entries are skipped. Server posts get itemType 1, which is the type
                    // PostItemListener requires before opening the player; pending placeholders
                    // use 5.
                    if (result != null && !result.isEmpty()) {
                        List<PostListBean> list = new ArrayList<>();
                        for (PostListBean postBean : result) {
                            if (postBean == null) continue;
                            postBean.setItemType(1);
                            postBean.setShowLiveTag(true);
                            list.add(postBean);
                        }

                        if (loadType == 0) {
                            // hasMore only means the page was non-empty. A final page of 20 posts
                            // still sets true, and the next request returns empty and takes the
                            // branch below that sets it false.
                            hasMore = list.size() > 0;
                            postList.addAll(list);
                            recyclerView.refreshData();
                        } else {
                            hasMore = list.size() > 0;
                            recyclerView.finishLoading();
                            postList.addAll(list);
                            recyclerView.notifyDataChanged();
                        }

                        recyclerView.updateFooter(hasMore);

                    } else {
                        // The reload view shown here is hidden again by the check below if
                        // postList still holds pending or earlier posts.
                        hasMore = false;
                        reloadView.setVisibility(View.VISIBLE);
                        finishLoading();
                    }

                    if (postList == null || postList.isEmpty()) {
                        reloadView.setVisibility(View.VISIBLE);
                    } else {
                        reloadView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    String log = "异常->" + e.getMessage();
                }
            }
        }, "");
    }

    /**
     * Finds the views, sets up the two-column list, its adapter and the poster dialog, and
     * attaches all listeners before registering with EventBus.
     */
    private void initViews() {
        rootView.findViewById(R.id.mContentView);

        swipeLayout = (VpSwipeRefreshLayout) rootView.findViewById(R.id.mSwipeLayout);
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.mRecyclerView);
        topView = rootView.findViewById(R.id.top_img);
        reloadView = rootView.findViewById(R.id.mReloadView);
        goCareLayout = (LinearLayout) rootView.findViewById(R.id.layout_go_care);

        //默认不显示网络异常界面
        reloadView.setVisibility(View.GONE);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setNestedScrollingEnabled(false);

        // With GAP_HANDLING_NONE the layout manager does not move items between columns by itself;
        // ScrollListener calls invalidateSpanAssignments when scrolling stops.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        // 5 dp converted to pixels and used as the gap size by GridSpacingDecoration.
        int spacing = ScreenUtils.dp2px(context, 5.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, 2));
        // With no animator, the frequent notifyItemChanged calls from upload progress redraw items
        // in place without change animations.
        recyclerView.setItemAnimator(null);

        //刷新布局颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light);

        //Adapter
        postAdapter = new PostListAdapter(context, postList, new PostItemListener());
        // Upload start, retry and remove actions from pending items arrive in
        // PublishActionListener.
        postAdapter.setActionListener(new PublishActionListener());
        recyclerView.setAdapter(postAdapter);

        // Inflated without a parent and shown in a dialog as wide as the screen; its height is set
        // each time in showSharePoster.
        View mPopView = LayoutInflater.from(context).inflate(R.layout.dialog_fun_poster, null);
        posterLayout = mPopView.findViewById(R.id.mLayoutPoster);
        posterImage = (ImageView) mPopView.findViewById(R.id.mIvPoster);
        shareLayout = mPopView.findViewById(R.id.mLayoutShare);
        wxShareLayout = mPopView.findViewById(R.id.mLayoutWxShare);
        circleShareLayout = mPopView.findViewById(R.id.mLayoutCircleShare);
        downloadLayout = mPopView.findViewById(R.id.mLayoutDownload);
        cancelView = mPopView.findViewById(R.id.mTvCancel);
        shareDialog = new BaseDialog(context, mPopView);
        shareDialog.width = ScreenUtils.getScreenWidth(context);

        //事件监听
        recyclerView.addOnScrollListener(new ScrollListener());
        swipeLayout.setOnRefreshListener(new RefreshListener());
        recyclerView.setOnLoadMoreListener(new LoadMoreListener());

        // Each view gets its own listener instance, but all of them go through the same switch on
        // the view id.
        topView.setOnClickListener(new ClickListener());
        goCareLayout.setOnClickListener(new ClickListener());
        posterLayout.setOnClickListener(new ClickListener());
        shareLayout.setOnClickListener(new ClickListener());
        wxShareLayout.setOnClickListener(new ClickListener());
        circleShareLayout.setOnClickListener(new ClickListener());
        downloadLayout.setOnClickListener(new ClickListener());
        cancelView.setOnClickListener(new ClickListener());
        // Sticky, once the views are made: a publishPost posted before this fragment existed
        // (published before the fun tab was opened) is handed on here.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().registerSticky(this);
    }

    /**
     * Posts a clearMessage FunEvent, which this fragment's own FunEvent handler ignores. It then
     * resets paging to page 1, clears the list's loading state and requests a replacing load.
     */
    private void refresh() {
        EventBus.getDefault().post(new FunEvent("clearMessage"));

        pageIndex = 1;
        recyclerView.setLoadMoreEnable(true);
        recyclerView.finishLoading();
        recyclerView.setLoadingState(true, true);
        loadPosts(0);
    }

    private void loadNextPage() {
        // Advances the page before the request, so after page 1 the next call sends pageCount 2.
        pageIndex += 1;
        loadPosts(1);
    }

    /**
     * Shared end-of-load cleanup for the error path and the empty-page path.
     */
    private void finishLoading() {
        swipeLayout.setRefreshing(false);
        recyclerView.finishLoading();
        recyclerView.updateFooter(hasMore);
        recyclerView.notifyDataChanged();
    }

    /**
     * Cancels any save request tagged "submitPost", the tag submitPost uses, then empties both
     * lists.
     */
    public void clearPosts() {
        ApiRequest.cancel("submitPost");
        publishingList.clear();
        postList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void reload() {
        refresh();
    }

    /**
     * Callback of the final save request. It keeps the placeholder post, the adapter index passed
     * in when its upload started, and the publish data, so the delayed runnables can use them.
     */
    private class PublishCallback extends ApiStringCallback {
        final PostListBean post;
        final int position;
        final FunPublishBean publishBean;

        PublishCallback(PostListBean post, int position, FunPublishBean publishBean) {
            this.post = post;
            this.position = position;
            this.publishBean = publishBean;
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Status 4 is the value every failure path in this fragment sets.
            post.setPublish_status(4);
            recyclerView.getAdapter().notifyItemChanged(position);
        }

        /**
         * Runs after the save request ends either way. It frees the upload flag and, 200 ms later,
         * calls startUpload so the next queued post can go.
         */
        @Override
        public void onAfter(String s, Exception e) {
            super.onAfter(s, e);
            loadingTracker.dismiss();
            uploading = false;
            rootView.postDelayed(new RefreshRunnable(this), 200);
        }

        @Override
        public void onSuccess(String data, Call call, Response response) {
            try {
                Type type = new TypeToken<PostListBean>() {
                }.getType();
                // The response body is parsed as a single post only to take the server-assigned
                // id.
                PostListBean newPost = new Gson().fromJson(data, type);
                post.setId(newPost.getId());

                // Video progress tops out at 99 in VideoUploadCallback, so 100 is reached only
                // once the save succeeds.
                post.setUpload_progress(100);
                recyclerView.getAdapter().notifyItemChanged(position);
                ToastUtils.showInfo("发布成功");
                {
                    // Removed here so the next first-page load no longer re-inserts the
                    // placeholder; it stays in postList until that reload.
                    publishingList.remove(post);
                }

                // The poster is requested with no activity id, and only when the server returned
                // an id and no poster dialog is already open.
                if (!TextUtils.isEmpty(post.getId())) {
                    //弹出海报
                    if (!shareDialog.isShowing()) showSharePoster(post, null, post.getId());
                }

                //延时重置发布状态
                rootView.postDelayed(new ResetStatusRunnable(this), 200);
                //延时删除草稿与缓存文件
                rootView.postDelayed(new CleanupRunnable(this), 500);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //上传下一个视频
    class RefreshRunnable implements Runnable {
        final PublishCallback publishCallback;

        RefreshRunnable(PublishCallback publishCallback) {
            this.publishCallback = publishCallback;
        }

        /**
         * Calls startUpload, which marks the next queued post and reloads the first page.
         */
        @Override
        public void run() {
            startUpload();
        }
    }

    /**
     * After a successful save, returns the placeholder to status 0 and redraws it at the stored
     * position.
     */
    class ResetStatusRunnable implements Runnable {
        final PublishCallback publishCallback;

        ResetStatusRunnable(PublishCallback publishCallback) {
            this.publishCallback = publishCallback;
        }

        @Override
        public void run() {
            if (recyclerView != null) {
                publishCallback.post.setPublish_status(0);
                recyclerView.getAdapter().notifyItemChanged(publishCallback.position);
            }
        }
    }

    //清理草稿与缓存文件
    class CleanupRunnable implements Runnable {
        final PublishCallback publishCallback;

        CleanupRunnable(PublishCallback publishCallback) {
            this.publishCallback = publishCallback;
        }

        /**
         * Deletes the server-side draft first, then the local video, thumbnail and cache files,
         * using the publish data held by the callback.
         */
        @Override
        public void run() {
            //删除草稿
            deleteDraft(publishCallback.publishBean);
            //删除缓存文件
            clearCacheFiles(publishCallback.publishBean);
        }
    }

    /**
     * Second upload stage. It stores the thumbnail URL and its MD5, then saves the post with the
     * action type it was given. Every failure path marks the post failed and clears the uploading
     * flag.
     */
    private class ImageUploadCallback implements OssUploader.UploadCallback {
        int actionType;
        int position;
        FunPublishBean publishBean;
        PostListBean post;

        public ImageUploadCallback(int actionType, int position, PostListBean post) {
            this.actionType = actionType;
            this.position = position;
            this.post = post;
            this.publishBean = post.getPublishBean();
        }

        @Override
        public void onSuccess(String imageUrl, String fileName) {
            String log = "图片url->" + imageUrl;

            try {
                publishBean.imgUrl = imageUrl;
                // The Base64 MD5 of the local thumbnail file is sent as coverStatic.contentMd5 in
                // buildPublishParams.
                publishBean.imgContentMd5 = BinaryUtil.calculateBase64Md5(publishBean.mThumbnailPath);

                // An empty URL is treated like a failed upload.
                if (!TextUtils.isEmpty(publishBean.imgUrl)) {
                    submitPost(actionType, position, post);
                } else {
                    loadingTracker.dismiss();
                    post.setPublish_status(4);
                    recyclerView.getAdapter().notifyItemChanged(position);
                    uploading = false;

                    ToastUtils.showInfo("图片上传失败");
                }
            } catch (Exception e) {
                String log2 = "异常->" + e.getMessage();
                loadingTracker.dismiss();
                post.setPublish_status(4);
                recyclerView.getAdapter().notifyItemChanged(position);
                uploading = false;
            }
        }

        /**
         * Thumbnail progress is not shown; only the video upload drives the item's progress value.
         */
        @Override
        public void onProgress(long currentSize, long totalSize, String fileName) {
            //不作处理
        }

        @Override
        public void onFailure(String objectKey, String msg) {
            loadingTracker.dismiss();
            ToastUtils.showInfo("图片上传失败");

            post.setPublish_status(4);
            recyclerView.getAdapter().notifyItemChanged(position);
            uploading = false;
        }
    }

    /**
     * First upload stage. A successful video upload stores the URL and MD5 and chains into the
     * thumbnail upload. Failure paths mark the post failed and clear the uploading flag.
     */
    private class VideoUploadCallback implements OssUploader.UploadCallback {
        int actionType;
        int position;
        FunPublishBean publishBean;
        PostListBean post;

        public VideoUploadCallback(int actionType, int position, PostListBean post) {
            this.actionType = actionType;
            this.position = position;
            this.post = post;
            this.publishBean = post.getPublishBean();
        }

        @Override
        public void onSuccess(String viewUrl, String fileName) {
            String log = "线程id->" + Thread.currentThread().getId();
            log = "视频url->" + viewUrl;

            try {
                publishBean.videoUrl = viewUrl;
                // The Base64 MD5 of the local video file becomes videoStatic.contentMd5.
                publishBean.videoContentMd5 = BinaryUtil.calculateBase64Md5(publishBean.mOutputPath);

                // Without a local thumbnail path the chain cannot continue, so the post is marked
                // failed without a toast.
                if (!TextUtils.isEmpty(publishBean.mThumbnailPath)) {
                    OssUploader uploader2 = OssUploader.getInstance();
                    uploader2.setShowProgress(false);
                    uploader2.uploadImage(context, publishBean.mThumbnailPath, "image",
                            new ImageUploadCallback(actionType, position, post));
                } else {
                    loadingTracker.dismiss();
                    post.setPublish_status(4);
                    recyclerView.getAdapter().notifyItemChanged(position);
                    uploading = false;
                }
            } catch (Exception e) {
                String log2 = "异常->" + e.getMessage();
                loadingTracker.dismiss();
                post.setPublish_status(4);
                recyclerView.getAdapter().notifyItemChanged(position);
                uploading = false;
            }
        }

        @Override
        public void onProgress(long currentSize, long totalSize, String fileName) {
            // Scales the upload to 0–99, leaving 100 for a finished save. For example, 5,000,000
            // of 10,000,000 bytes gives 0.5 × 99 = 49.5, cast down to 49.
            final int progress = (int) (currentSize * 1.0f / totalSize * 99);

            String log = "progress->" + progress;
            Logger.logDebug("QCS-UPLOAD", log);
            log = "currentSize->" + currentSize;
            Logger.logDebug("QCS-UPLOAD", log);
            log = "totalSize->" + totalSize;
            Logger.logDebug("QCS-UPLOAD", log);

            // Posted through the RecyclerView, so the item update runs on the UI thread 100 ms
            // later.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    post.setUpload_progress(progress);
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }, 100);
        }

        @Override
        public void onFailure(String objectKey, String msg) {
            loadingTracker.dismiss();
            ToastUtils.showInfo("视频上传失败");

            post.setPublish_status(4);
            recyclerView.getAdapter().notifyItemChanged(position);
            uploading = false;
        }
    }

    private class ClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Disables the tapped view for 200 ms so a double tap runs the action once.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 200);

            switch (v.getId()) {
                case R.id.top_img:
                    recyclerView.smoothScrollToPosition(0);
                    topView.setVisibility(View.GONE);
                    break;
                //去关注
                case R.id.layout_go_care:
                    // Posts a switchFragment FunEvent with position 0 for whichever subscriber
                    // switches pages; this fragment's own handler ignores that key.
                    FunEvent event = new FunEvent("switchFragment");
                    event.position = 0;
                    EventBus.getDefault().post(event);
                    break;
                // Tapping the poster image or Cancel closes the dialog.
                case R.id.mLayoutPoster:
                case R.id.mTvCancel: {
                    shareDialog.cancel();
                    break;
                }
                case R.id.mLayoutWxShare: {
                    if (shareInfo != null) {
                        // Shares the post image with the mini-program path and text built in
                        // showSharePoster.
                        DialogHelper.shareImageWithCrop(getActivity(), shareInfo.shareUrl, shareInfo.imageUrl
                                , shareInfo.shareText, true);
                    }
                    shareDialog.cancel();
                    break;
                }
                case R.id.mLayoutCircleShare: {
                    // Shares the QR code poster image itself.
                    if (shareInfo != null && !TextUtils.isEmpty(shareInfo.qrCodeUrl)) {
                        DialogHelper.shareImageUrl(getActivity(), shareInfo.qrCodeUrl, true);
                    }
                    shareDialog.cancel();
                    break;
                }
                case R.id.mLayoutDownload: {
                    //判断权限
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // If storage permission is missing, it is requested with code 100 and the
                    // dialog stays open, so the user taps download again after granting it.
                    if (ContextCompat.checkSelfPermission(getContext(), permissions[0])
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), permissions,
                                100);
                        break;
                    }

                    if (shareInfo != null) {
                        // Saves the QR code poster. The result toasts are posted to rootView so
                        // they show on the UI thread.
                        ImageSaver.saveImageWithCallback(getActivity(), shareInfo.qrCodeUrl, 0, new ImageSaver.SaveCallback() {
                            @Override
                            public void onSuccess() {
                                if (rootView != null) {
                                    rootView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast("图片已保存到手机相册");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailed() {
                                if (rootView != null) {
                                    rootView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast("图片下载失败");
                                        }
                                    });
                                }
                            }
                        });
                    }
                    shareDialog.cancel();
                    break;
                }
                default: {
                    break;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, span assignments and item offsets are recomputed so the
            // columns rebalance. A "show" FunEvent tells other subscribers to show their views
            // again, and dragging or settling tells them to hide.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                layoutManager.invalidateSpanAssignments();
                recyclerView.invalidateItemDecorations();
                EventBus.getDefault().post(new FunEvent("show", View.VISIBLE));
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                EventBus.getDefault().post(new FunEvent("show", View.GONE));
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Adds each scroll step. For example, three scrolls of 600 px reach 1800, at or past
            // 1600, so the back-to-top view appears.
            scrollOffset += dy;

            if (scrollOffset >= 1600) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }

            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Holds the first fully visible position of each column; position 0 in the first
            // column means the list is at its top, so the running offset is reset there.
            int[] lastVisiblePositions = layoutManager.findFirstCompletelyVisibleItemPositions(new int[2]);
            if (lastVisiblePositions[0] == 0) {
                scrollOffset = 0;
            }
        }
    }

    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            // Pages are requested only while the last load reported more data.
            if (hasMore) {
                loadNextPage();
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh();
        }
    }

    private class PostItemListener implements PostListAdapter.PostItemListener {

        @Override
        public void onItemClick(int position, PostListBean bean) {
            // Only server posts with a playable video URL open the player; pending placeholders
            // and posts without video are ignored.
            if (bean.getItemType() != 1
                    || bean.getVideoStatic() == null
                    || TextUtils.isEmpty(bean.getVideoStatic().getUrl())) {
                return;
            }

            // Builds the playable sublist and finds the tapped post in it by identity. For
            // example, postList [pending, A, B without video, C] gives [A, C], and tapping C gives
            // newPosition 1.
            ArrayList videoList = new ArrayList<>();
            int newPosition = 0, index = 0;
            for (PostListBean post : postList) {
                if (post.getItemType() != 1 || post.getVideoStatic() == null
                        || TextUtils.isEmpty(post.getVideoStatic().getUrl())) {
                    continue;
                }

                videoList.add(post);
                if (post == bean) {
                    newPosition = index;
                }
                index++;
            }

            if (!videoList.isEmpty()) {
                VideoDetailActivity.start(context,
                        4, null, videoList, newPosition, pageSize, pageIndex);
            }
        }

        @Override
        public void onBannerClick(int position, PostBannerBean bean) {

        }

        @Override
        public void onHeaderClick(int position, PostListBean bean) {
            // Opens the author's home page only when the post carries a user id.
            if (!TextUtils.isEmpty(bean.getUserId())) {
                FunHomePageActivity.start(getContext(), bean.getUserId());
            }
        }

        /**
         * Requires a login. Only a post not yet liked sends a like; tapping an already liked post
         * sends nothing from here.
         */
        @Override
        public void onCollectClick(int position, PostListBean bean) {
            if (!UserPreferences.isLoggedIn(context)) return;

            int action = 1 == bean.getIsLike() ? 0 : 1;

            if (action == 1) {
                likePost(action, position, bean);
            }
        }
    }

    /**
     * Runs when a post is queued and 200 ms after each save ends. If the queue holds posts and
     * none is at status 2 or 3, the first at status 1 is moved to 2. It always ends with a
     * first-page reload, which puts the pending posts back at the head of the list.
     */
    final void startUpload() {
        String log = "开始准备新的上传";
        Logger.logDebug("QCS", log);

        if (!publishingList.isEmpty() && !hasUploadingPost()) {
            PostListBean bean = null;
            for (int i = 0; i < publishingList.size(); i++) {
                PostListBean post = publishingList.get(i);
                if (post.getPublish_status() == 1) {
                    bean = post;
                    break;
                }
            }

            if (bean != null) {
                bean.setPublish_status(2);
                log = "设置数据开始上传";
                Logger.logDebug("QCS", log);
            }
        }

        refresh();
    }

    /**
     * Status 2 or 3 counts as in flight; an empty queue has none.
     */
    private boolean hasUploadingPost() {
        if (publishingList == null || publishingList.isEmpty()) {
            return false;
        }

        for (PostListBean bean : publishingList) {
            int status = bean.getPublish_status();
            if (status == 2 || status == 3) {
                return true;
            }
        }

        return false;
    }

    /**
     * busy lets a nested publishPost on the same thread be dropped, which synchronized alone would
     * let through because Java monitors are reentrant.
     */
    private static class PublishLock {
        public boolean busy = false;

        public PublishLock(boolean busy) {
            this.busy = busy;
        }
    }

    /**
     * Only runs when the publish data carries an earlier post; that post's id is deleted on the
     * server, and the result is only logged.
     */
    final void deleteDraft(FunPublishBean bean) {
        if (bean.mPostBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("infoId", bean.mPostBean.getId());
            params.put("uid", UserPreferences.getUserId());
            params.put("userId", UserPreferences.getUserId());
            ApiRequest.postWithParams("bbsinfo/deleteInfo", params, new ApiStringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    String log = "删除草稿";
                    Logger.logDebug("QCS", log);
                }
            }, null);
        }
    }

    /**
     * Posts with auditStatus other than 1 cannot be liked. action 1 calls likeInfo and 0 calls
     * unLikeInfo. On success the local flag and count are updated and the item redrawn.
     */
    private void likePost(final int action, final int position, final PostListBean bean) {
        if (bean.getAuditStatus() != 1) {
            ToastUtils.showToast("视频未过审，不允许点赞");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("infoId", bean.getId());
        params.put("userId", UserPreferences.getUserId());
        params.put("type", "1");

        ApiRequest.postWithParams(action == 1 ? "bbslike/likeInfo" : "bbslike/unLikeInfo",
                params, new StringCallback() {
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        bean.setIsLike(action);
                        String likeNumStr = bean.getLikeNum();
                        int likeNum = 0;
                        // An empty count counts as 0. For example, "12" with action 1 becomes
                        // "13"; "0" with action 0 becomes -1 and is clamped to "0".
                        if (!TextUtils.isEmpty(likeNumStr)) {
                            likeNum = Integer.parseInt(likeNumStr);
                        }
                        if (action == 0) {
                            likeNum = likeNum - 1;
                        } else {
                            likeNum += 1;
                        }

                        if (likeNum < 0) {
                            likeNum = 0;
                        }
                        bean.setLikeNum("" + likeNum);
                        recyclerView.getAdapter().notifyItemChanged(position);
                    }
                }, "");
    }

    public void onEvent(UserSettingAction action) {
        if (action == null) return;
        // Only code 1 triggers a reload; other codes are ignored.
        if (action.code == 1) {
            refresh();
        }
    }


    public void onEvent(FunEvent event) {
        if (event == null) return;
        // For "shield" or "delete", only the first post with the event's id is removed; an empty
        // id removes nothing.
        if ("shield".equals(event.key) || "delete".equals(event.key)) {
            String postId = event.postId;
            if (!TextUtils.isEmpty(postId)) {
                PostListBean post = null;
                for (PostListBean bean : postList) {
                    if (postId.equals(bean.getId())) {
                        post = bean;
                        break;
                    }
                }

                if (post != null) {
                    postList.remove(post);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        } else if ("publishPost".equals(event.key)) {
            // The sticky copy is removed first, so the next registerSticky in initViews does not
            // deliver the same post again.
            EventBus.getDefault().removeStickyEvent(event);
            synchronized (publishLock) {
                if (!publishLock.busy) {
                    publishLock.busy = true;

                    FunPublishBean publishBean = event.mPublishBean;
                    if (publishBean != null) {
                        boolean hasSameData = false;
                        for (PostListBean bean : publishingList) {
                            FunPublishBean queuedBean = bean.getPublishBean();
                            // Queued posts with the same timestamp are treated as the same
                            // publish, so a repeat event is ignored.
                            if (queuedBean.timestamp == publishBean.timestamp) {
                                hasSameData = true;
                                break;
                            }
                        }

                        if (!hasSameData) {
                            //构造数据
                            PostListBean bean = new PostListBean();
                            bean.setUserId(UserPreferences.getUserId());
                            bean.setItemType(5);
                            bean.setPublish_status(1);
                            bean.setPublishBean(publishBean);

                            publishingList.add(bean);
                            //tongzhi
                            startUpload();
                        } else {
                            String log = "已经有相同的数据了";
                            Logger.logDebug("QCS", log);
                        }
                    }

                    // Cleared inside the synchronized block, so a later publishPost is accepted
                    // again.
                    publishLock.busy = false;
                }
            }
        }
    }

    /**
     * Resumes from the furthest finished step. With both URLs saved it only submits; with the
     * video URL saved it uploads the thumbnail; otherwise it starts with the video. Every path
     * passes action type 1, which is sent as the post's status.
     */
    private void uploadMedia(int position, PostListBean bean) {
        FunPublishBean publishBean = bean.getPublishBean();

        if (publishBean != null && !uploading) {
            uploading = true;

            if (!TextUtils.isEmpty(publishBean.videoUrl)) {
                if (!TextUtils.isEmpty(publishBean.imgUrl)) {
                    submitPost(1, position, bean);
                } else {
                    OssUploader uploader2 = OssUploader.getInstance();
                    uploader2.setShowProgress(false);
                    uploader2.uploadImage(context, publishBean.mThumbnailPath, "image",
                            new ImageUploadCallback(1, position, bean));
                }
            } else {
                OssUploader uploader = OssUploader.getInstance();
                uploader.setShowProgress(false);
                uploader.uploadVideo(context, publishBean.mOutputPath, "video",
                        new VideoUploadCallback(1, position, bean));
            }
        }
    }

    private class PublishActionListener implements PostListAdapter.PostActionListener {

        @Override
        public void onUploadStart(int position, PostListBean bean) {
            // Status 3 marks the post as uploading before the upload starts, so hasUploadingPost
            // sees it at once.
            bean.setPublish_status(3);
            uploadMedia(position, bean);
        }

        @Override
        public void onRepeatUpload(int position, PostListBean bean) {
            // While another post is in flight the retried post goes back to status 1, for
            // startUpload to pick later; otherwise it restarts at once.
            if (hasUploadingPost()) {
                bean.setPublish_status(1);
                recyclerView.getAdapter().notifyItemChanged(position);
            } else {
                bean.setPublish_status(3);
                recyclerView.getAdapter().notifyItemChanged(position);
                uploadMedia(position, bean);
            }
        }

        @Override
        public void onRemoveUpload(int position, PostListBean bean) {
            // Removes the placeholder from both lists so later first-page loads no longer
            // re-insert it.
            if (postList.contains(bean)) {
                postList.remove(bean);
            }

            if (publishingList.contains(bean)) {
                publishingList.remove(bean);
            }

            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds the save request: goods links, cover and video descriptors, mentioned users, the
     * text, the action type as status, and the user id.
     */
    private Map<String, Object> buildPublishParams(FunPublishBean publishBean, int actionType) {
        List<Map<String, Object>> bbsGoodsList = new ArrayList<>();
        if (publishBean.list != null && !publishBean.list.isEmpty()) {
            for (int i = 0; i < publishBean.list.size(); i++) {
                VideoGoodsBean bean = publishBean.list.get(i);
                // Only goods entries of itemType 0 are sent, and sort is the index in the full
                // list. For example, [goods, entry of type 1, goods] gives sorts 0 and 2.
                if (bean.getItemType() == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("goodsId", bean.getGoodsId());
                    map.put("mainStatus", bean.getMainStatus());
                    map.put("sort", i);// 商品位置
                    bbsGoodsList.add(map);
                }
            }
        }

        int width = 0, height = 0;
        BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        // Reads only the image size from the file header, without decoding pixels.
        sizeOptions.inJustDecodeBounds = true;

        if (!TextUtils.isEmpty(publishBean.mThumbnailPath)) {
            BitmapFactory.decodeFile(publishBean.mThumbnailPath, sizeOptions);
            width = sizeOptions.outWidth;
            height = sizeOptions.outHeight;
        } else {
            // With no local thumbnail, the size comes from the earlier post's cover; with neither,
            // width and height stay 0.
            PostListBean postBean = publishBean.mPostBean;
            if (postBean != null) {
                //以静态图片的高和宽取值
                width = postBean.getCoverStatic().getWidth();
                height = publishBean.mPostBean.getCoverStatic().getHeight();
            }
        }

        Map<String, Object> coverStatic = new HashMap<>();
        coverStatic.put("url", publishBean.imgUrl);
        String log = "图片contentMD5->" + publishBean.imgContentMd5;
        Logger.logDebug("QCS", log);
        coverStatic.put("contentMd5", publishBean.imgContentMd5);
        coverStatic.put("sort", 0);
        coverStatic.put("time", 0);
        coverStatic.put("size", 0);
        coverStatic.put("width", width);
        coverStatic.put("height", height);

        Map<String, Object> videoStatic = new HashMap<>();
        videoStatic.put("sort", 0);
        videoStatic.put("url", publishBean.videoUrl);
        videoStatic.put("contentMd5", publishBean.videoContentMd5);

        log = "视频contentMD5->" + publishBean.videoContentMd5;
        Logger.logDebug("QCS", log);

        videoStatic.put("width", publishBean.videoWidth);
        videoStatic.put("height", publishBean.videoHeight);
        videoStatic.put("time", publishBean.videoDuration);
        videoStatic.put("size", publishBean.videoSize);

        List<Map<String, Object>> atUserList = new ArrayList<>();
        // Each key holds a "<uid=…>" tag, and the uid is the text between "<uid=" and the last
        // ">". For example, "<uid=42>" gives substring(5, 7) = "42".
        for (Map.Entry<String, String> entry : publishBean.mAtData.entrySet()) {
            String txt = entry.getKey();
            String uid = txt.substring(txt.indexOf("<uid=") + 5
                    , txt.lastIndexOf(">"));
            String name = entry.getValue();
            Map<String, Object> params = new HashMap<>();
            params.put("userId", uid);
            params.put("nickname", name);
            atUserList.add(params);
        }

        Map<String, Object> params = new HashMap<>();
        String text = publishBean.content;
        // The same text is sent as both title and content.
        params.put("title", text);
        params.put("content", text);
        params.put("status", actionType);
        params.put("userId", UserPreferences.getUserId());
        params.put("bbsGoodsList", bbsGoodsList);
        params.put("coverStatic", coverStatic);
        params.put("videoStatic", videoStatic);
        params.put("atUserList", atUserList);
        FormatUtils.formatParams(params);
        return params;
    }

    private void submitPost(final int actionType, final int position, final PostListBean bean) {
        FunPublishBean publishBean = bean.getPublishBean();

        Map<String, Object> params = buildPublishParams(publishBean, actionType);

        String postParams = FormatUtils.formatParams(params);

        // The "submitPost" tag lets clearPosts cancel this request.
        ApiRequest.postWithStringParam("bbsinfo/saveDetail", postParams,
                new PublishCallback(bean, position, publishBean), "submitPost");
    }


    /**
     * Deletes the published video and thumbnail files, then every entry directly inside the editor
     * cache directory. File.delete fails on a non-empty directory, so such entries stay and are
     * not logged.
     */
    private void clearCacheFiles(FunPublishBean publishBean) {
        try {
            if (publishBean != null) {
                //删除videoPath
                if (!TextUtils.isEmpty(publishBean.mOutputPath)) {
                    File file = new File(publishBean.mOutputPath);
                    if (file.exists()) {//如果文件存在
                        String filename = file.getName();
                        boolean ret = file.delete();//删除该文件
                        if (ret) {
                            String log = "删除视频缓存文件[" + filename + "]";
                            Logger.logDebug("FUN-QCS", log);
                        }
                    }
                }

                //删除封面图
                if (!TextUtils.isEmpty(publishBean.mThumbnailPath)) {
                    File file = new File(publishBean.mThumbnailPath);
                    if (file.exists()) {//如果文件存在
                        String filename = file.getName();
                        boolean ret = file.delete();//删除该文件
                        if (ret) {
                            String log = "删除封面图缓存文件[" + filename + "]";
                            Logger.logDebug("FUN-QCS", log);
                        }
                    }
                }
            }

            String cacheDir = Constants.SDCardConstants.getCacheDir(context);
            if (!TextUtils.isEmpty(cacheDir)) {
                File cacheDirFile = new File(cacheDir);
                if (!cacheDirFile.exists()) return;

                File[] fileList = cacheDirFile.listFiles();
                if (fileList != null && fileList.length > 0) {
                    for (File file : fileList) {
                        String filename = file.getName();
                        boolean ret = file.delete();//删除该文件
                        if (ret) {
                            String log = "删除视频缓存文件[" + filename + "]";
                            Logger.logDebug("FUN-QCS", log);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the poster for a saved post and fills shareInfo from the first result's QR code
     * URL. Nothing is shown if the result is empty or the post has no publish data.
     */
    private void showSharePoster(PostListBean bean, String actId, String infoId) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("actId", actId);
        postParams.put("objectId", infoId);
        postParams.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithSecondaryBase("mini/qrnew/queryBbsSharePic", postParams,
                new ApiListCallback<CommonQRCodeBean>(CommonQRCodeBean.class) {
                    @Override
                    public void onSuccess(List<CommonQRCodeBean> result, Call call, Response response) {
                        FunPublishBean msgBean = bean.getPublishBean();
                        if (result != null && !result.isEmpty() && msgBean != null) {
                            String qrCodeUrl = result.get(0).getMiniqrUrl();
                            if (!TextUtils.isEmpty(qrCodeUrl)) {
                                shareInfo = new ShareInfo();
                                shareInfo.imageUrl = bean.getPublishBean().imgUrl;
                                shareInfo.qrCodeUrl = qrCodeUrl;

                                // For example, with id 123 and both settings on, the path becomes
                                // ...?infoId=123&type=shareType&refUserId=U&invitationUserId=U&shareUserId=U,
                                // where U is the current user id.
                                String shareUrl = "pages/videoDetailPage/videoDetailPage?infoId=" +
                                        bean.getId() + "&type=shareType";
                                if (UserPreferences.isRefUserEnabled()) {
                                    shareUrl += "&refUserId=" + UserPreferences.getUserId();
                                }
                                if (UserPreferences.isInvitationEnabled()) {
                                    shareUrl += "&invitationUserId=" + UserPreferences.getUserId();
                                }

                                if (UserPreferences.isInvitationEnabled()) {
                                    shareUrl += "&shareUserId=" + UserPreferences.getUserId();
                                }

                                shareInfo.shareUrl = shareUrl;
                                shareInfo.postId = bean.getId();

                                StringBuilder shareText = AtTextUtils.buildAtText(context,
                                        msgBean.content, msgBean.mAtData);
                                shareInfo.shareText = shareText.toString();

                                // The dialog height is the window's measured height minus the
                                // status bar, so the poster dialog fills the area below the status
                                // bar.
                                int shareDialogH = getActivity().getWindow().getDecorView()
                                        .getMeasuredHeight() - ScreenUtils.getStatusBarHeight(context);

                                String log = "屏幕有效高->" + shareDialogH;
                                Logger.logDebug("QCS", log);

                                log = "屏幕高->" + ScreenUtils.getScreenHeight(context);
                                Logger.logDebug("QCS", log);

                                shareDialog.height = shareDialogH;
                                shareDialog.show();
                                ImageLoader2.loadImage(qrCodeUrl, posterImage);
                            } else {
                                ToastUtils.showError("海报生成失败");
                            }
                        }
                    }
                }, "");
    }

    /**
     * Share data for the last poster shown, used by the share and download clicks.
     */
    private class ShareInfo {
        public String postId;
        public String imageUrl, qrCodeUrl, shareUrl, shareText;
    }

    /**
     * 两列瀑布流的 ItemDecoration，按所在列设置左右间距
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public GridSpacingDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
        }

        /**
         * The outer edge of each column gets the full spacing and the inner edge half, so the gap
         * between columns equals spacing. With 10 px, the left item gets 10 and 5, the right item
         * 5 and 10, making 5 + 5 = 10 between them. Offsets are set only for a two-span staggered
         * layout with a known span index.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            if (adapter != null && layoutManager != null) {
                int spanCount = 0;
                int spanIndex = 0;

                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                    spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                }

                // 检查位置是否有效
                if (position < adapter.getItemCount() && spanCount == 2 && spanIndex != -1) {
                    // 第一列
                    if (spanIndex % 2 == 0) {
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    } // 第二列
                    else {
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.top = 0;
                        outRect.bottom = spacing;
                    }
                }
            }
        }
    }
}
