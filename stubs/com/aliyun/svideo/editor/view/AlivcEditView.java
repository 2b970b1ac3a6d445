// Plain stand-in for the short-video editor view (not rebuilt): a frame with the editor's controls and no preview,
// effects or renderer. It keeps the project and the chosen effects, and on completion hands on the project and its settings.
package com.aliyun.svideo.editor.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.svideo.common.widget.AlivcCircleLoadingDialog;
import com.aliyun.svideo.editor.bean.AlivcEditOutputParam;
import com.aliyun.svideo.editor.effects.control.EffectInfo;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.effect.EffectBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlivcEditView extends FrameLayout {
    protected String PATH_THUMBNAIL;
    public AliyunIEditor mAliyunIEditor;
    protected Uri mUri;
    protected long duration;
    protected boolean hasCaptureCover;
    protected Snapshot mSnapshop = new Snapshot();
    protected AlivcCircleLoadingDialog mTransitionAnimation;
    protected AlivcCircleLoadingDialog mLoadingDialog;
    protected View mPasterContainer;
    protected TabGroup mTabGroup = new TabGroup();
    protected Handler alivcEditHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            jumpToNextActivity();
        }
    };
    private AliyunVideoParam videoParam;
    private OnFinishListener onFinishListener;
    private final List<EffectInfo> effects = new ArrayList<>();
    boolean replaceMusic;
    boolean hasRecordMusic;
    boolean isMixRecord;
    boolean playing;

    public AlivcEditView(Context context) {
        super(context);
        init(context);
    }

    public AlivcEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlivcEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        PATH_THUMBNAIL = new File(context.getCacheDir(), "thumbnail.jpg").getAbsolutePath();
        mPasterContainer = new FrameLayout(context);
        addView(mPasterContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The editor's own controls (back, complete, music, effects, filters), which its subclasses look up.
        LayoutInflater.from(context).inflate(com.syvatia.shop2.R.layout.alivc_editor_view_controls, this, true);
        mAliyunIEditor = new AliyunIEditor() {
            private EffectBean filter;

            @Override
            public int seek(long time) {
                return 0;
            }

            @Override
            public void saveEffectToLocal() {
            }

            @Override
            public int getVideoWidth() {
                return videoParam == null ? 0 : videoParam.getOutputWidth();
            }

            @Override
            public int getVideoHeight() {
                return videoParam == null ? 0 : videoParam.getOutputHeight();
            }

            @Override
            public int applyFilter(EffectBean effect) {
                filter = effect;
                return 0;
            }
        };
    }

    public void setParam(AliyunVideoParam videoParam, Uri uri, boolean hasTailAnimation, boolean hasWaterMark,
                         long duration) {
        this.videoParam = videoParam;
        this.mUri = uri;
        this.duration = duration;
        playing = true;
    }

    public void setReplaceMusic(boolean replaceMusic) {
        this.replaceMusic = replaceMusic;
    }

    public void setHasRecordMusic(boolean hasRecordMusic) {
        this.hasRecordMusic = hasRecordMusic;
    }

    public void setIsMixRecord(boolean isMixRecord) {
        this.isMixRecord = isMixRecord;
    }

    public void setmOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /** A music or filter effect chosen in a panel. */
    public void onEffectChange(EffectInfo effectInfo) {
        effects.add(effectInfo);
    }

    public void playingPause() {
        playing = false;
    }

    public void playingResume() {
        playing = true;
    }

    /** Hands the project on to the listener. */
    protected void jumpToNextActivity() {
        if (onFinishListener != null && mUri != null && videoParam != null) {
            onFinishListener.onComplete(new AlivcEditOutputParam(mUri.getPath(), PATH_THUMBNAIL, videoParam));
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onResume() {
        playing = true;
    }

    public void onPause() {
        playing = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        alivcEditHandler.removeCallbacksAndMessages(null);
    }

    public interface OnFinishListener {

        void onComplete(AlivcEditOutputParam outputParam);
    }

    /** Cover capture: none runs here. */
    public static class Snapshot {

        public boolean isSnapshotting() {
            return false;
        }
    }

    /** The editor's tab bar: only the chosen tab is kept. */
    public static class TabGroup {
        int checkedIndex = -1;

        public void setCheckedIndex(int index) {
            checkedIndex = index;
        }
    }
}
