/*
 * Wraps the WeChat open SDK for login, image sharing and mini-program sharing through one shared
 * instance. Each SDK path first calls register, which creates and registers the IWXAPI on first
 * use and reuses it afterwards. It then checks that WeChat is installed and, if not, shows a toast
 * and returns. The image and mini-program paths build a WXMediaMessage, wrap it in a
 * SendMessageToWX.Req with the caller's transaction and a scene, and pass it to sendReq.
 * Multi-image sharing goes to ShareHelper instead and skips these checks.
 */
package com.syvatia.shop2.utils.syvatiaUtils.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.ShareHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微信分享
 */
public class WechatShare {
    /**
     * Created when the class loads; getInstance just returns it.
     */
    public static WechatShare INSTANCE = new WechatShare();
    private IWXAPI api;
    public static WechatShare getInstance() {
        return INSTANCE;
    }
    private void register(Context context) {
        // Only the first call creates the API, so it keeps the context given on that first call.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }
    /**
     * 微信登陆
     */
    public void login(Context context) {
        register(context);
        // Nothing is sent when WeChat is not installed; the notice text goes to
        // ImageLoaderHelper.showToast instead.
        if (!api.isWXAppInstalled()) {
            ImageLoaderHelper.showToast("您的设备未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info, base and login scopes in one authorization request.
        req.scope = "snsapi_userinfo,snsapi_base,snsapi_login";
        api.sendReq(req);
    }
    //分享图片
    public void shareImageToTimeline(Context context, Bitmap bitmap, String transaction) {
        sendImage(context, bitmap, transaction, true);
    }
    public void shareImageToSession(Context context, Bitmap bitmap, String transaction) {
        sendImage(context, bitmap, transaction, false);
    }
    private void sendImage(Context context, Bitmap bitmap, String transaction, boolean isTimeline) {
        register(context);
        if (!api.isWXAppInstalled()) {
            ImageLoaderHelper.showToast("您的设备未安装微信客户端");
            return;
        }
        // The bitmap is passed as given; nothing here scales or recycles it, so the caller keeps
        // ownership.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到朋友
        }
        // The caller's transaction string travels with the request, so the SDK's reply can be
        // matched to it.
        req.transaction = transaction;
        api.sendReq(req);
    }
    public void shareMiniProgram(Context context, Bitmap thumb, String id, String title, String transaction) {
        // Passes null thumbData so the bitmap branch below builds the thumbnail.
        sendMiniProgram(context, thumb, null, id, title, transaction);
    }
    public void shareMiniProgramToSession(Context context, Bitmap thumb, String id, String title, String transaction) {
        // Only delegates; this and shareMiniProgram behave the same and both target
        // WXSceneSession.
        shareMiniProgram(context, thumb, id, title, transaction);
    }
    private void sendMiniProgram(Context context, Bitmap thumb, byte[] thumbData, String id, String title, String transaction) {
        register(context);
        if (!api.isWXAppInstalled()) {
            ImageLoaderHelper.showToast("您的设备未安装微信客户端");
            return;
        }
        //初始化WXMiniProgramObject
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.webpageUrl = "http://www.shop.example";//微信版本低于指定版本的兼容消息
        // Any AppConstants.miniProgramType other than 0, 1 or 2 leaves the object's miniprogramType
        // at its default.
        if (AppConstants.miniProgramType == 0) {
            miniProgramObj.miniprogramType = 0;//正式版
        } else if (AppConstants.miniProgramType == 1) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;//体验版
        } else if (AppConstants.miniProgramType == 2) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;//开发版
        }
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";  //小程序原始id
        // The caller's id is used as the mini-program page path.
        miniProgramObj.path = id; //小程序页面路径存的值；
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;       // 小程序节点的title字段内容
        msg.description = "好物商城";

        // Ready-made thumbData takes precedence over the bitmap, and with neither the message has
        // no thumbnail.
        if (thumbData != null) {
            msg.thumbData = thumbData;
        } else if (thumb != null) {
            int w = 640;
            // Scales to width 640 while keeping the aspect ratio, using integer math. For example,
            // 1280x720 gives h = 720 * 640 / 1280 = 360, and 1080x1920 gives 1137, which is capped
            // to 480 and squashes the image.
            int h = thumb.getHeight() * w / thumb.getWidth();
            if (h > 480) {
                h = 480;
            }

            // createScaledBitmap may return thumb itself when the size already matches, which is
            // why the recycle below checks identity.
            Bitmap bmp = Bitmap.createScaledBitmap(thumb, w, h, true);
            msg.setThumbImage(bmp);
            // bmp is recycled right after setThumbImage when it is a new copy of thumb, so it must not be used past this point.
            if (bmp != thumb) {
                bmp.recycle();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 分享到会话
        api.sendReq(req);
    }
    /**
     * 多图分享
     * @param context
     * @param images
     * @param timeLine
     */
    public void shareImages(Context context, List<String> images, boolean timeLine) {
        ShareHelper shareHelper = new ShareHelper(context);
        if (timeLine) {
            // timeLine only switches the first ShareHelper argument between 1 and 0; the other
            // arguments stay fixed.
            shareHelper.shareImages(1, images, "", "wechat");
        } else {
            shareHelper.shareImages(0, images, "", "wechat");
        }
    }
}
