/*
 * Hosts a web page in a QCWebView and exposes a JavaScript bridge named JsCallAndroid, through
 * which the page opens native screens, starts payment flows, shares posters and asks for layout
 * data. initData builds the page URL from intent extras plus a uid, a default opType and a scaled
 * status-bar height, then loads it; lifecycle callbacks and the progress client tell the page
 * whether it is shown by calling isOpen(...). The goPurchase calls store orderPay and
 * jsonpCallBackId, which queryShareStatus, queryPayConfirm and jumpToOrderPay read later. goSignIn
 * relies on queryActivityInfo filling activityId, needSelectActivity and sendCpActivity before
 * openCollagenPage runs. Poster sharing goes through one bottom dialog whose tag Bundle, set by
 * shareHonourPoster, drives ShareClickListener and the three poster queries.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.webview.QCWebView;
import com.syvatia.shop2.dialog.BuyVipDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.CollagenBean;
import com.syvatia.shop2.model.syvatiaBean.collagen.ConfirmUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.SignPage;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.qrcode.CommonQRCodeBean;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CouponUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.StatusBarUtils;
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
 * Several bridge methods open a fresh QCWebViewActivity with a new "url" extra, so each page in
 * such a chain has its own web view, bridge and payment state.
 */
public class QCWebViewActivity extends ActivityBase {
    /**
     * mWebView and mProgressbar are filled by ButterKnife.bind in onCreate and set back to null by
     * ButterKnife.unbind in onDestroy, which is why the callbacks below check them for null.
     */
    @Bind(R.id.webview)
    QCWebView mWebView;
    @Bind(R.id.progressbar)
    NumberProgressBar mProgressbar;
    /**
     * Page address read from the "url" extra; initData then extends it with uid, opType and
     * topHeight before loading it.
     */
    private String url;
    /**
     * Only the exact value "classify_back" changes goBack from finishing this page to returning to
     * ThemeActivity.
     */
    private String classifyBack;
    /**
     * Read from the "cpDetaliActivityId" extra and may be null, in which case buyCollagen opens
     * the detail page without an id.
     */
    private String cpActivityId;
    private String orderPay;
    /**
     * Set only through the goPurchase bridge calls, together with orderPay. It is sent as the
     * cpActivityId parameter of the share-status and pay-confirm requests, and goSignIn uses its
     * presence to decide whether to skip the activity query.
     */
    private String jsonpCallBackId;
    /**
     * needSelectActivity, sendCpActivity and activityId are written by queryActivityInfo and read
     * by openCollagenPage. The code only ever sets the flag to true and sendCpActivity to "1", so
     * once set those values stay for the life of this activity.
     */
    private boolean needSelectActivity = false;
    private String sendCpActivity = "0";
    private String activityId = "";
    /**
     * Held so that the click handler of the non-VIP dialog in walletShare can cancel it.
     */
    private Dialog purchaseDialog;
    /**
     * Built once in initData and reused; its tag carries the Bundle from shareHonourPoster that
     * ShareClickListener reads.
     */
    private BaseDialog posterDialog;
    private View wxShareView;
    private View circleShareView;
    private View downloadView;
    private View cancelView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled, and a null "bean" extra leaves nothing
        // to confirm. The chosen inviter's user number goes to queryPayConfirm as a normal
        // payment, not a help payment.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            InviterItemBean bean = (InviterItemBean) data.getSerializableExtra("bean");
            if (bean != null) {
                queryPayConfirm(bean.getUserSn(), false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before ButterKnife.bind looks up the views,
        // and initData uses mWebView, so it runs after binding. Registering with EventBus first
        // lets onEvent receive login events.
        setContentView(R.layout.activity_qc_web_view);
        setStatusBarStyle(0);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before unbind clears the field, since after unbind mWebView is
        // null and could no longer be reached.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 登录
     */
    public void onEvent(LoginEvent event) {
        if (event == null) {
            return;
        }

        // The user id is concatenated into the script unquoted, so the page receives it as a
        // JavaScript literal; an id of 123 gives getUIDCallback(123). The script's return value is
        // discarded.
        String javascript = "javascript:getUIDCallback(" + UserPreferences.getUserId() + ")";
        if (mWebView != null) {
            mWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history, and the activity closes only when there is none
        // left. Returning true stops the default back handling in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        // Concatenating the boolean yields "javascript:isOpen(false)". onRestart and the progress
        // client send isOpen(true), so the page learns when it leaves view and when it returns.
        String javascript = "javascript:" + "isOpen" + "(" + false + ")";
        // The null check comes after the string is built but before the call, so nothing is sent
        // once the view has been unbound.
        if (mWebView == null) {
            return;
        }


        mWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity comes back from the stopped state, so the first
        // display relies on the progress client's isOpen(true) at 100% instead.
        String javascript = "javascript:" + "isOpen" + "(" + true + ")";
        if (mWebView != null) {
            mWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    private void openThemeHome() {
        // The tab event (3) is posted before ThemeActivity is started, and then this page closes;
        // goLiveBroadcast repeats the same steps.
        EventBus.getDefault().post(new MainOpenEvient(3));
        startActivity(new Intent(context, ThemeActivity.class));
        finish();
    }

    private void initData() {
        // All three extras are read once here, and later bridge calls use these fields rather than
        // the intent.
        url = getIntent().getStringExtra("url");
        classifyBack = getIntent().getStringExtra("classify_back");
        cpActivityId = getIntent().getStringExtra("cpDetaliActivityId");
        // Media on the page may start playing without a tap.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Every @JavascriptInterface method of JsBridge becomes callable from page scripts as
        // JsCallAndroid.name(...).
        mWebView.addJavascriptInterface(new JsBridge(), "JsCallAndroid");
        mWebView.setWebChromeClient(new ProgressChromeClient());

        // The share sheet is inflated with a null parent and shown full-width at the bottom. All
        // four rows get a ShareClickListener, which tells them apart by view id.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_share_poster, null);
        TextView mTvTitle = (TextView) v.findViewById(R.id.mTvTitle);
        mTvTitle.setText("分享至");
        wxShareView = v.findViewById(R.id.mLayoutWxShare);
        circleShareView = v.findViewById(R.id.mLayoutCircleShare);
        downloadView = v.findViewById(R.id.mLayoutDownload);
        cancelView = v.findViewById(R.id.mTvCancel);

        posterDialog = new BaseDialog(context, v);
        posterDialog.width = ScreenUtils.getScreenWidth(context);
        posterDialog.setGravity(Gravity.BOTTOM);
        posterDialog.self.getWindow().setWindowAnimations(R.style.CommonBottomDialogAnim);
        wxShareView.setOnClickListener(new ShareClickListener());
        circleShareView.setOnClickListener(new ShareClickListener());
        downloadView.setOnClickListener(new ShareClickListener());
        cancelView.setOnClickListener(new ShareClickListener());
        // Logged-out users get uid "-1", so the page always receives some uid.
        if (UserPreferences.isLogin()) {
            url = UidUrlHelper.getInstance().appendUid(url, UserPreferences.getUserId());
        } else {
            url = UidUrlHelper.getInstance().appendUid(url, "-1");
        }
        // indexOf matches the text anywhere in the URL, so an existing opType, or any parameter
        // containing that text, suppresses the default. The default is appended with "&", not "?".
        if (url.indexOf("opType") == -1) {
            url = url + "&opType=1";
        }
        // topHeight gets the same substring check and "&" separator as opType.
        if (url.indexOf("topHeight") == -1) {
            // status bar height scaled to a 750-wide page
            float ratio = 750.0f / ScreenUtils.getScreenWidth(context);
            // For a 1500 px wide screen with a 100 px status bar, ratio is 0.5 and topHeight is
            // 50. The int cast truncates, so a 101 px bar (50.5) also gives 50.
            int statusBarHeight = (int) (ScreenUtils.getStatusBarHeight(context) * ratio);
            url = url + "&topHeight=" + statusBarHeight;
        }
        Logger.logDebug("QCS", "url->" + url);
        // Loading happens last, after the bridge and the chrome client are attached, so the page
        // can call JsCallAndroid and report progress from its first load.
        mWebView.loadUrl(url);
    }

    private void openCollagenPage() {
        // Uses the state from queryActivityInfo. When a choice is needed, the activity-goods list
        // opens in a new instance of this activity; otherwise the detail page opens for activityId
        // together with sendCpActivity.
        if (needSelectActivity) {
            Intent intent = new Intent(context, QCWebViewActivity.class);
            // "buynow" is added only when the stored buy status is "0".
            if ("0".equals(UserPreferences.getBuyStatus())) {
                intent.putExtra("buynow", true);
            }
            intent.putExtra("titlebar", true);
            intent.putExtra("url", AppConstants.h5Url + "activityGoods?opType=3");
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            intent.putExtra("cpActivityId", activityId);
            intent.putExtra("sendCpActivity", sendCpActivity);
            startActivity(intent);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private class JsBridge {
        @JavascriptInterface
        public final void toGoodsDetails(String goodsId, String type, String receiveId) {
            // The numeric type is parsed from text with parseIntSafe. The ProductEvents module
            // source is reset to empty after the product page is opened.
            ActivityJumper.getInstance().openProduct(context, NumberUtils.parseIntSafe(type), goodsId, receiveId);
            ProductEvents.getInstance().setModuleSource("");
        }

        @JavascriptInterface
        public final void goH5(String url) {
            // Opens the given URL in a new instance with a title bar. That instance runs initData,
            // so the URL still gets uid, opType and topHeight added there.
            Intent qcWebViewIntent = new Intent(context, QCWebViewActivity.class);
            qcWebViewIntent.putExtra("url", url);
            Logger.logError("QCS-WEBVIEW", url);
            qcWebViewIntent.putExtra("titlebar", true);
            startActivity(qcWebViewIntent);
        }

        @JavascriptInterface
        public final void exchangeCollagen(String cpActivityId) {
            // Opens the order screen with this id under "CPACTIVITYID" and kind "exchangeId".
            Intent qcWebViewIntent = new Intent(context, My_orderActivity.class);
            qcWebViewIntent.putExtra("CPACTIVITYID", cpActivityId);
            qcWebViewIntent.putExtra("kind", "exchangeId");
            startActivity(qcWebViewIntent);
        }

        @JavascriptInterface
        public final void signExplain(String type) {
            // The three signExplain overloads build a page path from h5Url and type; for example,
            // type "rule" gives h5Url + "rule?opType=3". The two- and three-argument forms append
            // "&cpid=" and "&type=" after it, and the new instance then passes the result through
            // initData.
            Intent qcWebViewIntent = new Intent(context, QCWebViewActivity.class);
            qcWebViewIntent.putExtra("url", AppConstants.h5Url + type + "?opType=3");
            qcWebViewIntent.putExtra("titlebar", true);
            Logger.logDebug("QCS-WEBVIEW", AppConstants.h5Url + type + "?opType=3");
            startActivity(qcWebViewIntent);
        }

        @JavascriptInterface
        public final void signExplain(String type, String cpId, String lengthOfStay) {
            Intent qcWebViewIntent = new Intent(context, QCWebViewActivity.class);
            qcWebViewIntent.putExtra("url", AppConstants.h5Url + type + "?opType=3&cpid=" + cpId + "&type=" + lengthOfStay);
            qcWebViewIntent.putExtra("titlebar", true);
            qcWebViewIntent.putExtra("titlebar", true);
            Logger.logDebug("QCS-WEBVIEW", AppConstants.h5Url + type + "?opType=3&cpid=" + cpId + "&type=" + lengthOfStay);
            startActivity(qcWebViewIntent);
        }


        @JavascriptInterface
        public final void signExplain(String type, String cpId) {
            Intent qcWebViewIntent = new Intent(context, QCWebViewActivity.class);
            qcWebViewIntent.putExtra("url", AppConstants.h5Url + type + "?opType=3&cpid=" + cpId);

            qcWebViewIntent.putExtra("titlebar", true);
            Logger.logError("QCS-WEBVIEW", AppConstants.h5Url + type + "?opType=3&cpid=" + cpId + "&uid=" + UserPreferences.getUserId());
            startActivity(qcWebViewIntent);
        }

        @JavascriptInterface
        public final void goSign() {
            // The result of checkLogin is not used here; the call is made only for its own effect.
            UserPreferences.checkLogin(context);
        }

        @JavascriptInterface
        public final void showPhone() {
            // The customer-service permission check runs only when checkLogin returns true, and it
            // is passed null as its second argument.
            if (UserPreferences.checkLogin(context)) {
                PermissionHelper.checkCustomerServicePermission((Activity) context, null);
            }
        }

        @JavascriptInterface
        public final void shareCollagen(String id, String h5Url) {
            // Builds the share link from the page's h5Url plus query parameters. Id "1" omits
            // toDetail=true, other ids include it, and VIP users also get refUserId. For non-VIP
            // user 42 and id "5", the query is
            // ?shareUserId=42&invitationUserId=42&toDetail=true&activityDetailId=5.
            if (UserPreferences.checkLogin(context)) {
                if ("1".equals(id)) {
                    if (UserPreferences.isVip()) {
                        DialogHelper.showShareDialog(QCWebViewActivity.this, id, h5Url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "activityDetailId" + "=" + id + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                    } else {
                        DialogHelper.showShareDialog(QCWebViewActivity.this, id, h5Url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "activityDetailId" + "=" + id);
                    }
                } else {
                    if (UserPreferences.isVip()) {
                        DialogHelper.showShareDialog(QCWebViewActivity.this, id, h5Url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "toDetail" + "=" + true + "&" + "activityDetailId" + "=" + id + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                    } else {
                        DialogHelper.showShareDialog(QCWebViewActivity.this, id, h5Url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "toDetail" + "=" + true + "&" + "activityDetailId" + "=" + id);
                    }
                }
            }
        }

        @JavascriptInterface
        public void goPayment(String cpId) {
            Logger.logError("DSadsadsaasd", cpId);
            // Opens the payment screen for this id with kind "GrassSign".
            Intent intent = new Intent(context, MyOrderpayActivity.class);
            intent.putExtra("sourceId", cpId);
            intent.putExtra("kind", "GrassSign");
            startActivity(intent);
        }

        @JavascriptInterface
        public final void goBack() {
            // An exact match of the "classify_back" extra starts ThemeActivity and posts tab event
            // 1 500 ms later, without finishing this page. Any other value just closes this page.
            if ("classify_back".equals(classifyBack)) {
                ThemeActivity.start(context);
                new Handler().postDelayed(() -> {
                    EventBus.getDefault().post(new MainOpenEvient(1));
                }, 500);
            } else {
                finish();
            }
        }

        @JavascriptInterface
        public void shareHonourPoster(String title, String imgUrl, String url, String type, String invitationUserId, String goodsObjectId) {
            Logger.logError("Dsadsasd", url);
            // Posting to the view moves the work to the main thread, where the dialog can be
            // shown. Inside the runnable, url is this method's parameter, not the activity's url
            // field.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Types "1", "2" and "3" differ only in the poster key and in types 2 and 3
                    // also storing goodsObjectId; any other type shows nothing. The separator is
                    // "&" when url already contains "?", and "?" otherwise.
                    if ("1".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key", "shareHonourIndexPoster");
                        bundle.putString("title", title);
                        bundle.putString("imgUrl", imgUrl);
                        // Login and VIP status decide the ids added. A logged-in VIP gets
                        // shareUserId, invitationUserId and refUserId all set to the user id, a
                        // logged-in non-VIP gets no refUserId, and logged-out users get only an
                        // empty "shareUserId=". For example, "a/b" for non-VIP user 42 becomes
                        // "a/b?shareUserId=42&invitationUserId=42".
                        if (url.contains("?")) {

                            if (UserPreferences.isLogin()) {
                                if (UserPreferences.isVip()) {
                                    bundle.putString("url", url + "&" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                                } else {
                                    bundle.putString("url", url + "&" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId());
                                }
                            } else {
                                bundle.putString("url", url + "&" + "shareUserId" + "=");
                            }
                        } else {
                            if (UserPreferences.isLogin()) {
                                if (UserPreferences.isVip()) {
                                    bundle.putString("url", url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                                } else {
                                    bundle.putString("url", url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId());
                                }
                            } else {
                                bundle.putString("url", url + "?" + "shareUserId" + "=");
                            }
                        }
                        // invitationUserId comes from the page and is later sent as a poster-query
                        // parameter; it is separate from the ids added to the url.
                        bundle.putString("invitationUserId", invitationUserId);
                        // ShareClickListener finds the poster and link to use through this dialog
                        // tag, and each call replaces the previous bundle.
                        posterDialog.tag = bundle;
                        posterDialog.show();
                    } else if ("2".equals(type)) {
                        Bundle bundle = new Bundle();
                        // The key "shareHonourGoodsIndexPoster" routes to queryGoodsSharePoster,
                        // the only poster query that sends goodsObjectId.
                        bundle.putString("key", "shareHonourGoodsIndexPoster");
                        bundle.putString("title", title);
                        bundle.putString("imgUrl", imgUrl);

                        if (url.contains("?")) {
                            if (UserPreferences.isLogin()) {
                                if (UserPreferences.isVip()) {
                                    bundle.putString("url", url + "&" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                                } else {
                                    bundle.putString("url", url + "&" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId());
                                }
                            } else {
                                bundle.putString("url", url + "&" + "shareUserId" + "=");
                            }
                        } else {
                            if (UserPreferences.isLogin()) {
                                if (UserPreferences.isVip()) {
                                    bundle.putString("url", url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                                } else {
                                    bundle.putString("url", url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId());
                                }
                            } else {
                                bundle.putString("url", url + "?" + "shareUserId" + "=");
                            }
                        }
                        bundle.putString("goodsObjectId", goodsObjectId);
                        bundle.putString("invitationUserId", invitationUserId);
                        posterDialog.tag = bundle;
                        posterDialog.show();
                    } else if ("3".equals(type)) {
                        Bundle bundle = new Bundle();
                        // The key "shareHonourTopPoster" routes to queryTopSharePoster.
                        bundle.putString("key", "shareHonourTopPoster");
                        bundle.putString("title", title);
                        bundle.putString("imgUrl", imgUrl);
                        if (url.contains("?")) {
                            if (UserPreferences.isLogin()) {
                                if (UserPreferences.isVip()) {
                                    bundle.putString("url", url + "&" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                                } else {
                                    bundle.putString("url", url + "&" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId());
                                }
                            } else {
                                bundle.putString("url", url + "&" + "shareUserId" + "=");
                            }
                        } else {
                            if (UserPreferences.isLogin()) {
                                if (UserPreferences.isVip()) {
                                    bundle.putString("url", url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId() + "&" + "refUserId" + "=" + UserPreferences.getUserId());
                                } else {
                                    bundle.putString("url", url + "?" + "shareUserId" + "=" + UserPreferences.getUserId() + "&" + "invitationUserId" + "=" + UserPreferences.getUserId());
                                }
                            } else {
                                bundle.putString("url", url + "?" + "shareUserId" + "=");
                            }
                        }
                        bundle.putString("goodsObjectId", goodsObjectId);
                        bundle.putString("invitationUserId", invitationUserId);
                        posterDialog.tag = bundle;
                        posterDialog.show();
                    }
                }
            });

        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            // Uses the same scaling as the topHeight added in initData, so the page gets the
            // status-bar height in units of a 750-wide layout; a 1500 px wide screen with a 100 px
            // status bar returns 50.
            float ratio = 750.0f / ScreenUtils.getScreenWidth(context);
            int statusBarHeight = (int) (ScreenUtils.getStatusBarHeight(context) * ratio);
            return statusBarHeight;
        }

        @JavascriptInterface
        public final void goPurchase(String orderPay, String jsonpCallBackId, String shareUserId) {
            // Stores the order and id, then runs the share-status query with needJump true.
            setPayInfoWithSource(orderPay, jsonpCallBackId, shareUserId);
        }

        @JavascriptInterface
        public final void activityList(int type, String jumpObject) {
            // The page's type and jumpObject are handed to JumpHelper unchanged. After a type-7
            // jump, the ProductEvents module source is cleared.
            ContentJumpBean bean = new ContentJumpBean();
            bean.setType(type);
            bean.setJumpObject(jumpObject);
            JumpHelper.getInstance().jumpWithContent(context, bean);
            if (type == 7) {
                ProductEvents.getInstance().setModuleSource("");
            }
        }

        @JavascriptInterface
        public void publicShare(String title, String imgUrl, String url) {
            // All three values must be non-empty, or the call is ignored.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(url)) {
                DialogHelper.shareImageByUrl(QCWebViewActivity.this, url, imgUrl, title);
            }
        }

        @JavascriptInterface
        public final void couponGoods(String value) {
            // Passes the page's value with the fixed arguments "1", "" and "1".
            CouponUtils.jumpByType(context, value, "1", "", "1");
        }

        @JavascriptInterface
        public final void goPurchase(String orderPay, String jsonpCallBackId) {
            setPayInfo(orderPay, jsonpCallBackId);
        }

        @JavascriptInterface
        public final void toRedEnvelopes(String type, String jumpObject) {
            // Both arguments empty means going home: ThemeActivity is started and tab event 1 is
            // posted at once, without the 500 ms delay used in goBack and goHome. Otherwise the
            // type is parsed and routed as in activityList.
            if ("".equals(type) && "".equals(jumpObject)) {
                Intent qcWebViewIntent = new Intent(context, ThemeActivity.class);
                startActivity(qcWebViewIntent);
                EventBus.getDefault().post(new MainOpenEvient(1));
            } else {
                ContentJumpBean bean = new ContentJumpBean();
                bean.setType(NumberUtils.parseIntSafe(type));
                bean.setJumpObject(jumpObject);
                JumpHelper.getInstance().jumpWithContent(context, bean);
                if (NumberUtils.parseIntSafe(type) == 7) {
                    ProductEvents.getInstance().setModuleSource("");
                }
            }
        }

        @JavascriptInterface
        public final void buyCollagen() {
            Intent qcWebViewIntent = new Intent(context, CollagenDtlActivity.class);
            // When the extra was absent, the detail page opens with no id.
            if (cpActivityId != null) {
                qcWebViewIntent.putExtra("cpActivityId", cpActivityId);
            }
            context.startActivity(qcWebViewIntent);
        }

        @JavascriptInterface
        public final void toSignGoodsDetails(String cpActivityId) {
            // Unlike buyCollagen, this takes the id from the page instead of the intent extra.
            Intent qcWebViewIntent = new Intent(context, CollagenDtlActivity.class);
            qcWebViewIntent.putExtra("cpActivityId", cpActivityId);
            startActivity(qcWebViewIntent);
        }

        @JavascriptInterface
        public final void go2Identify() {
            // This page is closed after the identify screen is started.
            startActivity(new Intent(context, IdentifyActivity.class));
            finish();
        }

        @JavascriptInterface
        public final void go2BindWeChat() {
            // In the dialog callback, "jump" is written as false with commit, which writes
            // synchronously, before the WechatShare login starts.
            DialogHelper.showNoTitleNoticeDialog(QCWebViewActivity.this, "请绑定需要提现的微信", R.string.cancel, R.string.bind_now, view -> {
                ImageLoaderApplication.getSharedPreferences().edit().putBoolean("jump", false).commit();
                WechatShare.getInstance().login(context);
            });
        }

        @JavascriptInterface
        public void goBalance() {
            // Opens the wallet page in a new instance without the titlebar extra.
            Intent qcWebViewIntent = new Intent(context, QCWebViewActivity.class);
            qcWebViewIntent.putExtra("url", AppConstants.h5Url + "wallet?opType=1");
            startActivity(qcWebViewIntent);
        }

        @JavascriptInterface
        public void goHome(int tab) {
            // Starts ThemeActivity and posts the tab number chosen by the page 500 ms later; this
            // page stays open.
            ThemeActivity.start(context);
            new Handler().postDelayed(() -> {
                EventBus.getDefault().post(new MainOpenEvient(tab));
            }, 500);
        }

        @JavascriptInterface
        public void goLiveBroadcast() {
            // Follows the same sequence as openThemeHome.
            EventBus.getDefault().post(new MainOpenEvient(3));
            Intent intent = new Intent(context, ThemeActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void setStatusBarTextColor(boolean dark) {
            // dark true maps to style 0, which only makes the bar translucent; false maps to style
            // 1, which also turns on dark mode through StatusBarUtils. Below API 23, neither has
            // any effect.
            if (dark) {
                setStatusBarStyle(0);
            } else {
                setStatusBarStyle(1);
            }
        }

        @JavascriptInterface
        public void goRecruitAnchor(int type) {
            // Types 1 and 3 go home with tab events 4 and 1 and close this page. Type 2 asks the
            // server which sign page applies, and any other type does nothing.
            if (1 == type) {
                EventBus.getDefault().post(new MainOpenEvient(4));
                Intent intent = new Intent(context, ThemeActivity.class);
                startActivity(intent);
                finish();
            } else if (3 == type) {
                EventBus.getDefault().post(new MainOpenEvient(1));
                Intent intent = new Intent(context, ThemeActivity.class);
                startActivity(intent);
                finish();
            } else if (2 == type) {
                ApiRequest.getWithCallback("cp/user/sign/checkUserSignPage", new ApiBeanCallback<SignPage>(SignPage.class) {
                    @Override
                    public void onAfter(SignPage response, Exception e) {
                        super.onAfter(response, e);
                    }

                    @Override
                    public void onSuccess(SignPage bean, Call call, Response response) {
                        if (bean != null) {
                            String target = bean.getTarget();
                            String cpActivityId = bean.getCpActivityId();
                            // The response's target and cpActivityId are committed to shared
                            // preferences first; then UserPreferences.getSignPage() decides the
                            // page. Target "1" opens the sign-in desk for that activity and "2"
                            // opens purchase qualifying, both in WebViewActivity under the "URL"
                            // extra, after which this page finishes.
                            SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                            editor.putString("target", target);
                            editor.putString("cpActivityId", cpActivityId);
                            editor.commit();
                            SignPage signPage = UserPreferences.getSignPage();
                            if (signPage != null) {
                                if ("1".equals(signPage.getTarget())) {
                                    String signInDesk = AppConstants.h5Url + "signInDesk?opType=3&cpid=" + signPage.getCpActivityId();
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("URL", signInDesk);
                                    intent.putExtra("titlebar", true);
                                    context.startActivity(intent);
                                    finish();
                                } else if ("2".equals(signPage.getTarget())) {
                                    String url = AppConstants.h5Url + "purchaseQualifying?opType=3";
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("URL", url);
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

        @JavascriptInterface
        public void jumpH5(String url) {
            // Empty input is ignored. The path is prefixed with h5Url and given a uid and a
            // default opType as in initData, but no topHeight, and it opens in WebViewActivity
            // under the "URL" extra rather than "url".
            if (!TextUtils.isEmpty(url)) {
                Intent qcWebViewIntent = new Intent(context, WebViewActivity.class);
                String finalUrl = AppConstants.h5Url + url;
                if (UserPreferences.isLogin()) {
                    finalUrl = UidUrlHelper.getInstance().appendUid(finalUrl, UserPreferences.getUserId());
                } else {
                    finalUrl = UidUrlHelper.getInstance().appendUid(finalUrl, "-1");
                }
                if (finalUrl.indexOf("opType") == -1) {
                    finalUrl = finalUrl + "&opType=1";
                }
                Logger.logDebug("QCS", "跳转老h5页面->" + finalUrl);
                qcWebViewIntent.putExtra("URL", finalUrl);
                startActivity(qcWebViewIntent);
            }
        }

        @JavascriptInterface
        public void goFun() {
            // Starts ThemeActivity, posts FunEvent("jump", 2, 0) and closes this page.
            Intent intent = new Intent(context, ThemeActivity.class);
            context.startActivity(intent);
            EventBus.getDefault().post(new FunEvent("jump", 2, 0));
            finish();
        }

        @JavascriptInterface
        public void goTask(int type) {
            // Cases 2 and 7 behave the same: once checkLogin passes, VIP users open note creation
            // and others see BuyVipDialog. Cases 3 to 6 open ThemeActivity and post the FunEvent
            // without closing this page, and other values do nothing.
            switch (type) {
                case 2:
                    if (UserPreferences.checkLogin(context)) {
                        if (UserPreferences.isVip()) {
                            Intent intent = new Intent(context, com.syvatia.shop2.activity.syvatiaUi.fun.FunNoteCreateActivity.class);
                            startActivity(intent);
                        } else {
                            new BuyVipDialog(context).show();
                        }
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    Intent intent = new Intent(context, ThemeActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new FunEvent("jump", 2, 0));
                    break;

                case 7:
                    if (UserPreferences.checkLogin(context)) {
                        if (UserPreferences.isVip()) {
                            Intent intent2 = new Intent(context, FunNoteCreateActivity.class);
                            startActivity(intent2);
                        } else {
                            new BuyVipDialog(QCWebViewActivity.this.context).show();
                        }
                    }
                    break;
            }
        }

        @JavascriptInterface
        public void goSignIn() {
            if (UserPreferences.checkLogin(context)) {
                // The page opens straight away only when both the purchase id from goPurchase and
                // an activityId from an earlier queryActivityInfo are present. Otherwise the
                // activity info is fetched first, and the page opens from that callback.
                if (!TextUtils.isEmpty(jsonpCallBackId) && !TextUtils.isEmpty(activityId)) {
                    openCollagenPage();
                } else {
                    queryActivityInfo(true);
                }
            }
        }

        @JavascriptInterface
        public void goToBack() {
            finish();
        }

        @JavascriptInterface
        public void walletShare() {
            if (UserPreferences.isVip()) {
                shareVip();
            } else {
                // Both dialog buttons share one handler. The tapped view is disabled for 200 ms so
                // that repeated taps are ignored, and the dialog is cancelled. "Buy" then goes
                // home via openThemeHome and "share" runs shareVip, with the analytics click
                // recorded last.
                purchaseDialog = DialogHelper.showNoVipBuyDialog(QCWebViewActivity.this, v -> {
                    v.setEnabled(false);
                    v.postDelayed(() -> v.setEnabled(true), 200);
                    if (purchaseDialog != null) {
                        purchaseDialog.cancel();
                    }
                    int id = v.getId();
                    if (id == R.id.mTvBuy) {
                        openThemeHome();
                    } else if (id == R.id.mTvShare) {
                        shareVip();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }

        @JavascriptInterface
        public void onWinPlay() {
            if (mWebView != null) {
                // WebView methods must be called on the main thread, hence the post. The field is
                // checked again inside because onDestroy may have unbound it before the runnable
                // runs; the call asks the page to run its own onWinPlay().
                mWebView.post(() -> {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:" + "onWinPlay()");
                    }
                });
            }
        }

        @JavascriptInterface
        public void onFailPlay() {
            if (mWebView != null) {
                // Follows the same pattern as onWinPlay, calling the page's onFailPlay().
                mWebView.post(() -> {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:" + "onFailPlay()");
                    }
                });
            }
        }

        @JavascriptInterface
        public void onAgrees() {
            // Sends the current user id; only on success is the live-creation screen opened and
            // this page closed.
            Map<String, String> params = new HashMap<>();
            params.put("uid", UserPreferences.getUserId());
            ApiRequest.postWithParams("liveAuth/myAgree", params, new ApiStringCallback() {
                @Override
                public void onSuccess(String response, Call call, Response res) {
                    LiveCreateActivity.start(context);
                    finish();
                }
            }, null);
        }
    }

    private void shareVip() {
        // The relative page path always carries refUserId, even when logged out, and
        // invitationUserId is added only when logged in. For logged-in user 42 the path is
        // "pages/memberCenter/memberCenter?refUserId=42&invitationUserId=42". The share image is
        // decoded from a drawable on each call.
        String uri = "pages/memberCenter/memberCenter?refUserId=";
        uri = uri + UserPreferences.getUserId();
        if (UserPreferences.isLogin()) {
            uri += ("&invitationUserId=" + UserPreferences.getUserId());
        }
        DialogHelper.showBitmapShareDialog(this, uri, "购青禾VIP特权，自买省钱，分享赚钱", BitmapFactory.decodeResource(this.getResources(), R.drawable.img_vip_share));
    }

    private void queryActivityInfo(boolean needJump) {
        // The response decides where goSignIn leads by setting needSelectActivity, activityId and
        // sendCpActivity. With needJump true it then calls openCollagenPage; a null bean does
        // neither.
        ApiRequest.getWithCallback("cpActivity/queryActivityInfo", new ApiBeanCallback<CollagenBean>(CollagenBean.class) {
            @Override
            public void onSuccess(CollagenBean bean, Call call, Response response) {
                if (bean != null) {
                    if (UserPreferences.isLogin()) {
                        // For a logged-in user, more than one activity or more than one purchase
                        // means a choice is needed. With exactly one activity, a single purchase
                        // that is not the online activity also forces a choice, and activityId is
                        // the online id either way. For example, count 1 and one purchase whose id
                        // equals the online id leave needSelectActivity false, so
                        // CollagenDtlActivity opens for the online id.
                        if (bean.getCpActivityNum() > 1 || bean.getCpActivityPurchaseList().size() > 1) {
                            needSelectActivity = true;
                        } else {
                            if (bean.getCpActivityNum() == 1) {
                                if (bean.getCpActivityPurchaseList().size() == 1) {
                                    if (!bean.getCpActivityOnlineId().equals(bean.getCpActivityPurchaseList().get(0).getId())) {
                                        needSelectActivity = true;
                                        // 先跳转到选择系列活动页面
                                    }
                                }
                                activityId = bean.getCpActivityOnlineId();
                            } else {
                                // Reached when the count is not 1 and not above 1, so it is 0 or
                                // less. One purchase uses that purchase's id; with no purchase,
                                // sendCpActivity becomes "1" and the online id is used.
                                if (bean.getCpActivityPurchaseList().size() == 1) {
                                    activityId = bean.getCpActivityPurchaseList().get(0).getId();
                                    // 跳转到对应的拼签详情页
                                } else {
                                    // 跳转到最新的一期拼签详情页
                                    sendCpActivity = "1";
                                    activityId = bean.getCpActivityOnlineId();
                                }
                            }
                        }
                    } else {
                        // For a logged-out user only the activity count matters: 1 uses the online
                        // id, more than 1 asks for a choice, and anything else sets sendCpActivity
                        // "1" with the online id.
                        if (bean.getCpActivityNum() == 1) {
                            activityId = bean.getCpActivityOnlineId();
                        } else if (bean.getCpActivityNum() > 1) {
                            // 先跳转到选择系列活动页面
                            needSelectActivity = true;
                        } else {
                            // 跳转到最新的一期拼签详情页
                            sendCpActivity = "1";
                            activityId = bean.getCpActivityOnlineId();
                        }
                    }
                    // Called only after the fields are set, so openCollagenPage sees this
                    // response's result.
                    if (needJump) {
                        openCollagenPage();
                    }
                }
            }
        }, null);
    }

    private class ShareClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Dispatches on the clicked view id; each branch first cancels the dialog and then
            // reads the poster Bundle from its tag.
            if (v.getId() == R.id.mLayoutWxShare) {
                posterDialog.cancel();
                Bundle bundle = (Bundle) posterDialog.tag;
                if (bundle != null) {
                    String title = bundle.getString("title");
                    String imgUrl = bundle.getString("imgUrl");
                    String url = bundle.getString("url");
                    // The plain link share uses the title, image and url stored by
                    // shareHonourPoster and needs no login; any empty value skips it.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(url)) {
                        DialogHelper.shareImageByUrl(QCWebViewActivity.this, url, imgUrl, title);
                    }
                }
            } else if (v.getId() == R.id.mLayoutCircleShare) {
                posterDialog.cancel();
                Bundle bundle = (Bundle) posterDialog.tag;
                // With no bundle, the click is still tracked before returning, since the tracking
                // call at the end would otherwise be skipped.
                if (bundle == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // After the login check, the key picks the poster query, and "operate" tells that
                // query's callback to use shareToWxCircle rather than save.
                if (UserPreferences.checkLogin(context)) {
                    if ("shareHonourGoodsIndexPoster".equals(bundle.getString("key"))) {
                        bundle.putString("operate", "shareWxCircle");
                        queryGoodsSharePoster(bundle);
                    } else if ("shareHonourIndexPoster".equals(bundle.getString("key"))) {
                        bundle.putString("operate", "shareWxCircle");
                        queryIndexSharePoster(bundle);
                    } else if ("shareHonourTopPoster".equals(bundle.getString("key"))) {
                        bundle.putString("operate", "shareWxCircle");
                        queryTopSharePoster(bundle);
                    }
                }
            } else if (v.getId() == R.id.mLayoutDownload) {
                posterDialog.cancel();
                // Saving needs WRITE_EXTERNAL_STORAGE. If it is not yet granted, the permission is
                // requested with code 100 and this click ends there without saving.
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                boolean permissionOk = ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED;
                if (!permissionOk) {
                    ActivityCompat.requestPermissions(QCWebViewActivity.this, permissions, 100);
                } else {
                    // Routes the same way as the circle branch, with "operate" set to
                    // "downloadPoster".
                    if (UserPreferences.checkLogin(context)) {
                        Bundle bundle = (Bundle) posterDialog.tag;
                        if ("shareHonourGoodsIndexPoster".equals(bundle.getString("key"))) {
                            bundle.putString("operate", "downloadPoster");
                            queryGoodsSharePoster(bundle);
                        } else if ("shareHonourIndexPoster".equals(bundle.getString("key"))) {
                            bundle.putString("operate", "downloadPoster");
                            queryIndexSharePoster(bundle);
                        } else if ("shareHonourTopPoster".equals(bundle.getString("key"))) {
                            bundle.putString("operate", "downloadPoster");
                            queryTopSharePoster(bundle);
                        }
                    }
                }
            } else if (v.getId() == R.id.mTvCancel) {
                posterDialog.cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void queryGoodsSharePoster(Bundle bundle) {
        Map<String, String> params = new HashMap<>();
        // Sends goodsObjectId, the page's invitationUserId and the current user id through
        // postWithSecondaryBase. A non-empty miniqrUrl is shared or saved according to "operate";
        // an empty one or a request error shows a failure toast, while a null bean does nothing.
        params.put("goodsObjectId", bundle.getString("goodsObjectId"));
        params.put("invitationUserId", bundle.getString("invitationUserId"));
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/queryHonourGoodsIndexSharePic", params, new ApiBeanCallback<CommonQRCodeBean>(CommonQRCodeBean.class) {
            @Override
            public void onSuccess(CommonQRCodeBean bean, Call call, Response response) {
                if (bean != null) {
                    String miniqrUrl = bean.getMiniqrUrl();
                    if (!TextUtils.isEmpty(miniqrUrl)) {
                        String operate = bundle.getString("operate");
                        if ("shareWxCircle".equals(operate)) {
                            shareToWxCircle(miniqrUrl);
                        } else if ("downloadPoster".equals(operate)) {
                            downloadPoster(miniqrUrl);
                        }
                    } else {
                        ImageLoaderHelper.showToast("海报获取失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ImageLoaderHelper.showToast("海报获取失败");
            }
        }, "");
    }

    private void queryIndexSharePoster(Bundle bundle) {
        // Follows the same flow as queryGoodsSharePoster for the index-poster endpoint, without
        // goodsObjectId.
        Map<String, String> params = new HashMap<>();
        params.put("invitationUserId", bundle.getString("invitationUserId"));
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/queryHonourIndexSharePic", params, new ApiBeanCallback<CommonQRCodeBean>(CommonQRCodeBean.class) {
            @Override
            public void onSuccess(CommonQRCodeBean bean, Call call, Response response) {
                if (bean != null) {
                    String miniqrUrl = bean.getMiniqrUrl();
                    if (!TextUtils.isEmpty(miniqrUrl)) {
                        String operate = bundle.getString("operate");
                        if ("shareWxCircle".equals(operate)) {
                            shareToWxCircle(miniqrUrl);
                        } else if ("downloadPoster".equals(operate)) {
                            downloadPoster(miniqrUrl);
                        }
                    } else {
                        ImageLoaderHelper.showToast("海报获取失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ImageLoaderHelper.showToast("海报获取失败");
            }
        }, "");
    }

    private void queryTopSharePoster(Bundle bundle) {
        // Follows the same flow again for the top-poster endpoint, also without goodsObjectId.
        Map<String, String> params = new HashMap<>();
        params.put("invitationUserId", bundle.getString("invitationUserId"));
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/queryHonourTopSharePic", params, new ApiBeanCallback<CommonQRCodeBean>(CommonQRCodeBean.class) {
            @Override
            public void onSuccess(CommonQRCodeBean bean, Call call, Response response) {
                if (bean != null) {
                    String miniqrUrl = bean.getMiniqrUrl();
                    if (!TextUtils.isEmpty(miniqrUrl)) {
                        String operate = bundle.getString("operate");
                        if ("shareWxCircle".equals(operate)) {
                            shareToWxCircle(miniqrUrl);
                        } else if ("downloadPoster".equals(operate)) {
                            downloadPoster(miniqrUrl);
                        }
                    } else {
                        ImageLoaderHelper.showToast("海报获取失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ImageLoaderHelper.showToast("海报获取失败");
            }
        }, "");
    }

    private void downloadPoster(String url) {
        // Both toasts go through runOnUiThread, so they show on the main thread whichever thread
        // ImageSaver calls back on.
        ImageSaver.saveImageWithCallback(this, url, 0, new ImageSaver.SaveCallback() {
            @Override
            public void onFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHelper.showToast("图片下载失败");
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHelper.showToast("图片已保存到手机相册");
                    }
                });
            }
        });
    }

    private void shareToWxCircle(String url) {
        if (!TextUtils.isEmpty(url)) {
            DialogHelper.shareImageUrl(QCWebViewActivity.this, url, true);
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
            if (newProgress == 100) {
                String javascript = "javascript:" + "isOpen" + "(" + true + ")";


                if (mWebView != null) {
                    mWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        }

        /**
         * Titles reported by the page are ignored here.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

    private void jumpToOrderPay(String shareUserId) {
        // Needs the orderPay and id stored by a goPurchase call; if either is empty, the
        // resource_lost toast is shown instead. shareUserId is added only when non-empty, and kind
        // is always "cloudPK".
        if (!TextUtils.isEmpty(jsonpCallBackId) && !TextUtils.isEmpty(orderPay)) {
            Intent intent = new Intent(context, MyOrderpayActivity.class);
            intent.putExtra("jsonpCallBackId", jsonpCallBackId);
            intent.putExtra("orderpay", orderPay);
            if (!shareUserId.equals("")) {
                intent.putExtra("shareUserId", shareUserId);
            }
            intent.putExtra("kind", "cloudPK");
            startActivity(intent);
        } else {
            ImageLoaderHelper.showToast(R.string.resource_lost);
        }
    }

    private void setStatusBarStyle(int style) {
        // Only API 23 and up are affected: the bar becomes translucent for every style, and style
        // 1 also turns on dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTranslucentStatusBar(this);
            if (style == 1) {
                StatusBarUtils.setStatusBarDarkMode(this, true, true);
            }
        }
    }

    private void updateProgress(int progress) {
        // Guards against progress reports that arrive after unbind has cleared the field.
        if (mProgressbar == null) {
            return;
        }
        mProgressbar.setProgress(progress);
        if (progress == 100) {
            mProgressbar.setVisibility(View.GONE);
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
        }
    }

    public void setPayInfo(String orderPay, String jsonpCallBackId) {
        // Stores the order and activity id for the later steps, then queries share status with
        // needJump true; setPayInfoWithSource does the same.
        this.orderPay = orderPay;
        this.jsonpCallBackId = jsonpCallBackId;
        queryShareStatus(true);
    }

    public void setPayInfoWithSource(String orderPay, String jsonpCallBackId, String inviterUserId) {
        this.orderPay = orderPay;
        this.jsonpCallBackId = jsonpCallBackId;
        queryShareStatus(true);
    }

    public void queryPayConfirm(String sharedUserId, boolean isChild) {
        HashMap<String, String> params = new HashMap<>();
        // isChild picks queryHelpPay over queryPay and decides whether the confirmed bean's
        // childUserId or its shareUserId goes to the payment screen. The activity is identified by
        // jsonpCallBackId, which is null until a goPurchase call has set it.
        params.put("userSn", sharedUserId);
        params.put("cpActivityId", jsonpCallBackId);
        ApiRequest.getWithParams(isChild ? "cpActivity/queryHelpPay" : "cpActivity/queryPay", params, new ApiBeanCallback<ConfirmUser>(ConfirmUser.class) {
            @Override
            public void onAfter(ConfirmUser response, Exception e) {
                super.onAfter(response, e);
            }

            @Override
            public void onSuccess(ConfirmUser bean, Call call, Response response) {
                DialogHelper.showPayForOtherDialog(bean, isChild, QCWebViewActivity.this, v -> {
                    // The dialog action checks jsonpCallBackId and orderPay again before opening
                    // MyOrderpayActivity with kind "cloudPK".
                    if (TextUtils.isEmpty(jsonpCallBackId) || TextUtils.isEmpty(orderPay)) {
                        ImageLoaderHelper.showToast(R.string.resource_lost);
                    } else {
                        Intent intent = new Intent(context, MyOrderpayActivity.class);
                        intent.putExtra("jsonpCallBackId", jsonpCallBackId);
                        intent.putExtra("orderpay", orderPay);
                        if (isChild) {
                            intent.putExtra("childUserId", bean.childUserId);
                        } else {
                            intent.putExtra("shareUserId", bean.shareUserId);
                        }
                        intent.putExtra("kind", "cloudPK");
                        startActivity(intent);
                    }
                });
            }
        }, null);
    }

    public void queryShareStatus(final boolean needJump) {
        Map<String, String> params = new HashMap<>();
        // Uses the same id as the pay flow. On success with needJump true, status "0" goes
        // straight to payment with the returned userId as the sharer. Any other status shows a
        // dialog where empty input pays without a sharer and non-empty input is confirmed through
        // queryPayConfirm as a normal payment; with needJump false, the result is not used.
        params.put("cpActivityId", jsonpCallBackId);
        ApiRequest.getWithParams("cpActivity/queryShareUserStatus", params, new DialogApiBeanCallback<MyUser>(this.context, MyUser.class) {
            @Override
            public void onSuccess(MyUser bean, Call call, Response response) {
                if (needJump) {
                    if (bean.shareUserStatus.equals("0")) {
                        jumpToOrderPay(bean.userId);
                    } else {
                        DialogHelper.showBuyCollagenDialog(QCWebViewActivity.this, (v, text) -> {
                            if (TextUtils.isEmpty(text)) {
                                jumpToOrderPay("");
                            } else {
                                queryPayConfirm(text, false);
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
}
