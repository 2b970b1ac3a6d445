// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the render modes of the recorder.
package com.aliyun.svideo.recorder.bean;

public enum RenderingMode {
    None, FaceUnity
}
