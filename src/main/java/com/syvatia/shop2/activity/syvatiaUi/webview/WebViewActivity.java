/*
 * Shows the page named by the intent's "URL" extra in a WebView, with a uid parameter appended, a
 * progress bar and an optional title bar. Links to the H5 host or to the starting page's host load
 * in place, and other links go to an external app. Pages call the JsBridge object registered as
 * "JsCallAndroid" to open native screens, show share dialogs or start a purchase chain. That chain
 * stores orderPayId and jsonpCallBackId and then runs queryShareUser and openOrderPay or
 * queryPayOrder on them. onCreate registers with EventBus and onDestroy unregisters; a LoginEvent
 * reloads the page with the user id and makes back finish directly.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunNoteCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.IdentifyActivity;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.customview.qincaoview.floatingbtn.FloatingButton;
import com.syvatia.shop2.dialog.BuyVipDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.event.syvatiaEvent.WebViewEvent;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.CollagenBean;
import com.syvatia.shop2.model.syvatiaBean.collagen.ConfirmUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.SignPage;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CouponUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The context field used by the methods below is not declared in this class, so it comes from
 * ActivityBase.
 */
public class WebViewActivity extends ActivityBase {

    /**
     * ButterKnife fills this in onCreate, and initWebView then looks the same id up again with
     * findViewById before configuring it.
     */
    @Bind(R.id.wv_common_webview)
    WebView wv_common_webview;
    @Bind(R.id.progressbar)
    NumberProgressBar progressbar;

    @Bind(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /******************************** 跳转购买提醒 **************************/
    @Bind(R.id.fbtn_buy_now)
    FloatingButton fbtn_buy_now;
    /***** 购买拼团 *****/
    private String orderPayId;
    /**
     * Holds the activity id passed to goPurchase; it is sent as the "cpActivityId" request
     * parameter and forwarded to MyOrderpayActivity under the "jsonpCallBackId" extra, and
     * goSignIn checks it to see whether purchase data is already present.
     */
    private String jsonpCallBackId;
    /** 详情活动的Id **/
    private String detailCpActivityId;
    /** 购买按钮 */
    private ImageView buyNowImage;

    /**
     * Comes from the "URL" extra. initWebView loads it with a uid appended, isTrustedUrl trusts
     * its host, WebViewEvent refreshes fall back to it, and sendCpBuyStatus and the LoginEvent
     * handler search it for "signInDesk".
     */
    private String url;
    private String classifyTitle;
    /**
     * Only the exact value "classify_back" changes back handling: leaving the last web page then
     * starts ThemeActivity instead of finishing this activity.
     */
    private String classifyBack;

    /**
     * Created together with the activity on the main thread, so sendCpBuyStatus can post view
     * changes onto it from the JavaScript bridge thread.
     */
    final Handler handler = new Handler();

    /******************************** 跳转多拼购页面 **************************/
    private boolean useGoodsUrl = false;
    /**
     * queryActivityInfo fills these three fields and openActivityPage reads them. useGoodsUrl
     * picks the goods list page; otherwise cpActivityId and sendCpActivity go to
     * CollagenDtlActivity. useGoodsUrl is only ever set to true here, so once the goods list is
     * chosen it stays chosen. cpActivityId starts as "", which makes the first goSignIn run the
     * query.
     */
    private String cpActivityId = "";
    private String sendCpActivity = "0";

    /**
     * Opened in onCreate on the private "shareData" file; go2BindWeChat writes its "jump" flag.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Read from the "titlebar" extra with a default of false; onCreate shows or hides rl_title_bar
     * by it.
     */
    private boolean showTitleBar = false;

    /**
     * Set by a LoginEvent that reports a login. From then on, both back paths finish the activity
     * instead of walking the WebView history.
     */
    private boolean loggedIn = false;

    /**
     * Kept in a field so that the dialog's own click listener in walletShare can cancel it.
     */
    Dialog shareDialog;

    /**
     * Posts MainOpenEvient(3) before starting ThemeActivity, then closes this page.
     */
    private void backToHome() {
        EventBus.getDefault().post(new MainOpenEvient(3));
        Intent intent = new Intent(context, ThemeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Needs url to be set first, which onCreate does before calling this. With LOAD_NO_CACHE and
     * the app cache off, each load is fetched from the network.
     */
    private void initWebView() {
        wv_common_webview = findViewById(R.id.wv_common_webview);
        wv_common_webview.getSettings().setJavaScriptEnabled(true);
        wv_common_webview.getSettings().setLoadWithOverviewMode(true);
        wv_common_webview.getSettings().setDomStorageEnabled(true);
        wv_common_webview.getSettings().setAppCacheEnabled(false);
        wv_common_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_common_webview.getSettings().setSupportZoom(true);
        // Mixed-content mode exists only from API 21, hence the version check. Compatibility mode
        // lets some http resources load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_common_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 不对页面做缓存
        wv_common_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 进度条
        wv_common_webview.setWebChromeClient(new ProgressChromeClient());
        // Returning true from shouldOverrideUrlLoading stops the WebView from handling a link
        // itself. Trusted links are therefore reloaded explicitly with loadUrl, and all others are
        // handed to other apps.
        wv_common_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (isTrustedUrl(url)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        // The BROWSABLE category limits the match to activities that accept links
                        // from a browser. When none is installed, the exception is only logged and
                        // the tap does nothing.
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("WebViewActivity", "no app to open url");
                    }
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            // 出错处理
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is stopped and the view is cleared so that it draws
                // nothing.
                view.stopLoading();
                view.clearView();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Cancelling refuses any page whose certificate check fails, and no message is
                // shown to the user.
                handler.cancel();
            }
        }); // 此操作使用内置浏览器打开新页面

        // The page is given a uid in both cases: the user id when logged in, otherwise "-1".
        String url1;
        if (UserPreferences.isLoggedIn()) {
            url1 = UidUrlHelper.getInstance().appendUid(url, UserPreferences.getUserId());
        } else {
            url1 = UidUrlHelper.getInstance().appendUid(url,"-1");
        }
        Logger.logDebug("QCS", url1);

        wv_common_webview.loadUrl(url1);
        // Pages reach the methods marked @JavascriptInterface in JsBridge as
        // JsCallAndroid.methodName(...).
        wv_common_webview.addJavascriptInterface(new JsBridge(this), "JsCallAndroid");

    }

    /**
     * Trusts a link when its host equals, ignoring case, the host of AppConstants.h5Url or the
     * host of the page this activity was opened with; for example, host "ABC" matches "abc". A
     * null link, or one with no host such as a tel: link, returns false and is sent to an external
     * app.
     */
    private boolean isTrustedUrl(String target) {
        String host = target == null ? null : Uri.parse(target).getHost();
        if (host == null) {
            return false;
        }
        String h5Host = Uri.parse(AppConstants.h5Url).getHost();
        String pageHost = url == null ? null : Uri.parse(url).getHost();
        return host.equalsIgnoreCase(h5Host) || host.equalsIgnoreCase(pageHost);
    }

    /**
     * With useGoodsUrl set, opens the goods list page in a new WebViewActivity with a title bar,
     * adding "buynow" when the VIP status is "0". Otherwise, opens CollagenDtlActivity with the
     * stored cpActivityId and sendCpActivity.
     */
    private void openActivityPage() {
        if (useGoodsUrl) {
            Intent intent = new Intent(context, WebViewActivity.class);
            if ("0".equals(UserPreferences.getVipStatus())) {
                intent.putExtra("buynow", true);
            }
            intent.putExtra("titlebar", true);
            intent.putExtra("URL", AppConstants.h5Url + "activityGoods?opType=3");
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            intent.putExtra("cpActivityId", cpActivityId);
            intent.putExtra("sendCpActivity", sendCpActivity);
            startActivity(intent);
        }
    }

    /**
     * 分享邀请
     */
    private void shareInvitation() {
        // Builds a member-centre share path carrying the user id as refUserId, adds
        // invitationUserId for logged-in users, and passes it with a bundled share image to a
        // bitmap share dialog.
        String targetUrl = "pages/memberCenter/memberCenter?refUserId=" + UserPreferences.getUserId();
        if (UserPreferences.isLoggedIn()) {
            targetUrl += "&invitationUserId=" + UserPreferences.getUserId();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_vip_share);
        DialogHelper.showBitmapShareDialog(this, targetUrl, "购优品VIP特权，自买省钱，分享赚钱", bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 101 with RESULT_OK. The chosen InviterItemBean under "bean"
        // supplies the userSn for a queryPay lookup with helpPay false.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            InviterItemBean shareUser = (InviterItemBean) data.getSerializableExtra("bean");
            if (shareUser != null) {
                queryPayOrder(shareUser.getUserSn(), false);
            }
        }
    }
    @Override
    public void onBackPressed() {

        // A non-empty "isLiveType" extra takes precedence over every other rule and hands closing
        // to ActivityManager2.finishTop(3).
        String isLiveType = getIntent().getStringExtra("isLiveType");

        if (!TextUtils.isEmpty(isLiveType)) {
            ActivityManager2.finishTop(3);
        } else {
            // After a login on this page, back finishes directly; otherwise it first walks back
            // through the WebView history.
            if (loggedIn) {
                finish();
            } else {
                if (wv_common_webview.canGoBack()) {
                    wv_common_webview.goBack();
                } else {
                    // With "classify_back", leaving the first page opens ThemeActivity and posts
                    // MainOpenEvient(1) 500 ms later; this activity is not finished in that
                    // branch.
                    if (!TextUtils.isEmpty(classifyBack) && "classify_back".equals(classifyBack)) {
                        ThemeActivity.start(context);
                        new Handler().postDelayed(() -> {
                            EventBus.getDefault().post(new MainOpenEvient(1));
                        }, 500);
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife.bind, binding must happen
        // before fbtn_buy_now and the title views are used, and the extras must be read before
        // initWebView loads url.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        sharedPreferences = getSharedPreferences("shareData",
                MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        // With no extras, url, classifyTitle, classifyBack and detailCpActivityId stay null and
        // showTitleBar stays false.
        if (extras != null) {
            url = extras.getString("URL");
            showTitleBar = extras.getBoolean("titlebar", false);
            Log.e("ROBIN1","WebVew==>Url: " + url);
            classifyTitle = extras.getString("classifytitle");
            classifyBack = extras.getString("classify_back");
            detailCpActivityId = extras.getString("cpDetaliActivityId");
        }

        // The buy image sits inside the floating button, so it is found through that view.
        buyNowImage = fbtn_buy_now.findViewById(R.id.iv_buy_now);
        ImageLoader2.loadImage("https://img.shop.example/app/BrowserPreview_tmp.gif", R.drawable.buy_now, buyNowImage);

        // classifyTitle is shown only together with the title bar; when it is empty,
        // ProgressChromeClient fills the title from the page.
        if (showTitleBar) {
            rl_title_bar.setVisibility(View.VISIBLE);
            tv_title.setText(classifyTitle);
        } else {
            rl_title_bar.setVisibility(View.GONE);
        }

        initWebView();
    }


    @Override
    protected void onDestroy() {
        // Destroys the WebView and stops event delivery. unbind then nulls the bound fields, which
        // updateProgress checks for.
        super.onDestroy();
        wv_common_webview.destroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * EventBus calls this by parameter type, and only events with isRefresh reload. Logged-in
     * users get "&uid=" plus their id appended to the event URL, or to url when that is empty;
     * guests reload without it. For example, url "page?opType=3" with uid "42" reloads
     * "page?opType=3&uid=42". The "&" assumes the URL already has a query string.
     */
    public void onEvent(WebViewEvent webViewEvent) {
        if (webViewEvent == null) {
            return;
        }

        if (webViewEvent.isRefresh) {
            if (UserPreferences.isLoggedIn()) {
                String uid = UserPreferences.getUserId();
                if (!TextUtils.isEmpty(webViewEvent.getWebUrl())) {
                    wv_common_webview.loadUrl(webViewEvent.getWebUrl() + "&uid=" + uid);
                } else {
                    wv_common_webview.loadUrl(url + "&uid=" + uid);
                }
            } else {
                if (!TextUtils.isEmpty(webViewEvent.getWebUrl())) {
                    wv_common_webview.loadUrl(webViewEvent.getWebUrl());
                } else {
                    wv_common_webview.loadUrl(url);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Receives taps on the buy-now button and the back icon from the ViewBinder's debounced
     * listeners.
     */
    @OnClick(value = {R.id.fbtn_buy_now, R.id.ic_back})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.fbtn_buy_now:
                // checkLogin returns false for guests, and then nothing opens. detailCpActivityId,
                // taken from the "cpDetaliActivityId" extra, is added only when present.
                if (UserPreferences.checkLogin(WebViewActivity.this)) {
                    Intent intent = new Intent(context, CollagenDtlActivity.class);
                    if (detailCpActivityId != null) {
                        intent.putExtra("cpActivityId", detailCpActivityId);
                    }
                    context.startActivity(intent);
                }
                break;
            case R.id.ic_back:
                // Follows the same order as onBackPressed, except that the "classify_back" branch
                // only starts ThemeActivity and posts no MainOpenEvient.
                String isLiveType = getIntent().getStringExtra("isLiveType");

                if (!TextUtils.isEmpty(isLiveType)) {
                    ActivityManager2.finishTop(3);
                } else {
                    if (loggedIn) {
                        finish();
                    } else {
                        if (wv_common_webview.canGoBack()) {
                            wv_common_webview.goBack();
                        } else {
                            if (!TextUtils.isEmpty(classifyBack) && "classify_back".equals(classifyBack)) {
                                ThemeActivity.start(context);
                            } else {
                                finish();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not the main thread, which
     * is why some of them post their work through handler or runOnUiThread. Here, context is this
     * activity.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class JsBridge {

        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        // 返回
        @JavascriptInterface
        public final void goBack() {

            // Skips the isLiveType, login and history checks of the native back paths. It either
            // returns to ThemeActivity with a delayed MainOpenEvient(1) or finishes.
            if (!TextUtils.isEmpty(classifyBack) && "classify_back".equals(classifyBack)) {
                ThemeActivity.start(context);

                new Handler().postDelayed(() -> {
                    EventBus.getDefault().post(new MainOpenEvient(1));
                }, 500);
            } else {
                finish();
            }
        }

        // 去绑定微信
        @JavascriptInterface
        public final void go2BindWeChat() {
            // Asks the user to bind WeChat. On confirm, "jump" is committed as false in shareData
            // before the WeChat login starts.
            DialogHelper.showNoTitleNoticeDialog(WebViewActivity.this, "请绑定需要提现的微信", R.string.cancel,
                    R.string.bind_now, (view -> {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("jump", false);
                        editor.commit();
                        WechatShare.getInstance().login(WebViewActivity.this);
                    }));
        }

        // 去认证
        @JavascriptInterface
        public final void go2Identify() {
            // Replaces this page with IdentifyActivity.
            startActivity(new Intent(WebViewActivity.this, IdentifyActivity.class));
            finish();
        }

        // Only triggers the login check; nothing else happens here.
        @JavascriptInterface
        public final void goSign() {
            UserPreferences.checkLogin(context);
        }

        // Opens QCWebViewActivity with the given path appended to AppConstants.h5Url, passed under
        // the lower-case "url" extra.
        @JavascriptInterface
        public final void jumpH5(final String url) {
            Intent intent = new Intent(context, QCWebViewActivity.class);
            intent.putExtra("url", AppConstants.h5Url + url);
            context.startActivity(intent);
        }

        //美食跳转详情
        @JavascriptInterface
        public final void toSignGoodsDetails(String cpActivityId) {
            // Opens CollagenDtlActivity for the given activity id.
            Intent etomIntent = new Intent(context, CollagenDtlActivity.class);
            etomIntent.putExtra("cpActivityId", cpActivityId);
            WebViewActivity.this.startActivity(etomIntent);
        }

        //活动跳转详情
        @JavascriptInterface
        public final void activityList(int type, String id) {
            // Delegates the route to JumpHelper with the numeric type and id; for type 7, the
            // tracked module source is then reset to "".
            ContentJumpBean contentJumpBean = new ContentJumpBean();
            contentJumpBean.setType(type);
            contentJumpBean.setJumpObject(id);
            JumpHelper.getInstance().jumpWithContent(context, contentJumpBean);
            if (type == 7) {
                ProductEvents.getInstance().setModuleSource("");
            }
        }


        //商品跳转详情
        @JavascriptInterface
        public final void toGoodsDetails(String goods_id, String classification, String name) {
            // The classification text is parsed with parseIntSafe before the product opens, and
            // the module source is reset afterward.
            Logger.logError("ewwwewe1", goods_id + "-----------" + name + "--------" + classification);
            ActivityJumper.getInstance().openProduct(context,
                    NumberUtils.parseIntSafe(classification), goods_id, name);
            ProductEvents.getInstance().setModuleSource("");
        }

        //邀请函跳详情
        @JavascriptInterface
        public final void toInvitationDetails(int type, String id, String cpId) {
            Logger.logError("dsdssadsd", type);
            // Types 1 and 3 share a sign-in-desk path through shareExchangeCollagen, and VIP paths
            // add refUserId. For example, non-VIP logged-in user "42" with cpId "7" gives
            // "pages/newPackPage/pages/signInDesk/signInDesk?cpId=7&toDetail=true&shareUserId=42&invitationUserId=42".
            // Type 2 shares the member-centre mini program with the VIP image, and other types do
            // nothing.
            switch (type) {
                case 1:
                case 3:
                    String targetUrl;
                    if (UserPreferences.isVip()) {
                        targetUrl = "pages/newPackPage/pages/signInDesk/signInDesk?shareUserId=" + UserPreferences.getUserId()
                                + "&cpId=" + cpId + "&toDetail=true&refUserId=" + UserPreferences.getUserId();
                    } else {
                        targetUrl = "pages/newPackPage/pages/signInDesk/signInDesk?cpId=" + cpId
                                + "&toDetail=true&shareUserId=" + UserPreferences.getUserId();
                    }
                    if (UserPreferences.isLoggedIn()) {
                        targetUrl += "&invitationUserId=" + UserPreferences.getUserId();
                    }
                    DialogHelper.shareExchangeCollagen(WebViewActivity.this,
                            targetUrl, id, cpId);
                    Logger.logError("dsdssadsd22222", id);
                    break;
                case 2:
                    String targetUrl1 = "pages/memberCenter/memberCenter?refUserId=" + UserPreferences.getUserId();
                    if (UserPreferences.isLoggedIn()) {
                        targetUrl1 += "&invitationUserId=" + UserPreferences.getUserId();
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_vip_share);
                    WechatShare.getInstance().shareMiniProgram(WebViewActivity.this, bitmap, targetUrl1, id, "");
                    break;
            }
        }

        // Only when both arguments are exactly "" does it open ThemeActivity and post
        // MainOpenEvient(1). A null argument falls to the else branch, where the type is parsed
        // with parseIntSafe for JumpHelper.
        @JavascriptInterface
        public final void toRedEnvelopes(String type, String id) {
            Logger.logError("dsasdsasdasa1", type + "---------" + id);
            if ("".equals(type) && "".equals(id)) {
                Intent intent = new Intent(context, ThemeActivity.class);
                WebViewActivity.this.startActivity(intent);
                EventBus.getDefault().post(new MainOpenEvient(1));
            } else {
                ContentJumpBean contentJumpBean = new ContentJumpBean();
                contentJumpBean.setType(NumberUtils.parseIntSafe(type));
                contentJumpBean.setJumpObject(id);
                JumpHelper.getInstance().jumpWithContent(context, contentJumpBean);

                if (NumberUtils.parseIntSafe(type) == 7) {
                    ProductEvents.getInstance().setModuleSource("");
                }
            }
        }

        // 展示服务热线
        @JavascriptInterface
        public final void showPhone() {
            // For logged-in users, passes this activity to the customer-service permission check.
            if (UserPreferences.checkLogin(context)) {
                PermissionHelper.checkCustomerServicePermission((Activity) context, null);
            }
        }

        /**
         * 分享美食兑换海报
         *
         * @param cpActivityId      活动Id
         * @param specifiedImageUrl 兑换活动的图片URL
         */
        @JavascriptInterface
        public final void shareCollagen(String cpActivityId, final String specifiedImageUrl) {
            // The share link is specifiedImageUrl plus a query string: activity id "1" omits
            // toDetail=true, and VIPs also get refUserId. For example, non-VIP user "42" with id
            // "9" and link "p" gives
            // "p?shareUserId=42&invitationUserId=42&toDetail=true&activityDetailId=9". checkLogin
            // stops guests before any dialog.
            if (UserPreferences.checkLogin(context)) {
                if ("1".equals(cpActivityId)) {
                    if (UserPreferences.isVip()) {

                        DialogHelper.showShareDialog(WebViewActivity.this, cpActivityId, specifiedImageUrl
                                + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId="
                                + UserPreferences.getUserId() + "&activityDetailId=" + cpActivityId + "&refUserId=" + UserPreferences.getUserId());
                    } else {
                        DialogHelper.showShareDialog(WebViewActivity.this, cpActivityId, specifiedImageUrl
                                + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId="
                                + UserPreferences.getUserId() + "&activityDetailId=" + cpActivityId);
                    }

                } else {
                    if (UserPreferences.isVip()) {
                        DialogHelper.showShareDialog(WebViewActivity.this, cpActivityId, specifiedImageUrl
                                + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId="
                                + UserPreferences.getUserId() + "&toDetail=true&activityDetailId=" + cpActivityId + "&refUserId=" + UserPreferences.getUserId());
                    } else {
                        DialogHelper.showShareDialog(WebViewActivity.this, cpActivityId, specifiedImageUrl
                                + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId="
                                + UserPreferences.getUserId() + "&toDetail=true&activityDetailId=" + cpActivityId);
                    }
                }
            }
        }

        // Opens My_orderActivity with the id as CPACTIVITYID and kind "exchangeId".
        @JavascriptInterface
        public final void exchangeCollagen(String id) {
            Intent intent = new Intent(context, My_orderActivity.class);
            intent.putExtra("CPACTIVITYID", id);
            intent.putExtra("kind", "exchangeId");
            WebViewActivity.this.startActivity(intent);
        }

        // 商品详情页发送购买状态到原生页，进行购买按钮的显示隐藏
        @JavascriptInterface
        public final void sendCpBuyStatus(final String buyStatus) {
            // View changes must happen on the main thread, so the update is posted to handler. The
            // button shows only on signInDesk pages: for logged-in users when buyStatus is "0",
            // and for guests in every case.
            handler.post(() -> {
                if (url.contains("signInDesk")) {
                    if (UserPreferences.isLoggedIn()) {
                        if (buyStatus.equals("0")) {
                            fbtn_buy_now.setVisibility(View.VISIBLE);
                        } else {
                            fbtn_buy_now.setVisibility(View.GONE);
                        }
                    } else {
                        fbtn_buy_now.setVisibility(View.VISIBLE);
                    }
                } else {
                    fbtn_buy_now.setVisibility(View.GONE);
                }
            });
        }

        // Opens the same target as the buy-now button, but without a login check.
        @JavascriptInterface
        public final void buyCollagen() {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            if (detailCpActivityId != null) {
                intent.putExtra("cpActivityId", detailCpActivityId);
            }
            context.startActivity(intent);
        }

        // 优惠券跳转
        @JavascriptInterface
        public final void couponGoods(String id) {
            // Passes a fixed "1" both as the type and as the last argument of
            // CouponUtils.jumpByType.
            String type = "1";
            CouponUtils.jumpByType(context, id, type, "", "1");
        }

        // Unlike signExplain, passes the URL to WebView2ndActivity unchanged.
        @JavascriptInterface
        public final void goH5(String url) {
            Intent intent = new Intent(WebViewActivity.this, WebView2ndActivity.class);
            intent.putExtra("URL", url);
            Logger.logError("dsadsadssadsa", url);
            intent.putExtra("titlebar", true);
            startActivity(intent);
        }

        // Builds h5Url + path + "?opType=3", so path "rule" becomes h5Url + "rule?opType=3". The
        // two- and three-argument versions below add "&cpid=" and "&type=".
        @JavascriptInterface
        public final void signExplain(String url) {
            Intent intent = new Intent(WebViewActivity.this, WebView2ndActivity.class);
            intent.putExtra("URL", AppConstants.h5Url + url + "?opType=3");
            intent.putExtra("titlebar", true);
            Logger.logError("asddssasdsads", AppConstants.h5Url + url + "?opType=3");
            WebViewActivity.this.startActivity(intent);
        }

        // Adds the id as cpid to the loaded sign-explain URL.
        @JavascriptInterface
        public final void signExplain(String url, String id) {
            Intent intent = new Intent(WebViewActivity.this, WebView2ndActivity.class);
            intent.putExtra("URL", AppConstants.h5Url + url + "?opType=3&cpid=" + id);
            intent.putExtra("titlebar", true);
            Logger.logError("asddssasdsads", AppConstants.h5Url + url + "?opType=3&cpid=" + id + "&uid=" + UserPreferences.getUserId());
            WebViewActivity.this.startActivity(intent);
        }

        // Adds the id as cpid and isPay as type to the loaded sign-explain URL.
        @JavascriptInterface
        public final void signExplain(String url, String id, String isPay) {
            Intent intent = new Intent(WebViewActivity.this, WebView2ndActivity.class);
            intent.putExtra("URL", AppConstants.h5Url + url + "?opType=3&cpid=" + id + "&type=" + isPay);
            intent.putExtra("titlebar", true);
            intent.putExtra("titlebar", true);
            Logger.logError("asddssasdsads", AppConstants.h5Url + url + "?opType=3&cpid=" + id + "&type=" + isPay);
            WebViewActivity.this.startActivity(intent);
        }

        // Stores the order and activity ids, then queryShareUser(true) decides between direct
        // payment and a pay-for-other dialog.
        @JavascriptInterface
        public final void goPurchase(String orderId, String activityId) {
            setPurchaseParams(orderId, activityId);
        }

        // Ends in the same store-and-query step as the two-argument form.
        @JavascriptInterface
        public final void goPurchase(String orderId, String activityId, String isPay) {
            setPurchaseAndQuery(orderId, activityId, isPay);
        }

        // Runs on the UI thread. Types 1 and 3 return to ThemeActivity with MainOpenEvient(3) or
        // MainOpenEvient(1) and finish; type 2 asks the server which sign page applies; other
        // types do nothing.
        @JavascriptInterface
        public void goRecruitAnchor(final int type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (1 == type) {
                        Intent intent = new Intent(context, ThemeActivity.class);
                        WebViewActivity.this.startActivity(intent);
                        EventBus.getDefault().post(new MainOpenEvient(3));
                        finish();
                    } else if (3 == type) {
                        Intent intent = new Intent(context, ThemeActivity.class);
                        WebViewActivity.this.startActivity(intent);
                        EventBus.getDefault().post(new MainOpenEvient(1));
                        finish();
                    } else if (2 == type) {
                        ApiRequest.getWithCallback("cp/user/sign/checkUserSignPage", new ApiBeanCallback<SignPage>(SignPage.class) {
                            @Override
                            public void onAfter(SignPage result, Exception e) {
                                super.onAfter(result, e);
                            }

                            @Override
                            public void onSuccess(SignPage retBean, Call call, Response response) {
                                // The result's target and cpActivityId are committed to the app's
                                // shared preferences, and the branch then reads
                                // UserPreferences.getSignPage() rather than retBean. Target "1"
                                // opens signInDesk for that activity, "2" opens
                                // purchaseQualifying, and any other value leaves this page open.
                                if (retBean != null) {
                                    String target = retBean.getTarget();
                                    String cpActivityId = retBean.getCpActivityId();
                                    SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                                    editor.putString("target", target);
                                    editor.putString("cpActivityId", cpActivityId);
                                    editor.commit();

                                    SignPage signPage = UserPreferences.getSignPage();
                                    if (signPage != null) {
                                        if ("1".equals(signPage.getTarget())) {
                                            String targetUrl = AppConstants.h5Url + "signInDesk?opType=3&cpid=" + signPage.getCpActivityId();
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            intent.putExtra("URL", targetUrl);
                                            intent.putExtra("titlebar", true);
                                            context.startActivity(intent);
                                            finish();
                                        } else if ("2".equals(signPage.getTarget())) {
                                            String targetUrl = AppConstants.h5Url + "purchaseQualifying?opType=3";
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            intent.putExtra("URL", targetUrl);
                                            intent.putExtra("titlebar", true);
                                            context.startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }, null);
                    }
                }
            });
        }

        // Guests stop at checkLogin. When both jsonpCallBackId and cpActivityId are already set,
        // the page opens at once; otherwise queryActivityInfo(true) fetches the data first and
        // then opens it. Because cpActivityId starts as "", the first call queries.
        @JavascriptInterface
        public void goSignIn(){
            if (UserPreferences.checkLogin(context)) {
                if (!TextUtils.isEmpty(jsonpCallBackId) && !TextUtils.isEmpty(cpActivityId)) {
                    openActivityPage();
                } else {
                    queryActivityInfo(true);
                }
            }
        }

        // Opens MyOrderpayActivity with the id as sourceId and kind "GrassSign".
        @JavascriptInterface
        public void goPayment(String id) {
            Logger.logError("DSadsadsaasd", id);
            Intent intent = new Intent(context, MyOrderpayActivity.class);
            intent.putExtra("sourceId", id);
            intent.putExtra("kind", "GrassSign");
            WebViewActivity.this.startActivity(intent);
        }

        // Types 2 and 7 open note creation for logged-in VIPs and a BuyVipDialog for other
        // logged-in users. Types 3 to 6 open ThemeActivity and post FunEvent("jump", 2, 0), and
        // other types do nothing.
        @JavascriptInterface
        public void goTask(int type) {
            if (type == 2 || type == 7) {
                if (UserPreferences.checkLogin(context)) {
                    if (UserPreferences.isVip()) {
                        Intent intent = new Intent(context, FunNoteCreateActivity.class);
                        WebViewActivity.this.startActivity(intent);
                    } else {
                        BuyVipDialog dialog = new BuyVipDialog(context);
                        dialog.show();
                    }
                }
            } else if (type == 3 || type == 4 || type == 5 || type == 6) {
                Intent intent = new Intent(context, ThemeActivity.class);
                WebViewActivity.this.startActivity(intent);
                EventBus.getDefault().post(new FunEvent("jump", 2, 0));
            }
        }

        // On the UI thread, switches to ThemeActivity with MainOpenEvient(4) and closes this page.
        @JavascriptInterface
        public void goLiveBroadcast() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ThemeActivity.class);
                    WebViewActivity.this.startActivity(intent);
                    EventBus.getDefault().post(new MainOpenEvient(4));
                    finish();
                }
            });
        }


        // Opens ThemeActivity, posts FunEvent("jump", 2, 0) and closes this page.
        @JavascriptInterface
        public void goFun() {
            Intent intent = new Intent(context, ThemeActivity.class);
            context.startActivity(intent);
            EventBus.getDefault().post(new FunEvent("jump", 2, 0));
            finish();
        }

        // Opens the wallet page in a new WebViewActivity. No "titlebar" extra is set, so its title
        // bar stays hidden.
        @JavascriptInterface
        public void goBalance() {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("URL", AppConstants.h5Url + "wallet?opType=1");
            WebViewActivity.this.startActivity(intent);
        }

        // VIPs share at once. Others see a dialog whose buy button goes home through backToHome
        // and whose share button still shares.
        @JavascriptInterface
        public void walletShare() {
            if (UserPreferences.isVip()) {
                shareInvitation();
            } else {
                shareDialog = DialogHelper.showNoVipBuyDialog(WebViewActivity.this, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Disables the tapped view for 200 ms so a double tap does not run the
                        // action twice, and cancels the dialog before acting.
                        v.setEnabled(false);
                        v.postDelayed(() -> v.setEnabled(true), 200);

                        if (shareDialog != null) {
                            shareDialog.cancel();
                        }

                        switch (v.getId()) {
                            case R.id.mTvBuy:
                                backToHome();
                                break;
                            case R.id.mTvShare:
                                shareInvitation();
                                break;
                        }
                        // Reports the click to Sensors Data analytics after it has been handled.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        // On the UI thread, posts the user id to liveAuth/myAgree. LiveCreateActivity opens and
        // this page closes only when the request succeeds.
        @JavascriptInterface
        public void onAgrees() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", UserPreferences.getUserId());

                    ApiRequest.postWithParams("liveAuth/myAgree", params, new ApiStringCallback() {
                        @Override
                        public void onSuccess(String retBean, Call call, Response response) {
                            LiveCreateActivity.start(context);
                            finish();
                        }
                    }, null);
                }
            });
        }

        // All three values must be non-empty. They reach shareImageByUrl in the order dname,
        // picture, image.
        @JavascriptInterface
        public void publicShare(String image, String picture, String dname) {
            if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(picture) && !TextUtils.isEmpty(dname)) {
                DialogHelper.shareImageByUrl(WebViewActivity.this,dname,picture,image);
            }
        }
    }


    /**
     * Feeds load progress to updateProgress and sets the title text from the page.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Ignores a title that is part of the current URL, such as the URL itself, and does
            // not replace a title given by the "classifytitle" extra.
            if (title != null && !view.getUrl().contains(title)) {
                if (TextUtils.isEmpty(classifyTitle)) {
                    tv_title.setText(title);
                }
            }

        }
    }

    /*
     * 查询邀请人信息
     */
    public void queryShareUser(final boolean siDiaPahUrl) {

        // Sends jsonpCallBackId as cpActivityId, and a result acts only when siDiaPahUrl is true.
        // shareUserStatus "0" opens payment with result.userId as the share user. Otherwise a buy
        // dialog asks: an empty payType pays without a share user, and any other value becomes the
        // userSn for queryPayOrder.
        Map<String, String> shareMap = new HashMap<>();
        shareMap.put("cpActivityId", jsonpCallBackId);
        ApiRequest.getWithParams("cpActivity/queryShareUserStatus", shareMap, new DialogApiBeanCallback<MyUser>(this.context, MyUser.class) {
            @Override
            public void onSuccess(MyUser result, Call call, Response response) {
                if (siDiaPahUrl) {
                    if (result.shareUserStatus.equals("0")) {
                        openOrderPay(result.userId);
                    } else {
                        DialogHelper.showBuyCollagenDialog(WebViewActivity.this, (view, payType) -> {
                            if (TextUtils.isEmpty(payType)) {
                                WebViewActivity.this.openOrderPay("");
                            } else {
                                queryPayOrder(payType, false);
                            }
                        });
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        }, null);
    }

    /*
     * 打开订单界面
     */
    private void openOrderPay(String shareUserId) {

        // Both jsonpCallBackId and orderPayId must be set, or a resource-lost toast is shown. An
        // empty shareUserId leaves out the "shareUserId" extra, and callers pass "" rather than
        // null.
        if (TextUtils.isEmpty(jsonpCallBackId) || TextUtils.isEmpty(orderPayId)) {
            ImageLoaderHelper.showToast((R.string.resource_lost));
        } else {
            Intent orderIntent = new Intent(context, MyOrderpayActivity.class);
            orderIntent.putExtra("jsonpCallBackId", jsonpCallBackId);
            orderIntent.putExtra("orderpay", orderPayId);
            if (!shareUserId.equals("")) {

                orderIntent.putExtra("shareUserId", shareUserId);
            }
            orderIntent.putExtra("kind", "cpActivityMore");
            startActivity(orderIntent);
        }
    }

    /* 设置进度条 */
    public void updateProgress(int progress) {
        // Returns early once unbind has cleared progressbar. The bar hides at 100 and shows for
        // any other value.
        if (progressbar == null) {
            return;
        }
        progressbar.setProgress(progress);
        if (progress == 100) {
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the order id and activity id that openOrderPay and queryPayOrder later require, then
     * starts the share-user query.
     */
    public void setPurchaseAndQuery(String orderId, String cpActivityId, String isPay) {
        this.orderPayId = orderId;
        this.jsonpCallBackId = cpActivityId;
        queryShareUser(true);
    }

    /**
     * Follows the same steps as setPurchaseAndQuery, without the pay flag.
     */
    public void setPurchaseParams(String orderId, String cpActivityId) {
        this.orderPayId = orderId;
        this.jsonpCallBackId = cpActivityId;
        queryShareUser(true);
    }


    /*** 查询支付订单信息*/
    public void queryPayOrder(String userSn, final boolean helpPay) {
        // helpPay chooses queryHelpPay over queryPay, and the request sends userSn together with
        // jsonpCallBackId. When the pay-for-other dialog is confirmed, the same id check as in
        // openOrderPay runs. MyOrderpayActivity then receives childUserId for help-pay, or
        // shareUserId otherwise.
        HashMap<String, String> params = new HashMap<>();
        params.put("userSn", userSn);
        params.put("cpActivityId", jsonpCallBackId);
        String requestUrl;
        if (helpPay) {
            requestUrl = "cpActivity/queryHelpPay";
        } else {
            requestUrl = "cpActivity/queryPay";
        }
        ApiRequest.getWithParams(requestUrl, params, new ApiBeanCallback<ConfirmUser>(ConfirmUser.class) {
            @Override
            public void onAfter(ConfirmUser result, Exception e) {
                super.onAfter(result, e);
            }

            @Override
            public void onSuccess(ConfirmUser retBean, Call call, Response response) {
                DialogHelper.showPayForOtherDialog(retBean, helpPay, WebViewActivity.this, (view) -> {
                    if (TextUtils.isEmpty(jsonpCallBackId) || TextUtils.isEmpty(orderPayId)) {
                        ImageLoaderHelper.showToast((R.string.resource_lost));
                    } else {
                        Intent orderIntent = new Intent(context, MyOrderpayActivity.class);
                        orderIntent.putExtra("jsonpCallBackId", jsonpCallBackId);
                        orderIntent.putExtra("orderpay", orderPayId);

                        if (helpPay) {
                            orderIntent.putExtra("childUserId", retBean.childUserId);
                        } else {
                            orderIntent.putExtra("shareUserId", retBean.shareUserId);
                        }
                        orderIntent.putExtra("kind", "cpActivityMore");
                        startActivity(orderIntent);
                    }
                });
            }
        }, null);
    }

    /*
     * 查询美食活动的数量
     */
    private void queryActivityInfo(final boolean isPurchase) {

        // Decides how openActivityPage proceeds for a logged-in user. More than one activity or
        // purchase picks the goods list. One activity uses the online id, and also picks the goods
        // list when the single purchase id differs. Otherwise a single purchase's id is used, or
        // else sendCpActivity "1" with the online id. For example, count 1, one purchase "A" and
        // online id "B" set useGoodsUrl and cpActivityId "B".
        ApiRequest.getWithCallback("cpActivity/queryActivityInfo", new ApiBeanCallback<CollagenBean>(CollagenBean.class) {

            @Override
            public void onSuccess(CollagenBean collagenBean, Call call, Response response) {
                if (collagenBean != null) {
                    if (UserPreferences.isLoggedIn()) {
                        if (collagenBean.getCpActivityNum() > 1
                                || collagenBean.getCpActivityPurchaseList().size() > 1) {

                            // 跳转多拼购页面
                            useGoodsUrl = true;
                        } else if (collagenBean.getCpActivityNum() == 1) {// 返回美食id
                            if (collagenBean.getCpActivityPurchaseList().size() == 1) {
                                if (!collagenBean.getCpActivityOnlineId().equals(collagenBean.getCpActivityPurchaseList().get(0).getId())) {
                                    // 跳转多拼购页面
                                    useGoodsUrl = true;
                                }
                            }
                            // cpActivityId takes the online id here even when the goods list has
                            // been chosen.
                            cpActivityId = collagenBean.getCpActivityOnlineId();
                        } else if (collagenBean.getCpActivityPurchaseList().size() == 1) {
                            cpActivityId = collagenBean.getCpActivityPurchaseList().get(0).getId();
                        } else {
                            sendCpActivity = "1";
                            cpActivityId = collagenBean.getCpActivityOnlineId();
                        }
                    } else {
                        // For guests the purchase list is not consulted: one activity uses the
                        // online id, more than one picks the goods list, and zero or fewer sends
                        // "1" with the online id.
                        if(collagenBean.getCpActivityNum() == 1){ // 返回美食id
                            cpActivityId = collagenBean.getCpActivityOnlineId();
                        }else if(collagenBean.getCpActivityNum() > 1){ // 跳转多拼购页面
                            useGoodsUrl = true;
                        } else {
                            sendCpActivity = "1";
                            cpActivityId = collagenBean.getCpActivityOnlineId();

                        }
                    }
                    // Only callers passing true go on to open the page, and a null result opens
                    // nothing.
                    if (isPurchase) {
                        openActivityPage(); // 查询活动个数之后，开始去发起购买
                    }
                }
            }

        }, null);
    }

   
    /**
     * A login sets loggedIn and reloads the page. On signInDesk pages, a fixed signInDesk URL with
     * opType=3 and the uid replaces url and its other parameters; elsewhere, the uid is appended
     * to url. The buy-now button is hidden for every non-null event, including ones without a
     * login.
     */
    public void onEvent(LoginEvent loginEvent) {

        if (loginEvent == null) {
            return;
        }

        if (loginEvent.isLogin) {
            loggedIn = true;

            if (url.contains("signInDesk")) {
                wv_common_webview.loadUrl(AppConstants.h5Url + "signInDesk?opType=3&uid=" + UserPreferences.getUserId());
            } else {
                String url1 = UidUrlHelper.getInstance().appendUid(url, UserPreferences.getUserId());
                wv_common_webview.loadUrl(url1);
            }
        }

        fbtn_buy_now.setVisibility(View.GONE);
    }
}
