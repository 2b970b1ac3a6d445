/*
 * Runs on the UI thread after the recorder reports a finished clip. It clears the stop-to-complete
 * flag, passes the clip result to the record view, and finishes the whole recording when the
 * maximum duration was hit with a valid clip. All state it reads and writes lives on the record
 * view, reached through the listener.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.syvatia.shop2.R;

class CompleteTask implements Runnable {
    final boolean completed;
    final long duration;
    final RecordListener listener;

    CompleteTask(RecordListener listener, boolean completed, long duration) {
        this.listener = listener;
        this.completed = completed;
        this.duration = duration;
    }

    @Override
    public void run() {
        String tag = FunVideoRecordView.TAG;
        String message = "onComplete    isStopToCompleteDuration:" + this.listener.recordView.isStopToCompleteDuration;
        // In mix-recording mode, a clip that ends before the maximum duration shows a toast asking
        // the user to continue.
        if (this.listener.recordView.recorder.isMixRecorder() && !this.listener.recordView.isMaxDurationReached) {
            ToastUtils.show(this.listener.recordView.context, this.listener.recordView.getResources().getString(R.string.alivc_mix_record_continue), 17, 0);
        }
        // Cleared before the callback, so later FinishTask or DelayedCompleteTask runs, which skip
        // onComplete while it is set, are no longer held back.
        this.listener.recordView.isStopToCompleteDuration = false;
        this.listener.recordView.handleRecordCallback(this.completed, this.duration);
        // Both conditions are needed: an invalid clip at maximum duration does not finish the
        // recording.
        if (this.listener.recordView.isMaxDurationReached && this.completed) {
            this.listener.recordView.completeRecord();
        }
    }
}
