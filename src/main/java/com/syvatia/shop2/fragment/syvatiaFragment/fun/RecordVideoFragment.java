/*
 * Runs a video-recording screen. It builds recorder settings from the fragment arguments, asks for
 * camera, microphone and storage permissions, and then configures a FunVideoRecordView; it also
 * lists filter files and, after a short delay, copies recorder resources in the background. A
 * hidden audio picker fragment is added at creation and shown when an EventBus "showMusicDialog"
 * event arrives, and the music picked there flows into the record view. Lifecycle callbacks start
 * and stop the preview and mute recording during phone calls. A finished clip is either saved to
 * the gallery, which ends the activity, or handed to FunVideoEditorActivity with the recording
 * settings.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.base.http.MusicFileBean;
import com.aliyun.svideo.base.widget.ProgressDialog;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.common.utils.UriUtils;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.recorder.bean.RenderingMode;
import com.aliyun.svideo.recorder.mixrecorder.AlivcRecorderFactory;
import com.aliyun.svideo.recorder.util.FixedToastUtils;
import com.aliyun.svideo.recorder.util.RecordCommon;
import com.aliyun.svideo.recorder.util.voice.PhoneStateManger;
import com.aliyun.svideo.recorder.view.music.MusicSelectListener;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.presenter.PickerPresenter;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunVideoEditorActivity;
import com.syvatia.shop2.customview.qincaoview.fun.FunVideoRecordView;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.video.fragment.BoxingAudioFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RecordVideoFragment extends Fragment {

    private View rootView;
    private Context context;
    private FunVideoRecordView recordView;
    /**
     * Built by parseArguments; it stays null when the fragment has no arguments, and then
     * initRecorder applies no settings and installs no recorder.
     */
    private AlivcRecordInputParam inputParam;

    private PhoneStateManger phoneStateManager;
    /**
     * Set by the phone-state listener while a call rings or is off-hook; handleRestart reads it to
     * warn the user.
     */
    private boolean phoneCalling = false;
    /**
     * Kept so onPause can cancel the calling warning if it is still on screen.
     */
    private Toast toast;

    /**
     * All four are requested together under request code 1000, and recording is set up only if
     * every one is granted.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Created on the first denial and reused afterwards, so repeated denials never stack dialogs.
     */
    AlertDialog permissionDialog = null;
    /**
     * Held so onDestroy can dismiss the task's progress dialog and cancel the copy.
     */
    private AsyncTask<Void, Void, Void> copyTask;
    private String[] filterPaths;
    private AsyncTask<Void, Void, Void> scanTask;
    private BoxingAudioFragment audioFragment;

    /**
     * True only when the last music selection points to a file that exists; it is forwarded to the
     * editor as "canReplaceMusic".
     */
    private boolean musicSelected;

    /**
     * Reached from initUi when the permissions are already held, or from
     * onRequestPermissionsResult after they are granted; in both cases recordView and inputParam
     * have already been set by initUi.
     */
    private void initRecorder() {
        recordView.setActivity(getActivity());
        if (inputParam != null) {
            recordView.setGop(inputParam.getGop());
            recordView.setUseFlip(inputParam.isUseFlip());
            recordView.setMaxRecordTime(inputParam.getMaxDuration());
            recordView.setMinRecordTime(inputParam.getMinDuration());
            // 设置比例
            recordView.setRatioMode(inputParam.getRatioMode());
            recordView.setVideoQuality(inputParam.getVideoQuality());
            recordView.setResolutionMode(inputParam.getResolutionMode());
            recordView.setVideoCodec(inputParam.getVideoCodec());
            recordView.setRenderingMode(inputParam.getmRenderingMode());
            recordView.setSvideoRace(inputParam.isSvideoRace());
            // The recorder is created only inside this branch, so without arguments the view gets
            // no recorder.
            recordView.setRecorder(AlivcRecorderFactory.createAlivcRecorderFactory(AlivcRecorderFactory.RecorderType.GENERAL, context));
        }
        // The resource copy needs only the storage group, so it is checked separately from the
        // full permission set.
        if (PermissionUtils.checkPermissionsGroup(context, PermissionUtils.PERMISSION_STORAGE)) {
            // 开始异步拷贝资源文件
            startCopyTaskDelayed();
        }
    }

    /**
     * The order matters: the picker and the scan are started first, then recordView is looked up
     * and the arguments are parsed, because initRecorder, which may run at the end, needs both.
     */
    private void initUi() {
        // Registration lets onEvent receive FunEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        audioFragment = new BoxingAudioFragment();
        audioFragment.setSelectedBundle(null);
        BoxingConfig audioBoxingConfig = new BoxingConfig(BoxingConfig.Mode.AUDIO);
        // The picker allows one track at a time, and Boxing.of receives the same config that is
        // given to the fragment below.
        audioBoxingConfig.withMaxCount(1);
        Boxing.of(audioBoxingConfig);
        audioFragment.setPresenter(new PickerPresenter(audioFragment));
        audioFragment.setPickerConfig(audioBoxingConfig);
        audioFragment.setMusicListener(new MusicPickerCallback());
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The picker is added hidden, outside the back stack; it is shown only on the
        // "showMusicDialog" event.
        transaction.add(R.id.frame_layout_outside, audioFragment).hide(audioFragment);
        transaction.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);
        transaction.commitAllowingStateLoss();
        // The filter scan starts before any permission check and runs in parallel with the rest of
        // setup.
        startScanTask();

        recordView = rootView.findViewById(R.id.alivc_recordView);

        parseArguments();

        // A denial or a grant comes back in onRequestPermissionsResult under the same code, 1000.
        if (!PermissionUtils.checkPermissionsGroup(context, permissions)) {
            //若没有全部权限，则申请权限
            PermissionUtils.requestPermissions(getActivity(), permissions, 1000);
        } else {
            initRecorder();
        }
    }


    /**
     * Holds the fragment weakly so a pending scan does not keep it alive; if the fragment has been
     * collected, the task does nothing.
     */
    public static class ScanFilterTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<RecordVideoFragment> fragmentRef;

        ScanFilterTask(RecordVideoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            RecordVideoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.scanFilterFiles();
            }
            return null;
        }
    }

    /**
     * Runs on a background thread. For a directory holding "a" and "b" it produces filterPaths =
     * [null, ".../aliyun_svideo_filter/a", ".../aliyun_svideo_filter/b"], so entry i+1 matches
     * file name i, in the order File.list returns.
     */
    private void scanFilterFiles() {

        //analyze files
        File dir = StorageUtils.getCacheDirectory(context);
        String path = dir.getAbsolutePath() + File.separator + "AliyunEditorDemo" + File.separator;

        File filterPath = new File(new File(path), "aliyun_svideo_filter");
        String[] filterNames = filterPath.list();
        // File.list returns null when the path is missing or not a directory; then, as with an
        // empty directory, filterPaths keeps its previous value.
        if (filterNames == null || filterNames.length == 0) {
            return;
        }
        filterPaths = new String[filterNames.length + 1];
        filterPaths[0] = null;

        for (int i = 0, len = filterNames.length; i < len; i++) {
            filterPaths[i + 1] = filterPath.getPath() + File.separator + filterNames[i];
        }
    }

    /**
     * Shown after a denial. The positive button opens this app's system settings page so the user
     * can grant the permissions by hand.
     */
    private void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.app_name) + getResources().getString(R.string.alivc_recorder_record_dialog_permission_remind));

        builder.setPositiveButton(getResources().getString(R.string.alivc_record_request_permission_positive_btn_text), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI selects this app's own details page.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // The settings screen opens in its own task and is kept out of history and
                // recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // The dialog cannot be dismissed by back or outside taps, so the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        // Declining only records the click; recording stays uninitialised.
        builder.setNegativeButton(getResources().getString(R.string.alivc_recorder_record_dialog_not_setting), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        // The builder is rebuilt on every call, but only the first dialog is ever kept and shown.
        if (permissionDialog == null) {
            permissionDialog = builder.create();
        }
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Posts to the Handler of the calling thread, here the main thread, so the task starts on the
     * UI thread 700 ms later; copyTask stays null until then.
     */
    private void startCopyTaskDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The thread-pool executor lets the copy run alongside the filter scan instead of
                // waiting behind it on the serial executor.
                copyTask = new CopyResourcesTask(RecordVideoFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }, 700);
    }

    /**
     * Shows a modal progress dialog on the UI thread, copies the recorder resources in the
     * background, then closes the dialog and points the record view at the copied face-tracking
     * files.
     */
    public static class CopyResourcesTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<RecordVideoFragment> fragmentRef;

        CopyResourcesTask(RecordVideoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            RecordVideoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // If the fragment is already gone at this point, no dialog is created and
                // progressDialog stays null.
                progressDialog = new ProgressDialog(fragment.getContext());
                progressDialog.setCanceledOnTouchOutside(false);
                // The dialog cannot be cancelled, so the user waits until the copy finishes.
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(0);
                progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            RecordVideoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                RecordCommon.copyAll(fragment.getContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            RecordVideoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                progressDialog.dismiss();
                // Called only after the copy finishes, so that the face-tracking path exists when
                // it is set.
                fragment.recordView.setFaceTrackModePath();
            }
        }
    }


    /**
     * Returns early without a bundle, leaving inputParam null. Missing keys take defaults:
     * "mMaxDuration" gives 3*60*1000 = 180000 ms, "mMinDuration" gives 9*1000 = 9000 ms, gop 250,
     * frame rate 30.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        int resultMode = arguments.getInt("mResolutionMode", 3);

        int maxDuration = arguments.getInt("mMaxDuration", 3 * 60 * 1000);
        int minDuration = arguments.getInt("mMinDuration", 9 * 1000);
        int ratioMode = arguments.getInt("mRatioMode", 2);
        int gop = arguments.getInt("mGop", 250);
        int frameRate = arguments.getInt("mFrame", 30);
        // Serializable extras are null when absent, so quality, codec and rendering mode fall back
        // to HD, H264_HARDWARE and FaceUnity; videoOutputPath has no fallback and may be null.
        VideoQuality videoQuality = (VideoQuality) arguments.getSerializable("mVideoQuality");
        videoQuality = videoQuality == null ? VideoQuality.HD : videoQuality;
        VideoCodecs videoCodecs = (VideoCodecs) arguments.getSerializable("mVideoCodec");
        videoCodecs = videoCodecs == null ? VideoCodecs.H264_HARDWARE : videoCodecs;
        RenderingMode renderingMode = (RenderingMode) arguments.getSerializable("mRenderingMode");
        renderingMode = renderingMode == null ? RenderingMode.FaceUnity : renderingMode;
        String videoOutputPath = arguments.getString("videoOutputPath");
        boolean isUseFlip = arguments.getBoolean("mRecordFlip", false);
        boolean isRace = arguments.getBoolean("mIsSvideoRace", false);

        inputParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(resultMode)
                .setRatioMode(ratioMode)
                .setMaxDuration(maxDuration)
                .setMinDuration(minDuration)
                .setGop(gop)
                .setFrame(frameRate)
                .setVideoQuality(videoQuality)
                .setVideoCodec(videoCodecs)
                .setVideoOutputPath(videoOutputPath)
                .setVideoRenderingMode(renderingMode)
                .setIsUseFlip(isUseFlip)
                .setSvideoRace(isRace)
                .build();
    }

    /**
     * Started from initUi; onDestroy cancels it through scanTask.
     */
    private void startScanTask() {
        scanTask = new ScanFilterTask(this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Receives results from the audio picker. A null bean or an empty title clears the shown
     * title, and the bean, even when null, is then passed on with its start time and duration.
     */
    private class MusicPickerCallback implements BoxingAudioFragment.MusicSelectListener2 {

        @Override
        public void onMusicSelected(MusicFileBean musicFileBean, long startTime, long duration) {
            if (musicFileBean == null || TextUtils.isEmpty(musicFileBean.title)) {
                if (recordView != null) {
                    recordView.setTitle("");
                }
            } else {
                if (recordView != null) {
                    recordView.setTitle(musicFileBean.title);
                }
            }
            if (recordView != null) {
                recordView.setSelectMusic(musicFileBean, startTime, duration);
            }
        }

        @Override
        public void onDialogDismiss() {
            if (recordView != null) {
                recordView.onMusicDialogDismiss();
            }
        }

    }

    /**
     * Creates the listener only once per start; onStop clears it and sets the field to null, so
     * the next onStart registers a fresh one. When the line is idle, recording is unmuted; while a
     * call rings or is off-hook, recording is muted.
     */
    private void registerPhoneStateListener() {
        if (phoneStateManager == null) {
            phoneStateManager = new PhoneStateManger(context);
            phoneStateManager.registPhoneStateListener();
            phoneStateManager.setOnPhoneStateChangeListener(new PhoneStateManger.OnPhoneStateChangeListener() {
                @Override
                public void stateIdel() {
                    recordView.setRecordMute(false);
                    phoneCalling = false;
                }

                @Override
                public void stateOff() {
                    recordView.setRecordMute(true);
                    phoneCalling = true;
                }

                @Override
                public void stateRinging() {
                    recordView.setRecordMute(true);
                    phoneCalling = true;
                }
            });
        }
    }

    /**
     * Called from outside the fragment when its host restarts. It repeats the calling warning,
     * resumes preview music if the picker is visible, and then calls onStart directly so the phone
     * listener is registered again.
     */
    public void handleRestart() {
        Logger.logDebug("QCS", "onRestart");
        if (phoneCalling) {
            toast = FixedToastUtils.show(context, getResources().getString(R.string.alivc_recorder_record_tip_phone_state_calling));
        }
        if (audioFragment != null && audioFragment.isVisible()) {
            audioFragment.resumePlayback();
        }
        onStart();
    }

    /**
     * Runs on every onResume. It restarts preview and recording and reinstalls each listener,
     * replacing those set on the previous resume.
     */
    public void initRecordListeners() {
        recordView.startPreview();
        recordView.resumeRecord();
        recordView.setBackClickListener(new FunVideoRecordView.OnBackClickListener() {
            @Override
            public void onClick() {
                // While recording, the host is asked to confirm leaving; otherwise the preview is
                // paused through onPause before the album screen is requested.
                if (isRecording()) {
                    EventBus.getDefault().post(new FunEvent("showBackDialog"));
                } else {
                    onPause();
                    EventBus.getDefault().post(new FunEvent("showAlbumFragment"));
                }
            }
        });
        recordView.setOnMusicSelectListener(new MusicSelectListener() {
            @Override
            public void onMusicSelect(MusicFileBean fileBean, long selectTime) {
                // A selection counts only if its path is non-empty and the file exists, so cleared
                // or missing tracks reset the flag.
                String path = fileBean != null ? fileBean.getPath() : null;
                if (fileBean != null && !TextUtils.isEmpty(path) && new File(path).exists()) {
                    musicSelected = true;
                } else {
                    musicSelected = false;
                }
            }
        });

        recordView.setCompleteListener(new FunVideoRecordView.OnCompleteListener() {
            @Override
            public void onComplete(final String filePath, final int duration, final int ratioMode) {
                // This listener reads inputParam without a null check, so this path expects
                // parseArguments to have found a bundle.
                if (inputParam.isSvideoRace()) {
                    //小视频录制成功直接保存至系统相册
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ThreadUtils.runOnSubThread(new Runnable() {
                            @Override
                            public void run() {
                                UriUtils.saveVideoToMediaStore(context, filePath);

                                // 提示信息
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(context, "已保存到相册");
                                        //结束界面
                                        getActivity().finish();
                                    }
                                });
                            }
                        });
                    } else {
                        // The scan runs asynchronously with no callback, so the activity may
                        // finish before indexing completes.
                        MediaScannerConnection.scanFile(context.getApplicationContext(),
                                new String[]{filePath},
                                new String[]{"video/mp4"},
                                null);
                        ToastUtils.show(context, "已保存到相册");
                        //结束界面
                        getActivity().finish();
                    }
                } else {
                    // Wraps the single recorded clip as the editor's only input, starting at 0 and
                    // lasting the duration the recorder reported.
                    final MediaInfo info = new MediaInfo();
                    info.filePath = filePath;
                    info.startTime = 0;
                    info.mimeType = "video";
                    info.duration = duration;
                    ArrayList<MediaInfo> mediaInfo = new ArrayList<>();
                    mediaInfo.add(info);

                    // Carries the same keys parseArguments reads, but the ratio mode comes from
                    // the finished recording, not from inputParam; the watermark flag is always
                    // true.
                    Intent intent = new Intent(context, FunVideoEditorActivity.class);
                    intent.putExtra("mFrame", inputParam.getFrame());
                    intent.putExtra("mRatioMode", ratioMode);
                    intent.putExtra("mGop", inputParam.getGop());
                    intent.putExtra("mVideoQuality", inputParam.getVideoQuality());
                    intent.putExtra("mResolutionMode", inputParam.getResolutionMode());
                    intent.putExtra("mVideoCodec", inputParam.getVideoCodec());
                    intent.putExtra("canReplaceMusic", musicSelected);
                    intent.putExtra("hasWaterMark",true);
                    intent.putParcelableArrayListExtra("mediaInfos", mediaInfo);
                    startActivity(intent);

                    // Half a second after the editor is launched, the host is told to restore this
                    // fragment.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new FunEvent("restoreRecordFragment"));
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Only request code 2002 with RESULT_OK is handled: the record view is told that editing
     * finished, and the activity closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            recordView.handleEditFinished();
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fun_record_video, container, false);
        // The context is captured before initUi because initUi and the helpers it calls use this
        // field.
        context = getContext();
        initUi();
        return rootView;
    }

    /**
     * The recorder is released and the event subscription is dropped before the background tasks
     * are stopped.
     */
    @Override
    public void onDestroy() {
        Logger.logDebug("QCS", "onDestroy");
        recordView.destroyRecorder();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        if (copyTask != null) {
            // A cancelled task never reaches onPostExecute, so its progress dialog has to be
            // dismissed here.
            if (copyTask instanceof CopyResourcesTask && ((CopyResourcesTask) copyTask).progressDialog != null) {
                ((CopyResourcesTask) copyTask).progressDialog.dismiss();
            }
            copyTask.cancel(true);
            copyTask = null;
        }
        if (scanTask != null) {
            scanTask.cancel(true);
            scanTask = null;
        }
    }

    /**
     * The EventBus delivers each posted FunEvent here; only "showMusicDialog" is handled.
     */
    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        if ("showMusicDialog".equals(event.key)) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The show is placed on the back stack, so pressing back reverses it and hides the
            // picker again.
            transaction.addToBackStack(null);
            transaction.show(audioFragment);
            transaction.commitAllowingStateLoss();
            if (recordView != null) {
                recordView.onMusicDialogShow();
            }
        }
    }

    /**
     * Also called directly by the back-click listener. Recording is paused before the preview
     * stops, and any calling warning is cancelled.
     */
    @Override
    public void onPause() {
        Logger.logDebug("QCS", "onPause");
        super.onPause();
        recordView.pauseRecord();
        recordView.stopPreview();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (audioFragment != null && audioFragment.isVisible()) {
            audioFragment.onPause();
        }
    }

    /**
     * Returns false until the view has been looked up in initUi.
     */
    public boolean isRecording() {
        if (recordView != null) {
            return recordView.isRecording();
        }
        return false;
    }

    /**
     * Any denial in the result shows the settings dialog; results for other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (permissionGranted(grantResults)) {
                initRecorder();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * One denied entry decides the result: [GRANTED, DENIED] returns false at the second element,
     * and [GRANTED, GRANTED] returns true.
     */
    private boolean permissionGranted(int[] grantResults) {
        // An empty grantResults array counts as not granted; Android delivers an empty array when
        // the request is cancelled.
        if (grantResults.length == 0) {
            return false;
        }
        for (int rst : grantResults) {
            if (rst != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        Logger.logDebug("QCS", "onResume");
        super.onResume();
        // The listeners are reinstalled here on each resume, which also restarts the preview after
        // onPause stopped it.
        initRecordListeners();
        
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        Logger.logDebug("QCS", "onStart");
        super.onStart();
        // Paired with onStop, which tears the listener down, so a call only mutes recording while
        // the fragment is started.
        registerPhoneStateListener();
    }

    @Override
    public void onStop() {
        Logger.logDebug("QCS", "onStop");
        super.onStop();
        // The callback is cleared before unregistering, so a late state change cannot reach
        // recordView.
        if (phoneStateManager != null) {
            phoneStateManager.setOnPhoneStateChangeListener(null);
            phoneStateManager.unRegistPhoneStateListener();
            phoneStateManager = null;
        }
        if (recordView != null) {
            // Stopping the fragment also stops any recording in progress.
            recordView.stopRecord();
        }
    }

    /**
     * This override and the two below only call super and report the change to the Sensors Data
     * analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
