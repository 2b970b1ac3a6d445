/*
 * Shows a purchasable check-in qualification: a web page with the activity detail, a price and
 * countdown bar, a rotating list of buyer notices, and a bottom bar whose buy button changes with
 * the server's buy status. onCreate reads the intent extras, binds views and sets up the WebView.
 * It then loads either the activity info or, for sendCpActivity values "1" and "10", only a
 * background image. Server responses fill fields such as collagenId, collagenPrice, buyStatus and
 * alreadyBought, and operate reads them later to choose between opening the check-in page, asking
 * for share status or starting payment. Payment ends in MyOrderpayActivity. The paused flag, set
 * in onStop and cleared in onStart, makes late network callbacks return without touching views.
 */
package com.syvatia.shop2.activity.syvatiaUi.collagen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.qincaoview.AutoVerticalScrollViewSwitch;
import com.syvatia.shop2.customview.qincaoview.NoticeRotator;
import com.syvatia.shop2.customview.qincaoview.live.GoodsDetailsLiveFloat;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.CollagenBean;
import com.syvatia.shop2.model.syvatiaBean.collagen.ConfirmUser;
import com.syvatia.shop2.model.syvatiaBean.homeBean.NoticeBean;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LivePalyerView;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 签到资格商品详情
 */
public class CollagenDtlActivity extends ActivityBase implements LivePalyerView.videoViewBack {

    @Bind(R.id.activity_collagen_dtl)
    LinearLayout activity_collagen_dtl;

    /**
     * Shows the rich-text detail page that loadActivityInfo loads when cpActivityId is present.
     */
    @Bind(R.id.wv_collagen_dtl)
    WebView wv_collagen_dtl;

    @Bind(R.id.tv_collagen_price)
    TextView tv_collagen_price;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_collagen_text)
    TextView tv_collagen_text;
    @Bind(R.id.tv_collagen_dtl_share)
    TextView tv_collagen_dtl_share;
    @Bind(R.id.tbr_collagen_buy_now)
    TableRow tbr_collagen_buy_now;
    @Bind(R.id.tbr_collagen_dtl_operate)
    TableRow tbr_collagen_dtl_operate;
    @Bind(R.id.avsvs_collagen_dtl)
    AutoVerticalScrollViewSwitch avsvs_collagen_dtl;
    @Bind(R.id.iv_collagen_finish)
    ImageView iv_collagen_finish;
    @Bind(R.id.iv_collagen_LinearLayout)
    LinearLayout iv_collagen_LinearLayout;
    @Bind(R.id.collagenTimeRelativeLayout)
    RelativeLayout collagenTimeRelativeLayout;
    @Bind(R.id.collagen_countdownViewText)
    TextView collagen_countdownViewText;
    @Bind(R.id.collagen_price)
    TextView collagen_price;
    @Bind(R.id.collagen_price_text)
    TextView collagen_price_text;
    /**
     * Counts down to the price-adjust time; when it ends, the whole time bar is hidden by the
     * listener set in onCreate.
     */
    @Bind(R.id.collagen_countdownViewTime)
    CountdownView collagen_countdownViewTime;
    @Bind(R.id.iv_pay_4_other)
    ImageView iv_pay_4_other;
    @Bind(R.id.iv_customer_rules)
    TextView iv_customer_rules;

    /**
     * cpActivityId and sendCpActivity come from intent extras. buyStatus, collagenId and
     * collagenPrice come from the activity-info response, and collagenId and collagenPrice are
     * only set when the activity status is "1". Until then they are null, which is why both
     * payment paths check them before opening checkout.
     */
    public String cpActivityId, buyStatus, collagenId, collagenPrice, sendCpActivity, shareUrl;
    //是否能直接到主题页
    private boolean isGoToTheme = false, alreadyBought = false, paused = false;

    /**
     * Created on the first non-empty notice list and reused for later lists.
     */
    private NoticeRotator noticeScroller;
    /**
     * Id of the most recent activity-info response handled by loadActivityInfo.
     */
    private String lastBeanId;

    GoodsDetailsLiveFloat goodsDetailsLiveFloat;


    /**
     * Shown only when the cpActivityUrl extra is non-empty; its back callback closes this screen
     * through onVideoViewBack.
     */
    public LivePalyerView livePlayerView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collagen_dtl);
        // The check avoids registering the same subscriber twice, which EventBus rejects;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isGoToTheme = getIntent().getBooleanExtra("isGoToTheme", false);
        cpActivityId = getIntent().getStringExtra("cpActivityId");
        sendCpActivity = getIntent().getStringExtra("sendCpActivity");
        // Binding has to happen before initWebView and the visibility changes below, because they
        // all read view fields that are null until then.
        ButterKnife.bind(this);
        initWebView();
        // A null sendCpActivity, or any value other than "1" and "10", shows the detail layout and
        // loads activity info. For "1" or "10", only the background image view is shown. For
        // example, "10" shows the image and loadBackgroundImage asks for type 9.
        if (sendCpActivity == null) {
            iv_collagen_finish.setVisibility(View.GONE);
            iv_collagen_LinearLayout.setVisibility(View.VISIBLE);
            loadActivityInfo();
        } else {
            Logger.logError("dsaasasdasdads", sendCpActivity);
            if (sendCpActivity.equals("1") || sendCpActivity.equals("10")) {
                iv_collagen_finish.setVisibility(View.VISIBLE);
                iv_collagen_LinearLayout.setVisibility(View.GONE);
                loadBackgroundImage();
            } else {
                iv_collagen_finish.setVisibility(View.GONE);
                iv_collagen_LinearLayout.setVisibility(View.VISIBLE);
                loadActivityInfo();
            }
        }
        //直播或分享过来的   就把为他人支付入口隐藏
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SuperiorShareUserId")) || !TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
            // Hidden when either the share-user extra or the live-info extra is non-empty, so
            // paying for others is offered only on a plain entry.
            iv_pay_4_other.setVisibility(View.GONE);
        }
        // Runs on every branch above, so the buyer notices load even when only the background
        // image is shown.
        loadNoticeList();


        livePlayerView = findViewById(R.id.livePalyerView);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cpActivityUrl"))) {
            livePlayerView.initData(getIntent().getStringExtra("cpActivityUrl"));
            livePlayerView.setVideoViewBack(this);
            livePlayerView.setVisibility(View.VISIBLE);
        } else {
            livePlayerView.setVisibility(View.GONE);
        }

        goodsDetailsLiveFloat = findViewById(R.id.goodSDetailsLiveAbastractDragFloat);
        // The listener does nothing, but setting it makes the float clickable, so taps stop on it
        // instead of reaching the views beneath.
        goodsDetailsLiveFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        collagen_countdownViewTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                // Hiding the parent also hides the adjusted price shown inside the same bar.
                collagenTimeRelativeLayout.setVisibility(View.GONE);
            }
        });

    }

    /********************
     * 滚动
     */
    private void loadNoticeList() {
        // The activity id is added only when present; without it the request goes out with an
        // empty parameter map.
        Map<String, String> params = new HashMap<>();
        if (cpActivityId != null) {
            params.put("cpActivityId", cpActivityId);
        }
        ApiRequest.getWithParams("index/showCpTotalUser", params, new ApiListCallback<NoticeBean>(NoticeBean.class) {

            @Override
            public void onSuccess(List<NoticeBean> noticeBeans, Call call, Response response) {
                // Responses that arrive after onStop are dropped, so nothing touches views while
                // the screen is not visible.
                if (paused)
                    return;
                if (noticeBeans != null && noticeBeans.size() > 0) {
                    avsvs_collagen_dtl.setVisibility(View.VISIBLE);
                    // Created once with a 5 * 1000 interval; later responses reuse it instead of
                    // stacking more rotators on the same switcher.
                    if (noticeScroller == null) {
                        noticeScroller = new NoticeRotator(avsvs_collagen_dtl);
                        noticeScroller.setInterval(5 * 1000);
                        avsvs_collagen_dtl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    // Both branches replace the notice list, but only a stopped rotator is
                    // started, so a reload while it is running just swaps the content.
                    if (noticeScroller.isRunning()) {
                        noticeScroller.setNotices(noticeBeans);
                    } else {
                        noticeScroller.setNotices(noticeBeans);
                        noticeScroller.start();
                    }
                } else {
                    // A null or empty list hides the switcher and stops any rotator already
                    // running.
                    avsvs_collagen_dtl.setVisibility(View.GONE);
                    if (noticeScroller != null) {
                        noticeScroller.stop();
                    }
                }
            }
        }, null);
    }

    /************
     * 活动详情
     */
    private void loadActivityInfo() {
        // callType is sent on every call. When cpActivityId is present, the detail page starts
        // loading in the WebView before the API answers. For example, id 42 gives h5Url +
        // "textRich?cpid=42&opType=3".
        Map<String, String> param = new HashMap<>();
        param.put("callType", "android");
        if (cpActivityId != null) {
            param.put("cpActivityId", cpActivityId);
            String url = AppConstants.h5Url + "textRich?cpid=" + cpActivityId + "&opType=3";
            iv_collagen_finish.setVisibility(View.GONE);
            wv_collagen_dtl.loadUrl(url);
        }
        ApiRequest.getWithParams("cpActivity/queryActivityInfo", param, new DialogApiBeanCallback<CollagenBean>(context, CollagenBean.class) {
            @Override
            public void onSuccess(CollagenBean collagenBean, Call call, Response response) {
                // A null bean or a paused screen leaves whatever the views already show.
                if (collagenBean == null)
                    return;
                if (paused) {
                    return;
                }
                // The price bar has four states. With both an adjust time and an adjusted price,
                // it shows the countdown and the price. With only the time, it shows the countdown
                // without a price. With only the price, it shows the price without a countdown.
                // With neither, the bar is hidden.
                if (collagenBean.priceAdjustTime != null && !"".equals(collagenBean.priceAdjustTime)) {
                    // The gap from getDate() to priceAdjustTime, as DateUtils3 computes it,
                    // becomes the countdown's start value.
                    long time = DateUtils3.getTimeDifference(getDate(), collagenBean.priceAdjustTime);
                    collagenTimeRelativeLayout.setVisibility(View.VISIBLE);

                    if (collagenBean.priceAdjust != null && !"".equals(collagenBean.priceAdjust)) {
                        collagen_countdownViewText.setVisibility(View.VISIBLE);
                        collagen_countdownViewTime.start(time);
                        collagen_price.setText(collagenBean.priceAdjust);
                        collagen_price_text.setVisibility(View.VISIBLE);
                    } else {
                        collagen_price.setVisibility(View.GONE);
                        collagen_price_text.setVisibility(View.GONE);
                        collagen_countdownViewText.setVisibility(View.VISIBLE);
                        collagen_countdownViewTime.start(time);
                    }
                } else {
                    if (collagenBean.priceAdjust != null && !"".equals(collagenBean.priceAdjust)) {
                        collagenTimeRelativeLayout.setVisibility(View.VISIBLE);
                        collagen_countdownViewText.setVisibility(View.GONE);
                        collagen_countdownViewTime.setVisibility(View.GONE);
                        collagen_price.setText(collagenBean.priceAdjust);
                        collagen_price_text.setVisibility(View.VISIBLE);
                    } else {
                        collagenTimeRelativeLayout.setVisibility(View.GONE);
                    }
                }


                // Reset before the status checks so that a reload after login, through onEvent,
                // cannot keep a stale true from an earlier response.
                alreadyBought = false;
                buyStatus = collagenBean.getBuyStatus();
                // A null or empty title falls back to the fixed purchase title.
                if (collagenBean.getTitle() != null) {
                    if (!collagenBean.getTitle().equals("")) {
                        tv_title.setText(collagenBean.getTitle());
                    } else {
                        tv_title.setText("签到资格购买");
                    }
                } else
                    tv_title.setText("签到资格购买");

                // Both statuses must be non-empty, or the bottom bar keeps its earlier state and
                // buyStatus is the only value updated.
                if (!TextUtils.isEmpty(collagenBean.getActivityStatus()) && !TextUtils.isEmpty(collagenBean.getBuyStatus())) {
                    // With activity status "0", only a bought qualification shows the operate row.
                    // Price, id and share are not filled here, so collagenPrice stays null on this
                    // path.
                    if ("0".equals(collagenBean.getActivityStatus())) {
                        if (collagenBean.getBuyStatus().equals("1")) {//已购买
                            tbr_collagen_dtl_operate.setVisibility(View.VISIBLE);
                            tbr_collagen_buy_now.setClickable(true);
                            alreadyBought = true;
                            tbr_collagen_buy_now.setBackgroundColor(getResources().getColor(R.color.color_d0021b));
                            tv_collagen_text.setText("已购资格，前往签到");
                            tv_collagen_price.setVisibility(View.GONE);
                            tv_collagen_dtl_share.setVisibility(View.GONE);
                        } else {
                            tbr_collagen_dtl_operate.setVisibility(View.GONE);
                        }
                    } else if ("1".equals(collagenBean.getActivityStatus())) {
                        // With activity status "1", price, id and share are filled. Buy status "1"
                        // turns the button into the check-in link, "2" greys it out and makes it
                        // unclickable, and any other value offers buying at the shown price.
                        tv_collagen_dtl_share.setVisibility(View.VISIBLE);
                        tv_collagen_price.setText("¥ " + collagenBean.getPrice());
                        collagenId = collagenBean.getId();
                        collagenPrice = collagenBean.getPrice();
                        if (collagenBean.getBuyStatus().equals("1")) {//已购买
                            tbr_collagen_buy_now.setClickable(true);
                            tbr_collagen_buy_now.setBackgroundColor(getResources().getColor(R.color.color_d0021b));
                            tv_collagen_price.setVisibility(View.GONE);
                            tv_collagen_text.setText("已购资格，前往签到");
                            alreadyBought = true;
                        } else if (collagenBean.getBuyStatus().equals("2")) {
                            // Turning clicks off on the row means taps no longer reach operate, so
                            // there is no separate check for "2" there.
                            tbr_collagen_buy_now.setClickable(false);
                            tbr_collagen_buy_now.setBackgroundColor(getResources().getColor(R.color.line2));
                            tv_collagen_price.setVisibility(View.GONE);
                            tv_collagen_text.setText("无购买资格");
                        } else {//可购买
                            tbr_collagen_buy_now.setClickable(true);
                            tv_collagen_price.setVisibility(View.VISIBLE);
                            tv_collagen_text.setText("立即购买");
                        }
                    }
                }
                lastBeanId = collagenBean.getId();
            }
        }, null);
    }

    /**********
     * webview处理
     */
    private class CollagenChromeClient extends WebChromeClient {

        /**
         * Both overrides only call the default WebChromeClient behaviour.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript and DOM storage are turned on for the H5 page. App cache is off and the cache
        // mode is LOAD_NO_CACHE, so each load fetches from the network.
        wv_collagen_dtl.setVerticalScrollBarEnabled(false);
        wv_collagen_dtl.getSettings().setJavaScriptEnabled(true);
        wv_collagen_dtl.getSettings().setLoadWithOverviewMode(true);
        wv_collagen_dtl.getSettings().setDomStorageEnabled(true);
        wv_collagen_dtl.getSettings().setAppCacheEnabled(false);
        wv_collagen_dtl.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_collagen_dtl.getSettings().setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on, hence the version check.
            wv_collagen_dtl.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv_collagen_dtl.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_collagen_dtl.setWebChromeClient(new CollagenChromeClient());
        wv_collagen_dtl.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops the load of any page with a certificate error, and
                // no prompt is shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, loading stops and the view's content is cleared.
                view.stopLoading();
                view.clearView();
            }
        });
    }

    /**
     * Needs the root layout to still be bound, since its window token is what the keyboard is
     * hidden from. onAfter in startPay checks that before calling.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_collagen_dtl.getWindowToken(), 0);
    }

    /**********
     * 生命周期
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Lets network callbacks update views again; callbacks dropped while the screen was
        // stopped are not repeated.
        paused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled. The returned inviter's userSn starts a
        // normal purchase check, not a pay-for-others one.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            InviterItemBean bean = (InviterItemBean) data.getSerializableExtra("bean");
            if (null != bean) {
                startPay(bean.getUserSn(), false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When isGoToTheme is set, ThemeActivity is opened and this screen is not finished on that
        // path.
        if (isGoToTheme) {
            ThemeActivity.start(context);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and nulled before ButterKnife.unbind, which then nulls the same
        // field again without harm. The notice rotator is stopped so it does not keep updating a
        // view that is gone.
        if (wv_collagen_dtl != null) {
            wv_collagen_dtl.destroy();
            wv_collagen_dtl = null;
        }
        if (noticeScroller != null) {
            noticeScroller.stop();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers a LoginEvent to this method by its name. After a login, the activity info
     * is fetched again so the buy button reflects the user who is now logged in.
     */
    public void onEvent(LoginEvent event) {
        if (event == null)
            return;
        if (event.isLogin) {
            loadActivityInfo();
        }
    }

    /**
     * One handler serves all six ids. Every branch except back and rules first calls
     * UserPreferences.checkLogin and does nothing further when it returns false.
     */
    @OnClick({R.id.ic_back, R.id.iv_pay_4_other, R.id.iv_customer_service_collagen, R.id.tbr_collagen_buy_now, R.id.tv_collagen_dtl_share, R.id.iv_customer_rules})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                hideKeyboard();
                onBackPressed();
                break;
            case R.id.iv_customer_service_collagen:
                if (UserPreferences.checkLogin(context)) {
                    PermissionHelper.checkCustomerServicePermission((Activity) context, null);
                }
                break;
            case R.id.tbr_collagen_buy_now:
                hideKeyboard();
                if (UserPreferences.checkLogin(context)) {
                    // Once bought, the button opens the check-in page in WebViewActivity;
                    // otherwise it starts the purchase flow through handleShareAction with "2".
                    if (alreadyBought) {
                        Intent intent = new Intent(CollagenDtlActivity.this, WebViewActivity.class);
                        intent.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid=" + cpActivityId);
                        intent.putExtra("titlebar", true);
                        startActivity(intent);
                    } else {
                        handleShareAction("2");
                    }
                }
                break;
            case R.id.tv_collagen_dtl_share:
                hideKeyboard();
                if (UserPreferences.checkLogin(context)) {
                    handleShareAction("1");
                }
                break;
            case R.id.iv_pay_4_other:
                if (UserPreferences.checkLogin(context)) {
                    // An empty price means the activity-info response never reached the status "1"
                    // branch, so the user sees an ended-activity toast instead of the pay dialog.
                    if (TextUtils.isEmpty(collagenPrice)) {
                        ImageLoaderHelper.showToast("该资格商品购买活动已结束，看看其它的吧");
                    } else {
                        //为他人付款
                        DialogHelper.showPayNowDialog(this, collagenPrice, (dialogView, invitationSn) -> startPay(invitationSn, true));
                    }
                }
                break;
            case R.id.iv_customer_rules:
                // The rules page is opened without a login check, with cpActivityId and type=2 in
                // its URL.
                Intent intent = new Intent(CollagenDtlActivity.this, WebViewActivity.class);
                intent.putExtra("URL", AppConstants.h5Url + "signExplain?opType=3&cpid=" + cpActivityId + "&type=2");
                startActivity(intent);
                Logger.logError("dsdsdsadsa", AppConstants.h5Url + "signExplain?opType=3&cpid=" + cpActivityId + "&type=2");
                break;
            default:
                break;
        }
    }

    /**
     * 确认支付用户（为他人支付或通过邀请人购买）
     */
    public void startPay(String invitationSn, boolean isHelpPay) {
        // isHelpPay picks the endpoint: true asks cpActivity/queryHelpPay, false asks
        // cpActivity/queryPay. The returned ConfirmUser is shown in a confirmation dialog, and
        // confirming it opens checkout.
        HashMap<String, String> params = new HashMap<>();
        params.put("userSn", invitationSn);
        params.put("cpActivityId", collagenId);
        ApiRequest.getWithParams(isHelpPay ? "cpActivity/queryHelpPay" : "cpActivity/queryPay", params, new ApiBeanCallback<ConfirmUser>(ConfirmUser.class) {

            @Override
            public void onSuccess(ConfirmUser confirmUser, Call call, Response response) {
                DialogHelper.showPayForOtherDialog(confirmUser, isHelpPay, CollagenDtlActivity.this, v -> {
                    // Id and price are checked again when the user confirms, because they may
                    // still be null if the status "1" response never came.
                    if (TextUtils.isEmpty(collagenId) || TextUtils.isEmpty(collagenPrice)) {
                        ImageLoaderHelper.showToast(R.string.resource_lost);
                        return;
                    }
                    Intent intent = new Intent(context, MyOrderpayActivity.class);
                    intent.putExtra("jsonpCallBackId", collagenId);
                    intent.putExtra("orderpay", collagenPrice);
                    if (isHelpPay) {
                        // Paying for others passes childUserId, while a purchase through an
                        // inviter passes shareUserId; no path sends both.
                        intent.putExtra("childUserId", confirmUser.childUserId);
                    } else {
                        //用于签到资格   传入  非InvitationSn
                        intent.putExtra("shareUserId", confirmUser.shareUserId);
                    }
                    // SuperiorShareUserId is forwarded whenever it is non-null, even if empty,
                    // while the live extras need a non-empty live_info_id, the same rules
                    // startOrderPay uses.
                    if (getIntent().getStringExtra("SuperiorShareUserId") != null) {
                        intent.putExtra("SuperiorShareUserId", getIntent().getStringExtra("SuperiorShareUserId"));
                    }
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
                        intent.putExtra("live_info_id", getIntent().getStringExtra("live_info_id"));
                        intent.putExtra("live_get_user_id", getIntent().getStringExtra("live_get_user_id"));
                        intent.putExtra("isLiveType", "liveCollagen");
                    }
                    intent.putExtra("kind", "cpActivity");
                    startActivity(intent);
                });
            }

            @Override
            public void onAfter(ConfirmUser confirmUser, Exception e) {
                super.onAfter(confirmUser, e);
                // onAfter runs after success or failure. The null check skips hideKeyboard once
                // the views have been unbound in onDestroy.
                if (activity_collagen_dtl != null) {
                    hideKeyboard();
                }
            }
        }, null);
    }

    /**
     * 活动背景图
     */
    public void loadBackgroundImage() {
        // sendCpActivity "10" asks for type 9. Otherwise, which means "1" here, type 7 is sent
        // only when cpActivityId is present, and with no id no type is sent at all.
        Map<String, String> params = new HashMap<>();
        if ("10".equals(sendCpActivity)) {
            params.put("type", "9");
        } else if (cpActivityId != null) {
            params.put("type", "7");
        }

        ApiRequest.getWithParams("cpActivity/queryCpActivityPatterns", params, new DialogApiBeanCallback<CollagenBean>(context, CollagenBean.class) {
            @Override
            public void onSuccess(CollagenBean bean, Call call, Response response) {
                // The title is set before the null and paused checks, so it appears even when the
                // response body is empty.
                if (tv_title != null) {
                    tv_title.setText("签到资格购买");
                }
                if (bean == null)
                    return;
                if (paused) {
                    return;
                }

                ImageLoader2.loadImage(bean.bgImg, iv_collagen_finish);
            }
        }, null);
    }

    /**
     * 获取用户购买状态
     */
    public void handleShareAction(final String type) {//1分享 2购买
        // live_get_user_id takes priority over SuperiorShareUserId as orderSourceUserId. If both
        // are present, the live one is sent, and if neither is, the parameter is left out.
        Map<String, String> params = new HashMap<>();
        params.put("cpActivityId", cpActivityId);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SuperiorShareUserId")) || !TextUtils.isEmpty(getIntent().getStringExtra("live_get_user_id"))) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("live_get_user_id"))) {
                params.put("orderSourceUserId", getIntent().getStringExtra("live_get_user_id"));
            } else {
                params.put("orderSourceUserId", getIntent().getStringExtra("SuperiorShareUserId"));
            }
        }
        ApiRequest.getWithParams("cpActivity/queryShareUserStatus", params, new DialogApiBeanCallback<MyUser>(context, MyUser.class) {
            @Override
            public void onSuccess(final MyUser shareUserBean, Call call, Response response) {
                // For a purchase, shareUserStatus "0" goes straight to checkout with the returned
                // userId. Any other status asks for an inviter code: an empty code buys with no
                // share user, and a filled one goes through startPay as a normal, not help,
                // payment.
                if (type.equals("2")) {//购买
                    if (shareUserBean.shareUserStatus.equals("0")) {
                        startOrderPay(shareUserBean.userId);
                    } else {
                        DialogHelper.showBuyCollagenDialog(CollagenDtlActivity.this, (view, inviterSn) -> {
                            if (TextUtils.isEmpty(inviterSn)) {
                                startOrderPay("");
                            } else {
                                startPay(inviterSn, false);
                            }
                        });
                    }
                } else {//分享
                    //构造url跳转值
                    if (UserPreferences.isMember()) {
                        // Both variants carry shareUserId and activityDetailId, and members also
                        // get refUserId. For example, a non-member user 7 and activity 42 give
                        // ...albumenDetail?shareUserId=7&toDetail=true&activityDetailId=42.
                        shareUrl = "pages/newPackPage/pages/albumenDetail/albumenDetail?shareUserId=" +
                                UserPreferences.getUserId() + "&toDetail=true&activityDetailId=" + cpActivityId + "&refUserId=" + UserPreferences.getUserId();
                    } else {
                        shareUrl = "pages/newPackPage/pages/albumenDetail/albumenDetail?shareUserId=" +
                                UserPreferences.getUserId() + "&toDetail=true&activityDetailId=" + cpActivityId;
                    }

                    if (UserPreferences.isVip()) {
                        // VIP users also get invitationUserId, appended after the member or
                        // non-member form has been chosen.
                        shareUrl = shareUrl + "&invitationUserId=" + UserPreferences.getUserId();
                    }
                    // buyStatus comes from the last activity-info response. Only "0" shows the
                    // notice dialog, whose confirm leads into the same buy choice as the purchase
                    // branch. Any other value, including null before the info loads, only opens
                    // the share dialog.
                    if ("0".equals(buyStatus)) {//0:可以购买
                        DialogHelper.showCollagenNoticeDialog(CollagenDtlActivity.this, cpActivityId, shareUrl, v -> {
                            if (shareUserBean.shareUserStatus.equals("0")) {
                                startOrderPay("");
                            } else {
                                DialogHelper.showBuyCollagenDialog(CollagenDtlActivity.this, (view, inviterSn) -> {
                                    if (TextUtils.isEmpty(inviterSn)) {
                                        startOrderPay("");
                                    } else {
                                        startPay(inviterSn, false);
                                    }
                                });
                            }
                        });
                    } else {
                        DialogHelper.showShareDialog(CollagenDtlActivity.this, cpActivityId, shareUrl);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure handling is left to the parent callback; no extra state changes here.
                super.onError(call, response, e);
            }
        }, null);
    }

    private void startOrderPay(String shareUserId) {
        // Stops with a missing-resource toast while id or price is still empty, so checkout never
        // opens without both.
        if (TextUtils.isEmpty(collagenId) || TextUtils.isEmpty(collagenPrice)) {
            ImageLoaderHelper.showToast(R.string.resource_lost);
            return;
        }
        Intent intent = new Intent(context, MyOrderpayActivity.class);
        intent.putExtra("jsonpCallBackId", collagenId);
        intent.putExtra("orderpay", collagenPrice);
        // Callers pass an empty string for a direct purchase, and then no shareUserId extra is
        // added. Because of .equals, the argument must not be null.
        if (!shareUserId.equals("")) {//直接购买的时候没有分享userid
            intent.putExtra("shareUserId", shareUserId);
        }
        if (getIntent().getStringExtra("SuperiorShareUserId") != null) {
            intent.putExtra("SuperiorShareUserId", getIntent().getStringExtra("SuperiorShareUserId"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
            intent.putExtra("live_info_id", getIntent().getStringExtra("live_info_id"));
            intent.putExtra("live_get_user_id", getIntent().getStringExtra("live_get_user_id"));
            intent.putExtra("isLiveType", "liveCollagen");
        }
        intent.putExtra("kind", "cpActivity");
        startActivity(intent);
    }


    @Override
    public void onVideoViewBack()
    {
        // Called by the live player's back action; it closes this screen directly without going
        // through onBackPressed.
        finish();
    }
}
