/*
 * UI-thread reaction to a recorder error. It marks the recording completed, then either reports a
 * failed clip or, if a progress dialog is showing, closes it and turns the complete button back
 * on.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

class ErrorTask implements Runnable {
    final RecordListener listener;

    ErrorTask(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.recordView.isRecordCompleted = true;
        // With no dialog showing, the error is reported as an invalid clip with zero duration.
        if (this.listener.recordView.progressDialog == null || !this.listener.recordView.progressDialog.isShowing()) {
            this.listener.recordView.handleRecordCallback(false, 0);
            return;
        }
        this.listener.recordView.progressDialog.dismiss();
        this.listener.recordView.recordControl.setCompleteEnable(true);
    }
}
