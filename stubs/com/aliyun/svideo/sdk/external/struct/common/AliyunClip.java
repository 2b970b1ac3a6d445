// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): a clip of a project, by its source file.
package com.aliyun.svideo.sdk.external.struct.common;

public abstract class AliyunClip {
    String source;

    public String getSource() {
        return source;
    }

    public boolean isVideo() {
        return this instanceof AliyunVideoClip;
    }
}
