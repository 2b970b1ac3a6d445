// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): a recorder.
package com.aliyun.svideo.recorder.mixrecorder;

public interface AlivcIMixRecorderInterface {

    boolean isMixRecorder();
}
