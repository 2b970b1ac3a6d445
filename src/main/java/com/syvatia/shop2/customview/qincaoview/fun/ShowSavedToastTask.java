/*
 * Shows the "picture saved to album" toast on the UI thread after SavePictureTask has written the
 * file. It holds the saving task only to reach the record view's context.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import com.aliyun.svideo.common.utils.ToastUtils;

class ShowSavedToastTask implements Runnable {
    final SavePictureTask savePictureTask;

    ShowSavedToastTask(SavePictureTask savePictureTask) {
        this.savePictureTask = savePictureTask;
    }

    @Override
    public void run() {
        ToastUtils.show(this.savePictureTask.listener.recordView.getContext(), "图片已保存到相册");
    }
}
