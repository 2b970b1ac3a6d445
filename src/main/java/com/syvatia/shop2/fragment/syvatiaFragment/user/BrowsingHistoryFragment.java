/*
 * Shows the user's browsing history for one category as a two-column staggered list, paged from
 * the server, with each day's entries placed after a date header row. The category code in type is
 * read from the arguments in onAttach and decides the browseType sent to the server, the view type
 * given to each entry, and which spacing decoration is used. Pull-to-refresh, the reload text and
 * clearing the history all go through refresh(), which resets to page 1 and calls loadData(0);
 * reaching the list end calls loadNextPage(), which calls loadData(1). The adapter, the decoration
 * and the click handlers all read the same dataList, so it is cleared and appended in place and
 * never replaced. Entry actions open products, articles or a video pager, toggle favorites, and
 * share or download material images and videos.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.ArticleDetailActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.adapter.collection.BrowsingHistoryAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.RawHttpClient;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.model.syvatiaBean.Personal.BrowsingHistory;
import com.syvatia.shop2.model.syvatiaBean.qrcode.CommonQRCodeBean;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialImgBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.LoadingDialog;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.ViewUtils;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the paging state (pageIndex, hasMore) and the shared dataList. It should be built through
 * newInstance so that type is set before onCreateView reaches initViews.
 */
public class BrowsingHistoryFragment extends BaseFragment {
    private View rootView;
    private VpSwipeRefreshLayout refreshLayout;  //刷新页面
    private RefreshRecyclerView recyclerView;
    private View topImgView;
    private View reloadView;
    private TextView reloadText;
    /**
     * Category code "1" to "4" from the "collectionUserGoods" argument. The network callbacks read
     * it back through BrowsingHistoryFragment.this.type when tagging entries and flipping
     * favorites.
     */
    public String type;  //用户收藏类型

    /**
     * Flat list that mixes date headers (item type 102) with entries (103 to 106). The same
     * instance goes to the adapter and to ItemSpacingDecoration, so it is only cleared and
     * appended, never reassigned.
     */
    private ArrayList<MultiItemEntity> dataList = new ArrayList<>();
    private BrowsingHistoryAdapter adapter;

    /**
     * One-based page number sent as pageCount. loadNextPage raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Turns false when a page comes back empty. The load-more listener then stops asking for
     * pages, and the mode-0 decoration adds bottom spacing under the last item.
     */
    private boolean hasMore = true;   //是否有下一页
    /**
     * Sum of vertical scroll deltas in pixels since item 0 was last fully visible. It controls the
     * back-to-top image.
     */
    private int scrollOffset = 0;     //列表的偏移量
    private StaggeredGridLayoutManager layoutManager;  //瀑布流布局
    /**
     * Loading dialog shown by clearBrowseHistory and by the reload tap. It is closed in each
     * request's onAfter and again in onDestroy.
     */
    LoadingDialogHelper progressHelper = new LoadingDialogHelper();

    /**
     * Stores the category under "collectionUserGoods", the key that onAttach reads back.
     */
    public static BrowsingHistoryFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("collectionUserGoods", type);
        BrowsingHistoryFragment fragment = new BrowsingHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getString("collectionUserGoods");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_browse, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    /**
     * Finds the views, sets up the grid, picks the decoration by type, attaches the listeners and
     * only then calls refresh(). refresh() changes recyclerView's load-more state and loadData
     * reads type, so both must already be set up.
     */
    private void initViews() {
        refreshLayout = (VpSwipeRefreshLayout) rootView.findViewById(R.id.mSwipeLayout);
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.mRecyclerView);
        topImgView = rootView.findViewById(R.id.top_img);
        reloadView = rootView.findViewById(R.id.mReloadView);
        reloadText = (TextView) rootView.findViewById(R.id.mTvReload);
        // The reload view stays hidden until a load fails or leaves the list empty.
        reloadView.setVisibility(View.GONE);

        // 设置下拉刷新时的颜色值
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
        recyclerView.setNestedScrollingEnabled(false);
        // 设置是否可以加载更多
        recyclerView.setLoadMoreEnable(true);
        // Two vertical spans. GAP_HANDLING_NONE means the manager will not move items between
        // spans to close gaps, so ScrollListener invalidates the span assignments itself when
        // scrolling stops.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // 设置瀑布流布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged after a favorite toggle and the bulk
        // inserts from paging redraw without change animations.
        recyclerView.setItemAnimator(null);

        // Category "4" uses mode 1, which gives side and bottom gutters to community cells (type
        // 106) in the two-span grid. Every other category uses mode 0, which adds bottom spacing
        // only under the last item after paging has ended.
        if ("4".equals(type)) {
            int itemOffset = ScreenUtils.dp2px(context, 5.0F);
            recyclerView.addItemDecoration(new ItemSpacingDecoration(1, dataList, itemOffset, 2));
        } else {
            int itemOffset = ScreenUtils.dp2px(context, 10.0F);
            recyclerView.addItemDecoration(new ItemSpacingDecoration(0, dataList, itemOffset, 1));
        }


        //创建适配器
        adapter = new BrowsingHistoryAdapter(context, dataList, type, new EmptyItemListener());
        adapter.setOnItemActionListener(new ItemActionListener());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        refreshLayout.setOnRefreshListener(new RefreshListener());
        recyclerView.setOnLoadMoreListener(new LoadMoreListener());
        // 回到顶部点击事件
        topImgView.setOnClickListener(new ViewClickListener());
        reloadText.setOnClickListener(new ViewClickListener());
        refresh();
    }

    /**
     * Sets hasMore back to true, pageIndex back to 1 and re-enables load-more before requesting.
     * This lets a list that had reached its end page again after a pull-down, a reload tap or a
     * clear.
     */
    private void refresh() {
        hasMore = true;
        pageIndex = 1;
        recyclerView.setLoadMoreEnable(true);
        recyclerView.finishLoading();
        recyclerView.setLoadingState(true, true);
        loadData(0);
    }

    /**
     * Raises pageIndex so that loadData sends the next page. If that page fails, onError lowers it
     * again. Example: with 3 pages loaded, pageIndex goes to 4; if the request fails it returns to
     * 3, so the next load-more asks for page 4 again.
     */
    private void loadNextPage() {
        pageIndex++;
        loadData(1);
    }

    /**
     * Stops the pull-down spinner, ends the footer's loading state, shows the footer according to
     * hasMore and redraws. It is used after errors and after empty pages.
     */
    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        recyclerView.finishLoading();
        recyclerView.updateFooter(hasMore);
        recyclerView.notifyDataChanged();
    }

    /**
     * isLoadMore 0 replaces the list with page pageIndex; any other value appends to it. The
     * anonymous callback reads isLoadMore, so the parameter must stay effectively final.
     */
    public void loadData(int isLoadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // Categories 2 and 3 are swapped for the server: type "2" is sent as browseType 3 and "3"
        // as 2. "1" stays 1, and every other value, including "4", becomes 4.
        params.put("browseType", type.equals("1") ? "1" : type.equals("2") ? "3" : type.equals("3") ? "2" : "4");
        ApiRequest.getWithParams("bbsbrowselog/getMyBrowseLogInfoList", params, new ApiBeanCallback<BrowsingHistory>(BrowsingHistory.class) {
            @Override
            public void onAfter(BrowsingHistory o, Exception e) {
                super.onAfter(o, e);
                progressHelper.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.setRefreshing(false);
                if (dataList == null || dataList.isEmpty()) {
                    reloadView.setVisibility(View.VISIBLE);
                } else {
                    reloadView.setVisibility(View.GONE);
                }
                if (isLoadMore != 0) {
                    pageIndex--;
                }
                finishRefresh();
            }

            @Override
            public void onSuccess(BrowsingHistory response, Call call, Response response1) {
                try {
                    refreshLayout.setRefreshing(false);
                    // On a page-1 load, the old rows are dropped and the adapter is told right
                    // away, before the new page is built.
                    if (isLoadMore == 0) {
                        dataList.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    if (response != null && response.list != null && !response.list.isEmpty()) {
                        //type: 1商品
                        List<MultiItemEntity> tempList = new ArrayList<>();
                        for (BrowsingHistory.BrowsingHistoryBean browsingHistoryBean : response.list) {  //按月-日分组遍历
                            browsingHistoryBean.setItemType(102);   //日期type
                            tempList.add(browsingHistoryBean);   //加入日期
                            for (int i = 0; i < browsingHistoryBean.list.size(); i++) {   //按日期明细遍历
                                BrowsingHistory.BrowsingHistoryBean.ListBean listBean = browsingHistoryBean.list.get(i);
                                if ("1".equals(BrowsingHistoryFragment.this.type)) {
                                    listBean.setItemType(103);  //商品type
                                } else if ("2".equals(BrowsingHistoryFragment.this.type)) {
                                    listBean.setItemType(104);  //素材道type
                                } else if ("3".equals(BrowsingHistoryFragment.this.type)) {
                                    listBean.setItemType(105);  //文章type
                                } else {
                                    listBean.setItemType(106);    //社区type
                                }
                                // Position inside the day's own sublist, restarting at 0 for each
                                // group: a0 gets 0, a1 gets 1, b0 gets 0.
                                listBean.index = i;
                                tempList.add(listBean);
                            }
                        }
                        // A first page is shown with refreshData. A later page ends the footer's
                        // loading state, then appends and notifies.
                        if (isLoadMore == 0) {
                            dataList.addAll(tempList);   //拼接后的tempList添加进列表
                            recyclerView.refreshData();
                        } else {
                            recyclerView.finishLoading();
                            dataList.addAll(tempList);
                            recyclerView.notifyDataChanged();
                        }
                        // A non-empty page keeps paging open, even if it holds fewer than pageSize
                        // items. Example: a last page with 5 of 20 entries leaves hasMore true;
                        // the next load-more returns empty and sets it false.
                        recyclerView.updateFooter(true);
                    } else {
                        // An empty page ends paging and shows the reload view. The check just
                        // below hides the view again if earlier pages are still listed.
                        hasMore = false;
                        reloadView.setVisibility(View.VISIBLE);
                        finishRefresh();
                    }
                    // Visibility is decided from the whole accumulated list, not from this page
                    // alone.
                    if (dataList == null || dataList.isEmpty()) {
                        reloadView.setVisibility(View.VISIBLE);
                    } else {
                        reloadView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    String exp = "异常->" + e.getMessage();
                }

            }
        }, null);
    }

    /**
     * 清空浏览记录
     */
    public void clearBrowseHistory() {
        // Public entry for the host to clear this category. It shows the dialog and posts
        // browseType with the same 2/3 swap as loadData, plus userId. On success it reloads from
        // page 1. A type outside "1" to "4" sends no browseType here.
        progressHelper.show(context);
        Map<String, String> params = new HashMap<>();
        if ("1".equals(type)) {
            params.put("browseType", "1");
        } else if ("2".equals(type)) {
            params.put("browseType", "3");
        } else if ("3".equals(type)) {
            params.put("browseType", "2");
        } else if ("4".equals(type)) {
            params.put("browseType", "4");
        }
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsbrowselog/unBrowseLogInfoByBrowseType", params, new ApiStringCallback() {
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                progressHelper.dismiss();
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                refresh();
            }
        }, null);
    }

    /**
     * Fetches the share picture for one material and reads its miniqrUrl. When isSaveImage is true
     * (Moments), it saves that image through ImageSaver with sharing enabled. When false (WeChat),
     * it puts the URL into the marked covers and opens a picker dialog, then shares the images the
     * user left selected.
     */
    private void shareMaterial(BrowsingHistory.BrowsingHistoryBean.ListBean.MaterialsAppDTO materialsAppDTO, final boolean isSaveImage) {
        Map<String, String> params = new HashMap<>();
        params.put("materialsId", materialsAppDTO.id);
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/getShareMaterialsPic", params, new DialogApiBeanCallback<CommonQRCodeBean>(getActivity(), CommonQRCodeBean.class) {
            @Override
            public void onAfter(CommonQRCodeBean commonQRCodeBean, Exception e) {
                super.onAfter(commonQRCodeBean, e);
            }


            @Override
            public void onSuccess(CommonQRCodeBean commonQRCodeBean, Call call, Response response) {
                if (commonQRCodeBean != null) {
                    String miniqrUrl = commonQRCodeBean.getMiniqrUrl();
                    if (isSaveImage) {
                        ImageSaver.saveImageWithShare(BrowsingHistoryFragment.this.context, miniqrUrl, true);
                    } else {
                        // Only covers whose ifPsd is "1" take the returned URL. The list is
                        // changed in place, so the entry in dataList keeps the new URLs afterward.
                        for (BrowsingHistory.BrowsingHistoryBean.ListBean.MaterialsAppDTO.CoverStatic coverStatic : materialsAppDTO.materialsImgList) {
                            if ("1".equals(coverStatic.ifPsd)) {
                                coverStatic.url = miniqrUrl;
                            }
                        }
                        // Gathers the URLs of the selected images in dialog order. If nothing is
                        // selected, an empty list is passed to shareImages.
                        DialogHelper.showBrowsingMaterialDialog(getActivity(), materialsAppDTO.materialsImgList, (view, imgBeans) -> {
                            List<String> selectedList = new ArrayList<String>();
                            for (MaterialImgBean imgBean : imgBeans) {
                                if (imgBean.isSelected()) {
                                    selectedList.add(imgBean.getUrl());
                                }
                            }
                            WechatShare.getInstance().shareImages(getActivity(), selectedList, false);
                        });
                    }

                }
            }
        }, "");
    }

    /**
     * 收藏/取消收藏
     */
    private void toggleCollect(String isCollect, String objectId, int position, BrowsingHistory.BrowsingHistoryBean.ListBean listBean) {
        // isCollect "1" means the object is already a favorite, so the request goes to
        // unCollectInfo; any other value goes to collectInfo. The type parameter uses the same 2/3
        // swap as loadData.
        Map<String, String> params = new HashMap<>();
        params.put("objectId", objectId);
        if ("1".equals(type)) {
            params.put("type", "1");
        } else if ("2".equals(type)) {
            params.put("type", "3");
        } else if ("3".equals(type)) {
            params.put("type", "2");
        } else if ("4".equals(type)) {
            params.put("type", "4");
        }
        params.put("userId", UserPreferences.getUserId());
        String url = "1".equals(isCollect) ? "bbscollectnew/unCollectInfo" : "bbscollectnew/collectInfo";
        ApiRequest.postWithParams(url, params, new ApiBeanCallback<String>(String.class) {
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On success, only material ("2") and community ("4") entries flip their cached
                // flag: "1" becomes "0", and anything else, including null, becomes "1". Only the
                // tapped row is redrawn.
                if ("2".equals(BrowsingHistoryFragment.this.type)) {
                    listBean.materialsAppDTO.isCollect = "1".equals(isCollect)?"0":"1";
                } else if ("4".equals(BrowsingHistoryFragment.this.type)) {
                    listBean.bbsInfoAppDTO.isCollect = "1".equals(isCollect)?"0":"1";
                }
                adapter.notifyItemChanged(position);
            }
        }, "");
    }

    /**
     * Downloads a material video into ImageSaver.videoDir. The file is named after the current
     * milliseconds plus the URL's extension. It is then announced to the media scanner and the
     * video store, and a success dialog is shown. An empty url does nothing, not even the progress
     * dialog.
     */
    private void downloadFile(Activity activity, String url) {
        //创建下载提示框
        final LoadingDialog dialog = LoadingDialog.create(activity, R.string.downloading, false, null);
        if (!TextUtils.isEmpty(url)) {
            dialog.show();
            RawHttpClient.enqueueGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ImageLoaderHelper.showToast("下载失败");
                    dialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    File videoFile = null;
                    try {
                        if (response.code() == 200) {
                            //创建存放视频的文件夹
                            File fileDir = new File(ImageSaver.videoDir);
                            if (!fileDir.exists()) {
                                fileDir.mkdirs();
                            }
                            // The extension is taken from the last '.' in the url path and keeps
                            // the dot, so a path ending in ".mp4" is saved as "<current millis>.mp4".
                            // A path whose last segment has no dot is not saved.
                            String urlPath = Uri.parse(url).getPath();
                            int index = urlPath == null ? -1 : urlPath.lastIndexOf(".");
                            // The second test rejects a dot that belongs to a directory name.
                            // Example: "/v1.2/clip" has its last dot at 3 and its last slash at 5,
                            // so it is rejected.
                            if (index == -1 || index < urlPath.lastIndexOf("/")) {
                                ImageLoaderHelper.showToast("下载失败");
                                return;
                            }
                            //取出视频的后缀名
                            String suffixName = urlPath.substring(index);
                            // The millisecond timestamp gives each download its own name, so
                            // repeated downloads of one url do not overwrite each other.
                            String filePath = System.currentTimeMillis() + suffixName;
                            videoFile = new File(fileDir, filePath);
                            //创建新文件
                            if (!videoFile.exists()) {
                                videoFile.createNewFile();
                            }
                            //创建输出流
                            outputStream = new FileOutputStream(videoFile);
                            inputStream = response.body().byteStream();
                            // Copies the body in 1 KB chunks until read returns -1.
                            byte[] bytes = new byte[1024];
                            int len;
                            //开始写入
                            while ((len = inputStream.read(bytes)) != -1) {
                                outputStream.write(bytes, 0, len);
                            }

                            outputStream.flush();
                            activity.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + ImageSaver.videoDir + filePath)));
                            //保存至视频库
                            if (videoFile.exists()) {
                                ImageMedia imageMedia = new ImageMedia(videoFile);
                                imageMedia.saveVideoStore(activity.getApplicationContext().getContentResolver(), videoFile);
                            }

                            // Message 1001 moves the success dialog onto the handler's thread.
                            handler.sendEmptyMessage(1001);
                        } else {
                            ImageLoaderHelper.showToast("下载失败");
                        }
                    } catch (Exception e) {
                        // On any error, a partly written file is deleted so no truncated video
                        // stays in the folder.
                        e.printStackTrace();
                        if (videoFile != null && videoFile.exists()) {
                            videoFile.delete();
                        }
                        ImageLoaderHelper.showToast("下载失败");
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (response != null) {
                            response.close();
                        }
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Created when the fragment is constructed and bound to that thread's looper. Only message
     * 1001 is handled: it shows the download dialog for the video folder.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001: // 视频保存成功
                    DialogHelper.showVideoDownloadDialog(getActivity(), ImageSaver.videoDir);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the adapter's row actions. parentType is the category code and position is the
     * adapter position of the tapped row.
     */
    private class ItemActionListener implements BrowsingHistoryAdapter.OnItemActionListener {
        @Override
        public void onUserClick(View view, String parentType, int position, BrowsingHistory.BrowsingHistoryBean.ListBean listBean) {
            // Opens the author's page only for community entries that have a userId.
            if ("4".equals(parentType) && !TextUtils.isEmpty(listBean.bbsInfoAppDTO.userId)) {
                FunHomePageActivity.start(getContext(), listBean.bbsInfoAppDTO.userId);
            }
        }

        @Override
        public void onDownloadClick(View view, String parentType, int position, BrowsingHistory.BrowsingHistoryBean.ListBean listBean) {
            // Material type "0" saves every cover image, numbered from 1 (three covers are saved
            // with 1, 2, 3). Any other type downloads contentUrl as a video.
            if (listBean.materialsAppDTO.type.equals("0")) {
                int index = 0;
                for (BrowsingHistory.BrowsingHistoryBean.ListBean.MaterialsAppDTO.CoverStatic coverStatic : listBean.materialsAppDTO.materialsImgList) {
                    ImageSaver.saveImageWithIndex(context, coverStatic.url, ++index);
                }
                // The toast appears after a fixed 1500 ms delay, not after the saves report
                // completion.
                new Handler().postDelayed(() -> ImageLoaderHelper.showToast("下载完成"), 1500);
            } else {
                downloadFile(getActivity(), listBean.materialsAppDTO.contentUrl);
            }
        }

        @Override
        public void onItemClick(View view, String parentType, int position, BrowsingHistory.BrowsingHistoryBean.ListBean listBean) {
            if ("1".equals(parentType)) {   //商品
                if (listBean.goods != null) {
                    int supplyType = listBean.goods.supplyType;
                    String goodId = listBean.goods.goodsId;
                    String skuId = listBean.goods.objectId;
                    ActivityJumper.getInstance().openProduct(context, supplyType, goodId, skuId);
                    ProductEvents.getInstance().setModuleSource("浏览记录");
                }
            } else if ("2".equals(parentType)) {
                if (listBean.materialsAppDTO != null && listBean.materialsAppDTO.goods != null) {
                    int supplyType = listBean.materialsAppDTO.goods.supplyType;
                    String goodId = listBean.materialsAppDTO.goods.goodsId;
                    String skuId = listBean.materialsAppDTO.goods.objectId;
                    ActivityJumper.getInstance().openProduct(context, supplyType, goodId, skuId);
                    ProductEvents.getInstance().setModuleSource("浏览记录");
                }
            } else if ("3".equals(parentType)) {   //文章
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("classifyid", listBean.collegeArticle.id);
                startActivity(intent);
            } else if ("4".equals(parentType)) {    //社区
                if (TextUtils.isEmpty(listBean.bbsInfoAppDTO.videoUrl)) {
                    return;
                }
                // Builds the pager list from every community entry (type 106) that has a videoUrl,
                // across all loaded pages and in list order. postIndex is the tapped entry's place
                // in that filtered list, matched by reference. Example: entries v0 (video), t (no
                // video), v1 (video); tapping v1 gives [v0, v1] and postIndex 1.
                ArrayList<PostListBean> postList = new ArrayList<>();
                int postIndex = 0;
                int index = 0;
                for (MultiItemEntity item : dataList) {
                    if (item.getItemType() == 106) { // CIRCLE
                        BrowsingHistory.BrowsingHistoryBean.ListBean historyBean = (BrowsingHistory.BrowsingHistoryBean.ListBean) item;
                        if (historyBean != null && !TextUtils.isEmpty(historyBean.bbsInfoAppDTO.videoUrl)) {
                            PostListBean postListBean = new PostListBean();
                            postListBean.setId(historyBean.bbsInfoAppDTO.id);
                            postListBean.setUserId(historyBean.bbsInfoAppDTO.userId);
                            postListBean.setNickName(historyBean.bbsInfoAppDTO.nickName);
                            postListBean.setClassifyName(historyBean.bbsInfoAppDTO.classifyName);
                            postListBean.setClassifyId(historyBean.bbsInfoAppDTO.classifyId);
                            postListBean.setUserIcon(historyBean.bbsInfoAppDTO.userIcon);
                            postListBean.setType(historyBean.bbsInfoAppDTO.type);
                            postListBean.setTitle(historyBean.bbsInfoAppDTO.title);
                            // isLike and isCollect are parsed only when they are non-empty.
                            // Otherwise the PostListBean keeps its own defaults.
                            if (!TextUtils.isEmpty(historyBean.bbsInfoAppDTO.isLike)) {
                                postListBean.setIsLike(Integer.parseInt(historyBean.bbsInfoAppDTO.isLike));
                            }
                            if (!TextUtils.isEmpty(historyBean.bbsInfoAppDTO.isCollect)) {
                                postListBean.setIsCollect(Integer.parseInt(historyBean.bbsInfoAppDTO.isCollect));
                            }
                            postListBean.setVideoStatic(historyBean.bbsInfoAppDTO.videoStatic);
                            postListBean.setCoverStatic(historyBean.bbsInfoAppDTO.coverStatic);
                            postListBean.setBbsAtAppDTOList(historyBean.bbsInfoAppDTO.bbsAtAppDTOList);
                            postListBean.setViewCount(historyBean.bbsInfoAppDTO.viewCount);
                            postListBean.setLikeNum(historyBean.bbsInfoAppDTO.likeNum);
                            postListBean.setCollectNum(historyBean.bbsInfoAppDTO.collectNum);
                            postList.add(postListBean);
                            if (listBean == historyBean) {
                                postIndex = index;
                            }
                            index++;
                        }
                    }
                }
                if (!postList.isEmpty()) {
                    // Also passes the current pageSize and pageIndex along with the list.
                    VideoDetailActivity.start(context, postList, postIndex, pageSize, pageIndex);
                }
            }
        }

        @Override
        public void onWechatShare(View view, String parentType, int position, BrowsingHistory.BrowsingHistoryBean.ListBean listBean) {
            // The material's text goes to the clipboard first, then the picker-dialog path of
            // shareMaterial runs.
            ViewUtils.copyToClipboard(context, listBean.materialsAppDTO.content, false);
            shareMaterial(listBean.materialsAppDTO, false);
        }

        @Override
        public void onFavoriteClick(View view, String parentType, int position, BrowsingHistory.BrowsingHistoryBean.ListBean listBean) {
            // Only material and community entries can be favorited here; taps from other
            // categories are ignored.
            if ("2".equals(parentType)) {   //素材
                String isCollect = listBean.materialsAppDTO.isCollect;
                String id = listBean.materialsAppDTO.id;
                toggleCollect(isCollect, id, position, listBean);
            } else if ("4".equals(parentType)) {    //社区
                String isCollect = listBean.bbsInfoAppDTO.isCollect;
                String id = listBean.bbsInfoAppDTO.id;
                toggleCollect(isCollect, id, position, listBean);
            }
        }

        @Override
        public void onMomentsShare(View view, String parentType, int position, BrowsingHistory.BrowsingHistoryBean.ListBean listBean) {
            // Same clipboard copy, then the save-and-share path of shareMaterial.
            ViewUtils.copyToClipboard(context, listBean.materialsAppDTO.content, false);
            shareMaterial(listBean.materialsAppDTO, true);
        }
    }

    /**
     * Image taps inside rows are handled as no-ops.
     */
    private class EmptyItemListener implements BrowsingHistoryAdapter.OnImageClickListener {
        @Override
        public void onImageClick(View view, int position, int startIndex, String imageUrl) {
        }
    }

    /**
     * 处理滑动监听
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                layoutManager.invalidateSpanAssignments();
                recyclerView.invalidateItemDecorations();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int x, int y) {
            super.onScrolled(recyclerView, x, y);
            scrollOffset += y;
            // 大于等于1600像素滚动位移,回到顶部图片出现
            if (scrollOffset >= 1600) {
                topImgView.setVisibility(View.VISIBLE);
            } else {
                // 这个不能少，不在顶部滚动时把原来的隐藏
                topImgView.setVisibility(View.GONE);
            }
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();//找到瀑布流布局管理器
            // 获取可视的第一个view
            int[] first = layoutManager.findFirstCompletelyVisibleItemPositions(new int[2]);// 第一个位置
            if (first[0] == 0) {// * 说明是第一条
                scrollOffset = 0;
            }
        }

    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull-down reloads from page 1 through the same path as the reload tap.
            refresh();
        }
    }

    private class LoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            String nextLoad = "加载更多:isNextLoad->" + hasMore;
            // Once an empty page has set hasMore to false, reaching the end sends no more requests
            // until a refresh.
            if (hasMore) {// 加载更多数据
                loadNextPage();
            }
        }
    }

    /**
     * 点击回到顶部.
     */
    private class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Disables the tapped view for 200 ms so that rapid repeat taps don't start extra
            // scrolls or refresh requests.
            v.setEnabled(false);
            v.postDelayed(() -> {
                v.setEnabled(true);
            }, 200);
            switch (v.getId()) {
                case R.id.top_img:
                    // Hides the image right away, because scrollOffset only resets once item 0 is
                    // fully visible again.
                    recyclerView.smoothScrollToPosition(0);
                    topImgView.setVisibility(View.GONE);
                    break;
                case R.id.mTvReload:
                    // Shows the dialog before refresh(), and loadData's onAfter closes it.
                    progressHelper.show(context);
                    refresh();
                    break;
            }
        }
    }

    /**
     * Reads the fragment's live dataList and hasMore, so the offsets follow the list as it grows.
     * In mode 0, only the last item gets bottom spacing, and only after paging has ended. In mode
     * 1, community cells get full spacing on their outer side, half on the inner side, and spacing
     * below. Example: with spacing 15, the left column gets left 15 and right 7, the right column
     * gets left 7 and right 15, so the columns are 14 px apart.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int mode;         // 0-竖向
        private final int spacing;
        private List<MultiItemEntity> items;

        /**
         * Constructor for the ItemSpacingDecoration.
         */
        public ItemSpacingDecoration(int mode, List<MultiItemEntity> dataList, int spacing, int spanCount) {
            // Keeps a reference to the passed list, not a copy, so later appends to dataList are
            // seen here.
            this.mode = mode;
            this.spacing = spacing;
            items = dataList;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (mode == 0) {
                // For any item other than the last, outRect is left unchanged.
                if (position == items.size() - 1 && !hasMore) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = spacing;
                }
            } else {
                // Checks that position is inside the list before reading the item type.
                if (items != null && items.size() > position) {
                    MultiItemEntity itemEntity = items.get(position);
                    int type = itemEntity.getItemType();
                    if (type == 106) {
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                        if (adapter == null || layoutManager == null) {
                            return;
                        }
                        int spanCount = 0;
                        int spanIndex = 0;
                        if (layoutManager instanceof StaggeredGridLayoutManager) {
                            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
                        }
                        // getSpanIndex returns -1 for a view that is not yet laid out, and the
                        // offsets apply only to a two-span grid.
                        if (position >= adapter.getItemCount() || spanCount != 2 || spanIndex == -1) {
                            return;
                        }

                        // An even span index is the left column, an odd one the right column. The
                        // outer edge gets full spacing and the inner edge half, using integer
                        // division.
                        if (spanIndex % 2 == 0) {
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

            }
        }
    }
}
