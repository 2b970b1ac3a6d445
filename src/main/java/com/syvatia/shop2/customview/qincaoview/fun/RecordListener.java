/*
 * Receives the recorder's callbacks and turns each into a Runnable task, posted to the UI thread
 * through ThreadUtils, or to a background thread for picture saving. isRecordCompleted and
 * isMaxDurationReached are set here, before posting, while all UI work happens inside the tasks.
 * Every task reaches the record view through this listener's recordView field.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.graphics.Bitmap;
import android.util.Log;

import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.common.utils.ThreadUtils;

class RecordListener implements RecordCallback {
    final FunVideoRecordView recordView;

    RecordListener(FunVideoRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onDrawReady() {
    }

    @Override
    public void onInitReady() {
        String tag = FunVideoRecordView.TAG;
        ThreadUtils.runOnUiThread(new InitReadyTask(this));
    }

    @Override
    public void onComplete(boolean validClip, long clipDuration) {
        String tag = FunVideoRecordView.TAG;
        String message = "onComplete   duration : " + clipDuration + ", clipManager.getDuration() = " + this.recordView.clipManager.getDuration();
        // Set before posting, so it already holds before CompleteTask runs.
        this.recordView.isRecordCompleted = true;
        ThreadUtils.runOnUiThread(new CompleteTask(this, validClip, clipDuration));
    }

    @Override
    public void onError(final int errorCode) {
        Log.e(FunVideoRecordView.TAG, "onError:" + errorCode);
        ThreadUtils.runOnUiThread(new ErrorTask(this));
    }

    @Override
    public void onFinish(final String outputPath) {
        String tag = FunVideoRecordView.TAG;
        String message = "onFinish:" + outputPath;
        // The progress dialog is closed here directly, before the FinishTask is posted.
        if (this.recordView.progressDialog != null && this.recordView.progressDialog.isShowing()) {
            this.recordView.progressDialog.dismiss();
        }
        ThreadUtils.runOnUiThread(new FinishTask(this, outputPath));
    }

    @Override
    public void onProgress(final long duration) {
        // Read at the tick rather than when ProgressTask runs, so the total matches the clips
        // recorded at that moment.
        int clipDuration = this.recordView.clipManager.getDuration();
        ThreadUtils.runOnUiThread(new ProgressTask(this, duration, clipDuration));
    }

    @Override
    public void onMaxDuration() {
        String tag = FunVideoRecordView.TAG;
        // Set at once, so CompleteTask sees it when deciding whether to finish the recording.
        this.recordView.isMaxDurationReached = true;
        ThreadUtils.runOnUiThread(new MaxDurationTask(this));
    }

    @Override
    public void onPictureBack(Bitmap bitmap) {
        // Saving runs off the UI thread; SavePictureTask posts its own toast back.
        ThreadUtils.runOnSubThread(new SavePictureTask(this, bitmap));
    }

    @Override
    public void onPictureDataBack(byte[] data) {
    }
}
