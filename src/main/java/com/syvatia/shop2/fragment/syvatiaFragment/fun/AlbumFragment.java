/*
 * Lets the user pick videos and images in two child picker fragments, gather them in a horizontal
 * strip, and send them to the video editor. Picks and removals arrive as EventBus FunEvent
 * messages; onEvent turns them into entries in mediaBeans, the list the strip adapter draws, then
 * refreshes the duration label and the bottom panel. Tapping a video entry opens the crop screen,
 * whose result rewrites that entry. Submitting needs 9 s in total; one uncropped video of at most
 * 180 s goes straight to the editor, and anything else is first joined by the Transcoder, capped
 * at 180 s.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.crop.bean.AlivcCropInputParam;
import com.aliyun.svideo.crop.bean.AlivcCropOutputParam;
import com.aliyun.svideo.editor.Transcoder;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.FunMediaPickerAdapter;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunImageCropActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunVideoCropActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunVideoEditorActivity;
import com.syvatia.shop2.customview.qincaoview.fun.DownloadProgressDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.model.syvatiaBean.fun.FunMediaBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends Fragment {

    /**
     * Inflated in onCreateView before initViews runs; every view lookup, and every UI-thread post
     * in the transcoder callbacks, goes through it.
     */
    private View rootView;
    private Context context;
    private View titleView;
    private View backView;

    private View tabVideoView;
    private TextView tvVideo;
    private View lineVideo;
    private View tabImageView;
    private TextView tvImage;
    private View lineImage;

    private View bottomView;
    private TextView tvTotalDuration;
    private Button btnSelected;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FunMediaPickerAdapter adapter;

    private AlbumVideoPickerFragment videoPickerFragment;
    private AlbumImagePickerFragment imagePickerFragment;

    private AlivcEditInputParam editInputParam;
    /**
     * Created anew for each transcode in submitSelection and null until the first one, so every
     * callback checks it before use.
     */
    private DownloadProgressDialog progressDialog;
    private Transcoder transcoder;

    /**
     * Set by onPreviewClick to the entry sent for cropping, with selectedPosition as its strip
     * index; onActivityResult writes the crop result into it and redraws that row.
     */
    private FunMediaBean selectedMedia;
    private int selectedPosition;
    /**
     * The current selection in strip order; the adapter is built over this same list, so every
     * change here must be followed by a notify call.
     */
    private List<FunMediaBean> mediaBeans = new ArrayList<>();
    /**
     * Handed to both picker fragments, so they work on one shared list.
     */
    private List<BaseMedia> baseMedias = new ArrayList<>();

    /**
     * Each of these lifecycle overrides calls super first and then reports the event to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 is the request code onPreviewClick uses for the video crop screen; other requests
        // and cancelled crops are ignored.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            AlivcCropOutputParam outputParam = (AlivcCropOutputParam) data.getSerializableExtra("outputParam");
            if (outputParam == null) {
                return;
            }
            String path = outputParam.getOutputPath();
            long duration = outputParam.getDuration();
            long startTime = outputParam.getStartTime();
            // The result is applied only if the crop produced a path and a positive duration and
            // an entry is still remembered; the long duration is narrowed to int to fit MediaInfo.
            if (!TextUtils.isEmpty(path) && duration > 0 && selectedMedia != null && selectedMedia.mediaInfo != null) {
                selectedMedia.mediaInfo.filePath = path;
                selectedMedia.mediaInfo.startTime = startTime;
                selectedMedia.mediaInfo.duration = (int) duration;
                // Only the remembered row is redrawn, and the label is recomputed because the
                // duration changed; submitSelection will then see a duration that differs from the
                // picked one, so a cropped single video goes through the transcoder.
                adapter.notifyItemChanged(selectedPosition);
                refreshTotalDuration();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initViews, which finds every child view through it.
        rootView = inflater.inflate(R.layout.fragment_fun_album,container,false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each posted FunEvent; the key chooses between adding and removing an
     * entry, and any other key is ignored.
     */
    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        if ("addSelected".equals(event.key)) {
            FunMediaBean bean = new FunMediaBean();
            // For a video, the duration and id come from the picker's string fields via
            // Integer.valueOf, and the file URI is the external MediaStore video URI with that id
            // appended.
            if (event.media.getType() == BaseMedia.TYPE.VIDEO) {
                bean.viewType = 0;
                bean.videoMedia = (VideoMedia) event.media;
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.filePath = bean.videoMedia.getPath();
                mediaInfo.duration = Integer.valueOf(bean.videoMedia.mDuration);
                mediaInfo.startTime = 0;
                mediaInfo.id = Integer.valueOf(bean.videoMedia.getId());
                mediaInfo.fileUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaInfo.id).toString();
                mediaInfo.isSquare = false;
                mediaInfo.mimeType = bean.videoMedia.getMimeType();
                mediaInfo.title = bean.videoMedia.getTitle();
                mediaInfo.type = 0;
                bean.mediaInfo = mediaInfo;
            } else if (event.media.getType() == BaseMedia.TYPE.IMAGE) {
                // An image counts as a fixed 3000 ms still, and its title is the file name taken
                // from its path.
                bean.viewType = 1;
                bean.imageMedia = (ImageMedia) event.media;
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.filePath = bean.imageMedia.getPath();
                mediaInfo.duration = 3000;
                mediaInfo.startTime = 0;
                mediaInfo.id = Integer.valueOf(bean.imageMedia.getId());
                mediaInfo.isSquare = false;
                mediaInfo.mimeType = bean.imageMedia.getMimeType();
                mediaInfo.title = new File(bean.imageMedia.getPath()).getName();
                mediaInfo.type = 1;
                bean.mediaInfo = mediaInfo;
            }
            // Scrolling to the last index shows the new item; the bottom panel opens only on the
            // change from empty to one entry, so later adds do not restart the animation.
            mediaBeans.add(bean);
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPosition(mediaBeans.size() - 1);
            refreshTotalDuration();
            if (mediaBeans.size() == 1) {
                animateBottomView(View.VISIBLE);
            }
        } else if ("deleteSelected".equals(event.key)) {
            // Matching is by object identity with the media in the event, and the loop stops right
            // after the first removal, since iterating on after removing from the list would throw
            // ConcurrentModificationException.
            for (FunMediaBean bean : mediaBeans) {
                if (bean.videoMedia == event.media || bean.imageMedia == event.media) {
                    mediaBeans.remove(bean);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // The label and panel are updated even when nothing matched, which is the case when
            // onRemoveClick has already removed the entry before posting this event.
            refreshTotalDuration();
            if (mediaBeans.size() == 0) {
                animateBottomView(View.GONE);
            }
        }
    }

    /**
     * Sums the entries' durations in milliseconds and shows a toast and returns false below 9000;
     * two images give 6000 and fail, three give 9000 and pass. As it sums, it also adds every
     * entry to the transcoder, which submitSelection clears before its own add loop on the
     * transcoding path.
     */
    private boolean hasMinimumDuration() {
        int duration = 0;
        for (FunMediaBean bean : mediaBeans) {
            transcoder.addMedia(bean.mediaInfo);
            duration += bean.mediaInfo.duration;
        }
        if (duration < 9000) {
            ToastUtil.showToast(context, "视频时长至少9秒");
            return false;
        }
        return true;
    }

    /**
     * Videos count their current duration and every other entry counts 3000 ms; one 100000 ms
     * video and two images give 106000. Past 180000 the label adds a note that only the first 180
     * s are used, matching the cap applied in submitSelection.
     */
    private void refreshTotalDuration() {
        long duration = 0;
        for (FunMediaBean bean : mediaBeans) {
            duration += bean.viewType == 0 ? bean.mediaInfo.duration : 3000;
        }
        tvTotalDuration.setText("视频总时长：" + VideoMedia.formatTimeWithMin(duration) +
                (duration > 180 * 1000 ? "，已选前180秒" : ""));
    }

    private void initViews() {
        // The guard keeps initViews from registering the fragment a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = getContext();
        this.titleView = rootView.findViewById(R.id.mTitleView);
        this.backView = rootView.findViewById(R.id.mBackView);
        this.tabVideoView = rootView.findViewById(R.id.mTabVideo);
        this.tvVideo = (TextView) rootView.findViewById(R.id.mTvVideo);
        this.lineVideo = rootView.findViewById(R.id.mLine1);
        this.tabImageView = rootView.findViewById(R.id.mTabImage);
        this.tvImage = (TextView) rootView.findViewById(R.id.mTvImage);
        this.lineImage = rootView.findViewById(R.id.mLine2);
        this.bottomView = rootView.findViewById(R.id.mBottomView);
        this.tvTotalDuration = (TextView) rootView.findViewById(R.id.mTvNumDesc);
        this.btnSelected = (Button) rootView.findViewById(R.id.mBtnSelected);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        // A horizontal strip drawn by the adapter straight from mediaBeans; row taps come back
        // through MediaItemActionListener.
        this.layoutManager = new LinearLayoutManager(context);
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.adapter = new FunMediaPickerAdapter(context, mediaBeans, new MediaItemActionListener());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        this.adapter.notifyDataSetChanged();

        // The title bar height is fixed to 44 dp in code.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        params.height = ScreenUtils.dp2px(context, 44);
        titleView.requestLayout();

        // Both pickers are added to the same container at once and share baseMedias; the tabs
        // later only show and hide them, so each keeps its own state. Video starts shown and
        // images hidden, matching the initial tab styling.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack(null);
        videoPickerFragment = new AlbumVideoPickerFragment();
        videoPickerFragment.setMedias(baseMedias);
        imagePickerFragment = new AlbumImagePickerFragment();
        imagePickerFragment.setMedias(baseMedias);
        ft.add(R.id.frame_layout, videoPickerFragment).show(videoPickerFragment);
        ft.add(R.id.frame_layout, imagePickerFragment).hide(imagePickerFragment);
        ft.commitAllowingStateLoss();

        // One listener class serves back, both tabs and the submit button, telling them apart by
        // view id.
        backView.setOnClickListener(new TabClickListener());
        tabVideoView.setOnClickListener(new TabClickListener());
        tabImageView.setOnClickListener(new TabClickListener());
        btnSelected.setOnClickListener(new TabClickListener());


        // Built once and reused for every submit; only its media list is replaced, by
        // submitSelection or by the transcoder's onComplete.
        editInputParam = new AlivcEditInputParam.Builder()
                .setRatio(3)
                .setScaleMode(VideoDisplayMode.SCALE)
                .setVideoQuality(VideoQuality.HD)
                .setResolutionMode(1)
                .setHasTailAnimation(false)
                .setFrameRate(30)
                .setScaleRate(1)
                .setCrf(23)
                .setGop(250)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .setCanReplaceMusic(false)
                .setHasWaterMark(false)
                .addMediaInfos(new ArrayList<MediaInfo>())
                .build();

        this.transcoder = new Transcoder();
        this.transcoder.init(context);
        // UI work in these callbacks is posted through rootView so that it runs on the UI thread.
        this.transcoder.setTransCallback(new Transcoder.TransCallback() {
            @Override
            public void onComplete(final List<MediaInfo> mediaInfos) {
                String message = "ONCOMPLETED, dialog : " + (progressDialog == null);
                // Progress is first set to 100; 200 ms later the dialog is dismissed and the
                // editor opens with the transcoder's output list, which replaces the media list in
                // editInputParam.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.setProgress(100);
                        }
                    }
                });

                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        editInputParam.setMediaInfos((ArrayList<MediaInfo>) mediaInfos);
                        FunVideoEditorActivity.startEdit(context,editInputParam);
                    }
                }, 200);
            }

            @Override
            public void onProgress(final int progress) {
                Logger.logDebug("QCS","progress->" + progress);
                // Unlike the other callbacks, this updates the dialog directly without posting.
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onError(Throwable throwable, final int realError) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // One specific error code gets an audio-format message and every other
                        // error gets the generic failure toast; the dialog is dismissed either
                        // way.
                        if (realError != -20004002) {
                            ToastUtil.showToast(context, "裁剪失败");
                        } else {
                            ToastUtil.showToast(context, "音频格式不支持");
                        }
                    }
                });
            }

            @Override
            public void onCancelComplete() {
                // Re-enables the submit button that CancelTranscodeListener disabled when the
                // dialog was cancelled.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        btnSelected.setEnabled(true);
                    }
                });

            }
        });
    }

    /**
     * Animates the bottom panel's height between 0 and 205 dp: VISIBLE grows it and any other
     * value shrinks it. Only the layout height changes; the view's visibility property is never
     * set here.
     */
    public void animateBottomView(final int visibility) {
        int bottomViewHeight = ScreenUtils.dp2px(context, 205);
        int from = 0;
        int to = 0;
        if (visibility == View.VISIBLE) {
            from = 0;
            to = bottomViewHeight;
        } else {
            from = bottomViewHeight;
            to = 0;
        }
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        // Each frame writes the animated value into the panel's layout params and requests a
        // layout.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                layoutParams.height = height;
                bottomView.requestLayout();
            }
        });
        anim.start();
    }

    private class TabClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mBackView) {
                getActivity().finish();
            } else if (v.getId() == R.id.mTabVideo) {
                tvVideo.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                tvVideo.setTypeface(Typeface.DEFAULT_BOLD);
                lineVideo.setVisibility(View.VISIBLE);
                tvImage.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
                tvImage.setTypeface(Typeface.DEFAULT);
                lineImage.setVisibility(View.INVISIBLE);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(null);
                videoPickerFragment.setupVideoConfig();
                ft.show(videoPickerFragment).hide(imagePickerFragment).commitAllowingStateLoss();
            } else if (v.getId() == R.id.mTabImage) {
                tvVideo.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
                tvVideo.setTypeface(Typeface.DEFAULT);
                lineVideo.setVisibility(View.INVISIBLE);
                tvImage.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                tvImage.setTypeface(Typeface.DEFAULT_BOLD);
                lineImage.setVisibility(View.VISIBLE);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(null);
                imagePickerFragment.loadImages();
                ft.show(imagePickerFragment).hide(videoPickerFragment).commitAllowingStateLoss();
            } else if (v.getId() == R.id.mBtnSelected) {
                submitSelection();
            }
            // Reached for every click, back included.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Entry point for the submit button. A single video entry whose mediaInfo duration still
     * equals its picked mDuration, so it was not cropped, and is at most 180000 ms goes straight
     * to the editor; an uncropped 60000 ms video passes, while the same video cropped to 30000 ms
     * does not. Everything else is sent to the transcoder.
     */
    private void submitSelection() {
        if (!hasMinimumDuration()) {
            return;
        }
        if (mediaBeans != null && !mediaBeans.isEmpty()) {
            if (mediaBeans.size() == 1 && mediaBeans.get(0).viewType == 0 &&
                    Integer.parseInt(mediaBeans.get(0).videoMedia.mDuration) == mediaBeans.get(0).mediaInfo.duration &&
                    mediaBeans.get(0).mediaInfo.duration <= 180 * 1000) {
                ArrayList<MediaInfo> mediaInfoList = new ArrayList<>();
                mediaInfoList.add(mediaBeans.get(0).mediaInfo);
                Logger.logDebug("QCS","json->"+ FormatUtils.toJson(mediaBeans.get(0).mediaInfo));

                editInputParam.setMediaInfos(mediaInfoList);
                FunVideoEditorActivity.startEdit(context, editInputParam);
            } else {
                // Clears what hasMinimumDuration added, so each entry is added only once below.
                transcoder.clearAllMedias();
                int duration = 0;
                for (FunMediaBean mediaBean : mediaBeans) {
                    MediaInfo info = mediaBean.mediaInfo;
                    duration += info.duration;
                    // The item that crosses 180 s is shortened by the excess, and the later items
                    // are never added. For example, 100 s + 120 s gives 220000, an offset of
                    // 40000, so the second item becomes 80000. The trim is written into a copy,
                    // so the bean keeps its own mediaInfo.
                    if (duration > 180 * 1000) {
                        int offset = duration - 180*1000;
                        info = copyMediaInfo(info);
                        info.duration = info.duration - offset;
                        transcoder.addMedia(info);
                        break;
                    }
                    transcoder.addMedia(info);
                }
                // Transcoding starts only when the transcoder reports at least one video and no
                // progress dialog is showing; otherwise, including while a dialog is already up,
                // the same toast as an empty selection is shown.
                if (transcoder.getVideoCount() > 0
                        && (progressDialog == null || !progressDialog.isShowing())) {
                    progressDialog = new DownloadProgressDialog(context);
                    progressDialog.setDescription("正在合成视频...");
                    // Cancelling the dialog disables the submit button and cancels the transcoder;
                    // onCancelComplete enables the button again.
                    progressDialog.setOnCancelListener(new CancelTranscodeListener(this));
                    progressDialog.show();
                    transcoder.transcode(context.getApplicationContext(), editInputParam.getScaleMode());
                } else {
                    ToastUtil.showToast(context, "请选择视频");
                }
            }
        } else {
            ToastUtil.showToast(context, "请选择视频");
        }
    }

    /**
     * Field-by-field copy used for the entry trimmed at the 180 s cap; fields not named here, if
     * any, keep their MediaInfo defaults in the copy.
     */
    private static MediaInfo copyMediaInfo(MediaInfo src) {
        MediaInfo copy = new MediaInfo();
        copy.filePath = src.filePath;
        copy.duration = src.duration;
        copy.startTime = src.startTime;
        copy.addTime = src.addTime;
        copy.id = src.id;
        copy.fileUri = src.fileUri;
        copy.isSquare = src.isSquare;
        copy.mimeType = src.mimeType;
        copy.title = src.title;
        copy.type = src.type;
        return copy;
    }

    /**
     * Holds the fragment weakly, so the dialog's listener does not keep it alive; if it has
     * already been collected, cancelling does nothing.
     */
    private static class CancelTranscodeListener implements DialogInterface.OnCancelListener{

        private WeakReference<AlbumFragment> fragmentRef;
        private CancelTranscodeListener(AlbumFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            AlbumFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.btnSelected.setEnabled(false);
                fragment.transcoder.cancel();
            }
        }
    }

    /**
     * Builds a Boxing config for whichever picker is visible, video or multi-image, each capped at
     * 50 items; with neither visible it does nothing.
     */
    public void openBoxingPicker() {
        if (videoPickerFragment != null && videoPickerFragment.isVisible()) {
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.VIDEO);
            config.withMaxCount(50);
            Boxing.of(config);
        } else if (imagePickerFragment != null && imagePickerFragment.isVisible()) {
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
            config.withMaxCount(50);
            Boxing.of(config);
        }
    }

    /**
     * Receives row taps from the strip adapter.
     */
    private class MediaItemActionListener implements FunMediaPickerAdapter.MediaPickerListener {

        @Override
        public void onRemoveClick(View view, int postion, FunMediaBean bean) {
            mediaBeans.remove(bean);
            adapter.notifyDataSetChanged();
            BaseMedia media = null;
            if (bean.videoMedia != null) {
                media = bean.videoMedia;
            } else {
                media = bean.imageMedia;
            }
            EventBus.getDefault().post(new FunEvent("deleteSelected", media));
        }

        @Override
        public void onPreviewClick(View view, int position, FunMediaBean bean) {
            // Videos open the crop screen for a result, remembering the entry and its position for
            // onActivityResult; the crop enforces a 3000 ms minimum.
            if (bean.viewType == 0 && bean.videoMedia != null) {
                // 视频裁剪
                selectedMedia = bean;
                selectedPosition = position;

                AlivcCropInputParam cropParam = new AlivcCropInputParam.Builder()
                        .setPath(bean.videoMedia.getPath())
                        .setResolutionMode(3).setCropMode(VideoDisplayMode.FILL)
                        .setQuality(VideoQuality.HD)
                        .setGop(250)
                        .setFrameRate(30)
                        .setRatioMode(3)
                        .setMinCropDuration(3000)
                        .setVideoCodecs(VideoCodecs.H264_HARDWARE)
                        .setAction(1)
                        .setUseGPU(false)
                        .build();
                FunVideoCropActivity.startForResult(getActivity(),cropParam, 3001);
            } else if(bean.viewType == 1 && bean.imageMedia != null) {
                String path = bean.imageMedia.getPath();

                Intent intent = new Intent(context,FunImageCropActivity.class);
                intent.putExtra("mPath", path);
                intent.putExtra("mResolutionMode", 3);
                intent.putExtra("mCropMode", VideoDisplayMode.SCALE);
                intent.putExtra("mQuality", VideoQuality.HD);
                intent.putExtra("mVideoCodecs", VideoCodecs.H264_HARDWARE);
                intent.putExtra("mGop", 250);
                intent.putExtra("mFrameRate", 30);
                intent.putExtra("mRatioMode",3);
                context.startActivity(intent);
            }
        }
    }
}
