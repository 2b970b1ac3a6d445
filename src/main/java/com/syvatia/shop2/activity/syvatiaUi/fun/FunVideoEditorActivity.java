/*
 * Runs the video editor for a list of media clips. startEdit packs an AlivcEditInputParam into
 * intent extras, and initData rebuilds it in onCreate, filling defaults for missing values.
 * onCreate writes a project file from the clips and hands it, the summed duration and the flags to
 * FunVideoEditView. When editing completes, a close event is posted and, 500 ms later,
 * FunVideoPublishActivity opens with the output and the same input extras. Back asks for
 * confirmation first. Lifecycle calls are forwarded to the edit view, and EventBus events can
 * close this screen or replace postBean.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.bean.AlivcEditOutputParam;
import com.aliyun.svideo.editor.view.AlivcEditView;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideo.sdk.external.struct.common.AliyunImageClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.fun.FunVideoEditView;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.video.bean.PostListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FunVideoEditorActivity extends FragmentActivity {
    private FunVideoEditView editView;
    private AlivcEditInputParam inputParam;
    private AliyunVideoParam videoParam;
    private Context context = this;
    private BaseDialog dialog;
    private PostListBean postBean;

    /**
     * 生成工程文件的主入口
     *
     * @param list 媒体列表
     * @return 工程文件地址
     */
    private String getProjectJsonPath(List<MediaInfo> list) {
        // videoParam must already be set, so this runs only after initData.
        AliyunIImport importor = AliyunImportCreator.getImportInstance(this);
        importor.setVideoParam(videoParam);
        for (int i = 0, count = list.size(); i < count; i++) {
            MediaInfo mediaInfo = list.get(i);
            // A video clip runs from startTime to startTime plus duration; for example, start 1000
            // and duration 5000 give an end of 6000. An image clip takes duration only. Clips of
            // any other mime type are skipped.
            if (mediaInfo.mimeType.startsWith("video")) {
                importor.addMediaClip(new AliyunVideoClip.Builder().source(mediaInfo.filePath).startTime(mediaInfo.startTime).endTime(mediaInfo.startTime + mediaInfo.duration)
                        .build());
            } else if (mediaInfo.mimeType.startsWith("image")) {
                importor.addMediaClip(new AliyunImageClip.Builder().source(mediaInfo.filePath).duration(mediaInfo.duration).build());
            }
        }
        // The importer writes the project configuration and returns its path. It is released only
        // after that, because the path is read from it first.
        String projectJsonPath = importor.generateProjectConfigure();
        importor.release();
        return projectJsonPath;
    }

    private void initData() {
        Intent intent = getIntent();
        // postBean may be absent here. A "setPostBean" event can still replace it before
        // publishing.
        postBean = (PostListBean) intent.getSerializableExtra("postBean");
        // Each getIntExtra, getFloatExtra and getBooleanExtra call supplies the value used when
        // the extra is missing. The three enum extras fall back to HD, H264_HARDWARE and FILL
        // after a null check.
        int mFrame = intent.getIntExtra("mFrame", 30);
        int mGop = intent.getIntExtra("mGop", 250);
        int mRatioMode = intent.getIntExtra("mRatioMode", 2);
        VideoQuality videoQuality = (VideoQuality) intent.getSerializableExtra("mVideoQuality");
        if (videoQuality == null) {
            videoQuality = VideoQuality.HD;
        }
        int mResolutionMode = intent.getIntExtra("mResolutionMode", 3);
        VideoCodecs videoCodecs = (VideoCodecs) intent.getSerializableExtra("mVideoCodec");
        if (videoCodecs == null) {
            videoCodecs = VideoCodecs.H264_HARDWARE;
        }
        int mCrf = intent.getIntExtra("mCrf", 23);
        float mScaleRate = intent.getFloatExtra("mScaleRate", 1);
        VideoDisplayMode videoDisplayMode = (VideoDisplayMode) intent.getSerializableExtra("mScaleMode");
        if (videoDisplayMode == null) {
            videoDisplayMode = VideoDisplayMode.FILL;
        }
        boolean mHasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false);
        boolean canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true);
        // startEdit launches only with a non-empty list, and onCreate later relies on this list
        // when it builds the project and sums durations.
        ArrayList<MediaInfo> mediaInfos = intent.getParcelableArrayListExtra("mediaInfos");
        boolean hasWaterMark = intent.getBooleanExtra("hasWaterMark", false);
        boolean isMixRecord = intent.getBooleanExtra("isMixRecord", false);
        inputParam = new AlivcEditInputParam.Builder().setFrameRate(mFrame)
                .setGop(mGop)
                .setRatio(mRatioMode)
                .setVideoQuality(videoQuality)
                .setResolutionMode(mResolutionMode)
                .setVideoCodec(videoCodecs)
                .setCrf(mCrf)
                .setScaleRate(mScaleRate)
                .setScaleMode(videoDisplayMode)
                .setHasTailAnimation(mHasTailAnimation)
                .setCanReplaceMusic(canReplaceMusic)
                .addMediaInfos(mediaInfos)
                .setHasWaterMark(hasWaterMark)
                .setIsMixRecorder(isMixRecord)
                .build();
        // Mix recording takes its video parameters from generateMixVideoParam; every other case
        // uses generateVideoParam.
        if (isMixRecord) {
            videoParam = inputParam.generateMixVideoParam();
        } else {
            videoParam = inputParam.generateVideoParam();
        }

    }


    /**
     * 非编入口
     *
     * @param context
     * @param inputParam 非编入口参数
     */
    public static void startEdit(Context context, AlivcEditInputParam inputParam) {
        // The screen is launched only if the parameter holds at least one media info. Otherwise
        // the call does nothing and reports nothing.
        if (inputParam != null
                && inputParam.getMediaInfos() != null
                && inputParam.getMediaInfos().size() != 0) {
            Intent intent = new Intent(context, FunVideoEditorActivity.class);
            // These keys must match the ones initData reads. A renamed key would silently fall
            // back to its default.
            intent.putExtra("mFrame", inputParam.getFrameRate());
            intent.putExtra("mGop", inputParam.getGop());
            intent.putExtra("mRatioMode", inputParam.getRatio());
            intent.putExtra("mVideoQuality", inputParam.getVideoQuality());
            intent.putExtra("mResolutionMode", inputParam.getResolutionMode());
            intent.putExtra("mVideoCodec", inputParam.getVideoCodec());
            intent.putExtra("mCrf", inputParam.getCrf());
            intent.putExtra("mScaleRate", inputParam.getScaleRate());
            intent.putExtra("mScaleMode", inputParam.getScaleMode());
            intent.putExtra("mHasTailAnimation", inputParam.isHasTailAnimation());
            intent.putExtra("canReplaceMusic", inputParam.isCanReplaceMusic());
            intent.putExtra("hasWaterMark", inputParam.isHasWaterMark());
            intent.putExtra("mRatioMode", inputParam.getRatio());
            intent.putExtra("isMixRecord", inputParam.isMixRecorder());
            intent.putParcelableArrayListExtra("mediaInfos", inputParam.getMediaInfos());
            context.startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the edit view once it exists. The null check covers results
        // that arrive before onCreate has set it.
        if (null != editView) {
            editView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the screen directly. It only shows the
        // confirmation dialog built at the end of onCreate.
        if (null != dialog) {
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView. Full screen is applied
        // only when no notch is detected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!NotchScreenUtil.checkNotchScreen(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Keeps the display awake for the whole editing session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fun_video_editor);
        // The registration here is paired with unregister in onDestroy, which allows onEvent to
        // receive FunEvent posts.
        EventBus.getDefault().register(this);
        initData();

        editView = findViewById(R.id.alivc_edit_view);

        boolean hasTailAnimation = inputParam.isHasTailAnimation();
        boolean canReplaceMusic = inputParam.isCanReplaceMusic();
        boolean isMixRecorder = inputParam.isMixRecorder();
        List<MediaInfo> videoList = inputParam.getMediaInfos();
        // The clip list becomes a project configuration file, passed to the edit view as a file
        // Uri.
        Uri uri = Uri.fromFile(new File(getProjectJsonPath(videoList)));
        long duration = 0;
        // Durations are summed in the units MediaInfo uses; for example, clips of 3000 and 5000
        // give 8000.
        for (MediaInfo mediaInfo : videoList) {
            duration += mediaInfo.duration;
        }

        editView.setParam(videoParam, uri, hasTailAnimation, inputParam.isHasWaterMark(), duration);
        editView.setReplaceMusic(canReplaceMusic);
        editView.setHasRecordMusic(canReplaceMusic);
        editView.setIsMixRecord(isMixRecorder);
        editView.setmOnFinishListener(new AlivcEditView.OnFinishListener() {


            @Override
            public void onComplete(final AlivcEditOutputParam outputParam) {
                // A close event is posted for any publish screen that handles it. The new publish
                // screen starts only after a 500 ms delay.
                EventBus.getDefault().post(new FunEvent("closeVideoPublishActivity"));
                editView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, FunVideoPublishActivity.class);

                        intent.putExtra("svideo_thumbnail", outputParam.getThumbnailPath());
                        intent.putExtra("project_json_path", outputParam.getConfigPath());
                        intent.putExtra("key_param_video_width", outputParam.getOutputVideoWidth());
                        intent.putExtra("key_param_video_height", outputParam.getOutputVideoHeight());
                        intent.putExtra("key_param_video_ratio", outputParam.getVideoRatio());
                        intent.putExtra("videoParam", outputParam.getVideoParam());

                        // The input settings are repeated with the keys startEdit uses, plus
                        // sourceType 0 and the current postBean, which a "setPostBean" event may
                        // have replaced.
                        intent.putExtra("mFrame", inputParam.getFrameRate());
                        intent.putExtra("mGop", inputParam.getGop());
                        intent.putExtra("mRatioMode", inputParam.getRatio());
                        intent.putExtra("mVideoQuality", inputParam.getVideoQuality());
                        intent.putExtra("mResolutionMode", inputParam.getResolutionMode());
                        intent.putExtra("mVideoCodec", inputParam.getVideoCodec());
                        intent.putExtra("mCrf", inputParam.getCrf());
                        intent.putExtra("mScaleRate", inputParam.getScaleRate());
                        intent.putExtra("mScaleMode", inputParam.getScaleMode());
                        intent.putExtra("mHasTailAnimation", inputParam.isHasTailAnimation());
                        intent.putExtra("canReplaceMusic", inputParam.isCanReplaceMusic());
                        intent.putExtra("hasWaterMark", inputParam.isHasWaterMark());
                        intent.putExtra("mRatioMode", inputParam.getRatio());
                        intent.putExtra("isMixRecord", inputParam.isMixRecorder());
                        intent.putParcelableArrayListExtra("mediaInfos", inputParam.getMediaInfos());
                        intent.putExtra("sourceType", 0);
                        intent.putExtra("postBean", postBean);

                        startActivity(intent);
                    }
                }, 500);
            }
        });

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_fun_video_message, null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        TextView cancelText = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView confirmText = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);
        // The dialog warns that leaving the page does not keep the current editing record, and
        // offers cancel and confirm.
        tv_content.setText("退出页面不保留当前的编辑记录");
        cancelText.setText("取消");
        confirmText.setText("确定");
        dialog = new BaseDialog(context, dialogView);
        dialog.setGravity(Gravity.CENTER);
        //设置监听器
        cancelText.setOnClickListener(new DialogClickListener());
        // One listener class handles both buttons by id.
        confirmText.setOnClickListener(new DialogClickListener());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The editor's own teardown runs after super, guarded in case onCreate never set editView.
        if (null != editView) {
            editView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events reach this method by EventBus's onEvent naming convention. "closeVideoEditorActivity"
     * finishes the screen; "setPostBean" replaces the bean sent to the publish screen; other keys
     * and null events are ignored.
     */
    public void onEvent(FunEvent event) {
        if (null == event) {
            return;
        }

        if ("closeVideoEditorActivity".equals(event.key)) {
            finish();
        } else if ("setPostBean".equals(event.key)) {
            postBean = event.mPostBean;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(editView != null){
            editView.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // On return from the stopped state, playback seeks back to the start. This runs only once
        // both the view and its editor exist.
        if (null != editView) {
            if (null != editView.mAliyunIEditor) {
                editView.mAliyunIEditor.seek(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(editView != null){
            editView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(editView != null){
            editView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(editView != null){
            editView.onStop();
        }
    }

    private class DialogClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dialog_cancel) {
                // Cancel only closes the dialog.
                dialog.cancel();
            } else if (v.getId() == R.id.tv_dialog_confirm) {
                // Confirm closes the dialog and gives the edit view the back press first. The
                // screen finishes only if the edit view returns false, that is, did not take it.
                dialog.cancel();
                boolean isBack = false;
                if (null != editView) {
                    isBack = editView.onBackPressed();
                }
                if (!isBack) {
                    finish();
                }
            }
            // The click is reported to analytics whichever button was pressed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
