// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): how a picture fits the frame.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    SCALE, FILL
}
