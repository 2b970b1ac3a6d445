/*
 * Copies the saved JPEG at the given path into MediaStore through UriUtils, using the application
 * context reached through the saving task. SavePictureTask schedules it on API 29 and up.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import com.aliyun.svideo.common.utils.UriUtils;

class SaveToMediaStoreTask implements Runnable {
    final String path;
    final SavePictureTask savePictureTask;

    SaveToMediaStoreTask(SavePictureTask savePictureTask, String path) {
        this.savePictureTask = savePictureTask;
        this.path = path;
    }

    @Override
    public void run() {
        UriUtils.saveImgToMediaStore(this.savePictureTask.listener.recordView.getContext().getApplicationContext(), this.path);
    }
}
