// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the editor settings and the media to edit.
package com.aliyun.svideo.editor.bean;

import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.util.ArrayList;

public class AlivcEditInputParam {
    /** Output widths by resolution mode: 360p, 480p, 540p, 720p. */
    private static final int[] WIDTHS = {360, 480, 540, 720};
    int frameRate;
    int gop;
    int ratio;
    VideoQuality videoQuality;
    int resolutionMode;
    VideoCodecs videoCodec;
    int crf;
    float scaleRate;
    VideoDisplayMode scaleMode;
    boolean hasTailAnimation;
    boolean canReplaceMusic;
    ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
    boolean hasWaterMark;
    boolean isMixRecorder;

    public int getFrameRate() {
        return frameRate;
    }

    public int getGop() {
        return gop;
    }

    public int getRatio() {
        return ratio;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public int getResolutionMode() {
        return resolutionMode;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public int getCrf() {
        return crf;
    }

    public float getScaleRate() {
        return scaleRate;
    }

    public VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public boolean isHasTailAnimation() {
        return hasTailAnimation;
    }

    public boolean isCanReplaceMusic() {
        return canReplaceMusic;
    }

    public ArrayList<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(ArrayList<MediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public boolean isHasWaterMark() {
        return hasWaterMark;
    }

    public boolean isMixRecorder() {
        return isMixRecorder;
    }

    /** Width from the resolution mode; height from the ratio (0 = 3:4, 1 = 1:1, 2 = 9:16, else 9:16). */
    public AliyunVideoParam generateVideoParam() {
        int width = WIDTHS[Math.max(0, Math.min(WIDTHS.length - 1, resolutionMode))];
        int height;
        if (ratio == 0) {
            height = width * 4 / 3;
        } else if (ratio == 1) {
            height = width;
        } else {
            height = width * 16 / 9;
        }
        return new AliyunVideoParam(frameRate, gop, crf, scaleRate, scaleMode, videoQuality, videoCodec, width, height);
    }

    /** A mix recording puts two videos side by side: twice the width. */
    public AliyunVideoParam generateMixVideoParam() {
        AliyunVideoParam single = generateVideoParam();
        return new AliyunVideoParam(frameRate, gop, crf, scaleRate, scaleMode, videoQuality, videoCodec,
                single.getOutputWidth() * 2, single.getOutputHeight());
    }

    public static class Builder {
        private final AlivcEditInputParam param = new AlivcEditInputParam();

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setRatio(int ratio) {
            param.ratio = ratio;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setCrf(int crf) {
            param.crf = crf;
            return this;
        }

        public Builder setScaleRate(float scaleRate) {
            param.scaleRate = scaleRate;
            return this;
        }

        public Builder setScaleMode(VideoDisplayMode scaleMode) {
            param.scaleMode = scaleMode;
            return this;
        }

        public Builder setHasTailAnimation(boolean hasTailAnimation) {
            param.hasTailAnimation = hasTailAnimation;
            return this;
        }

        public Builder setCanReplaceMusic(boolean canReplaceMusic) {
            param.canReplaceMusic = canReplaceMusic;
            return this;
        }

        public Builder addMediaInfos(ArrayList<MediaInfo> mediaInfos) {
            if (mediaInfos != null) {
                param.mediaInfos.addAll(mediaInfos);
            }
            return this;
        }

        public Builder setHasWaterMark(boolean hasWaterMark) {
            param.hasWaterMark = hasWaterMark;
            return this;
        }

        public Builder setIsMixRecorder(boolean isMixRecorder) {
            param.isMixRecorder = isMixRecorder;
            return this;
        }

        public AlivcEditInputParam build() {
            return param;
        }
    }
}
