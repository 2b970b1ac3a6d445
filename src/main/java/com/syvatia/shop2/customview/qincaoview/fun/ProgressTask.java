/*
 * UI-thread update for one recording progress tick. It sets the progress bar to the current clip's
 * progress and computes the total as earlier clips plus this progress. The complete button is
 * enabled only when that total is within the clip manager's min and max. Unless the control is
 * stopped, it also shows the formatted time, with a segment count when earlier parts exist.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import com.aliyun.svideo.recorder.util.TimeFormatterUtils;
import com.aliyun.svideo.recorder.view.control.RecordState;

class ProgressTask implements Runnable {
    final int clipDuration;
    final RecordListener listener;
    final long progress;

    ProgressTask(RecordListener listener, long progress, int clipDuration) {
        this.listener = listener;
        this.progress = progress;
        this.clipDuration = clipDuration;
    }

    @Override
    public void run() {
        this.listener.recordView.isUpdatingProgress = false;
        this.listener.recordView.recordDuration = 0;
        if (this.listener.recordView.progressBar != null) {
            this.listener.recordView.progressBar.setDuration((int) this.progress);
        }
        // For example, clipDuration 3000 plus progress 1500 gives 4500, in the clip manager's
        // units.
        this.listener.recordView.recordDuration = (int) (this.clipDuration + this.progress);
        // The range is inclusive: a total exactly at the min or max keeps the button enabled.
        if (this.listener.recordView.recordDuration > this.listener.recordView.clipManager.getMaxDuration() || this.listener.recordView.recordDuration < this.listener.recordView.clipManager.getMinDuration()) {
            this.listener.recordView.recordControl.setCompleteEnable(false);
        } else {
            this.listener.recordView.recordControl.setCompleteEnable(true);
        }
        // When stopped, the time label keeps its last text.
        if (this.listener.recordView.recordControl != null && this.listener.recordView.recordControl.getRecordState().equals(RecordState.STOP)) {
            return;
        }
        if (this.listener.recordView.recordControl != null) {
            String time;
            if (this.listener.recordView.clipManager.getPartCount() > 0) {
                int partCount = this.listener.recordView.clipManager.getPartCount();
                // The part count plus one includes the segment being recorded, so 2 saved parts
                // show "| 3段".
                time = TimeFormatterUtils.formatTime(this.listener.recordView.recordDuration) + " | " + (partCount + 1) + "段";
            } else {
                time = TimeFormatterUtils.formatTime(this.listener.recordView.recordDuration);
            }
            this.listener.recordView.recordControl.setRecordTime(time);
        }
    }
}
