// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): an image clip of a project.
package com.aliyun.svideo.sdk.external.struct.common;

public class AliyunImageClip extends AliyunClip {
    long duration;

    public static class Builder {
        private final AliyunImageClip clip = new AliyunImageClip();

        public Builder source(String source) {
            clip.source = source;
            return this;
        }

        public Builder duration(long duration) {
            clip.duration = duration;
            return this;
        }

        public AliyunImageClip build() {
            return clip;
        }
    }
}
