/*
 * Shares a product's generated share image to chat apps or saves it to the gallery. share stores
 * the context and product on the singleton, then posts goodsId, shareType and increasePrice to the
 * share-picture endpoint; on success it shows a bottom dialog of five targets and copies the
 * returned description to the clipboard. Picking a target checks that the client app is installed
 * and hands an image list to ShareHelper, or downloads and saves images on background threads.
 * With shareType 3 the product's carousel images take the place of the generated image for both
 * sharing and saving.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.ShareDialog;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.model.cn.ShareAll;
import com.syvatia.shop2.model.cn.SharePatch;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ShareHelper2 {

    /**
     * Both fields are overwritten by each share call and read later by the network callback,
     * dialog listener and download threads, so a second share before the first completes changes
     * what the first one uses.
     */
    private Context context;
    private CommodityProductDetails goods;

    /**
     * The two arrays pair by index and their order is the dialog position handled in
     * onItemSelected, from 0 for WeChat to 4 for saving; they must keep the same length.
     */
    private String[] shareNames = {"微信", "朋友圈", "QQ好友", "QQ空间", "保存图片"};
    private int[] shareIcons = {R.mipmap.wechat, R.mipmap.friends, R.mipmap.qq, R.mipmap.qqzone, R.mipmap.save_picture};

    private ShareHelper2() {
    }

    /**
     * Holder idiom: INSTANCE is created on first call, and class loading makes that creation
     * thread-safe.
     */
    public static ShareHelper2 getInstance() {
        return ShareHelperHolder.INSTANCE;
    }

    public void share(Context context, CommodityProductDetails goods, int shareType, String increasePrice) {
        this.goods = goods;
        this.context = context;
        requestSharePic(goods.goodsId, shareType, increasePrice);
    }

    /**
     * Nothing happens until the request succeeds; the dialog and clipboard copy come only from
     * onSuccess.
     */
    private void requestSharePic(String goodsId, int shareType, String increasePrice) {
        String url = AppConstants.baseUrl + "picShare/generateSharePic";
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("shareType", shareType + "");
        params.put("increasePrice", increasePrice);
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(params);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new DialogApiBeanCallback<SharePatch>(context, SharePatch.class) {
            @Override
            public void onSuccess(SharePatch sharePatch, Call call, Response response) {
                // Type 3 passes an empty image url because the carousel images are used instead
                // later.
                if(shareType == 3){
                    showShareDialog(shareType,"");
                }else {
                    showShareDialog(shareType, sharePatch.imageUrl);
                }
                // The returned description goes onto the clipboard after the dialog is already
                // showing.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(sharePatch.description);
            }
        });
    }

    private void showShareDialog(final int shareType, final String imageUrl) {
        List<ShareAll> mSharesAll = new ArrayList<>();
        for (int i = 0; i < shareNames.length; i++) {
            ShareAll m = new ShareAll();
            m.shareName = shareNames[i];
            m.SharePhotos = shareIcons[i];
            mSharesAll.add(m);
        }
        // A new dialog and listener are built for every successful request.
        final ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.updateShareList(mSharesAll);
        shareDialog.show();
        shareDialog.setListener(new BaseBottomDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Positions 0 and 1 both need the WeChat client and differ only in the flag, 0 for
                // friends and 1 for moments, plus the title.
                if (position == 0) {
                    if (!ShareImageUtils.isAppInstalled(context, "com.tencent.mm")) {
                        Toast.makeText(context, "您还未安装微信客户端，请先安装.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ToastUtils.showToast("正在打开微信....");
                    shareToPlatform(0, "", "wchat", shareType, imageUrl);
                } else if (position == 1) {

                    if (!ShareImageUtils.isAppInstalled(context, "com.tencent.mm")) {
                        Toast.makeText(context, "您还未安装微信客户端，请先安装.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ToastUtils.showToast("正在打开微信朋友圈....");
                    shareToPlatform(1, "微信分享朋友圈的说明", "wchat", shareType, imageUrl);

                } else if (position == 2) {

                    if (!ShareImageUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                        Toast.makeText(context, "您还未安装QQ客户端，请先安装.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ToastUtils.showToast("正在打开QQ....");
                    shareToPlatform(0, "QQ好友分享的说明", "qq", shareType, imageUrl);

                } else if (position == 3) {

                    if (!ShareImageUtils.isAppInstalled(context, "com.qzone")) {
                        Toast.makeText(context, "您还未安装QQ空间客户端，请先安装.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ToastUtils.showMessage("正在打开QQ空间....");
                    shareToPlatform(1, "QQ空间分享的说明", "qq_zone", shareType, imageUrl);

                } else if (position == 4) {

                    // The dismiss happens before any download starts. Each image is saved on its
                    // own background thread, which shows the success toast once its save is done.
                    shareDialog.dismiss();
                    if (shareType == 3) {
                        // Starts one thread per carousel image, so a product with three images
                        // produces three separate saves and up to three success toasts.
                        for (int n = 0; n < goods.carouselImages.size(); n++) {
                            String detailUrl = goods.carouselImages.get(n);
                            downloadAndSave(detailUrl);
                        }
                    } else {
                        downloadAndSave(imageUrl);
                    }
                }

            }
        });
    }

    /**
     * Loaded only when getInstance first reads INSTANCE.
     */
    private static class ShareHelperHolder {
        private static final ShareHelper2 INSTANCE = new ShareHelper2();
    }

    /**
     * 分享到指定平台
     *
     * @param flag  0：分享到好友 1：分享到朋友圈
     * @param title 描述
     * @param flag1 分享平台
     */
    private void shareToPlatform(int flag, String title, String flag1, int shareType, String url) {

        // Type 3 shares every carousel image of the stored product; other types share only the
        // single generated image.
        ArrayList<String> list = new ArrayList<>();
        if (shareType == 3) {
            list.addAll(goods.carouselImages);
        } else {
            list.add(url);
        }
        ShareHelper helper = new ShareHelper(context);
        helper.shareImages(flag, list, title, flag1);
    }

    /**
     * 保存到图库的方法
     */
    private void downloadAndSave(final String imageUrl) {

        new Thread(new Runnable() {

            // Kept on the runnable so the decoded image lives for the whole run.
            Bitmap bitmap = null;

            @Override
            public void run() {
                URL url;
                try {
                    url = new URL(imageUrl);
                    URLConnection conn = null;
                    InputStream is = null;
                    try {
                        conn = url.openConnection();
                        is = conn.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        ImageSaveUtils.saveToGallery(context, bitmap);
                        // The toast is posted to the main looper because run executes on a worker
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMessage("保存图片成功");
                            }
                        });
                    } catch (IOException e) {
                        // Connection and read failures are only logged, so the user gets no toast
                        // for a failed save.
                        e.printStackTrace();
                    } finally {
                        // The finally block closes the stream and disconnects an HTTP connection
                        // on success and failure alike; closing the raw stream also releases the
                        // buffered wrapper's source.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (conn instanceof HttpURLConnection) {
                            ((HttpURLConnection) conn).disconnect();
                        }
                    }

                } catch (MalformedURLException e) {
                    // A malformed URL string fails here, before any connection is opened.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
