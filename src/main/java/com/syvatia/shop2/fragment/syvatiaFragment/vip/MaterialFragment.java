/*
 * Shows a paged pull-to-refresh list of materials for one classify, taken from the String "type"
 * argument, and handles the actions on each row. createAdapter wires row taps to a photo viewer or
 * video player, and child taps to sharing, downloading, favouriting and opening the goods.
 * onRefresh and onLoadMoreRequested both go through loadMaterials, which asks for 20 rows per page
 * and tracks the last shown page in pageIndex. The network callbacks update dataList and
 * refreshView from the base class by row position, and video downloads report back through
 * mediaHandler.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.vip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.vip.MaterialAdapter;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshFragment;
import com.syvatia.shop2.activity.syvatiaUi.vip.MaterialPhotoActivity;
import com.syvatia.shop2.net.RawHttpClient;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.model.syvatiaBean.qrcode.CommonQRCodeBean;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialImgBean;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialItemBean;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialListBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.syvatia.shop2.utils.syvatiaUtils.LoadingDialog;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.ViewUtils;
import com.syvatia.shop2.video.activity.VideoPlayerActivity;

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

public class MaterialFragment extends SimplePullToRefreshFragment<MaterialItemBean> {
    private MaterialAdapter materialAdapter;
    private int pageIndex = 1;
    private boolean stopped = false;
    private String materialType;

    // 1001：视频已保存到本地，弹出提示
    Handler mediaHandler = new Handler() {
        // downloadFile writes the video inside an HTTP callback and sends 1001 here instead of
        // opening the dialog itself, so the dialog runs on the thread whose looper this handler
        // was created with.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                DialogHelper.showVideoDownloadDialog(getActivity(), ImageSaver.videoDir);
            }
        }
    };

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter<MaterialItemBean> createAdapter() {
        // Read once here and sent as classify by every loadMaterials call.
        materialType = getArguments().getString("type");
        // Tapping a row opens image materials (type 0) in MaterialPhotoActivity with every image
        // URL and viewType as list_pos; any other type opens the video player with the row's video
        // URL.
        materialAdapter = new MaterialAdapter(getActivity(), dataList, (view, position, viewType, data) -> {
            if (dataList.get(position).getType() == 0) {
                ArrayList<String> list = new ArrayList<>();
                for (MaterialImgBean imgBean : dataList.get(position).getMaterialsImgList()) {
                    list.add(imgBean.getUrl());
                }
                Intent photoIntent = new Intent(context, MaterialPhotoActivity.class);
                photoIntent.putExtra("list_img", list);
                photoIntent.putExtra("list_pos", viewType);
                photoIntent.putExtra("material", true);
                photoIntent.putExtra("goods_id", dataList.get(position).getGoodsId());
                if (dataList.get(position).getGoods() != null) {
                    photoIntent.putExtra("goods_title", dataList.get(position).getGoods().getGoodsName());
                }
                startActivity(photoIntent);
            } else {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("videoUrl", dataList.get(position).getVideoStatic().getUrl());
                startActivity(intent);
            }
        });
        materialAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                // Both share buttons first copy the row's text to the clipboard and then fetch the
                // share image. The moments path passes -1 as position because shareMaterial reads
                // position only in the WeChat branch.
                case R.id.iv_material_moments:
                    ViewUtils.copyToClipboard(context, dataList.get(position).getContent(), false);
                    shareMaterial(dataList.get(position).getId(), true, -1);
                    break;
                case R.id.iv_material_wechat:
                    ViewUtils.copyToClipboard(context, dataList.get(position).getContent(), false);
                    shareMaterial(dataList.get(position).getId(), false, position);
                    break;
                case R.id.ll_material_dowload:
                    if (dataList.get(position).getType() == 0) {
                        // Images are numbered from 1 in list order, e.g. three images are saved
                        // with indexes 1, 2 and 3.
                        int j = 0;
                        for (MaterialImgBean imgBean : dataList.get(position).getMaterialsImgList()) {
                            j++;
                            ImageSaver.saveImageWithIndex(context, imgBean.getUrl(), j);
                        }
                        // The completion dialog appears after a fixed 1500 ms delay, not when the
                        // saves report back, since saveImageWithIndex gives no callback here.
                        new Handler().postDelayed(() -> {
                            DialogHelper.showDownloadCompleteDialog(getActivity());
                        }, 1500);
                    } else {
                        downloadFile(getActivity(), dataList.get(position).getVideoStatic().getUrl());
                    }
                    break;
                case R.id.ll_material_favorite:
                    updateFavorite(dataList.get(position).getId(), dataList.get(position).getIsCollect(), position);
                    break;
                case R.id.tbr_material_item_product:
                    ProductEvents.getInstance().setModuleSource("");
                    ActivityJumper.getInstance().openProduct(context, dataList.get(position).getGoods().getSupplyType(), dataList.get(position).getGoods().getGoodsId(), dataList.get(position).getGoods().getObjectId());
                    break;
            }
        });
        return materialAdapter;
    }

    /**
     * Sends the current pageIndex as pageCount. Callers set pageIndex to the wanted page before
     * calling, and onSuccess compares the requested page with pageIndex at reply time to decide
     * whether the reply is still wanted.
     */
    private void loadMaterials() {
        Map<String, String> map = new HashMap<>(12);
        map.put("callType", "android");
        // Copying pageIndex lets onLoadMoreRequested restore the field right after this call while
        // the callback still knows which page it asked for.
        final int requestPage = pageIndex;
        map.put("pageCount", String.valueOf(requestPage));
        map.put("pageSize", "20");
        map.put("classify", materialType);
        ApiRequest.postWithParams("materials/getMaterialsList", map, new ApiBeanCallback<MaterialListBean>(MaterialListBean.class) {
            @Override
            public void onSuccess(MaterialListBean response, Call call, Response resp) {
                // Results that arrive after onStop are shown too; a page that no longer follows
                // the one shown, as after a pull to refresh, is left out.
                if (requestPage == 1 || requestPage == pageIndex + 1) {
                    // Accepting a page makes it the shown page. E.g. with page 2 shown, a reply
                    // for page 3 passes (3 == 2 + 1) and sets pageIndex to 3. A second reply for
                    // page 3 then fails (3 != 4) and is dropped, while page 1 is always taken.
                    pageIndex = requestPage;
                    // A null response or null list counts as an empty page.
                    List<MaterialItemBean> items = response == null || response.getList() == null ? new ArrayList<MaterialItemBean>() : response.getList();
                    // Page 1 replaces the rows through resetItems and later pages are appended
                    // through setItems. Both get items.size() > 0 as the flag, so a short page of
                    // 7 rows still passes true and only an empty page passes false.
                    if (requestPage == 1) {
                        if (items.size() == 0) {
                            showEmptyViewWithText("无相关素材");
                        }
                        refreshView.resetItems(items, items.size() > 0);
                    } else {
                        refreshView.setItems(items, items.size() > 0);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the refresh indicator is stopped. pageIndex is untouched, so the failed
                // page is asked for again on the next load-more.
                refreshView.stopRefreshing();
            }
        }, null);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested; pageIndex advances only when its rows are shown.
        pageIndex++;
        loadMaterials();
        // E.g. with page 2 shown, page 3 is requested and pageIndex reads 2 again until that reply
        // arrives.
        pageIndex--;
    }

    @Override
    public void onRefresh() {
        // After this reset, a late reply for an older page passes only if its number is 2, and the
        // page 1 reply always replaces the rows.
        pageIndex = 1;
        loadMaterials();
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Downloads the video at url into ImageSaver.videoDir under a millisecond timestamp name,
     * registers it with the media scanner and video store, and asks mediaHandler to show the saved
     * dialog. The loading dialog is created before the URL check, but an empty URL returns before
     * it is shown.
     */
    private void downloadFile(final Activity context, final String url) {
        final LoadingDialog dialog = LoadingDialog.create(context, R.string.downloading, false, null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        dialog.show();
        RawHttpClient.enqueueGet(url, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ImageLoaderHelper.showToast("下载失败");
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                File videoFile = null;
                try {
                    // Only status 200 is saved; any other code shows the failure toast.
                    if (response.code() == 200) {
                        File file = new File(ImageSaver.videoDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The extension is taken from the last dot in the URL path, so ".../clip.mp4"
                        // saves as "<millis>.mp4". If the path's last segment has no dot, nothing is saved.
                        String urlPath = Uri.parse(url).getPath();
                        int index = urlPath == null ? -1 : urlPath.lastIndexOf(".");
                        if (index == -1 || index < urlPath.lastIndexOf("/")) {
                            ImageLoaderHelper.showToast("下载失败");
                            // This return still runs the finally block, so the response is closed
                            // and the loading dialog dismissed.
                            return;
                        }
                        String ext = urlPath.substring(index);
                        String fileName = System.currentTimeMillis() + ext;
                        videoFile = new File(file, fileName);
                        if (!videoFile.exists()) {
                            videoFile.createNewFile();
                        }
                        fos = new FileOutputStream(videoFile);
                        is = response.body().byteStream();
                        // Copies the body in 1024-byte chunks until read returns -1 at the end of
                        // the stream.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // The media scan request and the video store entry both happen before 1001
                        // is sent, so the dialog appears only once the file is fully written.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + ImageSaver.videoDir + fileName)));
                        if (videoFile.exists()) {
                            new ImageMedia(videoFile).saveVideoStore(context.getApplicationContext().getContentResolver(), videoFile);
                        }
                        mediaHandler.sendEmptyMessage(1001);
                    } else {
                        ImageLoaderHelper.showToast("下载失败");
                    }
                } catch (Exception e) {
                    // Any failure while writing deletes the partly written file, so no truncated
                    // video is left in videoDir.
                    e.printStackTrace();
                    ImageLoaderHelper.showToast("下载失败");
                    if (videoFile != null)
                        videoFile.delete();
                } finally {
                    if (fos != null)
                        fos.close();
                    if (null != is)
                        is.close();
                    // 释放response资源
                    if (null != response)
                        response.close();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for the share image of one material for the current user. With isMommints
     * true the image is saved through saveImageWithShare. Otherwise it replaces every image of the
     * row at position whose ifPsd is 1, and the row's images are offered in a dialog whose confirm
     * shares the selected URLs to WeChat.
     */
    private void shareMaterial(String materialsId, final boolean isMommints, final int position) {
        Map<String, String> map = new HashMap<>(12);
        map.put("materialsId", materialsId);
        map.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/getShareMaterialsPic", map, new DialogApiBeanCallback<CommonQRCodeBean>(getActivity(), CommonQRCodeBean.class) {
            @Override
            public void onAfter(CommonQRCodeBean result, Exception e) {
                super.onAfter(result, e);
            }

            @Override
            public void onSuccess(CommonQRCodeBean response, Call call, Response resp) {
                if (response != null) {
                    String imageUrl = response.getMiniqrUrl();
                    if (isMommints) {
                        ImageSaver.saveImageWithShare(getActivity(), imageUrl, true);
                    } else {
                        // The replacement changes the row's image list in place, so that row's
                        // gallery and download actions later use the returned URL too.
                        for (MaterialImgBean imgBean : dataList.get(position).getMaterialsImgList()) {
                            if (imgBean.getIfPsd() == 1) {
                                imgBean.setUrl(imageUrl);
                            }
                        }
                        DialogHelper.showMaterialDialog(getActivity(), dataList.get(position).getMaterialsImgList(), view1 -> {
                            List<String> list = new ArrayList<>();
                            for (MaterialImgBean imgBean : dataList.get(position).getMaterialsImgList()) {
                                if (imgBean.isSelected()) {
                                    list.add(imgBean.getUrl());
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
     * Calls the collect endpoint when isCollect is 0 and the uncollect one otherwise, always with
     * type 3 and the current user. The reply body is not read; only success matters.
     */
    private void updateFavorite(final String objectId, final int isCollect, final int position) {
        Map<String, String> map = new HashMap<>(12);
        map.put("objectId", objectId);
        map.put("type", "3");
        map.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams(isCollect == 0 ? "bbscollectnew/collectInfo" : "bbscollectnew/unCollectInfo", map, new ApiBeanCallback<String>(String.class) {
            @Override
            public void onAfter(String result, Exception e) {
                super.onAfter(result, e);
            }

            @Override
            public void onSuccess(String response, Call call, Response resp) {
                // Local favourite state flips only after the server call succeeds, also
                // while the fragment is stopped.
                if (isCollect == 1) {
                    ImageLoaderHelper.showToast(R.string.unfavorite);
                    dataList.get(position).setIsCollect(0);
                } else {
                    ImageLoaderHelper.showToast(R.string.add_favorite_succeed);
                    dataList.get(position).setIsCollect(1);
                }
                // Only the affected row is redrawn (rows stand under the adapter's header).
                materialAdapter.notifyItemChanged(position + materialAdapter.getHeaderLayoutCount());
            }
        }, "");
    }
}
