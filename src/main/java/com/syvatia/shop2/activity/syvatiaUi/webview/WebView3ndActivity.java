/*
 * Hosts one web page in a WebView and links its scripts to native screens. onCreate reads the
 * address, title-bar flag, category title and back mode from the intent extras, binds views,
 * registers for EventBus events, and then initWebView loads the address with the user id appended,
 * or "-1" when logged out. Page script calls the object exposed as JsCallAndroid to start
 * purchases, share, open other screens or toggle the buy-now button. A purchase runs
 * beginPurchase, then queryShareUserStatus, then either startOrderPay or a code dialog leading to
 * queryPayStatus; all of these share orderPay and jsonpCallBackId.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.IdentifyActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.qincaoview.floatingbtn.FloatingButton;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.ConfirmUser;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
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

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The Bind fields are filled by the generated view binder inside ButterKnife.bind in onCreate, and
 * cleared by ButterKnife.unbind in onDestroy.
 */
public class WebView3ndActivity extends ActivityBase {

    @Bind(R.id.wv_common_webview)
    WebView wv_common_webview; // webView主体
    @Bind(R.id.progressbar)
    NumberProgressBar progressbar; // 网页进度条
    @Bind(R.id.rl_title_bar)
    RelativeLayout rl_title_bar; // 头部导航栏
    @Bind(R.id.tv_title)
    TextView tv_title; // 头部导航栏显示的标题
    @Bind(R.id.fbtn_buy_now)
    FloatingButton fbtn_buy_now; // 立即选购按钮
    private boolean showTitleBar = false; // 是否显示头标题栏,默认不显示
    /**
     * Read from the "URL" extra and left null when the intent has no extras; initWebView,
     * isTrustedUrl, onEvent and sendCpBuyStatus all read it.
     */
    private String url; // 网址
    /**
     * Set from the second argument of a purchase call from the page; it is sent as cpActivityId in
     * both server queries and passed on to the order screen.
     */
    private String jsonpCallBackId;
    /**
     * Set from the first argument of a purchase call; the order screen opens only when this and
     * jsonpCallBackId are both non-empty, otherwise a resource_lost toast is shown.
     */
    private String orderPay;
    /**
     * Becomes true only when a LoginEvent reports a login; after that, both the system back key
     * and the back icon finish the screen instead of stepping back through page history.
     */
    private boolean loggedIn = false;
    /**
     * When non-empty, it stays as the title, because onReceivedTitle will not overwrite it.
     */
    private String classifyTitle;
    /**
     * The value "classify_back" makes back, at the start of the page history, open ThemeActivity
     * instead of finishing; any other value, or none, finishes the screen.
     */
    private String classifyBack;
    /**
     * Opened in onCreate on the "shareData" file; go2BindWeChat writes to it.
     */
    private SharedPreferences sharedPreferences;
    private ImageView loadingImage;
    /**
     * Created on the main thread together with the activity; WebView runs JavaScript-bridge calls
     * on a background thread, so sendCpBuyStatus posts its view changes through this handler.
     */
    final Handler handler = new Handler();

    /**
     * 初始化webView并加载网址
     */
    private void initWebView() {
        // This replaces the reference bound in onCreate with the same view from the layout.
        wv_common_webview = (WebView) findViewById(R.id.wv_common_webview);
        // JavaScript must be enabled for the page's scripts to run and for them to reach the
        // JsCallAndroid object.
        wv_common_webview.getSettings().setJavaScriptEnabled(true); // 允许javascript交互
        wv_common_webview.getSettings().setLoadWithOverviewMode(true); // 加载图片自适应屏幕
        wv_common_webview.getSettings().setDomStorageEnabled(true); // html5的localStorage接口生效
        wv_common_webview.getSettings().setAppCacheEnabled(false); // 不使用缓存模式
        wv_common_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_common_webview.getSettings().setSupportZoom(true);
        // setMixedContentMode exists only from API 21; compatibility mode lets a secure page load
        // some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上开启混合模式
            wv_common_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } // 双模式加载
        // LOAD_NO_CACHE makes every load go to the network.
        wv_common_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存模式
        // The chrome client feeds load progress to updateProgress and sets the page title.
        wv_common_webview.setWebChromeClient(new ProgressChromeClient());
        wv_common_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the h5Url host, or on the launch url's host, stay in this WebView.
                // Anything else goes to an ACTION_VIEW intent: for example, a "tel:" link has no
                // host, so isTrustedUrl returns false and the system handles it.
                if (isTrustedUrl(url)) {
                    view.loadUrl(url); // 配合setWebViewClient ，使用本webview加载
                    return true;
                }
                try {
                    // If no app accepts the intent, the exception is swallowed; true is still
                    // returned, so the page stays where it is.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, loading stops and the view is blanked.
                view.stopLoading(); // 停止加载
                view.clearView(); // 清除白页
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page that fails certificate checks is not shown, and nothing
                // else is reported.
                handler.cancel(); // 证书校验失败时取消加载
            }
        });
        // 未登录时传-1，web页面可据此判断用户是否已登录
        String loadUrl = UserPreferences.isLogin()
                ? UidUrlHelper.getInstance().appendUid(url, UserPreferences.getUserId())
                : UidUrlHelper.getInstance().appendUid(url, "-1");

        // The address carries the uid chosen above; the onEvent reload after a login rebuilds it
        // the same way.
        wv_common_webview.loadUrl(loadUrl);
        //设置应用程序接口
        wv_common_webview.addJavascriptInterface(new JsInterface(WebView3ndActivity.this), "JsCallAndroid");
    }

    /**
     * Only hosts are compared, ignoring case, scheme, port and path. A null target, or an address
     * without a host such as "mailto:a@b", returns false; a null launch url leaves only the h5Url
     * host as a match.
     */
    private boolean isTrustedUrl(String target) {
        String host = target == null ? null : Uri.parse(target).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(AppConstants.h5Url).getHost())
                || (url != null && host.equalsIgnoreCase(Uri.parse(url).getHost()));
    }

    /***
     * 开始购买
     * 
     * @param shareUserId
     *            分享者ID
     */
    private void startOrderPay(String shareUserId) {
        // Both purchase fields must be non-empty. shareUserId must be non-null because equals is
        // called on it, and an empty string adds no sharer extra; callers pass either user.userId
        // or "".
        if (!TextUtils.isEmpty(jsonpCallBackId) && !TextUtils.isEmpty(orderPay)) {
            Intent intent = new Intent(context, MyOrderpayActivity.class);
            intent.putExtra("jsonpCallBackId", jsonpCallBackId);
            intent.putExtra("orderpay", orderPay);
            if (!shareUserId.equals("")) {
                intent.putExtra("shareUserId", shareUserId);
            }
            intent.putExtra("kind", "cpActivityMore"); // 采用cpActivityMore来区分
            startActivity(intent);
        } else {
            ImageLoaderHelper.showToast(R.string.resource_lost);
        }
    }

    /**
     * WebChromeClient that drives the progress bar and the title from the page being loaded.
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
            // The page title is used only when it is non-null, is not a substring of the current
            // address (for example, a title equal to the address is skipped), and no category
            // title was given. It is set even when the title bar is hidden.
            if (title != null && !view.getUrl().contains(title) && TextUtils.isEmpty(classifyTitle)) {
                tv_title.setText(title);
            }
        }
    }

    /**
     * 更新进度条
     */
    public void updateProgress(int Progress) {
        // progressbar is null after ButterKnife.unbind in onDestroy, so progress callbacks that
        // arrive late are ignored.
        if (progressbar == null) {
            return;
        }
        progressbar.setProgress(Progress);
        // The bar hides at 100 and shows again on any lower value, for example when a new page
        // reports 10.
        if (Progress == 100) {
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On request 101 with RESULT_OK, the chosen inviter's userSn goes to queryPayStatus with
        // islearnMore false, which queries cpActivity/queryPay.
        if (requestCode == 101 && resultCode == RESULT_OK) { //选择邀请人后返回
            InviterItemBean itemBean = (InviterItemBean) data.getSerializableExtra("bean");
            if (itemBean != null) {
                queryPayStatus(itemBean.getUserSn(), false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in a fixed order: a finished login closes the screen first, then page
        // history is used, and only at the first page does classifyBack decide.
        if (loggedIn) {
            finish();
        } else if (wv_common_webview.canGoBack()) {
            wv_common_webview.goBack();
        } else {
            if (!TextUtils.isEmpty(classifyBack)) {
                if ("classify_back".equals(classifyBack)) {
                    ThemeActivity.start(context);
                    // MainOpenEvient(1) is posted 500 ms after ThemeActivity is started; this
                    // screen is not finished on this path.
                    new Handler().postDelayed(() -> {
                        EventBus.getDefault().post(new MainOpenEvient(1));
                    }, 500);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view2nd);
        // Binding must come before fbtn_buy_now, rl_title_bar and tv_title are used below.
        ButterKnife.bind(this);
        // Registration lets onEvent(LoginEvent) receive login changes; onDestroy unregisters.
        EventBus.getDefault().register(this);
        sharedPreferences = getSharedPreferences("shareData", Activity.MODE_PRIVATE);
        Bundle bundle = getIntent().getExtras();
        // Without extras, url stays null, the title bar stays hidden, and classifyTitle and
        // classifyBack stay null.
        if (bundle != null) {
            url = bundle.getString("URL");
            showTitleBar = bundle.getBoolean("titlebar", false); // 默认不显示
            Log.e("WEBVIEW3", "WebVew3nd==>Url: " + url);
            classifyTitle = bundle.getString("classifytitle"); //类别名
            classifyBack = bundle.getString("classify_back"); //返回
        }
        // The image view lives inside the floating button's own layout, so it is looked up from
        // the button and not from the activity.
        loadingImage = (ImageView) fbtn_buy_now.findViewById(R.id.iv_buy_now);
        ImageLoader2.loadImage("https://img.shop.example/app/BrowserPreview_tmp.gif", R.drawable.buy_now, loadingImage);
        if (showTitleBar) { // 显示头部标题栏
            rl_title_bar.setVisibility(View.VISIBLE);
            // The title bar starts with classifyTitle, which may be null until the page title
            // arrives.
            tv_title.setText(classifyTitle);
        } else {
            rl_title_bar.setVisibility(View.GONE);
        }
        // initWebView runs last because it needs url, which was read from the extras above.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbinding, since unbind nulls the field that points to
        // it.
        wv_common_webview.destroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * EventBus delivers LoginEvent here on the posting thread. On a login, signInDesk pages reload
     * through h5Url with opType=3 and the user type and uid, while other pages reload with the uid
     * appended. The buy button is then hidden and recomputed for both login and logout.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        if (loginEvent.isLogin) { //  更新页面，重新加载url
            loggedIn = true;
            if (url.contains("signInDesk")) {
                wv_common_webview.loadUrl(AppConstants.h5Url+"signInDesk?opType=3&type="+UserPreferences.getUserType()+"&uid="+UserPreferences.getUserId());
            } else {
                String loadUrl = UidUrlHelper.getInstance().appendUid(url, UserPreferences.getUserId());
                wv_common_webview.loadUrl(loadUrl);
            }
        }
        // For a signInDesk page the button becomes visible when logged out. When logged in, it
        // stays hidden here, because queryShareUserStatus(false) does nothing on success and the
        // page's sendCpBuyStatus decides later.
        fbtn_buy_now.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("signInDesk")) {
                if (UserPreferences.isLogin()) {
                    queryShareUserStatus(false);
                } else {
                    fbtn_buy_now.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({  R.id.fbtn_buy_now, R.id.ic_back})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.fbtn_buy_now: //立即选购
                // The detail screen opens only when checkLogin returns true.
                if (UserPreferences.checkLogin(WebView3ndActivity.this)) {
                    startActivity(new Intent(context, CollagenDtlActivity.class));
                }
                break;
            case R.id.ic_back: //返回键
                if (loggedIn) {
                    finish();
                } else if (wv_common_webview.canGoBack()) {
                    wv_common_webview.goBack();
                } else {
                    if (!TextUtils.isEmpty(classifyBack)) {
                        if ("classify_back".equals(classifyBack)) {
                            ThemeActivity.start(context);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始购买
     * 
     * @param orderPay
     *            订单编号
     * @param jsonpCallback
     *            回调ID
     */
    public void beginPurchase(String orderPay, String jsonpCallback) {
        this.orderPay = orderPay;
        this.jsonpCallBackId = jsonpCallback;
        queryShareUserStatus(true);
    }

    /***
     * 判断是否已经成为分享式会员
     * 
     * @param isShare
     */
    public void queryShareUserStatus(final boolean isShare) {
        Map<String, String> params = new HashMap<>();
        params.put("cpActivityId", jsonpCallBackId);
        ApiRequest.getWithParams("cpActivity/queryShareUserStatus", params, new DialogApiBeanCallback<MyUser>(context, MyUser.class) {
            @Override
            public void onSuccess(MyUser user, Call call, Response response) {
                if (isShare) {
                    // shareUserStatus must be non-null here, since equals is called on it.
                    if (user.shareUserStatus.equals("0")) { //未购买过合集
                        startOrderPay(user.userId);
                    } else { //已购买过合集，判断是否输入邀请码
                        DialogHelper.showBuyCollagenDialog(WebView3ndActivity.this, (dialog, value) -> {
                            if (TextUtils.isEmpty(value)) {
                                startOrderPay("");
                            } else {
                                queryPayStatus(value, false);
                            }
                        });

                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                super.onError(call, response, error);
            }
        }, null);
    }

    /***
     * 开始购买（带时间参数）
     * @param orderPay
     * @param jsonpCallback
     * @param time
     */
    public void beginPurchaseWithSign(String orderPay, String jsonpCallback, String time) {
        this.orderPay = orderPay;
        this.jsonpCallBackId = jsonpCallback;
        queryShareUserStatus(true);
    }

    /***
     * 根据邀请码查询支付状态
     */
    public void queryPayStatus(String identifyCode, boolean islearnMore) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userSn", identifyCode); // 标识码
        params.put("cpActivityId", jsonpCallBackId); // 活动详情id
        ApiRequest.getWithParams(islearnMore ? "cpActivity/queryHelpPay" : "cpActivity/queryPay", params, new ApiBeanCallback<ConfirmUser>(ConfirmUser.class) {
            @Override
            public void onSuccess(ConfirmUser data, Call call, Response response) {
                DialogHelper.showPayForOtherDialog(data, islearnMore, WebView3ndActivity.this, view -> {
                    // The purchase fields are read again when the dialog button is pressed, so a
                    // purchase call from the page in between changes what is ordered.
                    if (!TextUtils.isEmpty(jsonpCallBackId) && !TextUtils.isEmpty(orderPay)) {
                        Intent intent = new Intent(context, MyOrderpayActivity.class);
                        intent.putExtra("jsonpCallBackId", jsonpCallBackId);
                        intent.putExtra("orderpay", orderPay);
                        if (islearnMore) {
                            intent.putExtra("childUserId", data.childUserId);
                        } else {
                            intent.putExtra("shareUserId", data.shareUserId);
                        }
                        intent.putExtra("kind", "cpActivityMore"); // 采用cpActivityMore来区分
                        startActivity(intent);
                    } else {
                        ImageLoaderHelper.showToast(R.string.resource_lost);
                    }
                });
            }

            @Override
            public void onAfter(ConfirmUser o, Exception e) {
                super.onAfter(o, e);
            }
        }, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public final void goPurchase(String price, String orderId) {
            beginPurchase(price, orderId);
        }

        /***
         * 立即购买（时间）
         * @param price
         * @param orderId
         * @param time
         */
        @JavascriptInterface
        public final void goPurchase(String price, String orderId, String time) {
            beginPurchaseWithSign(price, orderId, time);
        }

        /***
         * 显示电话
         */
        @JavascriptInterface
        public final void showPhone() {
            if (UserPreferences.checkLogin(context)) {
                PermissionHelper.checkCustomerServicePermission((Activity) context, null);
            }
        }

        /***
         * 支付说明
         * @param url
         */
        @JavascriptInterface
        public final void signExplain(String url) {
            Intent intent = new Intent(WebView3ndActivity.this,WebView2ndActivity.class);
            intent.putExtra("URL",AppConstants.h5Url + url + "?" + "opType=3");
            intent.putExtra("titlebar",true);
            Logger.logError("asddssasdsads",AppConstants.h5Url + url + "?" + "opType=3&uid="+UserPreferences.getUserId());
            WebView3ndActivity.this.startActivity(intent);
        }

        /**
         * 支付说明同伴拼单
         */
        @JavascriptInterface
        public final void signExplain(String url,String cpid,String type) {
            Intent intent = new Intent(WebView3ndActivity.this,WebView2ndActivity.class);
            intent.putExtra("URL",AppConstants.h5Url + url + "?opType=3&cpid="+cpid+"&type="+type);
            intent.putExtra("titlebar",true);
            Logger.logError("asddssasdsads",AppConstants.h5Url + url + "?opType=3&cpid="+cpid+"&type="+type+"&uid="+UserPreferences.getUserId());
            WebView3ndActivity.this.startActivity(intent);
        }

        /**
         * 支付说明同伴拼单
         */
        @JavascriptInterface
        public final void signExplain(String url,String cpid) {
            Intent intent = new Intent(WebView3ndActivity.this,WebView2ndActivity.class);
            intent.putExtra("URL",AppConstants.h5Url + url + "?opType=3&cpid="+cpid);
            intent.putExtra("titlebar",true);
            Logger.logError("asddssasdsads",AppConstants.h5Url + url + "?opType=3&cpid="+cpid);
            WebView3ndActivity.this.startActivity(intent);
        }


        /**
         * 过滤不再显示购买按钮
         * @param isBuy
         */
        @JavascriptInterface
        public final void sendCpBuyStatus(String isBuy) {
            Logger.logError("dsadssdasda",isBuy);
            handler.post(() -> {
                if (WebView3ndActivity.this.url.contains("signInDesk")) {
                    if (UserPreferences.isLogin()) {
                        if (isBuy.equals("0")) {
                            fbtn_buy_now.setVisibility(View.VISIBLE);
                            Logger.logError("dsadssdasda"," ");
                        } else {
                            fbtn_buy_now.setVisibility(View.GONE);
                        }
                    } else {
                        fbtn_buy_now.setVisibility(View.VISIBLE);
                    }
                } else {
                    //隐藏购买按钮
                    fbtn_buy_now.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 去登录
         */
        @JavascriptInterface
        public final void goSign() {
            // The result of checkLogin is discarded.
            UserPreferences.checkLogin(context);
        }

        /***
         * 去合集详情
         */
        @JavascriptInterface
        public final void buyCollagen() {
            // Unlike the buy-now button, this opens the detail screen without a login check.
            WebView3ndActivity.this.startActivity(new Intent(context, CollagenDtlActivity.class));
        }

        /***
         * 点击按钮跳转H5页面
         * @param url
         */
        @JavascriptInterface
        public final void jumpH5(String url) {
            Intent intent = new Intent(context, QCWebViewActivity.class);
            // The target screen gets the extra under lowercase "url", with the h5Url prefix added.
            intent.putExtra("url",AppConstants.h5Url+url);
            context.startActivity(intent);
        }

        /***
         * 在新页面打开H5
         * @param url
         */
        @JavascriptInterface
        public final void goH5(String url) {
            Intent intent = new Intent(WebView3ndActivity.this, WebViewActivity.class);
            // The address is passed as given, with no h5Url prefix, under the "URL" extra.
            intent.putExtra("URL", url);
            Logger.logError("dsadsadssadsa3", url);
            intent.putExtra("titlebar", true);
            WebView3ndActivity.this.startActivity(intent);
        }

       @JavascriptInterface
        public final void toGoodsDetails(String type,String goodsNo,String tags) {
           Logger.logError("ewwwewe3",type+"-----------"+tags+"--------"+goodsNo);
           // goodsNo is parsed with parseIntSafe, and the tracking module source is reset to ""
           // after the product opens.
           ActivityJumper.getInstance().openProduct(context,NumberUtils.parseIntSafe(goodsNo),type,tags);
           ProductEvents.getInstance().setModuleSource("");
        }

        @JavascriptInterface
        public final void go2Identify() {
            startActivity(new Intent(WebView3ndActivity.this, IdentifyActivity.class));
            // This screen finishes after IdentifyActivity is started, so back from there does not
            // return here.
            finish();
        }

        @JavascriptInterface
        public final void go2BindWeChat() {
            DialogHelper.showNoTitleNoticeDialog(WebView3ndActivity.this,"请绑定需要提现的微信",R.string.cancel,R.string.bind_now,view->{
                // On confirm, commit writes jump=false synchronously, so the flag is stored before
                // the WeChat login starts.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("jump", false);
                editor.commit();
                WechatShare.getInstance().login(WebView3ndActivity.this);
            });
        }

        @JavascriptInterface
        public final void couponGoods(String couponProductStatus) {
            CouponUtils.jumpByType(context,couponProductStatus,"1","","1");
        }
        @JavascriptInterface
        public final void exchangeCollagen(String cpActivityId) {
            Intent intent = new Intent(context, My_orderActivity.class);
            // Opens the order list with the activity id and the "exchangeId" kind.
            intent.putExtra("CPACTIVITYID", cpActivityId);
            intent.putExtra("kind", "exchangeId");
            startActivity(intent);
        }

        @JavascriptInterface
        public final void shareCollagen(String groupId,String url) {

            // Sharing happens only when logged in. The link adds shareUserId and invitationUserId
            // as the current user, and groupId as activityDetailId. groupId "1" leaves out
            // toDetail=true, and members also get refUserId. For example, groupId "5" with member
            // uid 42 gives
            // url?shareUserId=42&invitationUserId=42&toDetail=true&activityDetailId=5&refUserId=42.
            if(UserPreferences.checkLogin(context)) {
                if ("1".equals(groupId)) {
                    if (UserPreferences.isMember()){
                        DialogHelper.showShareDialog(WebView3ndActivity.this, groupId,url+ "?shareUserId=" + UserPreferences.getUserId() +"&invitationUserId="+UserPreferences.getUserId()
                                + "&activityDetailId=" + groupId+"&refUserId="+UserPreferences.getUserId());
                    }else{
                    DialogHelper.showShareDialog(WebView3ndActivity.this, groupId,url+ "?shareUserId=" + UserPreferences.getUserId() +"&invitationUserId="+UserPreferences.getUserId()
                            + "&activityDetailId=" + groupId);}
                } else {
                    if (UserPreferences.isMember()){
                        DialogHelper.showShareDialog(WebView3ndActivity.this, groupId,url+  "?shareUserId=" + UserPreferences.getUserId() +"&invitationUserId="+UserPreferences.getUserId()
                                +"&toDetail=true"+ "&activityDetailId=" + groupId+"&refUserId="+UserPreferences.getUserId());
                    }else{
                        DialogHelper.showShareDialog(WebView3ndActivity.this, groupId, url+ "?shareUserId=" + UserPreferences.getUserId() +"&invitationUserId="+UserPreferences.getUserId()
                                +"&toDetail=true"+ "&activityDetailId=" + groupId);}



                }
            }

        }

        @JavascriptInterface
        public final void toInvitationDetails(int tag , String desc, String cpId) {
            Logger.logError("dsdssadsd",tag);
            String path ;
            // Tag 2 shares the member-center path with refUserId through WeChat, using the
            // img_vip_share bitmap. Tags 1 and 3 build a signInDesk path with cpId for the
            // exchange share dialog. Any other tag does nothing.
            switch (tag) {
                case 2: //说明是朋友圈

                    path = "pages/memberCenter/memberCenter?refUserId="+UserPreferences.getUserId();
                    if (UserPreferences.isLogin()){
                        path += "&invitationUserId="+UserPreferences.getUserId();
                    }

                    // The bitmap is decoded from resources again on every call.
                    Bitmap bit = BitmapFactory.decodeResource(WebView3ndActivity.this.getResources(), R.drawable.img_vip_share);

                    WechatShare.getInstance().shareMiniProgram(WebView3ndActivity.this,bit,path,desc,"");

                    break;
                case 3:
                case 1:

                    if (UserPreferences.isMember()) {
                        // Members put shareUserId first and add refUserId; non-members add
                        // shareUserId after toDetail and have no refUserId. Either way,
                        // invitationUserId is added below when logged in.
                        path = "pages/newPackPage/pages/signInDesk/signInDesk?shareUserId="+UserPreferences.getUserId()+ "&cpId="+ cpId +"&toDetail=true&refUserId="+UserPreferences.getUserId();
                    } else {
                        path = "pages/newPackPage/pages/signInDesk/signInDesk?cpId="+ cpId +"&toDetail=true"+"&shareUserId="+UserPreferences.getUserId();
                    }

                    if (UserPreferences.isLogin()){
                        path += "&invitationUserId="+UserPreferences.getUserId();
                    }
                    DialogHelper.shareExchangeCollagen(WebView3ndActivity.this,path,desc,cpId);
                    Logger.logError("dsdssadsd22222",desc);

                    break;
            }
        }

        @JavascriptInterface
        public final void activityList(int type,String content) {
           // type and content become a ContentJumpBean for JumpHelper; type 7 also clears the
           // tracking module source.
           ContentJumpBean bean = new ContentJumpBean();
           bean.setType(type);
           bean.setJumpObject(content);
           JumpHelper.getInstance().jumpWithContent(context,bean);
           if (type == 7){
               ProductEvents.getInstance().setModuleSource("");
           }
        }

        @JavascriptInterface
        public final void goBack() {
            // Applies only classifyBack, ignoring both loggedIn and page history.
            if (!TextUtils.isEmpty(classifyBack)) {
                if ("classify_back".equals(classifyBack)) {
                    ThemeActivity.start(context);
                    new Handler().postDelayed(() -> {
                        EventBus.getDefault().post(new MainOpenEvient(1));
                    }, 500);
                } else {
                    WebView3ndActivity.this.finish();
                }
            } else {
                WebView3ndActivity.this.finish();
            }
        }
        @JavascriptInterface
        public final void toSignGoodsDetails(String goodsNo) {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            // The product code is passed unchanged as the cpActivityId extra.
            intent.putExtra("cpActivityId",goodsNo);
            WebView3ndActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public final void toRedEnvelopes(String hotPackType,String targetPackId) {
            Logger.logError("dsasdsasdasa3",hotPackType+"---------"+targetPackId);
            // When both values are empty, ThemeActivity opens and MainOpenEvient(1) is posted at
            // once. Otherwise hotPackType is parsed as the jump type; for example, ("7","abc")
            // jumps with type 7 and clears the module source.
            if ("".equals(hotPackType) && "".equals(targetPackId)) {
                Intent intent = new Intent(context, ThemeActivity.class);
                WebView3ndActivity.this.startActivity(intent);
                EventBus.getDefault().post(new MainOpenEvient(1));
            } else {
                ContentJumpBean bean = new ContentJumpBean();
                bean.setType(NumberUtils.parseIntSafe(hotPackType));
                bean.setJumpObject(targetPackId);
                JumpHelper.getInstance().jumpWithContent(context,bean);
                if (NumberUtils.parseIntSafe(hotPackType) == 7){
                    ProductEvents.getInstance().setModuleSource("");
                }
            }
        }
        @JavascriptInterface
        public final void jumpActivity(String type,String targetId) {
            if (!TextUtils.isEmpty(type)) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("type",type);
                    object.put("targetId",targetId);
                } catch (Exception e) {
                }
            }
        }

    }
}
