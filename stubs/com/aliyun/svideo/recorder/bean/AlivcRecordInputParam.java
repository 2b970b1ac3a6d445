// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the recorder settings.
package com.aliyun.svideo.recorder.bean;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AlivcRecordInputParam {
    int resolutionMode;
    int ratioMode;
    int maxDuration;
    int minDuration;
    VideoQuality videoQuality;
    int gop;
    int frame;
    VideoCodecs videoCodec;
    String videoOutputPath;
    RenderingMode renderingMode;
    boolean useFlip;
    boolean svideoRace;

    public int getResolutionMode() {
        return resolutionMode;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getGop() {
        return gop;
    }

    public int getFrame() {
        return frame;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public String getVideoOutputPath() {
        return videoOutputPath;
    }

    public RenderingMode getmRenderingMode() {
        return renderingMode;
    }

    public boolean isUseFlip() {
        return useFlip;
    }

    public boolean isSvideoRace() {
        return svideoRace;
    }

    public static class Builder {
        private final AlivcRecordInputParam param = new AlivcRecordInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            param.maxDuration = maxDuration;
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            param.minDuration = minDuration;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setFrame(int frame) {
            param.frame = frame;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setVideoOutputPath(String videoOutputPath) {
            param.videoOutputPath = videoOutputPath;
            return this;
        }

        public Builder setVideoRenderingMode(RenderingMode renderingMode) {
            param.renderingMode = renderingMode;
            return this;
        }

        public Builder setIsUseFlip(boolean useFlip) {
            param.useFlip = useFlip;
            return this;
        }

        public Builder setSvideoRace(boolean svideoRace) {
            param.svideoRace = svideoRace;
            return this;
        }

        public AlivcRecordInputParam build() {
            return param;
        }
    }
}
