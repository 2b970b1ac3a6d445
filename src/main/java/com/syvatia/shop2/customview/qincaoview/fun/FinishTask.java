/*
 * UI-thread handler for the recorder's output file. It reads the total clip duration and either
 * stores a deferred DelayedCompleteTask or reports completion at once, then logs the file's video
 * info.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import com.aliyun.svideo.base.utils.VideoInfoUtils;

class FinishTask implements Runnable {
    final String path;
    final RecordListener listener;

    FinishTask(RecordListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void run() {
        if (this.listener.recordView.completeListener != null) {
            int duration = this.listener.recordView.clipManager.getDuration();
            // While delaying, the task is only stored on the view; nothing reports completion yet.
            if (this.listener.recordView.isDelayingComplete) {
                this.listener.recordView.delayedCompleteTask = new DelayedCompleteTask(this, duration);
            } else if (!this.listener.recordView.isStopToCompleteDuration) {
                this.listener.recordView.completeListener.onComplete(this.path, duration, this.listener.recordView.recordParam);
            }
        }
        // Runs even when no complete listener is set.
        VideoInfoUtils.printVideoInfo(this.path);
    }
}
