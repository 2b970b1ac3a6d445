// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): what to crop, and how.
package com.aliyun.svideo.crop.bean;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class AlivcCropInputParam implements Serializable {
    String path;
    int resolutionMode;
    VideoDisplayMode cropMode;
    VideoQuality quality;
    int gop;
    int frameRate;
    int ratioMode;
    int minCropDuration;
    VideoCodecs videoCodecs;
    int action;
    boolean useGPU;

    public String getPath() {
        return path;
    }

    public int getMinCropDuration() {
        return minCropDuration;
    }

    public static class Builder {
        private final AlivcCropInputParam param = new AlivcCropInputParam();

        public Builder setPath(String path) {
            param.path = path;
            return this;
        }

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setCropMode(VideoDisplayMode cropMode) {
            param.cropMode = cropMode;
            return this;
        }

        public Builder setQuality(VideoQuality quality) {
            param.quality = quality;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setMinCropDuration(int minCropDuration) {
            param.minCropDuration = minCropDuration;
            return this;
        }

        public Builder setVideoCodecs(VideoCodecs videoCodecs) {
            param.videoCodecs = videoCodecs;
            return this;
        }

        public Builder setAction(int action) {
            param.action = action;
            return this;
        }

        public Builder setUseGPU(boolean useGPU) {
            param.useGPU = useGPU;
            return this;
        }

        public AlivcCropInputParam build() {
            return param;
        }
    }
}
