// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): what the editor hands on.
package com.aliyun.svideo.editor.bean;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public class AlivcEditOutputParam {
    private final String configPath;
    private final String thumbnailPath;
    private final AliyunVideoParam videoParam;

    public AlivcEditOutputParam(String configPath, String thumbnailPath, AliyunVideoParam videoParam) {
        this.configPath = configPath;
        this.thumbnailPath = thumbnailPath;
        this.videoParam = videoParam;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getOutputVideoWidth() {
        return videoParam.getOutputWidth();
    }

    public int getOutputVideoHeight() {
        return videoParam.getOutputHeight();
    }

    public float getVideoRatio() {
        return (float) videoParam.getOutputWidth() / videoParam.getOutputHeight();
    }

    public AliyunVideoParam getVideoParam() {
        return videoParam;
    }
}
