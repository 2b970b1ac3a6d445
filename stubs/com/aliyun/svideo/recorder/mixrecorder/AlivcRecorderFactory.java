// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): makes a recorder; no camera is opened here.
package com.aliyun.svideo.recorder.mixrecorder;

import android.content.Context;

public class AlivcRecorderFactory {

    public static AlivcIMixRecorderInterface createAlivcRecorderFactory(RecorderType type, Context context) {
        final boolean mix = type == RecorderType.MIX;
        return new AlivcIMixRecorderInterface() {
            @Override
            public boolean isMixRecorder() {
                return mix;
            }
        };
    }

    public enum RecorderType {
        GENERAL, MIX
    }
}
