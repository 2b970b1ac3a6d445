/*
 * Connects a recorder, handed in through setRecorder, to the record controls, the timeline and a
 * music label, all inflated from R.layout.view_fun_video_record. The record button toggles between
 * startRecording and stopRecord based on the control's RECORDING state. The complete button calls
 * completeRecord, and the music label posts a FunEvent for the host to show its picker.
 * setMaxRecordTime and setMinRecordTime must come before setRecorder, because the clip manager
 * receives them only there. pauseRecord and resumeRecord, together with delayedCompleteTask, hold
 * back a completion while the screen is away.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.base.http.MusicFileBean;
import com.aliyun.svideo.base.widget.ProgressDialog;
import com.aliyun.svideo.recorder.bean.RenderingMode;
import com.aliyun.svideo.recorder.mixrecorder.AlivcIMixRecorderInterface;
import com.aliyun.svideo.recorder.view.RecordTimelineView;
import com.aliyun.svideo.recorder.view.control.ControlView;
import com.aliyun.svideo.recorder.view.control.RecordState;
import com.aliyun.svideo.recorder.view.music.MusicSelectListener;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.syvatia.shop2.R;
import com.syvatia.shop2.event.FunEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 阿里云视频录制视图: holds the recorder and its settings, the record controls and the timeline.
 * The recorder reports through RecordListener, whose tasks update this view's state on the UI
 * thread. A finished recording goes to the OnCompleteListener with its path, length and ratio
 * mode.
 */
public class FunVideoRecordView extends FrameLayout {
    static final String TAG = "FunVideoRecordView";

    /**
     * Used for inflating, for the face-track path, and as the progress dialog's owner when no
     * activity is set.
     */
    Context context;
    /**
     * Null until setRecorder runs and again after destroyRecorder. It is checked for null before
     * most uses.
     */
    AlivcIMixRecorderInterface recorder;
    /**
     * Taken from the recorder in setRecorder and not cleared by destroyRecorder. It holds the
     * recorded parts and the minimum and maximum durations.
     */
    AliyunIClipManager clipManager;
    ControlView recordControl;
    RecordTimelineView progressBar;
    ProgressDialog progressDialog;
    OnCompleteListener completeListener;
    /** The ratio mode, handed on with the finished recording. */
    int recordParam;
    /**
     * The total length of the kept parts, as last read from the clip manager. It is reset to 0
     * after editing finishes.
     */
    int recordDuration;
    /**
     * Starts true and goes false when a clip starts. completeRecord does nothing while it is
     * false.
     */
    boolean isRecordCompleted = true;
    boolean isMaxDurationReached;
    boolean isStopToCompleteDuration;
    /**
     * Set by pauseRecord and cleared by resumeRecord.
     */
    boolean isDelayingComplete;
    boolean isUpdatingProgress;
    /**
     * A completion held back for resumeRecord, which clears this field before running it, so the
     * task runs at most once.
     */
    DelayedCompleteTask delayedCompleteTask;
    /** The picked music file, applied to the recorder whenever it is ready. */
    File recordedFile;

    private Activity activity;
    private TextView musicText;
    private OnBackClickListener backClickListener;
    private MusicSelectListener musicSelectListener;
    /**
     * The start offset and length handed to recorder.setMusic along with the music path.
     */
    private long musicStartTime;
    private long musicDuration;
    /**
     * This value reaches the clip manager only in setRecorder, so it must be set before that call.
     * The timeline receives it at once.
     */
    private int maxRecordTime;
    private int minRecordTime;
    private int gop;
    private boolean useFlip;
    private VideoQuality videoQuality;
    private int resolutionMode;
    private VideoCodecs videoCodec;
    private RenderingMode renderingMode;
    private boolean svideoRace;

    public FunVideoRecordView(Context context) {
        this(context, null);
    }

    public FunVideoRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching to this view as root makes the layout's children children of this FrameLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_fun_video_record, this, true);
        musicText = (TextView) findViewById(R.id.alivc_record_music);
        progressBar = (RecordTimelineView) findViewById(R.id.alivc_record_timeline);
        recordControl = (ControlView) findViewById(R.id.alivc_record_control);
        findViewById(R.id.alivc_record_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick();
                }
            }
        });
        // The music picker belongs to the fragment holding this view, which shows it on this event.
        musicText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FunEvent("showMusicDialog"));
            }
        });
        recordControl.setControlViewListener(new ControlView.ControlViewListener() {
            @Override
            public void onRecordClick() {
                // The control's state decides the toggle: RECORDING stops, and any other state
                // tries to start.
                if (isRecording()) {
                    stopRecord();
                } else {
                    startRecording();
                }
            }

            @Override
            public void onCompleteClick() {
                completeRecord();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRecorder(AlivcIMixRecorderInterface recorder) {
        this.recorder = recorder;
        // The clip manager receives the durations stored so far, and a RecordListener bound to
        // this view takes the recorder's callbacks from now on.
        clipManager = recorder.getClipManager();
        clipManager.setMaxDuration(maxRecordTime);
        clipManager.setMinDuration(minRecordTime);
        recorder.setRecordCallback(new RecordListener(this));
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setUseFlip(boolean useFlip) {
        this.useFlip = useFlip;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        progressBar.setMaxDuration(maxRecordTime);
    }

    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public void setRatioMode(int ratioMode) {
        this.recordParam = ratioMode;
    }

    public void setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setResolutionMode(int resolutionMode) {
        this.resolutionMode = resolutionMode;
    }

    public void setVideoCodec(VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setRenderingMode(RenderingMode renderingMode) {
        this.renderingMode = renderingMode;
    }

    public void setSvideoRace(boolean svideoRace) {
        this.svideoRace = svideoRace;
    }

    /** Points the recorder at the face-track models that RecordCommon.copyAll copied. */
    public void setFaceTrackModePath() {
        if (recorder != null) {
            recorder.setFaceTrackInternalModelPath(Constants.SDCardConstants.getDir(context) + "model");
        }
    }

    public void setTitle(String title) {
        musicText.setText(title);
    }

    /** A null bean or one without a path clears the music. */
    public void setSelectMusic(MusicFileBean musicFileBean, long startTime, long duration) {
        String path = musicFileBean == null ? null : musicFileBean.getPath();
        // A bean with a path sets recordedFile and hands that path, the start and the length to
        // the recorder. A missing path sends null to setMusic instead.
        recordedFile = path == null ? null : new File(path);
        musicStartTime = startTime;
        musicDuration = duration;
        applyRecordedFile(path);
        if (musicSelectListener != null) {
            musicSelectListener.onMusicSelect(musicFileBean, startTime);
        }
    }

    void applyRecordedFile(String path) {
        if (recorder != null) {
            recorder.setMusic(path, musicStartTime, musicDuration);
        }
    }

    /** The controls are hidden while the music picker covers the screen. */
    public void onMusicDialogShow() {
        recordControl.setVisibility(GONE);
    }

    public void onMusicDialogDismiss() {
        recordControl.setVisibility(VISIBLE);
    }

    public void setRecordMute(boolean mute) {
        if (recorder != null) {
            recorder.setMute(mute);
        }
    }

    public void startPreview() {
        if (recorder != null) {
            recorder.startPreview();
        }
    }

    public void stopPreview() {
        if (recorder != null) {
            recorder.stopPreview();
        }
    }

    /** A recording that finished while the screen was away is delivered now. */
    public void resumeRecord() {
        isDelayingComplete = false;
        if (delayedCompleteTask != null) {
            DelayedCompleteTask task = delayedCompleteTask;
            delayedCompleteTask = null;
            task.run();
        }
    }

    /** Stops a running clip; a recording that finishes meanwhile waits for resumeRecord. */
    public void pauseRecord() {
        isDelayingComplete = true;
        if (isRecording()) {
            // Set only on this path, and before stopRecord, so it is already true when the
            // recorder reports the stopped clip.
            isStopToCompleteDuration = true;
            stopRecord();
        }
    }

    public boolean isRecording() {
        return recordControl.getRecordState() == RecordState.RECORDING;
    }

    private void startRecording() {
        // No clip starts once the kept parts fill the maximum. Example: with a maximum of 15000
        // and 15000 already kept, the press is ignored; at 14000, a clip starts.
        if (recorder == null || clipManager.getDuration() >= clipManager.getMaxDuration()) {
            return;
        }
        isRecordCompleted = false;
        isMaxDurationReached = false;
        isUpdatingProgress = true;
        // The control's state changes before the recorder starts, so isRecording already reports
        // true while startRecording runs.
        recordControl.setRecordState(RecordState.RECORDING);
        recordControl.setRecording(true);
        recorder.startRecording();
    }

    /** Ends the clip being recorded, if any; the recorder then reports it through onComplete. */
    public void stopRecord() {
        if (!isRecording()) {
            return;
        }
        // Leaving RECORDING before the recorder stops means a second stop, from a press or a
        // pause, is turned away by the check above.
        recordControl.setRecordState(RecordState.STOP);
        recordControl.setRecording(false);
        recorder.stopRecording();
    }

    /** Runs once the recorder is ready: nothing is recording, and completion follows the parts. */
    void onInitReadyUi() {
        recordControl.setRecordState(RecordState.READY);
        recordControl.setRecording(false);
        // Completion needs at least one part, and the parts must total at least the minimum.
        // Example: a minimum of 2000 with parts totalling 1500 leaves complete disabled.
        recordControl.setCompleteEnable(clipManager.getPartCount() > 0 && clipManager.getDuration() >= clipManager.getMinDuration());
    }

    /** A clip has ended; an invalid one leaves the timeline at the parts kept before it. */
    void handleRecordCallback(boolean validClip, long clipDuration) {
        recordControl.setRecordState(RecordState.STOP);
        recordControl.setRecording(false);
        // Read back from the clip manager rather than summed here, so it matches the parts the
        // recorder actually kept.
        recordDuration = clipManager.getDuration();
        if (!validClip) {
            progressBar.setDuration(0);
        }
        recordControl.setCompleteEnable(clipManager.getPartCount() > 0 && recordDuration >= clipManager.getMinDuration());
    }

    /** Joins the recorded parts; the recorder reports the file through onFinish. */
    void completeRecord() {
        // Refuses before any recorder exists, while a clip is still running, or when there are no
        // parts.
        if (recorder == null || !isRecordCompleted || clipManager.getPartCount() == 0) {
            return;
        }
        // Disabling complete and showing the progress dialog before finishRecording keeps a second
        // press from starting another join.
        recordControl.setCompleteEnable(false);
        // An Activity is preferred as the dialog's owner, with the plain context as the fallback.
        progressDialog = new ProgressDialog(activity != null ? activity : context);
        progressDialog.show();
        recorder.finishRecording();
    }

    /** After the editor has saved the video, the recorded parts are dropped. */
    public void handleEditFinished() {
        if (clipManager != null) {
            // Parts are dropped only if setRecorder has run. The timeline and recordDuration are
            // reset either way.
            clipManager.deleteAllPart();
        }
        recordDuration = 0;
        progressBar.setDuration(0);
    }

    public void destroyRecorder() {
        if (recorder != null) {
            recorder.release();
            // Clearing the field turns the null-checked methods into no-ops afterwards.
            // clipManager keeps its old reference.
            recorder = null;
        }
    }

    public void setBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setOnMusicSelectListener(MusicSelectListener musicSelectListener) {
        this.musicSelectListener = musicSelectListener;
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnCompleteListener {
        void onComplete(String filePath, int duration, int ratioMode);
    }
}
