// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the cropped video.
package com.aliyun.svideo.crop.bean;

import java.io.Serializable;

public class AlivcCropOutputParam implements Serializable {
    String outputPath;
    long startTime;
    long duration;

    public AlivcCropOutputParam(String outputPath, long startTime, long duration) {
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.duration = duration;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }
}
