/*
 * Shows one news item: a WebView loads its content page from the server using the id passed in the
 * intent, and a bottom bar shows comment and like counts, a favorite button and a comment box.
 * onCreate binds the views and sets up the WebView. onResume fetches the counts and this user's
 * like and favorite state, but only when the stored login flag is set. The liked and favorited
 * fields mirror that server state; each toggle picks its request from them and flips them only
 * after a SUCCESS reply. commentMode records that the send bar and keyboard are open, so a touch
 * on the page can close them.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.Information_read;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class News_DetailsActinity extends ActivityBase implements View.OnClickListener{

    private WebView                   webView;
    private TextView                  writeView, readCountView, browseCountView, collectView;
    /**
     * The user's current like and favorite state for this item. Each toggle chooses between its
     * give and cancel request from these flags, so they must match what loadNewsDetail or the last
     * successful toggle reported.
     */
    private boolean                   liked, favorited;
    private SharedPreferences         preferences;
    private RelativeLayout            sendLayout;
    private ProgressBar               progressBar;
    /**
     * The last successful detail response; it stays null until loadNewsDetail succeeds.
     */
    private Information_read.Read_Num readNum;
    private EditText                  commentInput;
    private LinearLayout              commentLayout;
    /**
     * Set from the intent in initWebView and placed in every request URL or body.
     */
    private String                    infoId;
    /**
     * True while the send bar and keyboard were opened from write_et; the WebView touch listener
     * checks it to decide whether to close them.
     */
    private boolean                   commentMode = false;

    /**
     * Requests the detail for infoId with the stored userAccount, which is an empty string when
     * none is stored. The reply is parsed into a Read_Num, which fills both count views and sets
     * the like and favorite flags and icons.
     */
    public void loadNewsDetail(){

        String userId = preferences.getString("userAccount","");
        String url = AppConstants.baseUrl+"found/infoDetail?infoId="+infoId+"&userId="+userId;
        OkHttpUtils.get(url).execute(new DialogApiBeanCallback<Information_read.Read_Num>(context, Information_read.Read_Num.class) {
            @Override
            public void onSuccess(Information_read.Read_Num read_num, Call call, Response response) {

                // readCountView shows the comment count; browseCountView shows the like count that
                // toggleLike later changes by one.
                readCountView.setText(read_num.getReviewNum());
                browseCountView.setText(read_num.getGoodNum());
                readNum = read_num;
                // Only the exact string "true" counts as liked; the else branch changes the flag
                // but leaves the icon as it is.
                if(readNum.getGood().equals("true")){
                    Drawable drawable = getResources().getDrawable(R.mipmap.praise);
                    // setCompoundDrawables draws using the drawable's bounds, so without setBounds
                    // the icon would have zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    browseCountView.setCompoundDrawables(drawable, null, null, null);
                    liked = true;
                } else {

                    liked = false;
                }

                if(readNum.getFavorite().equals("true")){
                    Drawable drawable = getResources().getDrawable(R.mipmap.collect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collectView.setCompoundDrawables(drawable, null, null, null);
                    favorited = true;
                }else{
                    favorited = false;
                }
            }
        });
    }

    /**
     * Sends cancelFavorite when favorited is set and giveFavorite otherwise. The flag and icon
     * change only on a SUCCESS return_code, so a failed request leaves the state as it was, and
     * the failure toast names the action that was tried.
     */
    public void toggleFavorite(){

        String userId = preferences.getString("userAccount","");
        String pattern;
        if(favorited){
            pattern = "cancelFavorite";
        }else{
            pattern = "giveFavorite";
        }
        String url = AppConstants.baseUrl+"found/infoOperate?infoId="+infoId+"&userId="+userId+"&pattern="+pattern;
        OkHttpUtils.get(url).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Gson gson = new Gson();
                Information_Date_Top information_date_top = gson.fromJson(s,Information_Date_Top.class);
                // Only return_code in the Gson-parsed reply is checked; anything other than
                // "SUCCESS" counts as failure.
                if(information_date_top.getReturn_code().equals("SUCCESS")){

                    // favorited still holds its value from before the request here, so true means
                    // the cancel has just succeeded.
                    if(favorited){
                        Drawable drawable = getResources().getDrawable(R.mipmap.no_collect);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectView.setCompoundDrawables(drawable, null, null, null);
                        favorited = false;
                        ImageLoaderHelper.showToast(getApplication(),"取消收藏成功");
                    }else{
                        Drawable drawable = getResources().getDrawable(R.mipmap.collect);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectView.setCompoundDrawables(drawable, null, null, null);
                        favorited = true;
                        ImageLoaderHelper.showToast(getApplication(),"收藏成功");
                    }
                }else{

                    if(favorited){
                        ImageLoaderHelper.showToast(getApplication(),"取消收藏失败，请求服务器不成功！");
                    }else{
                        ImageLoaderHelper.showToast(getApplication(),"收藏失败，请求服务器不成功！");
                    }
                }

            }
        });
    }

    /**
     * Must run first: it sets preferences and every view field that the other methods and onResume
     * use. "shareData" holds the userAccount id and the userLoading login flag.
     */
    public void initViews(){

        preferences = getSharedPreferences("shareData", MODE_PRIVATE);
        readCountView = (TextView) findViewById(R.id.read_tv);
        browseCountView = (TextView) findViewById(R.id.browse_tv);
        collectView = (TextView) findViewById(R.id.collect_tv);
        commentLayout = (LinearLayout) findViewById(R.id.write_commentss);
        sendLayout = (RelativeLayout) findViewById(R.id.send_information_rl);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_particulars);
        webView = (WebView) findViewById(R.id.webview_particulars);
        commentInput = (EditText) findViewById(R.id.write_comment_et);
        writeView = (TextView) findViewById(R.id.write_et);
    }

    /**
     * Reads infoId from the intent, starts loading the content page for it, then attaches the
     * clients and applies the settings.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initWebView() {

        infoId = getIntent().getStringExtra("Information_details_id");
        String img = getIntent().getStringExtra("Information_details_img");
        String Information_title = getIntent().getStringExtra("Information_details_title");

        String url = AppConstants.baseUrl+"found/showInfoContent?id="+infoId;
        webView.loadUrl(url);

        ChromeClient cwvc = new ChromeClient();
        webView.setWebChromeClient(cwvc);

        PageStateClient wvc = new PageStateClient();
        webView.setWebViewClient(wvc);

        // One percent is far below any usable zoom, so the page opens as far out as the WebView
        // allows; with overview mode and wide viewport below, this fits the page to the screen
        // width.
        webView.setInitialScale(1);

        webView.getSettings().setDomStorageEnabled(true);   //启用dom
        webView.getSettings().setAllowFileAccess(true);     //设置可以访问文件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setWebViewClient(wvc);
        webView.getSettings().setJavaScriptEnabled(true);   //设置js可执行
        webView.getSettings().setLoadWithOverviewMode(true);    //让使webview全屏加载，不用放大也不用缩小
        //设置此属性，可任意比例缩放。
        webView.getSettings().setUseWideViewPort(true);
        //兼容https和http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http resources; the setting exists
            // only from Lollipop on, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // While the comment bar is open, any touch on the page hides the keyboard and brings back
        // the normal bottom bar.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(commentMode){

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                        writeView.setVisibility(View.VISIBLE);
                        commentLayout.setVisibility(View.VISIBLE);
                        sendLayout.setVisibility(View.GONE);
                        commentMode = false;
                    }
                }
                // Returning false passes the touch on to the WebView, so scrolling and links keep
                // working.
                return false;
            }
        });
    }

    /**
     * Mirrors toggleFavorite with cancelGood and giveGood. On SUCCESS it also changes the shown
     * like count by one instead of fetching it again.
     */
    public void toggleLike(){

        String userId = preferences.getString("userAccount","");
        String pattern;
        if(liked){
            pattern = "cancelGood";
        }else{
            pattern = "giveGood";
        }
        String url = AppConstants.baseUrl+"found/infoOperate?infoId="+infoId+"&userId="+userId+"&pattern="+pattern;
        OkHttpUtils.get(url).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Gson gson = new Gson();
                Information_Date_Top information_date_top = gson.fromJson(s,Information_Date_Top.class);
                if(!information_date_top.getReturn_code().equals("SUCCESS")){
                    if(liked){
                        ImageLoaderHelper.showToast(getApplication(),"取消点赞失败，请求服务器不成功！");
                    }else{
                        ImageLoaderHelper.showToast(getApplication(),"点赞失败，请求服务器不成功！");
                    }
                    return;
                }
                // The count is read back from the view's text. For example, with "12" shown, a
                // cancel shows 11 and a like shows 13.
                int bNum = Integer.parseInt(browseCountView.getText().toString());
                if(liked){
                    Drawable drawable = getResources().getDrawable(R.mipmap.no_praise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    browseCountView.setCompoundDrawables(drawable, null, null, null);
                    browseCountView.setText(""+(bNum-1));
                    ImageLoaderHelper.showToast(getApplication(),"取消点赞成功");
                    liked = false;
                }else{
                    Drawable drawable = getResources().getDrawable(R.mipmap.praise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    browseCountView.setCompoundDrawables(drawable, null, null, null);
                    browseCountView.setText(""+(bNum+1));
                    ImageLoaderHelper.showToast(getApplication(),"点赞成功");
                    liked = true;
                }
            }
        });
    }

    /**
     * Empty text only shows a prompt and nothing is sent; any other text, including spaces alone,
     * is posted as form parameters.
     */
    public void submitComment(){

        String userId = preferences.getString("userAccount","");
        String commentText = commentInput.getText().toString();
        if(commentText.equals("")){
            ImageLoaderHelper.showToast(getApplication(),"请输入文字再评论");
        }else{

            Map<String,String> map = new HashMap<String,String>();
            map.put("infoId",infoId);
            map.put("userId",userId);
            map.put("commentText",commentText);
            BaseRequest rb = OkHttpUtils.post(AppConstants.baseUrl+"found/addInfoCommment");
            rb.params(map);
            ((PostRequest)rb).execute(new DialogStringCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    Gson gson = new Gson();
                    Information_Date_Top information_date_top = gson.fromJson(s,Information_Date_Top.class);
                    if(information_date_top.getReturn_code().equals("SUCCESS")){

                        ImageLoaderHelper.showToast(getApplication(),"发表成功");
                        // On success only the input is cleared; the send bar stays open for
                        // another comment.
                        commentInput.setText("");
                    }else{
                        ImageLoaderHelper.showToast(getApplication(),"发表失败");
                    }
                }
            });
        }
    }

    /**
     * Handles clicks by view id. Like, favorite and write need userLoading to be true and open the
     * login screen otherwise. The tracking call at the end runs for every click, including ids
     * with no case.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.read_tv:

                // Opens the comment list for this item, passing the id as info_id.
                Intent intent = new Intent();
                intent.setClass(this, Comment_ParticularsActivity.class);
                intent.putExtra("info_id", infoId);
                startActivity(intent);
                break;

            case R.id.browse_tv:

                boolean isloading = preferences.getBoolean("userLoading", false);
                if (isloading) {
                    toggleLike();
                } else {
                    startActivity(new Intent(getApplication(),NewMember_Login_Activity.class));
                }
                break;

            case R.id.collect_tv:

                boolean isLoading = preferences.getBoolean("userLoading", false);
                if (isLoading) {
                    toggleFavorite();
                } else {
                    startActivity(new Intent(getApplication(),NewMember_Login_Activity.class));
                }
                break;

            case R.id.orders_management_back:

               finish();
                break;

            // Hides the write prompt and bottom row, shows the send bar, focuses the input and
            // toggles the keyboard. Setting commentMode lets a later touch on the page undo this.
            case R.id.write_et:

                boolean isLoad = preferences.getBoolean("userLoading", false);
                if (isLoad) {

                    writeView.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.VISIBLE);

                    commentInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentMode = true;
                } else {
                    startActivity(new Intent(getApplication(),NewMember_Login_Activity.class));
                }
                break;

            case R.id.send_tv:

                submitComment();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the progress bar while a page loads and hides it when loading finishes; INVISIBLE
     * keeps the space it takes in the layout.
     */
    private class PageStateClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has no overrides, so it behaves as a plain WebChromeClient.
     */
    private class ChromeClient extends WebChromeClient {
    }

    /**
     * initViews must run before initWebView, because the second uses webView and the first assigns
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        initViews();
        initWebView();
    }

    /**
     * Refreshes only when logged in; otherwise counts and icons keep their layout values and both
     * flags stay false. Because this runs again after returning from the login screen, state is
     * fetched once the user has logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isLoading = preferences.getBoolean("userLoading", false);
        if (isLoading) {
            loadNewsDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back while the write prompt is hidden, that is while the send bar is showing, restores
        // the normal bar and consumes the key so the activity stays open.
        if (writeView.getVisibility() != View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
            writeView.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reloads the current page each time the activity pauses.
        webView.reload();
    }
}
