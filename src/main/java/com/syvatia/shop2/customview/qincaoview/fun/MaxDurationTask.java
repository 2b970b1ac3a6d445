/*
 * UI-thread response to reaching the maximum recording duration. It disables the complete button
 * and puts the record control into the stopped, not-recording state; RecordListener sets
 * isMaxDurationReached before posting this task.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import com.aliyun.svideo.recorder.view.control.RecordState;

class MaxDurationTask implements Runnable {
    final RecordListener listener;

    MaxDurationTask(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.recordView.recordControl != null) {
            this.listener.recordView.recordControl.setCompleteEnable(false);
            this.listener.recordView.recordControl.setRecordState(RecordState.STOP);
            this.listener.recordView.recordControl.setRecording(false);
        }
    }
}
