package com.syvatia.shop2.utils.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvatia.shop2.utils.syvatiaUtils.UriUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares several pictures at once to WeChat or QQ through the apps' own share screens. Remote
 * pictures are first downloaded into the share folder (ShareImageUtils), off the main thread.
 */
public class ShareHelper {
    private Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * @param flag     0 a friend or chat, 1 WeChat Moments or QQ Zone
     * @param images   picture URLs or local paths
     * @param title    the text sent with the pictures
     * @param platform "wchat"/"wechat", "qq" or "qq_zone"
     */
    public void shareImages(final int flag, final List<String> images, final String title, final String platform) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<>();
                for (String image : images) {
                    File file = image.startsWith("http") ? ShareImageUtils.downloadImageToShare(context, image) : new File(image);
                    if (file != null && file.exists()) {
                        uris.add(UriUtils2.getFileUri(context, file));
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        startShare(flag, uris, title, platform);
                    }
                });
            }
        }).start();
    }

    private void startShare(int flag, ArrayList<Uri> uris, String title, String platform) {
        if (uris.isEmpty()) {
            Toast.makeText(context, "图片获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("qq".equals(platform)) {
            intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        } else if ("qq_zone".equals(platform)) {
            intent.setComponent(new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
        } else if (flag == 1) {
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        } else {
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "未安装分享所需的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(intent);
    }
}
