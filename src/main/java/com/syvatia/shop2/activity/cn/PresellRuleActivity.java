/*
 * Shows one page of rules or agreements in a WebView, chosen by a string extra read in onCreate.
 * onCreate maps that string to a title and a URL, and any value it does not match, including null,
 * falls back to the presale rule page for the current channel id. The agree bar with its yes and
 * no buttons is made visible only for the register-time privacy agreement. Pressing yes returns
 * RESULT_OK to the caller, while no or back closes without setting a result. The two inner client
 * classes forward each callback to the framework's default handling.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.net.UrlConfig;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PresellRuleActivity extends ActivityBase{
	@Bind(R.id.custom_back)
	ImageButton customBack;
	@Bind(R.id.custom_title)
	TextView customTitle;
	@Bind(R.id.webview)
	WebView webview;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.mLayoutAgree)
    LinearLayout mLayoutAgree;
	@Bind(R.id.mBtnNo)
    Button mBtnNo;
	@Bind(R.id.mBtnYes)
    Button mBtnYes;
	//网页url
	String ruleUrl;
	/**
	 * Value of the "PresellRuleActivity" extra, used as the key that picks the page.
	 */
	public String ruleType;
	/**
	 * Read on every start, but only the "BusinessHomeActivity" page uses it.
	 */
	public String announcementId;
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.custom_back:
			case R.id.mBtnNo:
				finish();
				break;
			case R.id.mBtnYes:
				// setResult has to run before finish for the caller to receive RESULT_OK.
				setResult(RESULT_OK);
				finish();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_servicexml);
		ButterKnife.bind(this);
		ruleType = getIntent().getStringExtra("PresellRuleActivity");
		announcementId = getIntent().getStringExtra("AnnouncementInformation");
		// The bar starts hidden and only one branch below shows it again.
		mLayoutAgree.setVisibility(View.GONE);
		// A missing extra gives the same title and URL as the final else branch.
		if(ruleType==null){
			customTitle.setText("预售规则");
			ruleUrl = AppConstants.baseUrl+"goods/getPresellRuleH5?channelId=" + ImageLoaderApplication.getChannelId();
		}else{
			// ruleType is non-null here, so calling equals on it cannot throw.
			if(ruleType.equals("1")){
				customTitle.setText("示例商城注册协议");
				ruleUrl = AppConstants.baseUrl+"adRelease/protocol";
			}else if(ruleType.equals("2")){
				customTitle.setText("示例商城隐私政策");
				ruleUrl = AppConstants.baseUrl+"adRelease/privacyPolicy";
			}else if(ruleType.equals("3")){
				customTitle.setText("示例商城订单共享与安全");
				ruleUrl = AppConstants.baseUrl+"adRelease/orderSharingSecurity";
			}else if(ruleType.equals("4")){
				customTitle.setText("支付说明");
				ruleUrl = AppConstants.baseUrl+"credit/productDesc";
			}else if(ruleType.equals("shareDialog")){
				customTitle.setText("分享说明");
				ruleUrl = UrlConfig.relativeBaseUrl+"jsp/rule/share-rule.html";
			}else if(ruleType.equals("SignInActivity")){
				customTitle.setText("活动规则");
				ruleUrl = UrlConfig.relativeBaseUrl+"jsp/rule/sign-rule.html";
			}else if(ruleType.equals("SpellGroupIntroduced")){
				customTitle.setText("开团玩法");
				ruleUrl = UrlConfig.relativeBaseUrl+"jsp/superadmin/groupbuyActivity/group_rule.jsp";
			}else if(ruleType.equals("BusinessHomeActivity")){
				customTitle.setText("公告信息");
				// String concatenation turns a null announcementId into the text "null" in the
				// query.
				ruleUrl = AppConstants.baseUrl+"companynotice/getNoticeContent?noticeId="+announcementId;
			}else if(ruleType.equals("serviceAgreement")){
				customTitle.setText("服务协议");
				ruleUrl = AppConstants.h5Url +"agreement?opType=3&type=3";
			}else if(ruleType.equals("privacyAgreement")){
				customTitle.setText("隐私协议");
				ruleUrl = AppConstants.h5Url +"agreement?opType=3&type=2";
			} else if (ruleType.equals("privacyAgreementForRegister")) { // 注册时的隐私协议
				customTitle.setText("隐私协议");
				ruleUrl = AppConstants.h5Url + "agreement?opType=3&type=2";
				mLayoutAgree.setVisibility(View.VISIBLE);
			}else if (ruleType.equals("GiftBuy")) { //会员协议
				customTitle.setText("会员服务协议");
				ruleUrl = AppConstants.h5Url + "agreement?opType=3&type=1";
			}else{
				customTitle.setText("预售规则");
				ruleUrl = AppConstants.baseUrl+"goods/getPresellRuleH5?channelId=" + ImageLoaderApplication.getChannelId();
			}
		}
		Logger.logError("fdsdsffsddfsdsf",ruleType);
		Logger.logError("fdsfdsffds",ruleUrl);
		// The settings below are applied to the same WebView instance that this load runs in.
		webview.loadUrl(ruleUrl);
		webview.getSettings().setJavaScriptEnabled(true);// 支持js
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		//插件支持
		webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		webview.getSettings().setDomStorageEnabled(true);
		//默认编码
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		webview.getSettings().setUseWideViewPort(true);
		//设置是否加载图片
		webview.getSettings().setBlockNetworkImage(false);
		//js访问权限
		webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webview.getSettings().setAllowFileAccessFromFileURLs(false);
		// setMixedContentMode and its constants exist only from API 21 (Lollipop), hence the
		// version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webview.getSettings().setJavaScriptEnabled(true);
		PresellChromeClient webChromeClient = new PresellChromeClient();
		webview.setWebChromeClient(webChromeClient);
		// 设置webview与界面交互接口
		PresellWebViewClient webViewClient = new PresellWebViewClient();
		webview.setWebViewClient(webViewClient);
	}

	/**
	 * Leaves page progress to the default WebChromeClient behaviour.
	 */
	private class PresellChromeClient extends WebChromeClient {
		/**
		 * 页面进度监听
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	/**
	 * 页面是否加载完毕监听类
	 */
	private class PresellWebViewClient extends WebViewClient {
		/**
		 * Both page callbacks only defer to WebViewClient.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

	}
}
