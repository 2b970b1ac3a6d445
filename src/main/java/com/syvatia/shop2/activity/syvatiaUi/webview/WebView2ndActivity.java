/*
 * Shows a page in a WebView with a progress bar, an optional title bar and a floating buy-now
 * button, and lets the page call back into the app through a JavaScript bridge. onCreate reads the
 * URL, title and back-behaviour flags from the intent extras, binds the views and then builds the
 * WebView, adding the user id to the URL. The bridge opens other screens, shares links and starts
 * a group-buy purchase. That purchase stores the order path and activity id in fields and queries
 * the server for the share-user status. Depending on that status, either the order-pay screen
 * opens at once or the user first picks an inviter. A LoginEvent from EventBus reloads the page
 * with the new user id and changes what back does.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.ActivityNotFoundException;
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
import com.syvatia.shop2.customview.qincaoview.floatingbtn.FloatingButton;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.ConfirmUser;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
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
 * 二级页面 webview
 */

public class WebView2ndActivity extends ActivityBase {

    /**
     * Bound by ButterKnife, then looked up again in initWebView; both give the same view from the
     * same layout.
     */
    @Bind(R.id.wv_common_webview)
    WebView wv_common_webview;

    //进度条
    @Bind(R.id.progressbar)
    NumberProgressBar progressbar;

    @Bind(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.fbtn_buy_now)
    FloatingButton fbtn_buy_now;//立即拼团

    /**
     * The image view inside the floating button; onCreate loads an animated image into it, with a
     * drawable as fallback.
     */
    private ImageView buyNowIcon;

    /**
     * Page address taken from the "URL" extra; initWebView adds a uid to it, and isTrustedHost,
     * sendCpBuyStatus and onEvent read it again later.
     */
    private String url;//Url

    /**
     * Despite its name, this holds the group-buy activity id: queryShareUserStatus and
     * queryPayInfo send it as "cpActivityId". It is set only by the purchase methods.
     */
    private String jsonpCallBackId;

    /**
     * Order path handed to the order-pay screen as "orderpay". Together with jsonpCallBackId, it
     * must be non-empty before that screen opens.
     */
    private String orderPay;

    /**
     * The "shareData" preferences file; go2BindWeChat writes its "jump" flag.
     */
    private SharedPreferences sharedPreferences;

    private String classifyTitle;//分类传过来的标题

    /**
     * Only the value "classify_back" sends the user to ThemeActivity on exit; any other value, or
     * none, simply finishes.
     */
    private String classifyBack;//分类返回标识

    /**
     * Created when the activity is built on the main thread, so runnables posted from the bridge's
     * background thread touch views on the main thread.
     */
    final Handler handler = new Handler();

    /**
     * Read from the "titlebar" extra, false by default; decides in onCreate whether the title bar
     * is shown.
     */
    private boolean titleBarEnabled = false;

    /**
     * Set only by a successful LoginEvent. Once true, back and the back icon finish the activity
     * at once instead of stepping back through web history.
     */
    private boolean loggedIn = false;//是否已经登陆


    /**
     * 更新加载进度
     *
     * @param newProgress
     */
    public void updateProgress(int newProgress) {
        // The chrome client can report progress after ButterKnife.unbind has cleared the field, so
        // a null bar is skipped.
        if (progressbar == null) {
            return;
        }
        progressbar.setProgress(newProgress);
        // Only exactly 100 hides the bar: 42 sets the bar to 42 and shows it, and 100 sets it full
        // and hides it.
        if (newProgress == 100) {
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载进度与网页标题
     */
    private class ProgressTitleChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        /**
         * webview加载完毕改变title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title that appears inside the current URL is not shown. A title passed in from the
            // classify screen always wins, so page titles apply only when classifyTitle is empty.
            if (title != null && !view.getUrl().contains(title)) {
                if (TextUtils.isEmpty(classifyTitle))
                    tv_title.setText(title);
            }
        }
    }

    /**
     * Must run after url is read from the extras. It sets up the page settings, chooses the uid to
     * add and attaches both clients, then loads the page and registers the bridge as
     * "JsCallAndroid".
     */
    private void initWebView() {
        wv_common_webview = (WebView) findViewById(R.id.wv_common_webview);

        WebSettings mWebSettings = wv_common_webview.getSettings();
        // JavaScript is needed for the JsBridge calls below.
        mWebSettings.setJavaScriptEnabled(true);//设置WebView是否支持JavaScript
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        mWebSettings.setDomStorageEnabled(true);//设置是否启用了DOM Storage API。
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//webview重新布局，自适应屏幕

        //支持缩放
        mWebSettings.setSupportZoom(true);
        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // With LOAD_NO_CACHE and the app cache off, every load fetches the page from the network.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存

        String path;
        //加载需要显示的网页
        if (UserPreferences.isLogin()) {
            path = UidUrlHelper.getInstance().appendUid(url, UserPreferences.getUserId());
        } else {
            path = UidUrlHelper.getInstance().appendUid(url, "-1");
        }

        wv_common_webview.setWebChromeClient(new ProgressTitleChromeClient());

        wv_common_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is stopped and cleared, so no partial content stays
                // visible.
                view.stopLoading();
                view.clearView();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling ends the load for any certificate error; there is no way to proceed
                // past it.
                handler.cancel();// 证书错误时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Links on the H5 base host, or on the host of the starting url, stay in this
                // WebView. Any other link goes to an outside app through ACTION_VIEW, and nothing
                // happens if no app handles it.
                if (isTrustedHost(s)) {
                    view.loadUrl(s);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (ActivityNotFoundException e) {
                        //ignore
                    }
                }
                // Returning true in both branches means the WebView never follows a link by
                // itself; every navigation goes through this method.
                return true;
            }

        });
        wv_common_webview.loadUrl(path);
        wv_common_webview.addJavascriptInterface(new JsBridge(this), "JsCallAndroid");
    }

    /**
     * Compares only host names, ignoring case. A string with no host, such as a relative path,
     * returns false. For example, a link to the H5 base host returns true whatever its path.
     */
    private boolean isTrustedHost(String target) {
        String host = Uri.parse(target).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(AppConstants.h5Url).getHost())
                || (url != null && host.equalsIgnoreCase(Uri.parse(url).getHost()));
    }

    /**
     * 选择购买
     * <p>
     * 拼团
     *
     * @param uid
     */
    private void openOrderPay(String uid) {
        // Both values come from startPurchase. If either is missing, a "resource lost" toast is
        // shown and nothing opens.
        if (TextUtils.isEmpty(jsonpCallBackId) || TextUtils.isEmpty(orderPay)) {
            ImageLoaderHelper.showToast(R.string.resource_lost);
        } else {
            Intent intent = new Intent(context, MyOrderpayActivity.class);
            intent.putExtra("jsonpCallBackId", jsonpCallBackId);
            intent.putExtra("orderpay", orderPay);
            // An empty uid means no sharer was chosen, so no shareUserId extra is added.
            if (!uid.equals("")) {
                intent.putExtra("shareUserId", uid);//分享用户uid
            }
            intent.putExtra("kind", "cpActivityMore");
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view2nd);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        // Registers onEvent for LoginEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        sharedPreferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("URL");
            titleBarEnabled = bundle.getBoolean("titlebar", false);
            Log.e("ROLAND2", "WebVew2nd==>Url: " + url);
            classifyTitle = bundle.getString("classifytitle");
            classifyBack = bundle.getString("classify_back");
        }

        // Needs fbtn_buy_now, so it must come after ButterKnife.bind.
        buyNowIcon = (ImageView) fbtn_buy_now.findViewById(R.id.iv_buy_now);
        ImageLoader2.loadImage("https://img.shop.example/app/BrowserPreview_tmp.gif", R.drawable.buy_now, buyNowIcon);

        if (titleBarEnabled) {
            rl_title_bar.setVisibility(View.VISIBLE);
            tv_title.setText(classifyTitle);//设置为传递的标题
        } else {
            rl_title_bar.setVisibility(View.GONE);
        }

        // Runs last, once url, the title and the views are ready.
        initWebView();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbind, because unbind clears the field that points to
        // it.
        wv_common_webview.destroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


    @Override
    public void onBackPressed() {
        // After a login this screen closes at once. Otherwise it steps back through web history
        // and, at the first page, either opens ThemeActivity or finishes.
        if (loggedIn) {
            finish();
        } else {
            if (wv_common_webview.canGoBack()) {
                wv_common_webview.goBack();//返回上个页面
            } else {
                //不在拦截，直接退出
                if (!TextUtils.isEmpty(classifyBack)) {
                    if ("classify_back".equals(classifyBack)) {
                        ThemeActivity.start(context);
                        // The activity is not finished on this path. MainOpenEvient(1) is posted
                        // 500 ms after ThemeActivity starts, presumably so that screen can receive
                        // it.
                        new android.os.Handler().postDelayed(() -> {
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选择邀请人的回调
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            InviterItemBean bean = (InviterItemBean) data.getSerializableExtra("bean");
            if (bean != null) {
                queryPayInfo(bean.getUserSn(), false);
            }
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.fbtn_buy_now, R.id.ic_back})
    void operate(View v) {
        // The two views share this handler and are told apart by id.
        switch (v.getId()) {
            case R.id.fbtn_buy_now://拼单
                // checkLogin returning false stops here, so CollagenDtlActivity opens only for a
                // logged-in user.
                if (!UserPreferences.checkLogin(this)) {
                    return;
                }
                Intent intent = new Intent(context, CollagenDtlActivity.class);
                startActivity(intent);
                break;

            case R.id.ic_back://返回按钮
                if (loggedIn) {
                    finish();
                } else {
                    if (wv_common_webview.canGoBack()) {
                        //返回上个页面（可重复点击）
                        wv_common_webview.goBack();
                    } else {
                        //不在拦截，直接退出
                        if (!TextUtils.isEmpty(classifyBack)) {
                            if ("classify_back".equals(classifyBack)) {
                                // Unlike onBackPressed, this path opens ThemeActivity without
                                // posting the delayed MainOpenEvient.
                                ThemeActivity.start(context);
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }

                    }
                }
                break;

        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }


        /**
         * 获取优惠券跳转内容
         *
         * @param type
         * @param content
         */
        @JavascriptInterface
        public final void toRedEnvelopes(String type, String content) {
            Logger.logError("dsasdsasdasa2", type + "---------" + content);
            // Two empty strings mean the category screen: ThemeActivity opens and
            // MainOpenEvient(1) is posted. Anything else becomes a jump whose numeric type comes
            // from parseIntSafe.
            if ("".equals(type) && "".equals(content)) {//跳转到分类页面
                Intent intent = new Intent(context, ThemeActivity.class);
                startActivity(intent);
                MainOpenEvient event1 = new MainOpenEvient(1);
                EventBus.getDefault().post(event1);
            } else {
                ContentJumpBean bean = new ContentJumpBean();
                bean.setType(NumberUtils.parseIntSafe(type));
                bean.setJumpObject(content);
                JumpHelper.getInstance().jumpWithContent(context, bean);
                // Type 7 also resets the module source used for product tracking to "".
                if (NumberUtils.parseIntSafe(type) == 7) {
                    ProductEvents.getInstance().setModuleSource("");
                }
            }

        }

        /**
         * h5调起微信
         */
        @JavascriptInterface
        public final void go2BindWeChat() {
            DialogHelper.showNoTitleNoticeDialog(WebView2ndActivity.this, "请绑定需要提现的微信",
                    R.string.cancel, R.string.bind_now, view -> {
                // commit writes "jump" = false to disk before the login starts, so the flag is
                // already stored when the login flow runs.
                SharedPreferences.Editor editor = WebView2ndActivity.this.sharedPreferences.edit();
                editor.putBoolean("jump", false);
                editor.commit();
                WechatShare.getInstance().login(WebView2ndActivity.this);
            });
        }

        @JavascriptInterface
        public final void jumpActivity(String typeId, String brandId) {
            if (!TextUtils.isEmpty(typeId)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", typeId);
                    jsonObject.put("targetId", brandId);
                } catch (Exception e) {
                    //ignore
                }
            }
        }

        /**
         * 打开h5页面
         *
         * @param url
         */
        @JavascriptInterface
        public final void jumpH5(String url) {
            // Opens QCWebViewActivity with the H5 base URL prefixed to url, under the lowercase
            // "url" key. goH5 instead passes the address unchanged under "URL".
            Logger.logError("adaddaddad", url);
            Intent intent = new Intent(context, QCWebViewActivity.class);
            intent.putExtra("url", AppConstants.h5Url + url);
            context.startActivity(intent);
        }

        /**
         * 跳转H5
         *
         * @param url
         */
        @JavascriptInterface
        public final void goH5(String url) {
            // The URL is passed as given, and the title bar is turned on for the next screen.
            Intent intent = new Intent(WebView2ndActivity.this, WebView3ndActivity.class);
            //将连接发送出去
            Logger.logError("dsadsadssadsa2", url);
            intent.putExtra("URL", url);
            intent.putExtra("titlebar", true);
            startActivity(intent);
        }


        /**
         * 商品详情页面。
         *
         * @param goodsId  商品id。
         * @param sourceId 跳转来源类型
         * @param type     商品类型
         */
        @JavascriptInterface
        public final void toGoodsDetails(String goodsId, String sourceId, String type) {
            Logger.logError("ewwwewe2", goodsId + "-----------" + type + "--------" + sourceId);
            // sourceId arrives as text and is turned into an int with parseIntSafe before the
            // product screen opens; the module source is then cleared.
            ActivityJumper.getInstance().openProduct(context,
                    NumberUtils.parseIntSafe(sourceId), goodsId, type);
            ProductEvents.getInstance().setModuleSource("");
        }

        /**
         * 检查是否登录
         */
        @JavascriptInterface
        public final void goSign() {
            // Its result is not used; checkLogin's own handling is all this does when the user is
            // logged out.
            UserPreferences.checkLogin(context);
        }

        /**
         * 商品详情页面
         */
        @JavascriptInterface
        public final void toSignGoodsDetails(String cpActivityId) {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            intent.putExtra("cpActivityId", cpActivityId);
            startActivity(intent);
        }

        /**
         * 拼团专区，点击开始拼团。
         */
        @JavascriptInterface
        public final void goPurchase(String path, String paramsId) {
            // path becomes orderPay and paramsId the activity id; startPurchase then queries the
            // share-user status.
            startPurchase(path, paramsId);
        }

        /**
         * 拉起支付
         */

        @JavascriptInterface
        public final void goPurchase(String path, String paramsId, String isSelect) {
            // Follows the same flow as the two-argument overload; isSelect is passed to
            // startPurchaseWithExtra.
            startPurchaseWithExtra(path, paramsId, isSelect);
        }


        /**
         * 跳转我的拼团页面
         */
        @JavascriptInterface
        public final void exchangeCollagen(String cpActivityId) {
            Intent intent = new Intent(context, My_orderActivity.class);
            intent.putExtra("CPACTIVITYID", cpActivityId);
            intent.putExtra("kind", "exchangeId");
            startActivity(intent);
        }

        /**
         * 商品活动
         * type : 跳转类型
         * content : 跳转需要的参数
         */
        @JavascriptInterface
        public final void activityList(int type, String content) {
            // Same jump as toRedEnvelopes, but the type arrives as a number and there is no
            // special empty case.
            ContentJumpBean bean = new ContentJumpBean();
            bean.setType(type);
            bean.setJumpObject(content);
            JumpHelper.getInstance().jumpWithContent(context, bean);
            if (type == 7) {
                ProductEvents.getInstance().setModuleSource("");
            }

        }

        /**
         * 领取优惠券
         */
        @JavascriptInterface
        public final void couponGoods(String tktId) {
            CouponUtils.jumpByType(context, tktId, "1", "", "1");
        }

        /**
         * 调用分享页面
         */
        @JavascriptInterface
        public final void shareCollagen(String cpActivityId, String uid) {
            // checkLogin returning false ends the call, so sharing needs a logged-in user.
            boolean flag = UserPreferences.checkLogin(context);
            if (!flag) {
                return;
            }
            // uid is used as the base of the share path. Activity "1" leaves out toDetail=true,
            // and VIP users also get refUserId. For example, with uid "P", user id "U", activity
            // "1" and a non-VIP user, the path is
            // P?shareUserId=U&invitationUserId=U&activityDetailId=1.
            if ("1".equals(cpActivityId)) {
                if (UserPreferences.isVip()) {
                    DialogHelper.showShareDialog(WebView2ndActivity.this,
                            cpActivityId,
                            uid + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId=" + UserPreferences.getUserId()
                                            + "&activityDetailId=" + cpActivityId + "&refUserId="
                                            + UserPreferences.getUserId()
                    );
                } else {
                    DialogHelper.showShareDialog(WebView2ndActivity.this,
                            cpActivityId,
                            uid + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId=" + UserPreferences.getUserId()
                                            + "&activityDetailId=" + cpActivityId
                    );
                }
            } else {
                if (UserPreferences.isVip()) {
                    DialogHelper.showShareDialog(WebView2ndActivity.this,
                            cpActivityId,
                            uid + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId=" + UserPreferences.getUserId()
                                    + "&toDetail=true&activityDetailId=" + cpActivityId + "&refUserId="
                                    + UserPreferences.getUserId()
                    );
                } else {
                    DialogHelper.showShareDialog(WebView2ndActivity.this,
                            cpActivityId,
                            uid + "?shareUserId=" + UserPreferences.getUserId() + "&invitationUserId=" + UserPreferences.getUserId()
                                    + "&toDetail=true&activityDetailId=" + cpActivityId
                    );
                }
            }
        }

        /**
         * 调用分享页面
         */
        @JavascriptInterface
        public final void toInvitationDetails(int id, String title, String img) {
            Logger.logError("dsdssadsd", id);
            //2、微信小程序
            if (id == 1 || id == 3) {
                String path = "";
                if (UserPreferences.isVip()) {
                    path = "pages/newPackPage/pages/signInDesk/signInDesk"
                            + "?shareUserId=" + UserPreferences.getUserId() + "&cpId=" + img + "&toDetail=true&refUserId="
                            + UserPreferences.getUserId()
                    ;
                } else {
                    path = "pages/newPackPage/pages/signInDesk/signInDesk" + "?cpId=" + img + "&toDetail=true"
                            + "&shareUserId=" + UserPreferences.getUserId();
                }
                // invitationUserId is added only for a logged-in user.
                if (UserPreferences.isLogin()) {
                    path += "&invitationUserId=" + UserPreferences.getUserId();
                }
                DialogHelper.shareExchangeCollagen(WebView2ndActivity.this, path, title, img);
                Logger.logError("dsdssadsd22222", title);
            } else if (id == 2) {
                String path = "pages/memberCenter/memberCenter?refUserId=" + UserPreferences.getUserId();
                if (UserPreferences.isLogin()) {
                    path += "&invitationUserId=" + UserPreferences.getUserId();
                }
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_vip_share);
                WechatShare.getInstance().shareMiniProgram(WebView2ndActivity.this, bitmap, path, title, "");
            }
        }

        /**
         * 返回
         */
        @JavascriptInterface
        public final void goBack() {
            // Applies the same exit rule as back at the first page, but ignores loggedIn and web
            // history.
            if (!TextUtils.isEmpty(classifyBack)) {
                if ("classify_back".equals(classifyBack)) {
                    ThemeActivity.start(context);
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


        @JavascriptInterface
        public final void go2Identify() {
            startActivity(new Intent(WebView2ndActivity.this, IdentifyActivity.class));
            // The activity finishes right after IdentifyActivity starts, so going back does not
            // return here.
            finish();
        }


        /**
         * 首页签到提示
         *
         * @param urlPath url地址
         */
        @JavascriptInterface
        public final void signExplain(String urlPath) {
            Intent intent = new Intent(context, WebView3ndActivity.class);
            // Builds the URL from the H5 base, urlPath and "?opType=3". For example, urlPath "a"
            // gives base + "a?opType=3".
            intent.putExtra("URL", AppConstants.h5Url + urlPath + "?opType=3");
            intent.putExtra("titlebar", true);
            Logger.logError("asddssasdsads1", AppConstants.h5Url + urlPath + "?opType=3" + "&uid=" + UserPreferences.getUserId());
            startActivity(intent);
        }

        /**
         * 首页签到提示
         *
         * @param urlPath url地址
         * @param typeId  cpid
         */
        @JavascriptInterface
        public final void signExplain(String urlPath, String typeId) {
            Intent intent = new Intent(context, WebView3ndActivity.class);
            // Adds cpid. For example, urlPath "a" and typeId "5" give base + "a?opType=3&cpid=5".
            intent.putExtra("URL", AppConstants.h5Url + urlPath + "?opType=3" + "&cpid=" + typeId);
            intent.putExtra("titlebar", true);
            Logger.logError("asddssasdsads3", AppConstants.h5Url + urlPath + "?opType=3" + "&cpid=" + typeId + "&uid=" + UserPreferences.getUserId());
            startActivity(intent);
        }

        /**
         * 首页签到提示
         *
         * @param urlPath  url地址
         * @param typeId   cpid
         * @param signType type
         */
        @JavascriptInterface
        public final void signExplain(String urlPath, String typeId, String signType) {
            Intent intent = new Intent(context, WebView3ndActivity.class);
            // Adds cpid and type. For example, "a", "5", "2" give base +
            // "a?opType=3&cpid=5&type=2".
            intent.putExtra("URL", AppConstants.h5Url + urlPath + "?opType=3" + "&cpid=" + typeId + "&type=" + signType);
            intent.putExtra("titlebar", true);
            Logger.logError("asddssasdsads2", AppConstants.h5Url + urlPath + "?opType=3" + "&cpid=" + typeId + "&type=" + signType + "&uid=" + UserPreferences.getUserId());
            startActivity(intent);
        }

        /**
         * 显示客服电话弹框
         */
        @JavascriptInterface
        public final void showPhone() {
            boolean flag = UserPreferences.checkLogin(context);
            if (flag) {
                // The cast works because context is this activity, passed when the bridge was
                // created in initWebView.
                PermissionHelper.checkCustomerServicePermission((Activity) context, null);
            }
        }

        /**
         * 根据拼团状态显示或隐藏立即拼团按钮
         */
        @JavascriptInterface
        public final void sendCpBuyStatus(String status) {
            Logger.logError("dsadssdasda", status);
            // This is called on a WebView thread, so the visibility change is posted to the
            // main-thread handler.
            handler.post(() -> {
                // The button is shown only on signInDesk pages. Logged-out users always see it
                // there; logged-in users see it only for status "0". Every other page hides it.
                if (url.contains("signInDesk")) {
                    if (UserPreferences.isLogin()) {
                        if (status.equals("0")) {
                            fbtn_buy_now.setVisibility(View.VISIBLE);
                            Logger.logError("dsadssdasda", " ");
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


    }


    /**
     * EventBus delivers LoginEvent here by the method name onEvent.
     */
    public void onEvent(LoginEvent event) {
        if (event == null) return;

        // 登陆成功
        if (event.isLogin) {
            loggedIn = true;
            if (url.contains("signInDesk")) {
                wv_common_webview.loadUrl(AppConstants.h5Url + "signInDesk?opType=3" + "&type=" + UserPreferences.getUserType() + "&uid=" + UserPreferences.getUserId());
            } else {
                String path = UidUrlHelper.getInstance().appendUid(url, UserPreferences.getUserId());
                wv_common_webview.loadUrl(path);
            }
        }
        // Runs for every non-null event, login or not, so the button is hidden until the page
        // reports its status again.
        fbtn_buy_now.setVisibility(View.GONE);
    }


    /**
     * Stores the order path and activity id that openOrderPay and queryPayInfo need, then starts
     * the share-status query.
     */
    public void startPurchase(String purchaseId, String params) {
        orderPay = purchaseId;
        jsonpCallBackId = params;
        // 查询接受分享的用户以及能否支付
        queryShareUserStatus(true);
    }

    /**
     * 获取分享用户状态
     * shareStatus=0  直接支付
     * shareStatus=1 弹框选择用户，传选择的用户userSn
     */
    public void queryShareUserStatus(boolean showDialog) {
        // The activity id stored by startPurchase is the only request parameter.
        Map<String, String> params = new HashMap<>();
        params.put("cpActivityId", jsonpCallBackId);
        ApiRequest.getWithParams("cpActivity/queryShareUserStatus", params, new DialogApiBeanCallback<MyUser>
                (context, MyUser.class) {
            @Override
            public void onSuccess(MyUser bean, Call call, Response response) {
                // With showDialog false, a successful reply does nothing. Status "0" opens pay at
                // once with the returned userId. Any other status shows the inviter dialog first.
                if (showDialog)
                    if (bean.shareUserStatus.equals("0")) {
                        openOrderPay(bean.userId);//跳支付页面
                    } else {//弹框
                        DialogHelper.showBuyCollagenDialog(WebView2ndActivity.this,
                                (alertDialog, uid) -> {//选择邀请码用户
                                    // Choosing no inviter pays without a sharer. Choosing one
                                    // first looks up that inviter's pay info.
                                    if (TextUtils.isEmpty(uid)) {//没有选择要支付的邀请人
                                        openOrderPay("");
                                    } else {//选择一个邀请人去支付
                                        queryPayInfo(uid, false);//查询邀请用户
                                    }
                                }
                        );
                    }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        }, null);
    }


    /**
     * The type argument does not change the flow; it runs the same share-status query as
     * startPurchase.
     */
    public void startPurchaseWithExtra(String purchaseId, String params, String type) {
        orderPay = purchaseId;
        jsonpCallBackId = params;
        queryShareUserStatus(true);
    }

    /**
     * 查询支付信息
     */
    public void queryPayInfo(String userSn, boolean isVip) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userSn", userSn);
        params.put("cpActivityId", jsonpCallBackId);
        // isVip chooses the help-pay endpoint over the normal pay endpoint. Both take the
        // inviter's userSn and the stored activity id.
        ApiRequest.getWithParams(isVip ? "cpActivity/queryHelpPay" : "cpActivity/queryPay", params, new ApiBeanCallback<ConfirmUser>(ConfirmUser.class) {
            @Override
            public void onSuccess(ConfirmUser bean, Call call, Response response) {
                DialogHelper.showPayForOtherDialog(bean, isVip, WebView2ndActivity.this, v -> {
                    // The stored purchase data is checked again when the user confirms, because a
                    // later purchase call could have replaced it in between.
                    if (TextUtils.isEmpty(jsonpCallBackId) || TextUtils.isEmpty(orderPay)) {
                        // 资源丢失了
                        ImageLoaderHelper.showToast(R.string.resource_lost);
                    } else {
                        Intent intent = new Intent(WebView2ndActivity.this.context, MyOrderpayActivity.class);
                        intent.putExtra("jsonpCallBackId", jsonpCallBackId);
                        intent.putExtra("orderpay", orderPay);
                        // The VIP path sends the returned childUserId; the normal path sends
                        // shareUserId instead.
                        if (isVip) {
                            intent.putExtra("childUserId", bean.childUserId);
                        } else {
                            intent.putExtra("shareUserId", bean.shareUserId);//分享用户uid
                        }
                        intent.putExtra("kind", "cpActivityMore");
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onAfter(ConfirmUser bean, Exception e) {
                super.onAfter(bean, e);
            }

        }, null);
    }

}
