// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the output video settings.
package com.aliyun.svideo.sdk.external.struct.common;

import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class AliyunVideoParam implements Serializable {
    int frameRate;
    int gop;
    int crf;
    float scaleRate;
    VideoDisplayMode scaleMode;
    VideoQuality videoQuality;
    VideoCodecs videoCodec;
    int outputWidth;
    int outputHeight;

    public AliyunVideoParam(int frameRate, int gop, int crf, float scaleRate, VideoDisplayMode scaleMode,
                            VideoQuality videoQuality, VideoCodecs videoCodec, int outputWidth, int outputHeight) {
        this.frameRate = frameRate;
        this.gop = gop;
        this.crf = crf;
        this.scaleRate = scaleRate;
        this.scaleMode = scaleMode;
        this.videoQuality = videoQuality;
        this.videoCodec = videoCodec;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }
}
