// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the progress of making the video.
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {

    void onComposeProgress(int progress);

    void onComposeCompleted();

    void onComposeError(int errorCode);
}
