/*
 * Lets a user finish and post a short video. It either composes a new clip from an editor project
 * file or downloads the video of an existing draft, then shows a cover and collects a description
 * with @-mentions and up to three goods. The source is picked once in initViews from the
 * sourceType extra, and all later steps read and write the activity's shared video, cover and post
 * fields. Saving a draft chains a video upload, a cover upload and a save or update request
 * through the upload callbacks. Publishing hands a bundle of the same fields to other screens by
 * EventBus and closes. Request codes 1001–1003 bring results from the cover editor, the goods
 * picker and the @-user picker back into those fields.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.aliyun.common.utils.MySystemParams;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.base.utils.VideoInfoUtils;
import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.fun.EditCommentView;
import com.syvatia.shop2.customview.qincaoview.fun.DownloadProgressDialog;
import com.syvatia.shop2.customview.qincaoview.fun.TouchEditText;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.PostEvent;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunPublishBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.FileCallback;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.image.BitmapUtil2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.syvatia.shop2.video.activity.VideoPlayerActivity;
import com.syvatia.shop2.video.adapter.PublishGoodsAdapter;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频发布页面
 */
public class FunVideoPublishActivity extends AppCompatActivity {
    /**
     * Kept as a field so the anonymous callbacks and inner classes below can pass the activity as
     * a Context without writing FunVideoPublishActivity.this.
     */
    private Context context = this;

    private View rootView;
    private ImageView backButton;
    private TextView instructionText;
    private ImageView coverImage;   //封面图
    private View videoLayout;
    private TouchEditText descEdit;
    private TextView fontNumText;
    private RecyclerView goodsRecycler;
    private PublishGoodsAdapter goodsAdapter;
    /**
     * The adapter is given this same list instance, so any add or remove here that is followed by
     * notifyDataSetChanged is what the list shows. It holds real goods (item type 0) plus, while
     * there are fewer than three entries, the addGoodsItem placeholder, which every path in this
     * class appends last.
     */
    private ArrayList<VideoGoodsBean> goodsList = new ArrayList<>(); //发布时的商品列表
    private Button publishButton;

    private EditCommentView commentView;
    private BaseDialog optionDialog;
    /**
     * Shown by both the back button and the back key; its Save and No-save buttons are handled by
     * DialogClickListener.
     */
    private BaseDialog saveDraftDialog; //是否保存草稿
    /**
     * One progress dialog is reused for composing, downloading and uploading; each flow sets its
     * own description and resets the progress before showing it.
     */
    private DownloadProgressDialog loadingDialog;

    /**
     * Placeholder row with item type 1 that stands for the add-goods entry; the same instance is
     * added and removed each time, so the list never holds two of them.
     */
    private VideoGoodsBean addGoodsItem;

    /**
     * Null for a fresh compose unless the intent carried one; collectPostData creates it on
     * demand. A non-empty id decides whether a draft save updates an existing post or creates a
     * new one.
     */
    private PostListBean postBean;  //传递进来的帖子信息，区分草稿来源

    //视频属性参数
    private String coverUrl;    //封面图的云存储地址
    /**
     * Paired with coverUrl: both are set after a cover upload, copied from a draft, or cleared to
     * null when a new cover is picked, which makes the next draft save upload the cover again.
     */
    private String coverContentMd5;   //封面图的md5值
    /**
     * Local cover file; replaced by the cover editor's result and by each frame saved in
     * thumbnailCallback.
     */
    private String thumbnailPath; //封面图文件路径
    /**
     * Empty until the video is uploaded or a draft detail is loaded; a non-empty value lets a
     * draft save skip the video upload, and openEditor clears it.
     */
    private String videoUrl; //视频的云存储地址
    private String videoContentMd5;   //视频文件的md5值
    /**
     * Local video file: the compose output for source 0, or the cached download for source 1. It
     * starts as "" so the TextUtils.isEmpty checks work before either is set.
     */
    private String outputPath = ""; //视频路径
    private int videoWidth;
    private int videoHeight;
    /**
     * In the compose path this is the retriever's millisecond duration divided by 1000, for
     * example "15234" gives 15; in the draft path it is copied from the detail's video time.
     */
    private long videoDuration; //视频时长
    private long videoSize; //视频文件大小

    private File outputFile = null;

    //视频编辑参数
    private AliyunIThumbnailFetcher thumbnailFetcher;
    /**
     * Created only for source 0, and released and set to null once composing completes or the
     * activity is destroyed, so onPause and onResume reach it only while a compose may still be
     * running.
     */
    private AliyunIVodCompose composer;
    /**
     * Cancelled and cleared in onDestroy so a load still running does not report into a finished
     * screen.
     */
    private AsyncTask<String, Void, Bitmap> coverTask;  //异步加载截图
    private String projectJsonPath;
    private AlivcEditInputParam editInputParam;
    /**
     * Media list handed to the editor through editInputParam; it is replaced by the intent's list
     * for source 0 and rebuilt with a single entry for the local video once a draft's video is
     * ready.
     */
    private ArrayList<MediaInfo> mediaInfos = new ArrayList<>();

    /**
     * Updated by the comment view's length callback and checked against 100 in validateInput.
     */
    private int descLength = 0; //描述文字的长度
    private int sourceType = 0; //来源页面。0是相册剪辑界面；1是草稿箱
    private Runnable runnable = () -> {

    };

    /**
     * The SDK params are initialised before any view is built, and the no-title feature is
     * requested before setContentView, because Android only accepts window features before content
     * is added. The root view is kept so the layout listener can measure the visible frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MySystemParams.getInstance().init(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_fun_video_publish, null);
        setContentView(rootView);

        initViews();
    }

    /**
     * Frees what this screen owns: the keyboard is hidden while the edit view is still attached,
     * the thumbnail fetcher and composer are released, the pending cover task is cancelled, and
     * the EventBus registration made in initViews is undone so close events no longer reach a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        Logger.logDebug("QCS", "视频发布页面被销毁");
        KeyboardUtils.hideKeyboard(descEdit);
        super.onDestroy();
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
        }
        if (composer != null) {
            composer.release();
            composer = null;
        }

        if (coverTask != null) {
            coverTask.cancel(true);
            coverTask = null;
        }

        if (saveDraftDialog != null) {
            saveDraftDialog.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds views and dialogs, then branches on sourceType: 0 starts composing the project file, 1
     * loads the draft's detail and downloads its video. Both branches fill the description and
     * goods, and the keyboard layout listener is attached last.
     */
    private void initViews() {
        ActivityManager2.addActivity(this);     //保存此Activity实例
        // Paired with the unregister in onDestroy; onEvent below receives the close request while
        // registered.
        EventBus.getDefault().register(this);

        backButton = findViewById(R.id.mIvBack);
        instructionText = findViewById(R.id.mTvInstruction);
        coverImage = findViewById(R.id.mIvCover);
        videoLayout = findViewById(R.id.mLayoutVideo);
        descEdit = findViewById(R.id.mEditDesc);
        fontNumText = findViewById(R.id.mTvFontNum);
        goodsRecycler = findViewById(R.id.mRecyclerView);
        goodsAdapter = new PublishGoodsAdapter(context, goodsList, new GoodsAdapterListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycler.setLayoutManager(layoutManager);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();

        publishButton = findViewById(R.id.mBtnPublish);
        commentView = findViewById(R.id.mEditCommentView);
        commentView.inputLayout.setVisibility(View.GONE);

        // The edit box is the screen width less 32 dp; for example a 1080 px screen at density 3
        // gives 1080 − 96 = 984 px.
        int editInputWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 32.0F);
        commentView.setEditInput(descEdit, editInputWidth);    //设置编辑组件
        // The same limit of 100 that validateInput enforces through descLength.
        commentView.setMaxNumber(100);
        commentView.setOnEditCommentViewListener(new CommentEditListener());

        LayoutInflater inflater = LayoutInflater.from(context);
        View optionRootView = inflater.inflate(R.layout.dialog_video_publish_option, null);
        // Both bottom sheets span the full screen width, sit at the bottom and use the common
        // animation style; this one offers cover, preview, edit and cancel.
        optionDialog = new BaseDialog(context, optionRootView);
        optionDialog.width = ScreenUtils.getScreenWidth(context);
        optionDialog.setGravity(Gravity.BOTTOM);
        optionDialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        Button recommendButton = optionRootView.findViewById(R.id.mBtnSelected);
        Button previewButton = optionRootView.findViewById(R.id.mBtnPreview);
        Button editButton = optionRootView.findViewById(R.id.mBtnEdit);
        Button cancelButton = optionRootView.findViewById(R.id.mBtnCancel);

        View saveDraftRootView = inflater.inflate(R.layout.dialog_video_publish_save_draft, null);
        saveDraftDialog = new BaseDialog(context, saveDraftRootView);
        saveDraftDialog.width = ScreenUtils.getScreenWidth(context);
        saveDraftDialog.setGravity(Gravity.BOTTOM);
        saveDraftDialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        Button saveButton = saveDraftRootView.findViewById(R.id.mBtnSave);
        Button noSaveButton = saveDraftRootView.findViewById(R.id.mBtnNoSave);

        loadingDialog = new DownloadProgressDialog(context);

        // Each view gets its own listener instance, but the listener dispatches on the view id, so
        // one class serves all four.
        backButton.setOnClickListener(new MainClickListener());
        instructionText.setOnClickListener(new MainClickListener());
        videoLayout.setOnClickListener(new MainClickListener());
        publishButton.setOnClickListener(new MainClickListener());

        recommendButton.setOnClickListener(new DialogClickListener());
        previewButton.setOnClickListener(new DialogClickListener());
        editButton.setOnClickListener(new DialogClickListener());
        cancelButton.setOnClickListener(new DialogClickListener());
        saveButton.setOnClickListener(new DialogClickListener());
        noSaveButton.setOnClickListener(new DialogClickListener());

        descEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //屏蔽回车键
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Only a real Enter key event is consumed; when the action comes from an IME
                    // button the event can be null, so false is returned and default handling
                    // continues.
                    return true;
                }
                return false;
            }
        });

        //加载页面时，读取素材进行合成过程
        sourceType = getIntent().getIntExtra("sourceType", 0);
        // sourceType falls back to 0 when the extra is absent. postBean may be null for a new
        // video, but the draft branch below reads it directly, so source 1 needs it.
        postBean = (PostListBean) getIntent().getSerializableExtra("postBean");

        // Only item type 0 counts as a real good anywhere in this class, so this type-1
        // placeholder is filtered out of every list sent to the server or to other screens.
        addGoodsItem = new VideoGoodsBean();
        addGoodsItem.setItemType(1);

        // 构造编辑参数
        editInputParam = new AlivcEditInputParam.Builder()
                .setRatio(2)
                .setScaleMode(VideoDisplayMode.SCALE)
                .setVideoQuality(VideoQuality.HD)
                .setResolutionMode(1)
                .setHasTailAnimation(false)
                .setFrameRate(30)
                .setScaleRate(1.0F)
                .setCrf(23)
                .setGop(250)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .setCanReplaceMusic(false)
                .addMediaInfos(mediaInfos)
                .setHasWaterMark(false)
                .build();

        // The builder above received the still-empty mediaInfos field; each branch below swaps in
        // the real list with setMediaInfos so openEditor can reopen the same material.
        if (sourceType == 0) {   //来源页面。0是相册剪辑界面
            projectJsonPath = getIntent().getStringExtra("project_json_path");
            thumbnailPath = getIntent().getStringExtra("svideo_thumbnail");
            Logger.logDebug("QCS", "mThumbnailPath->" + thumbnailPath);
            videoWidth = getIntent().getIntExtra("key_param_video_width", 0);
            videoHeight = getIntent().getIntExtra("key_param_video_height", 0);

            // If the extra is missing, the empty list given to the builder stays in place.
            ArrayList<MediaInfo> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("mediaInfos");
            if (parcelableArrayListExtra != null) {
                mediaInfos = parcelableArrayListExtra;
                editInputParam.setMediaInfos(mediaInfos);
            }

            // The fetcher is created now but is only fed a source in onComposeCompleted, once the
            // output file exists.
            thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
            composer = ComposeFactory.INSTANCE.getAliyunVodCompose();
            composer.init(getApplicationContext());

            String time = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis());
            // The output name is a time string from the current millis plus "-compose.mp4" in the
            // SDK's SD card directory, so each compose writes a new file.
            outputPath = Constants.SDCardConstants.getDir(this) + time + "-compose.mp4";
            Logger.logDebug("QCS", "mOutputPath->" + outputPath);

            //执行视频合成，启动以后等待composeCallback回调
            int result = composer.compose(projectJsonPath, outputPath, composeCallback);

            // The compose call above only starts the work; progress and completion arrive through
            // composeCallback, which drives this dialog. A non-zero start result is handled just
            // below.
            loadingDialog.setDescription("正在加载视频...");
            loadingDialog.setProgress(0);
            loadingDialog.show();

            // Returning here leaves initViews early, so fillPostData, the cover task and the
            // layout listener at the end are not set up.
            if (result != 0) {  //合成启动失败
                loadingDialog.dismiss();
                ToastUtils.showError("合成失败");
                return;
            }

            // For a fresh compose postBean is usually null, so this only empties the goods and
            // adds the placeholder; a draft bean from the intent also restores text, mentions and
            // goods.
            fillPostData();

            // Shows the thumbnail passed in from the editor, decoded off the UI thread; the frame
            // fetched after composing is also shown through showCover.
            coverTask = new CoverBitmapTask(this).execute(thumbnailPath);

        } else if (sourceType == 1) {  //来源页面。1是草稿箱
            // The draft's cover URL and MD5 are kept, so a save without a new cover skips the
            // cover upload. The video fields and the local file come later from loadPostDetail and
            // downloadVideo.
            coverUrl = postBean.getCoverStatic().getUrl();
            coverContentMd5 = postBean.getCoverStatic().getContentMd5();
            loadPostDetail();   //查询帖子详情，再下载视频

            //设置封面图片
            ImageLoader2.loadImage(coverUrl, coverImage);
        }

        // Registered once for the life of the root view; it drives the swap between the comment
        // toolbar and the publish button.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Last keyboard state seen by the layout listener. The comment handlers check it because
     * toggleSoftInput flips whatever state the keyboard is in.
     */
    private boolean keyboardShown = false;

    //界面状态改变的监听事件
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int remain = ScreenUtils.getScreenHeight(context) - r.bottom;
            float k = (float) ScreenUtils.getScreenHeight(context) / 4;
            if (remain >= k) {   //软键盘弹出
                if (!keyboardShown) {
                    Logger.logDebug("QCS", "软键盘弹出");
                    keyboardShown = true;
                    // On opening, the comment bar replaces the publish button, with faceLayout
                    // shown and keyboardLayout and emojiView hidden.
                    commentView.setVisibility(View.VISIBLE);
                    publishButton.setVisibility(View.GONE);
                    commentView.faceLayout.setVisibility(View.VISIBLE);
                    commentView.keyboardLayout.setVisibility(View.GONE);
                    commentView.emojiView.setVisibility(View.GONE);
                }
            } else {    //软键盘收回
                if (keyboardShown) {
                    keyboardShown = false;
                    // If the comment view has a pending view, that view gets its saved visibility
                    // and the comment bar stays; otherwise the publish button comes back.
                    if (commentView.pendingView != null) {
                        commentView.pendingView.setVisibility(commentView.pendingVisibility);
                        commentView.pendingView = null;
                    } else {
                        commentView.setVisibility(View.GONE);
                        publishButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    private void openRulePage() {
        // The guide page is the app's H5 base URL with a fixed path and query, opened in the
        // in-app web view.
        Intent intent = new Intent(FunVideoPublishActivity.this, WebViewActivity.class);
        intent.putExtra("URL", AppConstants.h5Url + "rulePage?type=3&opType=1");
        startActivity(intent);
    }

    private void openVideoPlayer() {
        // Plays the local file, so it depends on outputPath having been set by compose or
        // download; before that it passes "".
        Intent intent = new Intent(FunVideoPublishActivity.this, VideoPlayerActivity.class);
        intent.putExtra("videoUrl", outputPath);
        startActivity(intent);
    }

    private void openCoverEdit() {
        try {
            // Passes the video size and the local path; the chosen cover returns in
            // onActivityResult under request code 1001 as a "thumbnail" path.
            Intent intent = new Intent(this, FunCoverEditActivity.class);
            intent.putExtra("videoWidth", videoWidth);
            intent.putExtra("videoHeight", videoHeight);
            intent.putExtra("vidseo_path", outputPath);
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求帖子详情
     */
    private void loadPostDetail() {
        // Draft source only. On success the detail's video data is copied into postBean and the
        // activity fields, then the video is downloaded and the form filled; an exception there or
        // a request error shows a toast and closes this and the parent screens. A null bean
        // changes nothing.
        Map<String, String> params = new HashMap<>();
        params.put("infoId", postBean.getId());
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsinfo/getInfoDetail", params, new ApiBeanCallback<PostDetailBean>(PostDetailBean.class) {
            @Override
            public void onAfter(PostDetailBean data, Exception e) {
                super.onAfter(data, e);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showError("数据获取失败");
                closeActivities();
            }

            @Override
            public void onSuccess(PostDetailBean bean, Call call, Response response) {
                if (bean != null) {
                    try {
                        // The detail's goods replace whatever the list item carried, so
                        // fillPostData shows the server's goods.
                        ArrayList<VideoGoodsBean> goodsList = bean.getGoodsList();
                        postBean.setVideoStatic(bean.getVideoStatic());
                        postBean.setGoodsList(goodsList);

                        videoWidth = bean.getVideoStatic().getWidth();
                        videoHeight = bean.getVideoStatic().getHeight();
                        videoSize = bean.getVideoStatic().getSize();
                        videoDuration = bean.getVideoStatic().getTime();
                        videoUrl = bean.getVideoStatic().getUrl();
                        videoContentMd5 = bean.getVideoStatic().getContentMd5();

                        // downloadVideo reads the URL from the video static set into postBean just
                        // above, so these must run in this order.
                        downloadVideo();
                        fillPostData();
                    } catch (Exception e) {
                        String message = "异常->" + e.getMessage();
                        e.printStackTrace();
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showError("数据获取失败");
                        closeActivities();
                    }
                }
            }
        }, "requestPostDetail");
    }

    /**
     * 填充帖子数据
     */
    private void fillPostData() {
        // Rebuilds the form from postBean. Mentions become a map from "<uid=ID>" keys to
        // nicknames, the same key form that collectPostData and buildPublishParams parse back; for
        // example user 209 becomes "<uid=209>" mapped to its nickname.
        goodsList.clear();
        if (postBean != null) {
            List<FunAtUserBean> atUserBeanList = postBean.getBbsAtAppDTOList();
            Map<String, String> atDataMap = new HashMap<>();
            if (atUserBeanList != null) {
                for (FunAtUserBean bean : atUserBeanList) {
                    atDataMap.put("<uid=" + bean.getUserId() + ">", bean.getNickname());
                }
            }

            String content = postBean.getContent();
            commentView.setAtData(atDataMap);
            descEdit.setText(content);

            if (postBean.getGoodsList() != null && !postBean.getGoodsList().isEmpty()) {
                for (VideoGoodsBean bean : postBean.getGoodsList()) {
                    goodsList.add(bean);
                }
            }
        }

        // The placeholder is added only below three entries, so a draft with three goods shows no
        // add row.
        if (goodsList.size() < 3) {
            goodsList.add(addGoodsItem);
        }

        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 收集帖子数据
     */
    private void collectPostData() {
        // Copies the form into postBean before the editor opens. When the description is empty
        // nothing is copied and the bean keeps its earlier content, mentions and goods.
        if (postBean == null) {
            postBean = new PostListBean();
        }

        String txt = descEdit.getText().toString();
        if (!TextUtils.isEmpty(txt)) {
            ArrayList<FunAtUserBean> atUserBeans = new ArrayList<>();
            postBean.setBbsAtAppDTOList(atUserBeans);
            postBean.setContent(txt);

            Map<String, String> atDataMap = commentView.getAtData();
            // Each key is parsed back into a user id: for "<uid=209>" start is 0 and end is 8, so
            // substring(5, 8) gives "209". Keys missing either marker are skipped.
            for (Map.Entry<String, String> item : atDataMap.entrySet()) {
                FunAtUserBean atUserBean = new FunAtUserBean();
                String key = item.getKey(); //<uid=209>
                int start = key.indexOf("<uid=");
                int end = key.indexOf(">");
                if (start != -1 && end != -1) {
                    String userId = key.substring(start + 5, end);
                    atUserBean.setUserId(userId);
                    atUserBean.setNickname(item.getValue());
                    atUserBeans.add(atUserBean);
                }
            }

            ArrayList<VideoGoodsBean> same = new ArrayList<>();
            for (VideoGoodsBean bean : goodsList) {
                if (bean.getItemType() == 0) {
                    same.add(bean);
                }
            }

            // Goods are replaced only when at least one real item exists; with none, postBean
            // keeps its previous list.
            if (same.size() > 0) {
                postBean.setGoodsList(same);
            }
        }
    }

    /**
     * 更新草稿
     */
    private void updateDraft() {
        // Sends the same fields as a new draft (status 0) plus the post id, so the server changes
        // that post in place. onAfter closes the dialog; on success the draft list is told to
        // refresh and the create flow closes.
        Map<String, Object> params = buildPublishParams(0);
        params.put("id", postBean.getId());
        params.put("type", "1");

        ApiRequest.postWithStringParam("bbsinfo/updateDetail", FormatUtils.toJson(params), new ApiStringCallback() {
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String stringBean, Call call, Response response) {
                if (loadingDialog != null) {
                    loadingDialog.setProgress(100);
                }
                ToastUtils.show("更新草稿成功");
                EventBus.getDefault().post(new FunEvent("refreshDraftList"));
                closeActivities();
            }
        }, null);
    }

    /**
     * Only RESULT_OK results are used, so a cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // A new local cover clears coverUrl and its MD5 so the next draft save uploads this
            // file instead of reusing the previous cover.
            thumbnailPath = data.getStringExtra("thumbnail");  //封面数据的文件路径
            Logger.logDebug("QCS", "mThumbnailPath->" + thumbnailPath);
            if (!TextUtils.isEmpty(thumbnailPath)) {    //显示封面图
                coverUrl = null;
                coverContentMd5 = null;
                // Decoded at full size for the preview; a null decode leaves the old image on
                // screen.
                Bitmap rotated = BitmapFactory.decodeFile(thumbnailPath);
                if (rotated != null) {
                    coverImage.setImageBitmap(rotated);
                }
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The placeholder is removed first so the size check counts only real goods, then
            // re-added last if room remains. Example: two goods plus placeholder → placeholder
            // removed, new good added to make three, no placeholder re-added. The first good added
            // to an empty list is made the recommended one (main status 1).
            VideoGoodsBean bean = (VideoGoodsBean) data.getSerializableExtra("goods");
            if (bean != null) {
                if (goodsList.contains(addGoodsItem)) {
                    goodsList.remove(addGoodsItem);
                }

                if (goodsList.size() < 3) {
                    //检查是否有相同的条目了
                    if (!containsGoods(bean)) {
                        if (goodsList.size() == 0) {
                            bean.setMainStatus(1);
                        }
                        goodsList.add(bean);
                    } else {
                        ToastUtils.showError("已经添加了相同的商品");
                    }
                } else {
                    ToastUtils.showError("只允许添加3个商品");
                }

                if (goodsList.size() < 3) {
                    goodsList.add(addGoodsItem);
                }
                goodsAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {    //选择的@某人用户记录
            // The comment view inserts the chosen user into the description and keeps it in the
            // at-data read when saving or publishing.
            FunUserBean user = (FunUserBean) data.getSerializableExtra("user");
            if (commentView != null) {
                commentView.insertAtUser(user);
            }
        }
    }

    /**
     * Connects the comment toolbar to the keyboard and the pickers. Each keyboard handler checks
     * keyboardShown first and toggles only toward the wanted state.
     */
    private class CommentEditListener implements EditCommentView.EditCommentListener {
        @Override
        public void onClickKeyboardView(Context context, View view) {
            if (!keyboardShown) {
                toggleKeyboard(context);
            }
        }

        /**
         * The chosen user returns under request code 1003.
         */
        @Override
        public void onClickAtView(Context context, View view) {
            Intent intent = new Intent(context, FunAtActivity.class);
            startActivityForResult(intent, 1003);
        }

        @Override
        public void onClickFaceView(Context context, View view) {
            if (keyboardShown) {
                toggleKeyboard(context);
            }
        }

        @Override
        public void onTouchEditView(Context context, EditText view) {
            if (!keyboardShown) {
                toggleKeyboard(context);
            }
        }

        /**
         * Shows a counter such as "37/100" and stores the length for validateInput.
         */
        @Override
        public void onUpdateTextLenght(int currentLength, int maxLength) {
            descLength = currentLength;
            fontNumText.setText(currentLength + "/" + maxLength);
        }

        @Override
        public void onSend(Context context, View view, String data, Map<String, String> atData) {
        }

        /**
         * Closes the keyboard if open, then hides the comment bar and shows the publish button
         * directly.
         */
        @Override
        public void onFinish(Context context, View view) {
            if (keyboardShown) {
                toggleKeyboard(context);
            }
            commentView.setVisibility(View.GONE);
            publishButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter actions on goodsList; each ends with notifyDataSetChanged because the adapter shares
     * the list.
     */
    private class GoodsAdapterListener implements PublishGoodsAdapter.OnPublishActionListener {
        @Override
        public void onRemoveGoods(int position, VideoGoodsBean item) {
            // Removing a good frees a slot, so the placeholder is put back if it is missing, again
            // at the end of the list.
            if (goodsList.contains(item)) {
                goodsList.remove(item);

                if (!goodsList.contains(addGoodsItem)) {
                    goodsList.add(addGoodsItem);
                }

                goodsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Afterwards exactly one real good is recommended: the chosen one gets main status 1 and
         * every other type-0 item gets 0, while the placeholder is left alone.
         */
        @Override
        public void onRecommendGoods(VideoGoodsBean selItem) {
            selItem.setMainStatus(1);
            for (VideoGoodsBean bean : goodsList) {
                if (bean.getItemType() == 0) {
                    if (bean != selItem) {
                        bean.setMainStatus(0);
                    }
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickCollection() {
            // The current real goods go to the picker as "selectedList"; the chosen good comes
            // back under request code 1002.
            ArrayList<VideoGoodsBean> same = new ArrayList<>();
            for (VideoGoodsBean bean : goodsList) {
                if (bean.getItemType() == 0) {
                    same.add(bean);
                }
            }
            Intent intent = new Intent(FunVideoPublishActivity.this.context, FunGoodsCollectListActivity.class);
            intent.putExtra("selectedList", same);
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Handles both bottom sheets. Each tap disables the button for 200 ms to drop quick repeat
     * taps, and the option-sheet actions cancel that sheet before acting.
     */
    private class DialogClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 200);
            if (v.getId() == R.id.mBtnSelected) {   //选择封面
                if (optionDialog != null) optionDialog.cancel();
                openCoverEdit();
            } else if (v.getId() == R.id.mBtnPreview) {  //预览视频
                if (optionDialog != null) optionDialog.cancel();
                openVideoPlayer();
            } else if (v.getId() == R.id.mBtnEdit) {    //编辑视频
                if (optionDialog != null) optionDialog.cancel();
                //跳转到编辑页面
                openEditor();
            } else if (v.getId() == R.id.mBtnCancel) {   //取消编辑
                // Cancel deletes the composed video file and the current cover file from disk.
                if (optionDialog != null) optionDialog.cancel();
                //删除刚刚合成的视频文件和封面图
                if (!TextUtils.isEmpty(outputPath)) {
                    File f = new File(outputPath);
                    if (f.exists()) f.delete();
                }

                if (!TextUtils.isEmpty(thumbnailPath)) {
                    File f = new File(thumbnailPath);
                    if (f.exists()) f.delete();
                }
            } else if (v.getId() == R.id.mBtnSave) {    //保存草稿
                // Save runs a chain decided by what is already uploaded: no video URL → upload the
                // video, whose callback uploads the cover; a video URL but no cover URL → upload
                // the cover; both → save or update at once. Status 0 (draft) rides along as the
                // callbacks' index.
                loadingDialog.setDescription("正在上传...");
                loadingDialog.setProgress(0);
                loadingDialog.show();

                if (!TextUtils.isEmpty(videoUrl)) {
                    if (!TextUtils.isEmpty(coverUrl)) {
                        // A post with no id has never been saved, so it is created; otherwise the
                        // draft with that id is updated.
                        if (postBean == null || TextUtils.isEmpty(postBean.getId())) {
                            //完成。保存帖子草稿（发布帖子，草稿）
                            submitPublish(0);
                        } else {
                            //更新草稿（发布帖子，草稿）
                            updateDraft();
                        }
                    } else {
                        //上传封面图
                        OssUploader uploader = OssUploader.getInstance();
                        uploader.setShowProgress(false);
                        uploader.uploadImage(context, thumbnailPath, "image", new ImageUploadCallback(0));
                    }
                } else {
                    //开始上传视频和封面图
                    OssUploader uploader = OssUploader.getInstance();
                    uploader.setShowProgress(false);
                    uploader.uploadVideo(context, outputPath, "video", new VideoUploadCallback(0));
                }
            } else if (v.getId() == R.id.mBtnNoSave) {   //不保存草稿
                // Closes this and the parent screens without uploading or deleting any local file.
                closeActivities();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class MainClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Routes taps on the main screen: publish, back (asks whether to save a draft), the
            // guide, and the video area (opens the option sheet).
            if (v.getId() == R.id.mBtnPublish) {    //发布
                publish();
            } else if (v.getId() == R.id.mIvBack) {
                //询问是否保存草稿，然后退出活动
                if (saveDraftDialog != null) {
                    saveDraftDialog.show();
                }
            } else if (v.getId() == R.id.mTvInstruction) {  //投稿指南
                openRulePage();
            } else if (v.getId() == R.id.mLayoutVideo) {    //显示选择封面对话框
                optionDialog.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Scales by 1/scaleSize and recycles the source, so callers must use only the returned bitmap.
     * Example: 1080×1920 with scaleSize 2.667 gives scale 0.375, about 405×720.
     */
    private Bitmap scaleBitmap(Bitmap src, float scaleSize) {
        Matrix matrix = new Matrix();
        float scale = 1.0f / scaleSize;
        matrix.setScale(scale, scale);
        Bitmap playerframeDst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
        src.recycle();
        return playerframeDst;
    }

    static class CoverBitmapTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Loads the thumbnail file off the UI thread and shows it when done. The activity is held
         * only weakly, so a task that outlives the screen neither keeps it alive nor touches its
         * views.
         */
        private float coverSize;
        private WeakReference<FunVideoPublishActivity> activityRef;

        CoverBitmapTask(FunVideoPublishActivity activity) {
            activityRef = new WeakReference<>(activity);
            // 240 dp converted to pixels and truncated to int, for example 720 at density 3.
            coverSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, activity.getResources().getDisplayMetrics());
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            if (activityRef != null) {
                FunVideoPublishActivity activity = activityRef.get();
                if (activity != null) {
                    String path = strings[0];
                    if (TextUtils.isEmpty(path)) return null;
                    File f = new File(path);
                    if (!f.exists()) return null;
                    Bitmap bitmap;
                    // A bounds-only decode reads the size without allocating pixels; the scale
                    // comes from the longer side. Example: 1080×1920 with coverSize 720 gives
                    // scaleSize 1920 / 720 ≈ 2.667.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    float imageWidth = options.outWidth;
                    float imageHeight = options.outHeight;
                    boolean needScale;
                    float scaleSize;
                    if (imageWidth > imageHeight) {
                        scaleSize = imageWidth / coverSize;
                    } else {
                        scaleSize = imageHeight / coverSize;
                    }
                    // Only an exact 1.0 skips scaling; a smaller image gives scaleSize below 1 and
                    // is scaled up.
                    if (scaleSize == 1.0f) {
                        needScale = false;
                    } else {
                        needScale = true;
                    }
                    /**
                     * inJustDecodeBounds设为false表示把图片读进内存中
                     */
                    options.inJustDecodeBounds = false;
                    // Second pass loads the pixels at full size; the scale is applied afterwards
                    // by scaleBitmap.
                    bitmap = BitmapFactory.decodeFile(path, options);
                    // Scaled images are also cropped and written to a new JPEG. cutHeight is the
                    // screen width times the video's height-to-width ratio, e.g. 1080 × 1920 /
                    // 1080 = 1920 px.
                    if (bitmap != null && needScale) {
                        bitmap = activity.scaleBitmap(bitmap, scaleSize);
                        float screenRatio = 0.75f;
                        int cutHeight = (int) (ScreenUtils.getScreenWidth(activity) * activity.videoHeight * 1.0F / activity.videoWidth);
                        String outputPath = Constants.SDCardConstants.getDir(activity) + "/" + System.currentTimeMillis() + ".jpg";
                        bitmap = BitmapUtil2.cropAndSave(activity, bitmap, screenRatio, cutHeight, outputPath);
                    }
                    return bitmap;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null) return;
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().showCover(bitmap);
            }
        }
    }

    private void openEditor() {
        // Both URLs are cleared because the video and cover will be made again, so the next save
        // uploads them anew. The form is copied into postBean and sent both as a "setPostBean"
        // event and as an intent extra, together with the editor settings from editInputParam and
        // the current media list.
        videoUrl = null; //先把视频和封面清除掉
        coverUrl = null;

        collectPostData();
        FunEvent event = new FunEvent("setPostBean");
        event.mPostBean = postBean;
        EventBus.getDefault().post(event);

        Intent intent = new Intent(context, FunVideoEditorActivity.class);
        intent.putExtra("mFrame", editInputParam.getFrameRate());
        intent.putExtra("mGop", editInputParam.getGop());
        intent.putExtra("mRatioMode", editInputParam.getRatio());
        intent.putExtra("mVideoQuality", editInputParam.getVideoQuality());
        intent.putExtra("mResolutionMode", editInputParam.getResolutionMode());
        intent.putExtra("mVideoCodec", editInputParam.getVideoCodec());
        intent.putExtra("mCrf", editInputParam.getCrf());
        intent.putExtra("mScaleRate", editInputParam.getScaleRate());
        intent.putExtra("mScaleMode", editInputParam.getScaleMode());
        intent.putExtra("mHasTailAnimation", editInputParam.isHasTailAnimation());
        intent.putExtra("canReplaceMusic", editInputParam.isCanReplaceMusic());
        intent.putExtra("hasWaterMark", editInputParam.isHasWaterMark());
        intent.putExtra("mRatioMode", editInputParam.getRatio());
        intent.putExtra("isMixRecord", editInputParam.isMixRecorder());
        intent.putParcelableArrayListExtra("mediaInfos", editInputParam.getMediaInfos());

        intent.putExtra("postBean", postBean);
        context.startActivity(intent);
    }

    /**
     * Compose callbacks from the SDK; all dialog and toast work is wrapped in runOnUiThread.
     */
    private final AliyunIComposeCallBack composeCallback = new AliyunIComposeCallBack() {

        @Override
        public void onComposeError(int errorCode) {
            // On error the dialog closes with a toast and the screen stays open without a local
            // video.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    ToastUtils.showError("合成失败");
                }
            });
        }

        @Override
        public void onComposeProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.setProgress(progress);
                }
            });
        }

        @Override
        public void onComposeCompleted() {
            // On Android 10 and above, duration and size are also read on a worker thread; this
            // block and the UI-thread block below write the same fields.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> metadata = extractVideoMetadata(outputPath);
                        if (metadata != null) {
                            String duration = metadata.get("duration");
                            if (!TextUtils.isEmpty(duration)) {
                                // The retriever reports milliseconds; integer division drops the
                                // remainder, e.g. "15234" becomes 15.
                                videoDuration = Long.parseLong(duration) / 1000;
                            }
                        }

                        outputFile = new File(outputPath);
                        if (outputFile.exists()) {
                            videoSize = outputFile.length();
                        }
                    }
                });
            }
            // The source runs from 0 to Integer.MAX_VALUE so frames can come from anywhere in the
            // file; the first frame is requested straight after and becomes the cover in
            // thumbnailCallback.
            thumbnailFetcher.addVideoSource(outputPath, 0, Integer.MAX_VALUE, 0);
            thumbnailFetcher.setParameters(videoWidth, videoHeight, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, 8);
            //开始截取第一张封面图
            requestThumbnail(0);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The UI block marks 100%, records duration and size, releases the composer so
                    // later pause and resume calls do nothing, and closes the dialog 200 ms later.
                    loadingDialog.setProgress(100);

                    Map<String, String> metadata = extractVideoMetadata(outputPath);
                    if (metadata != null) {
                        String duration = metadata.get("duration");
                        if (!TextUtils.isEmpty(duration)) {
                            videoDuration = Long.parseLong(duration) / 1000;
                        }
                    }

                    outputFile = new File(outputPath);
                    if (outputFile.exists()) {
                        videoSize = outputFile.length();
                    }

                    if (composer != null) {
                        composer.release();
                        composer = null;
                    }

                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    }, 200);
                }
            });
            VideoInfoUtils.printVideoInfo(outputPath);
        }
    };

    private Map<String, String> extractVideoMetadata(String videoPath) {
        // Returns width, height and duration as the retriever's strings (any of them may be null),
        // or null for an empty path or any failure. The retriever is released in the finally block
        // on every path.
        MediaMetadataRetriever retriever = null;
        try {
            Map<String, String> metadata = new HashMap<>();
            retriever = new MediaMetadataRetriever();
            if (!TextUtils.isEmpty(videoPath)) {
                retriever.setDataSource(videoPath);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                metadata.put("width", width);
                metadata.put("height", height);
                metadata.put("duration", duration);
                return metadata;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            }
        }
        return null;
    }

    private MediaInfo buildComposeMediaInfo() {
        // Builds one media entry for the local video so the editor can reopen a draft. postBean
        // must be non-null; fields are filled only when it has video static data and outputPath is
        // set, else a default MediaInfo is returned. The duration is the stored time cast to int
        // and multiplied by 1000, e.g. 15 → 15000.
        MediaInfo mediaInfo = new MediaInfo();
        if (postBean.getVideoStatic() != null && !TextUtils.isEmpty(outputPath)) {
            mediaInfo.addTime = 0;
            mediaInfo.duration = (int) postBean.getVideoStatic().getTime() * 1000;
            mediaInfo.filePath = outputPath;
            mediaInfo.isSquare = false;
            mediaInfo.mimeType = "video/mp4";
            mediaInfo.startTime = 0L;
            mediaInfo.title = new File(outputPath).getName();
            mediaInfo.type = 0;
        }
        return mediaInfo;
    }

    //显示封面图
    private void showCover(Bitmap bitmap) {
        // Called by both the cover task and the thumbnail callback; whichever runs later decides
        // the image shown.
        coverImage.setImageBitmap(bitmap);
    }

    private void requestThumbnail(int index) {
        // Asks the fetcher for one frame at the given time value; the answer goes to
        // thumbnailCallback, which may call this again.
        long[] times = {index};
        Log.e("frameBitmap", "requestThumbnailImage" + index);
        thumbnailFetcher.requestThumbnailImage(times, thumbnailCallback);
    }

    /**
     * Retries while no usable frame arrives: the first request uses 0, then mIndex grows by 100
     * each time, so requests go 0, 101, 201 and so on. A usable frame is cropped, saved as a new
     * JPEG, made the thumbnailPath, shown, and its source recycled.
     */
    private final AliyunIThumbnailFetcher.OnThumbnailCompletion thumbnailCallback = new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
        private int mIndex = 1;
        private int mStep = 100;

        @Override
        public void onError(int errorCode) {
            String message = "fetcher onError " + errorCode;
            // Only a toast is shown; the current cover and thumbnailPath stay as they were.
            ToastUtils.showError("获取封面图失败，请重新选择");
        }

        @Override
        public void onThumbnailReady(final Bitmap frameBitmap, long pt) {
            if (frameBitmap == null || frameBitmap.isRecycled()) {
                mIndex += mStep;
                requestThumbnail(mIndex);
            } else {
                float screenRatio = 0.75f;
                // Same crop rule as the cover task. Example: a 1080 px screen and a 720×1280 video
                // give 1080 × 1280 / 720 = 1920 px.
                int cutHeight = (int) (ScreenUtils.getScreenWidth(context) * videoHeight * 1.0F / videoWidth);
                String outputPath = Constants.SDCardConstants.getDir(context) + "/" + System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = BitmapUtil2.cropAndSave(context, frameBitmap, screenRatio, cutHeight, outputPath);
                // The saved file becomes the local cover, so validateInput and the next draft save
                // use it.
                thumbnailPath = outputPath;
                showCover(bitmap);
                frameBitmap.recycle();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps an active compose in step with the activity; once composing completes composer is
        // null and these calls are skipped.
        if (composer != null) {
            composer.pauseCompose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (composer != null) {
            composer.resumeCompose();
        }
    }

    /**
     * Posts close events for the note-create and editor screens before finishing, so the whole
     * create flow ends, not only this screen.
     */
    private void closeActivities() {
        //通知外层Activity退出
        EventBus.getDefault().post(new FunEvent("closeNoteCreateActivity"));
        EventBus.getDefault().post(new FunEvent("closeVideoEditorActivity"));
        finish();
    }

    private class ImageUploadCallback implements OssUploader.UploadCallback {
        /**
         * Second link of the save chain; index carries the post status on to submitPublish.
         */
        private int index;

        public ImageUploadCallback(int index) {
            this.index = index;
        }

        @Override
        public void onProgress(long currentSize, long totalSize, String tag) {

        }

        @Override
        public void onFailure(String path, String tag) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.show("图片上传失败");
        }

        @Override
        public void onSuccess(String path, String url) {
            String message = "图片url->" + path;
            try {
                // The first callback argument is kept as the cover URL, and the MD5 is the Base64
                // MD5 of the local file; both are sent in coverStatic.
                coverUrl = path;
                coverContentMd5 = BinaryUtil.calculateBase64Md5(thumbnailPath);
                if (!TextUtils.isEmpty(coverUrl)) {
                    // A null postBean, or one without an id, means a new post, which is saved with
                    // saveDetail. Otherwise the existing draft is updated by its id.
                    if (postBean == null || TextUtils.isEmpty(postBean.getId())) {
                        //完成。保存帖子草稿（发布帖子，草稿）
                        submitPublish(index);
                    } else {
                        //更新草稿（发布帖子，草稿）
                        updateDraft();
                    }
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.show("图片上传失败");
                }
            } catch (Exception e) {
                String msg = "异常->" + e.getMessage();
            }
        }
    }

    //上传视频的回调
    private class VideoUploadCallback implements OssUploader.UploadCallback {
        /**
         * First link of the save chain; index is passed to the image upload so the status reaches
         * submitPublish.
         */
        private int index;

        public VideoUploadCallback(int index) {
            this.index = index;
        }

        @Override
        public void onProgress(long currentSize, long totalSize, String tag) {
            // Progress stops at 99 and 100 is set only when the save request succeeds. Example: 3
            // MB of 6 MB gives 0.5 × 99 = 49. View.post moves the dialog update onto the UI
            // thread.
            int progress = (int) (1.0f * currentSize / totalSize * 99);
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.setProgress(progress);
                }
            });
        }

        @Override
        public void onFailure(String path, String tag) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.show("视频上传失败");
        }

        @Override
        public void onSuccess(String path, String url) {
            String message1 = "线程id->" + Thread.currentThread().getId();
            String message = "视频url->" + path;
            try {
                // Keeps the video URL and the Base64 MD5 of the local file, then starts the cover
                // upload; with no local cover the chain stops here and only the dialog is closed.
                videoUrl = path;
                videoContentMd5 = BinaryUtil.calculateBase64Md5(outputPath);
                //上传封面图
                if (!TextUtils.isEmpty(thumbnailPath)) {
                    OssUploader uploader = OssUploader.getInstance();
                    uploader.setShowProgress(false);
                    uploader.uploadImage(context, thumbnailPath, "image", new ImageUploadCallback(index));
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                String msg = "异常->" + e.getMessage();
            }
        }
    }

    //当前页面回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the save-draft dialog is shown and super.onKeyDown is not called; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (saveDraftDialog != null) {
                saveDraftDialog.show();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called after a successful save to remove the composed video, the cover file and each entry
     * in the SDK cache directory. A delete is logged only when it succeeds, and an exception stops
     * the remaining deletes.
     */
    private void deleteCacheFiles() {
        try {
            //删除视频和封面文件
            if (!TextUtils.isEmpty(outputPath)) {
                File f = new File(outputPath);
                if (f.exists()) {
                    String fileName = f.getName();
                    if (f.delete()) {
                        Logger.logDebug("FUN-QCS", "删除视频缓存文件[" + fileName + "]");
                    }
                }
            }

            if (!TextUtils.isEmpty(thumbnailPath)) {
                File f = new File(thumbnailPath);
                if (f.exists()) {
                    String fileName = f.getName();
                    if (f.delete()) {
                        Logger.logDebug("FUN-QCS", "删除封面图缓存文件[" + fileName + "]");
                    }
                }
            }

            String path = Constants.SDCardConstants.getCacheDir(context);
            if (TextUtils.isEmpty(path)) return;
            File cacheFolder = new File(path);
            if (!cacheFolder.exists()) return;
            // listFiles gives null when the path is not a readable directory, hence the null
            // check.
            File[] files = cacheFolder.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    String fileName = f.getName();
                    if (f.delete()) {
                        Logger.logDebug("FUN-QCS", "删除视频缓存文件[" + fileName + "]");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body shared by save and update; type becomes status. Goods are the type-0
     * items with their list index as sort; since the placeholder is last, the values run 0, 1, 2.
     */
    private Map<String, Object> buildPublishParams(int type) {
        List<Map<String, Object>> bbsGoodsAppDTOList = new ArrayList<>();
        if (goodsList != null && !goodsList.isEmpty()) {
            for (int i = 0; i < goodsList.size(); i++) {
                VideoGoodsBean bean = goodsList.get(i);
                if (bean.getItemType() == 0) {
                    Map<String, Object> goodObj = new HashMap<>();
                    goodObj.put("goodsId", bean.getGoodsId());
                    goodObj.put("mainStatus", bean.getMainStatus());
                    goodObj.put("sort", i);
                    bbsGoodsAppDTOList.add(goodObj);
                }
            }
        }

        // Cover size is read from the local thumbnail with a bounds-only decode when there is one,
        // else from the draft's cover; both stay 0 when neither exists.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        int imageWidth = 0;
        int imageHeight = 0;

        if (!TextUtils.isEmpty(thumbnailPath)) {
            BitmapFactory.decodeFile(thumbnailPath, options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
        } else if (postBean != null) {
            imageWidth = postBean.getCoverStatic().getWidth();
            imageHeight = postBean.getCoverStatic().getHeight();
        }

        Map<String, Object> bbsImageStaticDTO = new HashMap<>();
        // sort, time and size are fixed at 0 for the cover; URL and MD5 come from the latest
        // upload or the draft.
        bbsImageStaticDTO.put("url", coverUrl);
        bbsImageStaticDTO.put("contentMd5", coverContentMd5);
        bbsImageStaticDTO.put("sort", 0);
        bbsImageStaticDTO.put("time", 0);
        bbsImageStaticDTO.put("size", 0);
        bbsImageStaticDTO.put("width", imageWidth);
        bbsImageStaticDTO.put("height", imageHeight);

        Map<String, Object> bbsVideoStaticDTO = new HashMap<>();
        // Video values come from the fields set by compose, download or upload.
        bbsVideoStaticDTO.put("sort", 0);
        bbsVideoStaticDTO.put("url", videoUrl);
        bbsVideoStaticDTO.put("contentMd5", videoContentMd5);
        bbsVideoStaticDTO.put("width", videoWidth);
        bbsVideoStaticDTO.put("height", videoHeight);
        bbsVideoStaticDTO.put("time", videoDuration);
        bbsVideoStaticDTO.put("size", videoSize);

        //@用户信息
        List<Map<String, Object>> bbsAtAppDTOList = new ArrayList<>();
        // Mentions use the same "<uid=ID>" keys; lastIndexOf(">") ends the id, so "<uid=209>"
        // gives "209". Every key is expected to have this form.
        Map<String, String> atDataMap = commentView.getAtData();
        for (Map.Entry<String, String> item : atDataMap.entrySet()) {
            String key = item.getKey(); //<uid=209>
            String userId = key.substring(key.indexOf("<uid=") + 5, key.lastIndexOf(">"));
            String nickname = item.getValue();
            Map<String, Object> atData = new HashMap<>();
            atData.put("userId", userId);
            atData.put("nickname", nickname);
            bbsAtAppDTOList.add(atData);
        }

        Map<String, Object> params = new HashMap<>();
        String txt = descEdit.getText().toString();
        // The description is sent as both title and content.
        params.put("title", txt);
        params.put("content", txt);
        params.put("status", type); //若为草稿则传0，若为已发布则传1
        params.put("userId", UserPreferences.getUserId());
        params.put("bbsGoodsList", bbsGoodsAppDTOList);
        params.put("coverStatic", bbsImageStaticDTO);
        params.put("videoStatic", bbsVideoStaticDTO);
        params.put("atUserList", bbsAtAppDTOList);
        FormatUtils.toJson(params);
        return params;
    }

    //提交数据发布
    private void submitPublish(int type) {
        // Creates the post through saveDetail. On success local files and the cache are deleted,
        // the toast matches the status (0 draft, 1 published), the draft list is refreshed only
        // for drafts, post lists get a refresh event, and the create flow closes; onAfter closes
        // the dialog.
        Map<String, Object> params = buildPublishParams(type);

        ApiRequest.postWithStringParam("bbsinfo/saveDetail", FormatUtils.toJson(params), new ApiStringCallback() {

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String stringBean, Call call, Response response) {
                if (loadingDialog != null) {
                    loadingDialog.setProgress(100);
                }

                //删除缓存的文件
                deleteCacheFiles();
                if (type == 0) {
                    EventBus.getDefault().post(new FunEvent("refreshDraftList"));
                    ToastUtils.show("视频保存草稿成功");
                } else if (type == 1) {
                    ToastUtils.show("发布成功");
                }

                //通知刷新帖子
                EventBus.getDefault().post(new PostEvent("refresh", null));
                closeActivities();
            }
        }, null);
    }

    public void publish() {
        // Uploads nothing here: after validateInput it packs the local paths, any URLs and MD5s,
        // sizes, goods, mentions and text into a FunPublishBean. It starts ThemeActivity, posts a
        // jump event, posts the bean as a sticky event, which EventBus keeps for subscribers that
        // register later, asks the draft screen to close, and ends this flow.
        if (!validateInput()) return;
        FunPublishBean bean = new FunPublishBean();
        bean.list = goodsList;
        bean.mOutputPath = outputPath;
        bean.mThumbnailPath = thumbnailPath;
        bean.videoWidth = videoWidth;
        bean.videoHeight = videoHeight;
        bean.videoDuration = videoDuration;
        bean.videoSize = videoSize;
        bean.videoUrl = videoUrl;
        bean.videoContentMd5 = videoContentMd5;
        bean.imgUrl = coverUrl;
        bean.imgContentMd5 = coverContentMd5;
        bean.mPostBean = postBean;
        bean.mAtData = commentView.getAtData();
        bean.content = descEdit.getText().toString();

        ThemeActivity.start(context);
        FunEvent event = new FunEvent("jump", 2, 1);
        FunEvent event1 = new FunEvent("publishPost");
        event1.mPublishBean = bean;
        FunEvent event2 = new FunEvent("closeDraftActivity");
        EventBus.getDefault().post(event);
        EventBus.getDefault().postSticky(event1);
        EventBus.getDefault().post(event2);
        closeActivities();
    }

    private boolean validateInput() {
        // Stops at the first failing check, in order: some video (local or URL), some cover, local
        // files exist when their paths are set, non-empty text, at most 100 characters. A
        // remote-only video with an empty outputPath passes the first and third checks.
        if (TextUtils.isEmpty(outputPath) && TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showWarning("视频路径不能为空");
            return false;
        } else if (TextUtils.isEmpty(thumbnailPath) && TextUtils.isEmpty(coverUrl)) {
            ToastUtils.showWarning("封面图路径不能为空");
            return false;
        } else if (!TextUtils.isEmpty(outputPath) && !new File(outputPath).exists()) {
            ToastUtils.showWarning("视频文件不存在");
            return false;
        } else if (!TextUtils.isEmpty(thumbnailPath) && !new File(thumbnailPath).exists()) {
            ToastUtils.showWarning("封面图文件不存在");
            return false;
        } else if (TextUtils.isEmpty(descEdit.getText().toString())) {
            ToastUtils.showError("请填写描述哦~");
            return false;
        } else if (descLength > 100) {
            ToastUtils.showWarning("字数不能多于100");
            return false;
        }
        return true;
    }

    private boolean containsGoods(VideoGoodsBean bean) {
        // Matches on goodsId with equals, so each item compared needs a non-null id.
        for (VideoGoodsBean item : goodsList) {
            if (item.getGoodsId().equals(bean.getGoodsId())) {
                return true;
            }
        }
        return false;
    }

    private void downloadVideo() {
        // The cache file name is a hash of the URL bytes plus the URL's extension, or ".mp4" when
        // there is none, so the same URL maps to the same file and a second open reuses it; for
        // example a URL ending in .mov gives SyvaTia_<hash>.mov.
        final String url = postBean.getVideoStatic().getUrl();
        final String dir = context.getCacheDir().getAbsolutePath() + "/fun/cache";
        String ext = FormatUtils.getExtension(url);
        final String fileName;
        if (!TextUtils.isEmpty(ext)) {
            fileName = "SyvaTia_" + FormatUtils.hashBytes(url.getBytes(), 16) + "." + ext;
        } else {
            fileName = "SyvaTia_" + FormatUtils.hashBytes(url.getBytes(), 16) + ".mp4";
        }

        File file = new File(dir, fileName);
        if (file.exists()) {
            Logger.logDebug("QCS", "视频存在");
            // A cached file is used at once: outputPath and the editor's media list are set and
            // the dialog is left as it is.
            outputPath = file.getAbsolutePath();
            mediaInfos.clear();
            mediaInfos.add(buildComposeMediaInfo());
            editInputParam.setMediaInfos(mediaInfos);
        } else {
            Logger.logDebug("QCS", "视频文件不存在, 则下载");
            if (!loadingDialog.isShowing()) {
                loadingDialog.setDescription("正在下载视频...");
                loadingDialog.setProgress(0);
                loadingDialog.show();
            }
            loadingDialog.setProgress(0);

            Logger.logDebug("QCS", "下载url->" + url);
            // On success the dialog closes 200 ms later, outputPath points at the file and the
            // media list is rebuilt; on error the create flow closes.
            ApiRequest.getWithCallback(url, new FileCallback(dir, fileName) {

                @Override
                public void onSuccess(File file, Call call, Response response) {
                    Logger.logDebug("QCS", "视频下载成功");
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            videoLayout.postDelayed(() -> {
                                loadingDialog.dismiss();
                            }, 200);
                        }
                    }
                    outputPath = file.getAbsolutePath();

                    mediaInfos.clear();
                    mediaInfos.add(buildComposeMediaInfo());
                    editInputParam.setMediaInfos(mediaInfos);
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    // The library gives progress as a fraction, so 0.42 becomes 42 percent.
                    int percent = (int) (progress * 100);
                    Logger.logDebug("QCS", "下载进度->" + percent);
                    if (loadingDialog != null) {
                        loadingDialog.setProgress(percent);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showError("下载失败");
                    closeActivities();
                }
            }, "downloadVideo");
        }
    }

    private void toggleKeyboard(Context context) {
        // toggleSoftInput flips the keyboard's current state with HIDE_NOT_ALWAYS, so callers
        // check keyboardShown before calling.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void onEvent(FunEvent event) {
        // EventBus subscriber registered in initViews; it finishes this screen when another screen
        // posts "closeVideoPublishActivity" and ignores other keys.
        if (event == null) return;
        if ("closeVideoPublishActivity".equals(event.key)) {
            finish();
        }
    }
}
