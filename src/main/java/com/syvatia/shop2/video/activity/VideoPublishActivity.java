/*
 * Lets the user publish a recorded video: it takes the video path from the launching intent, shows
 * a default cover taken from the video's first frame, and lets the user pick and crop another
 * cover, write a description of up to 100 characters and attach up to three goods. Goods from the
 * favourites screen come back through onActivityResult. Submitting runs a strict chain: upload the
 * video, then upload the cover file, then post the JSON to bbsinfo/saveDetail. Each step starts
 * only from the previous step's success callback. The loading dialog opened in submit is dismissed
 * by whichever step ends the chain.
 */
package com.syvatia.shop2.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunGoodsCollectListActivity;
import com.syvatia.shop2.utils.common.JsonUtils;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.syvatia.shop2.event.PostEvent;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.http.callback.StringResponseCallback;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.video.adapter.PublishGoodsAdapter;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The shared coverFile field holds whichever cover was set last: the extracted frame from
 * FrameObserver or the crop from onActivityResult. goodsList mixes real goods (item type 0) with
 * the addGoods placeholder (item type 1).
 */
public class VideoPublishActivity extends Activity {
    private Context context = this;
    private ImageView ivBack, ivCover;
    private EditText etDesc;
    private TextView tvFontNum;
    private RecyclerView recyclerView;
    private ArrayList<VideoGoodsBean> goodsList = new ArrayList<>();
    private PublishGoodsAdapter goodsAdapter;
    private Button btnPicture, btnPublish;
    private String videoPath;
    private String saveDir = null;
    private PLMediaFile mediaFile;
    private File coverFile = null;
    private SharedPreferences prefs;
    private VideoGoodsBean addGoods;
    private String videoUrl;
    private String coverUrl;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private File cacheDir;

    /**
     * Request 1001 is the cover crop started in pickCover, and request 1002 is the favourites list
     * started by onClickCollection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The file path is rebuilt from saveDir with the same name that pickCover gave the
            // cropper. A crop is only picked up if that file exists at this point.
            File cropFile = new File(saveDir, "targetFile.png");
            if (cropFile.exists()) {
                coverFile = cropFile;
                final Bitmap bitmap = BitmapFactory.decodeFile(coverFile.getAbsolutePath());
                ivCover.setImageBitmap(bitmap);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            //从收藏的商品返回
            ArrayList<VideoGoodsBean> selectedGoods = (ArrayList<VideoGoodsBean>) data.getSerializableExtra("selectedList");
            // An empty or missing selection leaves the current goods list untouched rather than
            // clearing it.
            if (selectedGoods != null && !selectedGoods.isEmpty()) {
                goodsList.clear();
                goodsList.addAll(selectedGoods);
                // The placeholder is re-appended only while there is room. For example, two
                // selected goods give [g1, g2, add], while three give [g1, g2, g3] and no add
                // slot, which caps the list at three real goods.
                if (goodsList.size() < 3) {
                    goodsList.add(addGoods);
                }
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_publish);
        initView();
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(etDesc);
        super.onDestroy();
        mediaFile = null;
    }

    private void initView() {
        StatusBarUtils.setTranslucentStatusBar(this);
        // The "shareData" preferences are read later in publish for the userId.
        prefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // saveDir is shared with pickCover and onActivityResult, which both build targetFile.png
        // inside it.
        saveDir = Environment.getExternalStorageDirectory().toString() + "/syvatia/";
        videoPath = getIntent().getStringExtra("videoPath");
        mediaFile = new PLMediaFile(videoPath);
        ivBack = findViewById(R.id.mIvBack);
        ivCover = findViewById(R.id.mIvCover);
        etDesc = findViewById(R.id.mEditDesc);
        tvFontNum = findViewById(R.id.mTvFontNum);

        // The placeholder bean is the only item of type 1. It starts as the sole entry, so the
        // list shows just the add slot until goods are chosen.
        addGoods = new VideoGoodsBean();
        addGoods.setItemType(1);
        goodsList.add(addGoods);
        recyclerView = findViewById(R.id.mRecyclerView);
        goodsAdapter = new PublishGoodsAdapter(context, goodsList, new GoodsActionListener());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();

        btnPicture = findViewById(R.id.mBtnPicture);
        btnPublish = findViewById(R.id.mBtnPublish);
        ivBack.setOnClickListener(new ClickHandler());
        btnPicture.setOnClickListener(new ClickHandler());
        btnPublish.setOnClickListener(new ClickHandler());

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String desc = s.toString();
                if (!TextUtils.isEmpty(desc)) {
                    tvFontNum.setText(desc.length() + "/100");
                } else {
                    tvFontNum.setText("0/100");
                }
            }
        });
        etDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // True is returned only for an Enter key event, which consumes it. Editor actions that
            // arrive without a key event return false and are left to the default handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //屏蔽回车键
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // A failure to create cacheDir is swallowed here. FrameEmitter later writes its JPEG
        // there, and an exception from that write arrives at FrameObserver.onError. After this
        // block, the first frame is decoded on an io thread and the result is delivered on the
        // main thread so it can touch ivCover.
        try {
            String fileName = Environment.getExternalStorageDirectory() + "/com.syvatia.shop2/load";
            cacheDir = new File(fileName);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } catch (Exception e) {
        }
        //取视频第一帧作为默认封面
        Observable.create(new FrameEmitter(1080, 1920))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FrameObserver());
    }

    /**
     * The picker runs in single-image mode with a crop step. The crop is returned to
     * onActivityResult under request code 1001.
     */
    private void pickCover() {
        //选择封面
        try {
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The crop target is prepared before the picker starts, so the crop is written into
            // this file. Once a crop is returned, uploads use this file instead of the extracted
            // frame.
            File coverFile = new File(dir, "targetFile.png");
            if (!coverFile.exists()) {
                coverFile.createNewFile();
            }
            Uri cropUri = Uri.parse("file://" + coverFile.getAbsolutePath());
            // The width comes from the 9:16 ratio applied to a 1080 height: 0.5625 × 1080 = 607.5,
            // which the int cast truncates to 607. The maximum crop size is therefore 607×1080.
            float aspectRatio = 9.0f / 16.0f;
            int outputHeight = 1080;
            int outputWidth = (int) (aspectRatio * outputHeight);
            BoxingCropOption cropOption = new BoxingCropOption(cropUri).aspectRatio(9.0f, 16.0f)
                    .withMaxResultSize(outputWidth, outputHeight);
            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .withCropOption(cropOption)).withIntent(VideoPublishActivity.this, BoxingActivity.class).start(VideoPublishActivity.this, 1001);
        } catch (Exception e) {

        }
    }

    /**
     * publish is reached only from CoverUploadCallback, so videoUrl and coverUrl are both filled
     * in by then.
     */
    private void publish() {
        List<Map<String, Object>> bbsGoodsList = new ArrayList<>();
        if (goodsList != null && !goodsList.isEmpty()) {
            for (int i = 0; i < goodsList.size(); i++) {
                VideoGoodsBean goods = goodsList.get(i);
                // Only real goods are sent. The type-1 placeholder is skipped.
                if (goods.getItemType() == 0) {
                    //普通商品
                    Map<String, Object> goodsMap = new HashMap<>();
                    goodsMap.put("goodsId", goods.getGoodsId());
                    goodsMap.put("mainStatus", goods.getMainStatus());
                    // The sort value is the index in goodsList. Because the placeholder is always
                    // appended last, real goods get 0, 1, 2 in display order.
                    goodsMap.put("sort", i);
                    bbsGoodsList.add(goodsMap);
                }
            }
        }
        //封面图
        Map<String, Object> coverStatic = new HashMap<>();
        // Both the cover and the video are sent as single entries with sort 0.
        coverStatic.put("url", coverUrl);
        coverStatic.put("sort", 0);
        //视频
        Map<String, Object> videoStatic = new HashMap<>();
        videoStatic.put("sort", 0);
        videoStatic.put("url", videoUrl);

        Map<String, Object> params = new HashMap<>();
        params.put("title", etDesc.getText().toString());
        params.put("type", "1");
        // An empty string is sent as the userId if none was ever stored.
        params.put("userId", prefs.getString("userId", ""));
        params.put("bbsGoodsList", bbsGoodsList);
        params.put("coverStatic", coverStatic);
        params.put("videoStatic", videoStatic);
        JsonUtils.toJson(params);
        // On error the dialog is closed but the activity stays open, so the user can submit again.
        ApiRequest.postJson("bbsinfo/saveDetail", JsonUtils.toJson(params), new StringResponseCallback() {

            @Override
            public void onError(String errorMsg, Exception e) {
                super.onError(errorMsg, e);
                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(String result, okhttp3.Call call, Response response) {
                ToastUtils.showToast("发布成功");
                //通知刷新
                EventBus.getDefault().post(new PostEvent("refresh", null));
                // The "refresh" PostEvent lets EventBus subscribers reload their lists before this
                // screen finishes.
                loadingHelper.dismiss();
                finish();
            }
        }, null);
    }

    /**
     * Callbacks from the goods adapter. Each one changes goodsList in place and then refreshes the
     * whole adapter.
     */
    private class GoodsActionListener implements PublishGoodsAdapter.OnPublishActionListener {

        @Override
        public void onRemoveGoods(int position, VideoGoodsBean goodsBean) {
            if (goodsList.contains(goodsBean)) {
                goodsList.remove(goodsBean);
                // Removing a good always frees a slot, so the placeholder is put back if three
                // real goods had pushed it out.
                if (!goodsList.contains(addGoods)) {
                    goodsList.add(addGoods);
                }
                goodsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRecommendGoods(VideoGoodsBean goodsBean) {
            // After this loop, the tapped good is the only real good with main status 1. Every
            // other type-0 bean is reset to 0.
            goodsBean.setMainStatus(1);
            for (VideoGoodsBean bean : goodsList) {
                //普通商品
                if (bean.getItemType() == 0 && bean != goodsBean) {
                    bean.setMainStatus(0);
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickCollection() {
            //收藏的商品
            ArrayList<VideoGoodsBean> selectedList = new ArrayList<>();
            // Only real goods are passed on, so the favourites screen can show the current
            // selection. Its result replaces the list in onActivityResult.
            for (VideoGoodsBean bean : goodsList) {
                if (bean.getItemType() == 0) {
                    //普通商品
                    selectedList.add(bean);
                }
            }
            Intent intent = new Intent(context, FunGoodsCollectListActivity.class);
            intent.putExtra("selectedList", selectedList);
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Decodes the frame at time 0, scaled to the requested size (1080×1920 from initView). It
     * saves the frame as a JPEG and emits the bitmap, its rotation and the file as one
     * FrameResult, or emits an error.
     */
    private class FrameEmitter implements ObservableOnSubscribe<FrameResult> {
        private int frameWidth;
        private int frameHeight;

        public FrameEmitter(int width, int height) {
            frameWidth = width;
            frameHeight = height;
        }

        @Override
        public void subscribe(ObservableEmitter<FrameResult> emitter) throws Exception {
            try {
                PLVideoFrame videoFrame = mediaFile.getVideoFrameByTime(0, true, frameWidth, frameHeight);
                int rotation = videoFrame.getRotation();
                Bitmap bitmap = videoFrame.toBitmap();
                // A timestamped name gives each extraction its own file in cacheDir.
                File coverFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
                if (!coverFile.exists()) {
                    coverFile.createNewFile();
                }
                FileOutputStream outputStream = new FileOutputStream(coverFile);
                // Quality 100 keeps the JPEG as close as possible to the decoded frame. This is
                // the file uploaded as the cover unless a crop replaces it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                FrameResult result = new FrameResult();
                result.setBitmap(bitmap);
                result.setRotation(rotation);
                result.setFile(coverFile);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }
    }

    /**
     * Runs on the main thread because of observeOn in initView.
     */
    private class FrameObserver implements Observer<FrameResult> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(FrameResult result) {
            if (result != null) {
                ivCover.setImageBitmap(result.getBitmap());
                // The rotation is applied to the view only. The saved JPEG keeps the frame's
                // pixels as decoded.
                ivCover.setRotation(result.rotation);
                // This sets the default cover for upload. A later crop result from
                // onActivityResult overwrites it.
                coverFile = result.getFile();
            }
        }

        /**
         * On failure the preview stays empty and coverFile is not set by this path.
         */
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Carries the three results of one frame extraction from the io thread to FrameObserver.
     */
    private class FrameResult {
        private File file;
        private Bitmap bitmap;
        private int rotation;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }
    }

    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A single shared handler routes by view id. Ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.mBtnPicture:
                    pickCover();
                    break;
                case R.id.mBtnPublish:
                    submit();
                    break;
                case R.id.mIvBack:
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns false on the first failed check and shows its tip, so the user sees one problem at a
     * time.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showTip("视频路径不能为空");
            return false;
        }
        File file = new File(videoPath);
        if (!file.exists()) {
            ToastUtils.showTip("视频文件不存在");
            return false;
        }
        String desc = etDesc.getText().toString();
        // The trim check rejects descriptions made only of spaces. For example, "   " is not
        // empty, but its trimmed length is 0.
        if (TextUtils.isEmpty(desc) || desc.trim().length() == 0) {
            ToastUtils.showTip("请填写描述哦~");
            return false;
        }
        // This matches the counter limit. Length is counted in UTF-16 chars, as String.length
        // does.
        if (desc.length() > 100) {
            ToastUtils.showTip("字数不能多于100");
            return false;
        }
        return true;
    }

    public void submit() {
        //提交数据
        if (checkInput()) {
            //1、上传视频->视频地址url
            //2、上传封面图->封面图地址url
            //3、发布视频

            loadingHelper.show(context);
            //上传视频
            OssUploader uploadHelper = OssUploader.getInstance();
            // The loading dialog opened just above stands in for the uploader's own progress
            // display.
            uploadHelper.setShowProgress(false);
            uploadHelper.uploadVideo(context, videoPath, "video", new VideoUploadCallback());
        }
    }

    /**
     * The first link of the chain. Success with a non-empty URL starts the cover upload, and any
     * other outcome closes the dialog.
     */
    private class VideoUploadCallback implements OssUploader.UploadCallback {
        @Override
        public void onSuccess(String filePath, String uploadInfo) {
            try {
                // videoUrl is stored before the check so that publish can read it once the cover
                // upload succeeds.
                videoUrl = filePath;
                if (!TextUtils.isEmpty(videoUrl)) {
                    //传封面图
                    OssUploader uploadHelper = OssUploader.getInstance();
                    uploadHelper.setShowProgress(false);
                    // The cover path comes from the shared coverFile field, which holds the crop
                    // if one was made and otherwise the extracted frame.
                    uploadHelper.uploadImage(context, coverFile.getAbsolutePath(), "image",
                            new CoverUploadCallback());
                } else {
                    ToastUtils.showToast("视频上传失败");
                    loadingHelper.dismiss();
                }
            } catch (Exception e) {
                // Any exception while starting the cover upload, such as coverFile still being
                // null because frame extraction failed, closes the dialog and shows the
                // image-upload failure toast.
                loadingHelper.dismiss();
                ToastUtils.showToast("图片上传失败");
            }
        }

        @Override
        public void onFailure(String fileUrl, String uploadInfo) {
            loadingHelper.dismiss();
            ToastUtils.showToast("视频上传失败");
        }

        @Override
        public void onProgress(long currentSize, long totalSize, String tag) {

        }
    }

    /**
     * The second link of the chain. Only a non-empty cover URL leads on to publish.
     */
    private class CoverUploadCallback implements OssUploader.UploadCallback {
        @Override
        public void onSuccess(String filePath, String uploadInfo) {
            try {
                coverUrl = filePath;
                if (!TextUtils.isEmpty(coverUrl)) {
                    //发布动态
                    publish();
                } else {
                    loadingHelper.dismiss();
                    ToastUtils.showToast("图片上传失败");
                }
            } catch (Exception e) {
                // An exception thrown from publish while it builds the request closes the dialog
                // here without a toast.
                loadingHelper.dismiss();
            }
        }

        @Override
        public void onFailure(String fileUrl, String uploadInfo) {
            // Cover upload failure ends the chain. The video already uploaded is not reused; the
            // next submit uploads it again.
            loadingHelper.dismiss();
            ToastUtils.showToast("图片上传失败");
        }

        @Override
        public void onProgress(long currentSize, long totalSize, String tag) {

        }
    }
}
