/*
 * Shares a group-buy invitation to WeChat as a mini-program card and launches a live-stream mini
 * program. shareMiniProgram checks for the WeChat client, builds the mini-program page path with
 * the group id and optional referral parameters, then saveRemoteImage downloads the group image as
 * a Bitmap and passes it with the path and title to WechatShare. openLiveMiniProgram sends a
 * launch request for the release build of a fixed page.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvatia.shop2.net.callback.LoadingCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

public class WeChatShare {

    /**
     * The class holds no fields, so the shared instance carries no state between calls.
     */
    public static WeChatShare getInstance() {
        return WeChatShareHolder.INSTANCE;
    }

    /**
     * 微信分享小程序
     *
     * @param context        上下文
     * @param inviteGroupId  团ID
     * @param groupImageUrl  团图片地址
     * @param remainingCount 还差几人
     * @param groupPrice     拼团价格
     * @param groupName      拼团商品名
     */
    public void shareMiniProgram(Context context, String inviteGroupId, String groupImageUrl,
                                 String remainingCount, String groupPrice, String groupName) {
        if (!ShareImageUtils.isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils.showToast("您还未安装微信客户端，请先安装.");
            return;
        }
        // For group id 88 this is the pay-success page with orderType=3&groupId=88; each enabled
        // flag appends another parameter carrying the current user id, so both flags add both
        // refUserId and invitationUserId with the same id.
        String WX_SHARE_URL = "/pages/settlement/pay_success/pay_success?orderType=3&groupId=" + inviteGroupId;
        if (UserPreferences.isRefUserEnabled()) {
            WX_SHARE_URL += "&refUserId=" + UserPreferences.getUserId();
        }
        if (UserPreferences.isInvitationEnabled()) {
            WX_SHARE_URL += "&invitationUserId=" + UserPreferences.getUserId();
        }
        // With remainingCount 2, groupPrice 9.9 and groupName X the title reads
        // 【还差2人】快来和好友一起9.9元拼购X.
        saveRemoteImage(context, WX_SHARE_URL, groupImageUrl, "【还差" + remainingCount + "人】快来和好友一起"
                + groupPrice + "元拼购" + groupName);
    }

    /**
     * 加载图片
     *
     * @param context    此Activity对象
     * @param path       跳转的路径
     * @param url        目标图片的路径
     * @param groupTitle 标题
     */
    public static void saveRemoteImage(Context context, String path, String url, String groupTitle) {
        // A missing image url or title returns silently, with no toast and no request.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(groupTitle)) {
            return;
        }
        com.lzy.okhttputils.OkHttpUtils.get(url)
                .execute(new LoadingCallback(context) {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        // A null bitmap and a request error show the same failure toast.
                        if (bitmap == null) {
                            ToastUtils.showToast("加载图片失败");
                        } else {
                            if (bitmap != null) {
                                WechatShare.getInstance().shareMiniProgram(context, bitmap, path, groupTitle, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast("加载图片失败");
                    }
                });
    }

    /**
     * 打开直播小程序
     *
     * @param context 上下文
     */
    public void openLiveMiniProgram(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/livePage/live";
        // Targets the release build of the mini program rather than a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    private static class WeChatShareHolder {
        private static final WeChatShare INSTANCE = new WeChatShare();
    }
}
