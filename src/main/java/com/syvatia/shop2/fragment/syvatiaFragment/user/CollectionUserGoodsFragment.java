/*
 * Shows the signed-in user's collected items in a pull-to-refresh list for one of four categories,
 * chosen by the "collectionUserGoods" argument that newInstance stores. That category string
 * drives the rest: it picks the server "type" code in loadData and toggleCollect, the row layout
 * in createAdapter, and whether a two-column staggered grid is used. Refresh resets pageIndex to 1
 * and load-more advances it, and loadData then either replaces or extends the rows held by
 * refreshView. Material rows get extra child-click handling for downloading, WeChat sharing and
 * un/collecting, while taps on rows of every category go through CollectionItemListener. A video
 * download runs inside an HTTP callback and reports completion through messageHandler.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.collection.CollectionAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshFragment;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.ArticleDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.MaterialPhotoActivity;
import com.syvatia.shop2.net.RawHttpClient;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.model.syvatiaBean.Personal.CollectionGoods;
import com.syvatia.shop2.model.syvatiaBean.qrcode.CommonQRCodeBean;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialImgBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.RecyclerScrollCallback;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.syvatia.shop2.utils.syvatiaUtils.LoadingDialog;
import com.syvatia.shop2.utils.syvatiaUtils.GridSpacingHelper;
import com.syvatia.shop2.utils.syvatiaUtils.ViewUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.video.activity.VideoPlayerActivity;
import com.syvatia.shop2.video.bean.PostListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CollectionUserGoodsFragment extends SimplePullToRefreshFragment<CollectionGoods.ListBean> {
    /**
     * One-based page counter sent as "pageCount". It is also handed to VideoDetailActivity when a
     * video is opened.
     */
    private int pageIndex = 1;
    /**
     * Category string "1" to "4". loadData maps it to the server type: "1" sends 1, "2" sends 3,
     * "3" sends 2, and any other value sends 4.
     */
    public String collectionType;
    public CollectionAdapter adapter6;
    /**
     * Only assigned for category "4". For the other categories it stays null, and that null is
     * what createLayoutManager returns.
     */
    RecyclerView.LayoutManager goodsLayoutManager;
    /**
     * Set by createAdapter from the category. It stays 0 if the category is not one of "1" to "4".
     */
    public int layoutResId;

    @Override
    protected View getHeaderView() {
        // This list has no header view.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to the superclass, so the category is set before any overridden
        // factory method the superclass may call from there. Requires creation through
        // newInstance: without arguments, getArguments() returns null and this line throws.
        collectionType = getArguments().getString("collectionUserGoods");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before fetching, so loadData requests the next page. If that request
        // fails, onError turns load-more off, and pageIndex keeps the failed value until a refresh
        // resets it.
        pageIndex = pageIndex + 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so loadData's success path replaces the rows instead of
        // extending them.
        pageIndex = 1;
        loadData();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. The download callback posts message 1001 here instead of showing the
     * dialog from its own thread.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1001 is the only message handled, and downloadFile sends it only after a file has
            // been fully written.
            if (msg.what == 1001) {
                DialogHelper.showVideoDownloadDialog(getActivity(), ImageSaver.videoDir);
            }
        }
    };

    /**
     * Fetches one page of the user's collection for the current category. The first page goes
     * through resetItems and later pages through setItems. The boolean passed to either call is
     * "this page had rows", so an empty page stops further load-more.
     */
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageIndex + "");
        // Page size is fixed at 20. VideoDetailActivity is given the same value.
        params.put("pageSize", "20");// 固定批量请求
        params.put("userId", UserPreferences.getUserId());
        // The server codes for categories 2 and 3 are swapped relative to the category strings, so
        // category "2" sends type 3. This throws if collectionType is null.
        if (collectionType.equals("1")) {
            params.put("type", "1");
        } else if (collectionType.equals("2")) {
            params.put("type", "3");
        } else if (collectionType.equals("3")) {
            params.put("type", "2");
        } else {
            params.put("type", "4");//圈子
        }
        ApiRequest.getWithParams("bbscollectnew/getMyCollectInfoList", params, new ApiBeanCallback<CollectionGoods>(CollectionGoods.class) {
            @Override
            public void onSuccess(CollectionGoods result, Call call, Response response) {
                // A null result or a null list leaves the displayed rows unchanged.
                if (result != null && result.list != null) {
                    if (pageIndex == 1) {
                        //如果是第一页
                        if (result != null) {
                            if (result.list.size() == 0) {
                                // An empty first page shows the empty view and still resets the
                                // rows to the empty list, with false so load-more stays off.
                                showEmptyView();
                            }
                            Logger.logError("opeee", "ttttttt");
                            // Replaces all rows. For example, 20 rows returned gives true, so the
                            // list may ask for page 2.
                            refreshView.resetItems(result.list, result.list.size() > 0);
                        }
                    } else {
                        //如果是第一页以外
                        if (result != null) {
                            // For later pages, a page that comes back with 0 rows passes false,
                            // which ends paging for this list.
                            refreshView.setItems(result.list, result.list.size() > 0);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the spinner is stopped and load-more is disabled, so only a
                // pull-to-refresh fetches again.
                refreshView.stopRefreshing();
                refreshView.setLoadMoreEnabled(false);
            }
        }, null);
    }

    /**
     * Factory that stores the category string in the arguments that onCreateView reads back.
     */
    public static CollectionUserGoodsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("collectionUserGoods", type);
        CollectionUserGoodsFragment fragment = new CollectionUserGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Only category "4" uses a two-column vertical staggered grid. GAP_HANDLING_NONE stops the
        // manager from moving items on its own, so spans and decorations are recomputed only once
        // scrolling goes idle.
        if (collectionType.equals("4")) {
            goodsLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) goodsLayoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            setScrollListener(new RecyclerScrollCallback() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ((StaggeredGridLayoutManager) goodsLayoutManager).invalidateSpanAssignments();
                        recyclerView.invalidateItemDecorations();
                    }
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {

                }
            });
        }
        // This is null for every category except "4".
        return goodsLayoutManager;
    }

    @Override
    protected BaseRecyclerAdapter<CollectionGoods.ListBean> createAdapter() {
        // Picks the row layout by category.
        if (collectionType.equals("1")) {
            layoutResId = R.layout.fragment_collection_goods;
        } else if (collectionType.equals("2")) {
            layoutResId = R.layout.item_material;
        } else if (collectionType.equals("3")) {
            layoutResId = R.layout.item_article;
        } else if (collectionType.equals("4")) {
            layoutResId = R.layout.adapter_post_video_item;
            // Adds 5 dp spacing across 2 columns, matching the span count of the staggered grid.
            // Item animations are turned off for this grid.
            int spci = ScreenUtils.dp2px(context, 5.0F);
            refreshView.getRecyclerView().addItemDecoration(GridSpacingHelper.create(spci, 2));
            refreshView.getRecyclerView().setItemAnimator(null);
        }

        // Only material rows get the item-click lambda and the child-click listener. Other
        // categories rely on CollectionItemListener alone.
        if (collectionType.equals("2")) {
            Logger.logError("DSasdsdsdsdasad0", layoutResId == R.layout.item_material);
            adapter6 = new CollectionAdapter(context, layoutResId, dataList, collectionType, (view, position, id, type) -> {
                // Material type "0" is an image set: every image URL is collected and
                // MaterialPhotoActivity opens at the position the adapter passes as id. Any other
                // type is played as a single video from videoStatic.url.
                if (dataList.get(position).materialsAppDTO.type.equals("0")) {
                    List<String> list_img = new ArrayList<>();
                    for (CollectionGoods.ListBean.MaterialsAppDTO.CoverStatic materialsImgList : dataList.get(position).materialsAppDTO.materialsImgList) {
                        list_img.add(materialsImgList.url);
                    }
                    Intent intent_material = new Intent(context, MaterialPhotoActivity.class);
                    intent_material.putExtra("list_img", (ArrayList<String>) list_img);
                    intent_material.putExtra("list_pos", id);
                    intent_material.putExtra("material", true);
                    intent_material.putExtra("goods_id", dataList.get(position).materialsAppDTO.goodsId);
                    startActivity(intent_material);
                } else {
                    Intent intent_material = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent_material.putExtra("videoUrl", dataList.get(position).materialsAppDTO.videoStatic.url);
                    startActivity(intent_material);
                }
            });
            adapter6.setOnItemChildClickListener((baseAdapter, view, position) -> {
                switch (view.getId()) {
                    // For image materials, each image is saved with a 1-based index, so three
                    // images give indexes 1, 2 and 3. The "done" toast follows a fixed 1500 ms
                    // delay rather than any signal from the save calls.
                    case R.id.ll_material_dowload:
                        if (dataList.get(position).materialsAppDTO.type.equals("0")) {
                            int i = 1;
                            for (CollectionGoods.ListBean.MaterialsAppDTO.CoverStatic materialsImgList : dataList.get(position).materialsAppDTO.materialsImgList) {
                                ImageSaver.saveImageWithIndex(context, materialsImgList.url, i);
                                i++;
                            }
                            new Handler().postDelayed(() -> ImageLoaderHelper.showToast("下载完成"), 1500);
                        } else {
                            // Non-image materials are downloaded from contentUrl as a single file.
                            downloadFile(getActivity(), dataList.get(position).materialsAppDTO.contentUrl);
                        }

                        break;
                    case R.id.iv_material_wechat:
                        // The material text is placed on the clipboard before sharing. The false
                        // flag below sends to a WeChat chat, and the true flag under the next case
                        // sends to Moments.
                        ViewUtils.copyToClipboard(context, dataList.get(position).materialsAppDTO.content, false);
                        shareMaterial(dataList.get(position).materialsAppDTO, false);
                        break;
                    case R.id.iv_material_moments:
                        ViewUtils.copyToClipboard(context, dataList.get(position).materialsAppDTO.content, false);
                        shareMaterial(dataList.get(position).materialsAppDTO, true);
                        break;
                    case R.id.ll_material_favorite:
                        CollectionGoods.ListBean listBean = dataList.get(position);
                        CollectionGoods.ListBean.MaterialsAppDTO materialsAppDTO = listBean.materialsAppDTO;
                        String objectId = materialsAppDTO.id;
                        // Adds the header count to turn the data index into an adapter position
                        // for notifyItemChanged. onCollectClick passes its position without this
                        // adjustment.
                        toggleCollect(materialsAppDTO.isCollect, objectId, position + adapter6.getHeaderLayoutCount(), listBean);
                        break;
                    default:
                        break;
                }
            });
        } else {
            adapter6 = new CollectionAdapter(context, layoutResId, dataList, collectionType);
        }
        // Every category gets this listener, including materials, so product taps on material rows
        // are handled there as well.
        adapter6.setOnItemActionListener(new CollectionItemListener());
        return adapter6;
    }

    /**
     * Downloads a URL into ImageSaver.videoDir and registers it as a video. An empty URL does
     * nothing: the loading dialog is created but never shown.
     */
    private void downloadFile(Activity activity, String url) {
        LoadingDialog loadingDialog = LoadingDialog.create(activity, R.string.downloading, false, null);
        if (!TextUtils.isEmpty(url)) {
            loadingDialog.show();
            RawHttpClient.enqueueGet(url, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ImageLoaderHelper.showToast("下载失败");
                    // The dialog is dismissed on a network failure too, not only in the finally
                    // block of onResponse.
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[1024];
                    int len = 0;
                    FileOutputStream fos = null;
                    File file1 = null;
                    // 储存下载文件的目录
                    try {
                        // Only HTTP 200 is saved. Any other status just shows the failure toast.
                        if (response.code() == 200) {
                            File file = new File(ImageSaver.videoDir);
                            if (!file.exists()) {
                                // Creates the download directory and any missing parents on first
                                // use.
                                file.mkdirs();
                            }
                            // The extension is taken from the last dot in the URL path, so ".../v.mp4"
                            // gives a file named "<currentTimeMillis>.mp4". A path whose last
                            // segment has no dot returns early, and the finally block still closes
                            // the response and dismisses the dialog.
                            String urlPath = Uri.parse(url).getPath();
                            int index = urlPath == null ? -1 : urlPath.lastIndexOf(".");
                            if (index == -1 || index < urlPath.lastIndexOf("/")) {
                                ImageLoaderHelper.showToast("下载失败");
                                return;
                            }
                            String fileEnd = urlPath.substring(index);
                            // A timestamp name keeps repeated downloads of the same URL from
                            // overwriting each other.
                            String name = System.currentTimeMillis() + fileEnd;
                            file1 = new File(file, name);
                            if (!file1.exists()) {
                                file1.createNewFile();
                            }
                            fos = new FileOutputStream(file1);
                            is = response.body().byteStream();
                            // Copies the body in 1 KB chunks until read returns -1 at end of
                            // stream.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            // Asks the media scanner to index the new file so it shows up in
                            // gallery apps.
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                                    + ImageSaver.videoDir + name)));
                            if (file1.exists()) {
                                // Also inserts the video into the media store through the content
                                // resolver.
                                new ImageMedia(file1).saveVideoStore(activity.getApplicationContext().
                                        getContentResolver(), file1);
                            }
                            // Hands control to messageHandler, which shows the download dialog.
                            messageHandler.sendEmptyMessage(1001);
                        } else {
                            ImageLoaderHelper.showToast("下载失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure part-way through deletes the partly written file, so no
                        // truncated video is left in the directory.
                        if (file1 != null && file1.exists()) {
                            file1.delete();
                        }
                        ImageLoaderHelper.showToast("下载失败");
                    } finally {
                        // Runs on every path, including the early return for a URL without an
                        // extension. The streams and response are closed and the dialog is
                        // dismissed. A failing close propagates as the IOException this method
                        // declares.
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        if (response != null) {
                            response.close();
                        }
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Asks the server for a share image for the material. For Moments, that image alone is saved
     * for sharing. For chat, it replaces every image marked ifPsd "1" and the user picks which
     * images to send.
     */
    private void shareMaterial(CollectionGoods.ListBean.MaterialsAppDTO materialsAppDTO, boolean isShareMoments) {
        Map<String, String> params = new HashMap<>();
        params.put("materialsId", materialsAppDTO.id);
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/getShareMaterialsPic", params, new DialogApiBeanCallback<CommonQRCodeBean>(getActivity(), CommonQRCodeBean.class) {
            @Override
            public void onAfter(CommonQRCodeBean commonQRCodeBean, Exception e) {
                // Only delegates to the superclass.
                super.onAfter(commonQRCodeBean, e);
            }

            @Override
            public void onSuccess(CommonQRCodeBean result, Call call, Response response) {
                if (result != null) {
                    String miniqrUrl = result.getMiniqrUrl();
                    if (isShareMoments) {
                        ImageSaver.saveImageWithShare(context, miniqrUrl, true);
                    } else {
                        for (CollectionGoods.ListBean.MaterialsAppDTO.CoverStatic materialsBean : materialsAppDTO.materialsImgList) {
                            if ("1".equals(materialsBean.ifPsd)) {
                                // Changes the material's own image beans, so the replaced URL also
                                // stays in dataList after the dialog closes.
                                materialsBean.url = miniqrUrl;
                            }
                        }
                        // The dialog reports selection state. Only the URLs of selected images are
                        // sent to WeChat, in dialog order.
                        DialogHelper.showCollectionMaterialDialog(getActivity(), materialsAppDTO.materialsImgList, (view, materialsBeen) -> {
                            List<String> list = new ArrayList<>();
                            for (MaterialImgBean materialBean : materialsBeen) {
                                if (materialBean.isSelected()) {
                                    list.add(materialBean.getUrl());
                                }
                            }
                            WechatShare.getInstance().shareImages(getActivity(), list, false);
                        });
                    }
                }
            }
        }, "");
    }

    /**
     * Switches an item between collected and not collected. isCollect "1" means it is currently
     * collected and calls unCollectInfo. Any other value, null included, calls collectInfo. The
     * category-to-type mapping matches loadData, except that an unknown category sends no type.
     */
    private void toggleCollect(String isCollect, String objectId, int position, CollectionGoods.ListBean listBean) {
        Map<String, String> params = new HashMap<>();
        params.put("objectId", objectId);
        if ("1".equals(collectionType)) {
            params.put("type", "1");
        } else if ("2".equals(collectionType)) {
            params.put("type", "3");
        } else if ("3".equals(collectionType)) {
            params.put("type", "2");
        } else if ("4".equals(collectionType)) {
            params.put("type", "4");//圈子
        }
        params.put("userId", UserPreferences.getUserId());
        String url = "1".equals(isCollect) ? "bbscollectnew/unCollectInfo" : "bbscollectnew/collectInfo";
        ApiRequest.postWithParams(url, params, new ApiBeanCallback<String>(String.class) {
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                if ("2".equals(collectionType)) {
                    // The flag is flipped locally only after the server succeeds. For example, "1"
                    // becomes "0" after un-collecting. Categories 1 and 3 have no flag updated
                    // here, but the row is still redrawn.
                    listBean.materialsAppDTO.isCollect = "1".equals(isCollect) ? "0" : "1";
                } else if ("4".equals(collectionType)) {
                    listBean.bbsInfoAppDTO.isCollect = "1".equals(isCollect) ? "0" : "1";
                }
                adapter6.notifyItemChanged(position);
            }
        }, "");
    }

    /**
     * Receives the adapter's row callbacks and dispatches on the category string it passes.
     */
    private class CollectionItemListener implements CollectionAdapter.OnItemActionListener {

        @Override
        public void onUserClick(View view, String type, int position, CollectionGoods.ListBean listBean) {
            // Only circle posts ("4") open the author's home page, and an empty author id is
            // ignored.
            if ("4".equals(type)) {
                if (!TextUtils.isEmpty(listBean.bbsInfoAppDTO.userId)) {
                    FunHomePageActivity.start(getContext(), listBean.bbsInfoAppDTO.userId);
                }
            }
        }

        @Override
        public void onItemClick(View view, String type, int position, CollectionGoods.ListBean listBean) {
            if ("1".equals(type)) {
                //商品
                CollectionGoods.ListBean.GoodsBean goods = listBean.goods;
                // A goods row without goods data ignores the tap. The tracking module source is
                // set after the product screen has been requested.
                if (goods != null) {
                    int supplyType = goods.supplyType;
                    String goodsId = goods.goodsId;
                    String objectId = goods.objectId;
                    ActivityJumper.getInstance().openProduct(context, supplyType, goodsId, objectId);
                    //商品跳转，设置模块来源 = “收藏列表”
                    ProductEvents.getInstance().setModuleSource("收藏列表");
                }
            } else if ("2".equals(type)) {
                //素材
                CollectionGoods.ListBean.MaterialsAppDTO materialsAppDTO = listBean.materialsAppDTO;
                // A material tap opens the product attached to the material, if there is one.
                if (materialsAppDTO != null) {
                    CollectionGoods.ListBean.GoodsBean goods = materialsAppDTO.goods;
                    if (goods != null) {
                        int supplyType = goods.supplyType;
                        String goodsId = goods.goodsId;
                        String objectId = goods.objectId;
                        ActivityJumper.getInstance().openProduct(context, supplyType, goodsId, objectId);
                        //商品跳转，设置模块来源 = “收藏列表”
                        ProductEvents.getInstance().setModuleSource("收藏列表");
                    }
                }
            } else if ("3".equals(type)) {
                //文章
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                // The article id is sent under the "classifyid" key.
                intent.putExtra("classifyid", listBean.collegeArticle.id);
                startActivity(intent);
            } else if ("4".equals(type)) {
                //圈子
                if (!TextUtils.isEmpty(listBean.bbsInfoAppDTO.videoUrl)) {
                    ArrayList<PostListBean> allVideoPlayList = new ArrayList<>();
                    int clickPosition = 0;
                    //过滤所有视频
                    int tem = 0;
                    // Builds a playlist from every loaded row with a video URL, in list order.
                    // clickPosition is the tapped row's index within that filtered list, matched
                    // by reference. For rows [video A, image B, video C], tapping C gives the list
                    // [A, C] with clickPosition 1.
                    for (CollectionGoods.ListBean item : dataList) {
                        if (!TextUtils.isEmpty(item.bbsInfoAppDTO.videoUrl)) {
                            PostListBean bean = new PostListBean();
                            bean.setId(item.bbsInfoAppDTO.id);
                            bean.setUserId(item.bbsInfoAppDTO.userId);
                            bean.setNickName(item.bbsInfoAppDTO.nickName);
                            bean.setClassifyName(item.bbsInfoAppDTO.classifyName);
                            bean.setClassifyId(item.bbsInfoAppDTO.classifyId);
                            bean.setUserIcon(item.bbsInfoAppDTO.userIcon);
                            bean.setType(item.bbsInfoAppDTO.type);
                            bean.setTitle(item.bbsInfoAppDTO.title);
                            // Like and collect flags are parsed only when non-empty, otherwise the
                            // bean keeps its default. A non-numeric value makes parseInt throw.
                            if (!TextUtils.isEmpty(item.bbsInfoAppDTO.isLike)) {
                                bean.setIsLike(Integer.parseInt(item.bbsInfoAppDTO.isLike));
                            }
                            if (!TextUtils.isEmpty(item.bbsInfoAppDTO.isCollect)) {
                                bean.setIsCollect(Integer.parseInt(item.bbsInfoAppDTO.isCollect));
                            }
                            bean.setVideoStatic(item.bbsInfoAppDTO.videoStatic);
                            bean.setCoverStatic(item.bbsInfoAppDTO.coverStatic);
                            bean.setBbsAtAppDTOList(item.bbsInfoAppDTO.bbsAtAppDTOList);
                            bean.setViewCount(item.bbsInfoAppDTO.viewCount);
                            bean.setLikeNum(item.bbsInfoAppDTO.likeNum);
                            bean.setCollectNum(item.bbsInfoAppDTO.collectNum);
                            allVideoPlayList.add(bean);
                            if (listBean == item) {
                                clickPosition = tem;
                            }
                            tem++;
                        }
                    }
                    if (!allVideoPlayList.isEmpty()) {
                        // Passes the same page size of 20 used by loadData and the last requested
                        // page.
                        VideoDetailActivity.start(context, allVideoPlayList, clickPosition, 20, pageIndex);
                    }
                }
            }
        }

        @Override
        public void onCollectClick(View view, String type, int position, CollectionGoods.ListBean listBean) {
            // Only circle posts can be collected or un-collected from this callback. The position
            // is passed on as received, with no header offset added.
            if ("4".equals(type)) {
                //圈子
                CollectionGoods.ListBean.BbsInfoAppDTO bbsInfoAppDTO = listBean.bbsInfoAppDTO;
                String isCollect = bbsInfoAppDTO.isCollect;
                String objectId = bbsInfoAppDTO.id;
                toggleCollect(isCollect, objectId, position, listBean);
            }
        }
    }
}
