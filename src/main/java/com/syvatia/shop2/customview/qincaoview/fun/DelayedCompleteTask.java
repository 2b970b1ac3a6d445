/*
 * Holds a completion that FinishTask deferred while the record view was delaying completion. When
 * run, it reports the output path and the duration captured back then, unless stop-to-complete is
 * set.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

class DelayedCompleteTask implements Runnable {
    final int duration;
    final FinishTask finishTask;

    DelayedCompleteTask(FinishTask finishTask, int duration) {
        this.finishTask = finishTask;
        this.duration = duration;
    }

    @Override
    public void run() {
        // The flag is read when the task runs, not when it was created.
        if (!this.finishTask.listener.recordView.isStopToCompleteDuration) {
            this.finishTask.listener.recordView.completeListener.onComplete(this.finishTask.path, this.duration, this.finishTask.listener.recordView.recordParam);
        }
    }
}
