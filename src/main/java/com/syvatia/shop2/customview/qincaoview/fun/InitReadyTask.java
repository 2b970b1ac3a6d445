/*
 * Once the recorder reports it is initialized, updates the record view's UI on the UI thread and,
 * if a recorded file is already set, applies its path.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

class InitReadyTask implements Runnable {
    final RecordListener listener;

    InitReadyTask(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.recordView.onInitReadyUi();
        if (this.listener.recordView.recordedFile != null) {
            this.listener.recordView.applyRecordedFile(this.listener.recordView.recordedFile.getPath());
        }
    }
}
