// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): makes the video of a project.
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {

    int init(Context context);

    int compose(String configPath, String outputPath, AliyunIComposeCallBack callback);

    int pauseCompose();

    int resumeCompose();

    void release();
}
