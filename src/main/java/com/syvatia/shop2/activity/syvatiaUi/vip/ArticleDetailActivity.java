/*
 * Shows a single article and lets the user add it to or remove it from their favourites. onCreate
 * binds the views, reads the article id from the "classifyid" extra, sets the title and posts a
 * detail request. That reply gives a content URL, which is loaded into the WebView, and a collect
 * flag, which sets isFavorite, the favourite label and the star icon together. A tap on the
 * favourite row posts to the collect or the uncollect endpoint according to isFavorite, and a
 * successful reply flips all three. Replies can arrive after onDestroy has unbound the views, so
 * the callbacks check the bound fields before they touch them.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.model.syvatiaBean.vip.college.ArticleDetailBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.UrlConfig;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文章详情页
 */
public class ArticleDetailActivity extends ActivityBase {
    
    @Bind(R.id.tv_title)    
    TextView           tv_title;
    @Bind(R.id.wv_article_detail_content)    
    WebView            wv_article_detail_content;
    @Bind(R.id.iv_article_detail_start)    
    ImageView          iv_article_detail_start;
    @Bind(R.id.tv_article_detail_favorite)    
    TextView           tv_article_detail_favorite;
    /**
     * The article id from the "classifyid" extra. It is sent as articleId when loading the article
     * and as objectId when toggling the favourite.
     */
    private String                    classifyId;
    /**
     * Shown only by toggleCollect and dismissed in that request's onAfter; onDestroy dismisses it
     * too, in case a request is still running.
     */
    private LoadingDialogHelper       loadingDialog = new LoadingDialogHelper();
    /**
     * Mirrors the server's collect state. It is first set from the detail reply's isCollect, then
     * inverted after each successful toggle, and it picks which endpoint toggleCollect calls.
     */
    private boolean                   isFavorite    = false;
    /**
     * Set in onStop and cleared in onStart.
     */
    private boolean                   isStopped     = false;
    
    @OnClick({R.id.ic_back, R.id.tbr_article_detail_favorite, R.id.tbr_article_detail_share})    
    void operate(View view) {
        // Dispatches on the clicked view's id; the binder routes all three annotated buttons here.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tbr_article_detail_favorite:
                toggleCollect();
                break;
            case R.id.tbr_article_detail_share:
                break;
        }
    }
    
    /**
     * 收藏 or 取消
     */
    private void toggleCollect() {
        loadingDialog.show(context);
        Map<String, String> params = new HashMap<>();
        params.put("objectId", classifyId);
        params.put("type", "2");
        params.put("userId", UserPreferences.getUserId());
        // The endpoint follows the current state. For example, with isFavorite false the request
        // goes to collectInfo, and a success shows add_favorite_succeed, sets the label to
        // unfavorite, shows the full star and makes isFavorite true.
        ApiRequest.postWithParams(isFavorite ? "bbscollectnew/unCollectInfo" : "bbscollectnew/collectInfo", params, new ApiBeanCallback<String>(String.class) {
            @Override
            public void onAfter(String bean, Exception e) {
                super.onAfter(bean, e);
                // onAfter is handed both the bean and any exception, so the dialog is also closed
                // when the request fails; the dismiss is posted to the UI thread because the
                // dialog must be closed there.
                runOnUiThread(() -> loadingDialog.dismiss());
            }
            
            @Override
            public void onSuccess(String bean, Call call, Response response) {
                // Applied while stopped too, so the label, icon and flag stay in step; skipped
                // only once the views are unbound.
                if (tv_article_detail_favorite != null) {
                    if (isFavorite) {
                        ImageLoaderHelper.showToast(R.string.unfavorite);
                        tv_article_detail_favorite.setText(R.string.add_favorite);
                        iv_article_detail_start.setImageResource(R.drawable.ic_start_white);
                    } else {
                        ImageLoaderHelper.showToast(R.string.add_favorite_succeed);
                        tv_article_detail_favorite.setText(R.string.unfavorite);
                        iv_article_detail_start.setImageResource(R.drawable.ic_start_white_full);
                    }
                    // The flag is inverted only after the branch above has read its old value to
                    // choose the toast, label and icon.
                    isFavorite = !isFavorite;
                }
            }
        }, "");
    }
    
    /**
     * HTML加载
     */
    private void loadArticle() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        params.put("articleId", classifyId);
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("collegearticle/getCollegeArticleDetail", params, new DialogApiBeanCallback<ArticleDetailBean>(context, ArticleDetailBean.class) {
            @Override
            public void onSuccess(ArticleDetailBean bean, Call call, Response response) {
                // A null bean, or a reply that arrives after unbind has cleared the views, leaves
                // the screen unchanged.
                if (bean != null && wv_article_detail_content != null) {
                    // The reply carries a relative path, and relativeBaseUrl is put in front of it
                    // to form the address the WebView loads.
                    loadContent(UrlConfig.relativeBaseUrl + bean.getContentUrl());
                    // Only the exact string "0" means not collected. Any other value, null
                    // included, is treated as collected: for example "1" gives isFavorite true,
                    // the unfavorite label and the full star.
                    if ("0".equals(bean.getIsCollect())) {
                        isFavorite = false;
                        tv_article_detail_favorite.setText(R.string.add_favorite);
                        iv_article_detail_start.setImageResource(R.drawable.ic_start_white);
                    } else {
                        isFavorite = true;
                        tv_article_detail_favorite.setText(R.string.unfavorite);
                        iv_article_detail_start.setImageResource(R.drawable.ic_start_white_full);
                    }
                }
            }
        }, null);
    }
    
    /**
     * 初始化界面
     */
    private void initView() {
        tv_title.setText(R.string.qin_cao_school);
    }
    
    /**
     * Called once for each successful detail reply. Each call installs a new chrome client and a
     * new page client on the WebView.
     */
    public void loadContent(String url) {
        wv_article_detail_content.loadUrl(url);
        // setMixedContentMode exists only from Lollipop (API 21). Compatibility mode lets a secure
        // page load some insecure subresources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_article_detail_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv_article_detail_content.getSettings().setJavaScriptEnabled(true);
        ProgressChromeClient progressChromeClient = new ProgressChromeClient();
        wv_article_detail_content.setWebChromeClient(progressChromeClient);
        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        wv_article_detail_content.setWebViewClient(pageWebViewClient);
    }
    
    /**
     * Both overrides only defer to WebViewClient. Installing any WebViewClient keeps link
     * navigation inside this WebView instead of handing it to a browser.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
        
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }
    }
    
    /**
     * Progress updates are passed straight to the default handling; no progress UI is driven from
     * here.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks the views up in
        // it.
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        // classifyId has to be read before loadArticle, which sends it as articleId.
        classifyId = getIntent().getStringExtra("classifyid");
        initView();
        loadArticle();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that may still be showing from a toggle request that has not finished.
        loadingDialog.dismiss();
        wv_article_detail_content.destroy();
        // Unbinding nulls the view fields, which is what makes the null checks in the network
        // callbacks skip late replies.
        ButterKnife.unbind(this);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }
}
