/*
 * Shows a recharge promotion screen. On creation it fires two requests without waiting for each
 * other: one for the promotion details and one for the user's wallet balance. The promotion
 * callback sets the title, the button image and the description page in the WebView, and attaches
 * the click handler that opens the top-up screen. That handler passes along whatever balance
 * string walletMoney holds at tap time. When the description address is empty, the WebView is
 * hidden and its parent's children are replaced by an inflated empty-state view.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.model.cn.RechargeActivity;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 充值活动
 */
public class RechargeActivityNameActivity extends ActivityBase {
    @Bind(R.id.custom_back)
    ImageButton customBack;
    @Bind(R.id.custom_title)
    TextView customTitle;
    @Bind(R.id.recharge_activity_img)
    WebView rechargeActivityImg;
    @Bind(R.id.recharge_activity_img1)
    MyImageView rechargeActivityImg1;
    private View emptyView;
    /**
     * Holds the formatted balance from the wallet request and stays null until that request
     * succeeds; a tap on the top-up image before then passes null as homeMoney.
     */
    String walletMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_activity);
        ButterKnife.bind(this);
        // The promotion callback does not read the wallet result, so the order of these two calls
        // does not matter.
        loadRechargeActivities();
        loadWalletMoney();
    }

    private void loadWalletMoney() {
        OkHttpUtils.post(ServerConfig.baseUrl+"wallet/getWalletByUid")
                .execute(new DialogApiBeanCallback<Moneybag>(context,Moneybag.class) {
                             @Override
                             public void onSuccess(Moneybag result, Call call, Response response) {
                                 walletMoney = NumberUtils.formatPrice(result.money);
                             }
                         }
                );
    }

    /**
     * Inflates the empty layout only once and reuses it afterwards; setOnClickListener(null) still
     * marks the view clickable, so taps on it are consumed instead of reaching views beneath it.
     */
    protected void initEmptyView() {
        if (emptyView == null) {
            emptyView = View.inflate(this, R.layout.emtry_view, null);
            emptyView.setOnClickListener(null);
        }
    }

    public void loadRechargeActivities(){
        //充值活动列表
        OkHttpUtils.post(AppConstants.baseUrl+"wallet/v4/getWalletRecBrand")
                .execute(new DialogApiBeanCallback<RechargeActivity>(context,RechargeActivity.class){
                    @Override
                    public void onSuccess(RechargeActivity result, Call call, Response response) {
                        // A null result or an empty button image address falls back to the bundled
                        // background. Only the null result stops here, so an empty buttonName
                        // still goes on to set the title and the description page.
                        if(result==null||result.buttonName==null||result.buttonName.equals("")){
                            rechargeActivityImg1.setImageResource(R.mipmap.rechargeactivities_bg_nor);
                            if(result==null){
                                return;
                            }
                        }else{
                            Logger.logError("dfsdfsdsdsfsdsdf",result.buttonName);
                            ImageLoader2.loadImage(result.buttonName, rechargeActivityImg1);
                        }
                        customTitle.setText(result.ccpName);

                        loadDescriptionPage(result.rechargeDescriptionImg);   //充值说明的描述
                        // The listener is attached only after a successful non-null response, so
                        // before that a tap on the image opens nothing.
                        rechargeActivityImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                Intent intent = new Intent(RechargeActivityNameActivity.this.context, MyMoneyBag_NewTopup_Activity.class);
                                intent.putExtra("homeMoney",walletMoney );
                                startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    }
                });
    }

    /**
     * Precondition: the WebView's parent must be a RelativeLayout, or the cast throws.
     * initEmptyView runs first so emptyView is non-null before it is added.
     */
    protected void replaceWithEmptyView() {
        // Removes children from index 0 until one remains, then inserts the empty view at index 0.
        // For a parent with three children, the first two are removed, the last one stays, and the
        // empty view becomes the first child.
        RelativeLayout parents = (RelativeLayout) rechargeActivityImg.getParent();
        initEmptyView();

        while (parents.getChildCount() > 1) {
            parents.removeViewAt(0);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        parents.addView(emptyView, 0, layoutParams);
    }
    public void loadDescriptionPage(String descriptionUrl){
        // The address is the base URL plus descriptionUrl, and it is loaded before the empty
        // check. When descriptionUrl is null or empty, the WebView is hidden and swapped for the
        // empty view, and the two clients below are still installed.
        rechargeActivityImg.getSettings().setJavaScriptEnabled(true);
        rechargeActivityImg.loadUrl(AppConstants.baseUrl+descriptionUrl);
        Logger.logError("gdgdfgfdffd",AppConstants.baseUrl+descriptionUrl);
        if(descriptionUrl==null||descriptionUrl.equals("")){
            rechargeActivityImg.setVisibility(View.GONE);
            replaceWithEmptyView();
        }
        RechargeActivityNameActivity.ChromeClient client = new RechargeActivityNameActivity.ChromeClient();
        rechargeActivityImg.setWebChromeClient(client);
        RechargeActivityNameActivity.PageClient pageClient = new RechargeActivityNameActivity.PageClient();
        rechargeActivityImg.setWebViewClient(pageClient);
    }
    /**
     * Finishes only for the back button's id; every click, matching or not, is reported to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        if(view.getId() == R.id.custom_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Passes progress updates straight to the default WebChromeClient behaviour.
     */
    private class ChromeClient extends WebChromeClient {    //辅助 WebView 处理 JavaScript 的对话框

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * Page start and finish events are passed on to the default WebViewClient behaviour.
     */
    private class PageClient extends WebViewClient {

        /**
         * 在页面开始加载中调用
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 在页面完成加载后调用
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // 加载错误时不做处理
        }
    }
}
