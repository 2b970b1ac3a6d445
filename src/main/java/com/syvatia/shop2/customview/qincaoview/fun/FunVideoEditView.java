/*
 * A video editing screen built on the base editor view, adding back, complete, music,
 * animation-filter and effect-filter buttons. The buttons, the hidden music-picker fragment and
 * the filter dialog are created in initViews, which only the constructors taking attributes call.
 * The host context must be a FragmentActivity, because the music panel is shown and hidden through
 * its fragment manager. Pressing complete saves effects, then either waits for a cover snapshot,
 * goes straight to the next screen, or first writes a frame taken at 0 ms of the video to
 * PATH_THUMBNAIL.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.svideo.base.http.MusicFileBean;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.widget.AlivcCircleLoadingDialog;
import com.aliyun.svideo.editor.editor.EditorActivity;
import com.aliyun.svideo.editor.effects.control.EffectInfo;
import com.aliyun.svideo.editor.effects.control.UIEditorPage;
import com.aliyun.svideo.editor.view.AlivcEditView;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.effect.EffectBean;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.presenter.PickerPresenter;
import com.syvatia.shop2.R;
import com.syvatia.shop2.dialog.FilterDialog;
import com.syvatia.shop2.video.fragment.BoxingAudioFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 阿里云视频制作视图
 */
public class FunVideoEditView extends AlivcEditView {
    private View backButton;
    private View completeButton;

    /**
     * 音乐添加
     */
    private View musicButton;
    /**
     * 动画滤镜添加
     */
    private View animFilterButton;

    /**
     * 特效添加
     */
    private View effectFilterButton;

    private BoxingAudioFragment musicFragment;
    private FilterDialog effectFilterPanel;
    /**
     * Kept because the fragment transactions, Activity back handling and dialogs cast or use it
     * directly.
     */
    private Context context;


    public FunVideoEditView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onBackPressed() {
        // While the music panel is showing, back hides it, restarts playback from 0 and consumes
        // the event. Only otherwise does the base editor handle back.
        if (musicFragment != null && musicFragment.isVisible()) {
            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();

            ft.addToBackStack(null);
            ft.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);

            //hide()隐藏Fragment不会执行生命周期方法，而且还能保持原先Fragment的状态
            ft.hide(musicFragment);
            ft.commitAllowingStateLoss();
            mAliyunIEditor.seek(0);
            playingResume();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the complete button that onCompleteClicked disables. The null check covers
        // the context-only constructor, which never assigns the buttons.
        if (completeButton != null) {
            completeButton.setEnabled(true);
        }
    }

    /**
     * 获取Activity后，再获取View的引用
     */
    private void initViews() {
        backButton = findViewById(R.id.aliyun_back);
        completeButton = findViewById(R.id.aliyun_complete);
        musicButton = findViewById(R.id.alivc_music);
        animFilterButton = findViewById(R.id.alivc_anim_filter);
        effectFilterButton = findViewById(R.id.alivc_effect_filter);
        // The picker is limited to one audio item and listens through MusicSelectCallback.
        musicFragment = new BoxingAudioFragment();
        musicFragment.setSelectedBundle(null);
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.AUDIO);
        config.withMaxCount(1);
        Boxing.of(config);
        musicFragment.setPresenter(new PickerPresenter(musicFragment));
        musicFragment.setPickerConfig(config);
        musicFragment.setMusicListener(new MusicSelectCallback());

        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        // Adds the fragment already hidden, so later panels only need show/hide transactions and
        // the fragment keeps its state between openings.
        ft.add(R.id.frame_layout_outside, musicFragment).hide(musicFragment);
        ft.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);
        ft.commitAllowingStateLoss();
        effectFilterPanel = new FilterDialog(context);
        effectFilterPanel.setListener(new EffectFilterCallback());
        backButton.setOnClickListener(new ViewClickHandler());
        completeButton.setOnClickListener(new ViewClickHandler());
        musicButton.setOnClickListener(new ViewClickHandler());
        animFilterButton.setOnClickListener(new ViewClickHandler());
        effectFilterButton.setOnClickListener(new ViewClickHandler());
    }

    private void onCompleteClicked() {
        // 防止快速重复点击
        if (FastClickUtil.isFastClickActivity(EditorActivity.class.getSimpleName())) {
            return;
        }
        //保存期间禁用完成按钮
        completeButton.setEnabled(false);

        //保存特效
        mAliyunIEditor.saveEffectToLocal();
        if (hasCaptureCover && mSnapshop.isSnapshotting()) {
            // 截图仍在进行，延迟后再处理
            alivcEditHandler.sendEmptyMessageDelayed(3, 500);
            if (mTransitionAnimation == null) {
                mTransitionAnimation = new AlivcCircleLoadingDialog(getContext(),
                        mPasterContainer.getHeight());
            }
            mTransitionAnimation.show();
        } else if (hasCaptureCover && !mSnapshop.isSnapshotting()) {
            // 此时已完成截图，可直接跳转到下个界面
            jumpToNextActivity();
        } else {
            // A non-null mLoadingDialog means a thumbnail fetch is already running, so a second
            // tap returns without starting another.
            if (mLoadingDialog == null) {
                mLoadingDialog = new AlivcCircleLoadingDialog(getContext(), 0);
            } else {
                return;
            }
            mLoadingDialog.show();
            final AliyunIThumbnailFetcher thumbnailFetcher =
                    AliyunThumbnailFetcherFactory.createThumbnailFetcher();
            thumbnailFetcher.fromConfigJson(mUri.getPath());
            thumbnailFetcher.setParameters(mAliyunIEditor.getVideoWidth(),
                    mAliyunIEditor.getVideoHeight(), AliyunIThumbnailFetcher.CropMode.Mediate,
                    VideoDisplayMode.SCALE, 1);
            // Requests one frame at 0 ms, at the editor's output width and height, using centre
            // cropping.
            thumbnailFetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
                @Override
                public void onThumbnailReady(Bitmap bitmap, long time) {
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(PATH_THUMBNAIL);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Reached even if writing the JPEG failed, because the catch blocks only print
                    // the stack trace.
                    jumpToNextActivity();
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                    thumbnailFetcher.release();
                }

                @Override
                public void onError(int errorCode) {
                    // On failure nothing navigates. Clearing mLoadingDialog lets a later tap try
                    // again.
                    thumbnailFetcher.release();
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            });
        }
    }

    public FunVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FunVideoEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 显示音乐添加面板
     */
    public void showMusicPanel() {
        // Added to the back stack with enter and exit animations, so the same transaction style is
        // used as when hiding.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);

        fragmentTransaction.show(musicFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 切换到动画滤镜页
     */
    public void showAnimFilterTab() {
        mTabGroup.setCheckedIndex(6);
    }

    private class MusicSelectCallback implements BoxingAudioFragment.MusicSelectListener2 {

        @Override
        public void onMusicSelected(MusicFileBean data, long start, long duration) {
            // The chosen track is mixed at weight 50 from timeline 0. The source offset is start.
            // Example: start 5000, duration 15000 on a 12000 ms video gives endTime 12000 and
            // streamEndTime 17000.
            EffectInfo effectInfo = new EffectInfo();
            // With null data the effect has no id or path set, but it is still passed to
            // onEffectChange.
            if (data != null) {
                effectInfo.id = data.id;
                effectInfo.setPath(data.getPath());
            }
            effectInfo.musicWeight = 50;
            effectInfo.startTime = 0;
            effectInfo.type = UIEditorPage.AUDIO_MIX;
            effectInfo.endTime = clampDuration(duration);
            effectInfo.streamStartTime = start;
            effectInfo.streamEndTime = start + clampDuration(duration);
            onEffectChange(effectInfo);
        }

        @Override
        public void onDialogDismiss() {
            // Closing the picker always restarts playback from 0, the same as backing out of the
            // panel.
            mAliyunIEditor.seek(0);
            playingResume();
        }
    }

    private class EffectFilterCallback implements FilterDialog.FilterListener {
        @Override
        public void onFilterChanged(EffectInfo info, int index) {
            // A null info yields a bean with no id or path, which is still applied.
            EffectBean effectBean = new EffectBean();
            if (info != null) {
                effectBean.setId(info.id);
                effectBean.setPath(info.getPath());
            }
            mAliyunIEditor.applyFilter(effectBean);
        }

    }

    private class ViewClickHandler implements OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Each button is disabled for 200 ms after a tap to absorb double taps. All five
            // buttons share this routing by view id.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 200);
            if (v.getId() == R.id.aliyun_back) {
                ((Activity) context).onBackPressed();
            } else if (v.getId() == R.id.aliyun_complete) {
                onCompleteClicked();
            } else if (v.getId() == R.id.alivc_music) {
                // Playback is paused before the picker opens and resumes when it is dismissed or
                // backed out of.
                playingPause();
                showMusicPanel();
            } else if (v.getId() == R.id.alivc_anim_filter) {
                showAnimFilterTab();
            } else if (v.getId() == R.id.alivc_effect_filter) {
                effectFilterPanel.show();
            }
            // Click tracking runs after the action for every button, including ones that trigger
            // no branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }

    /**
     * 时长不小于10秒时，限制其不超过视频总时长
     */
    private long clampDuration(long duration) {
        // Durations under 10 s are returned unchanged, even if longer than the video. Longer
        // values are capped at the video duration, for example 15000 becomes 12000 on a 12000 ms
        // video.
        if (duration < 10 * 1000) {
            return duration;
        }
        if (duration > this.duration) {
            return this.duration;
        }
        return duration;
    }
}
