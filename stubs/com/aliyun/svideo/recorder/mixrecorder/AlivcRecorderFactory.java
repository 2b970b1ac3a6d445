// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): makes a recorder; no camera is opened
// here, so it records nothing and never calls its RecordCallback.
package com.aliyun.svideo.recorder.mixrecorder;

import android.content.Context;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.RecordCallback;

public class AlivcRecorderFactory {

    /**
     * Unlike the SDK factory, which builds a different recorder for each type from the context,
     * this ignores the context, and the type only sets what isMixRecorder returns.
     */
    public static AlivcIMixRecorderInterface createAlivcRecorderFactory(RecorderType type, Context context) {
        final boolean mix = type == RecorderType.MIX;
        final AliyunIClipManager clipManager = new AliyunIClipManager();
        return new AlivcIMixRecorderInterface() {
            @Override
            public boolean isMixRecorder() {
                return mix;
            }

            @Override
            public AliyunIClipManager getClipManager() {
                return clipManager;
            }

            @Override
            public void setRecordCallback(RecordCallback callback) {
            }

            @Override
            public void startPreview() {
            }

            @Override
            public void stopPreview() {
            }

            @Override
            public void startRecording() {
            }

            @Override
            public void stopRecording() {
            }

            @Override
            public void finishRecording() {
            }

            @Override
            public void setMute(boolean mute) {
            }

            @Override
            public void setMusic(String path, long startTime, long duration) {
            }

            @Override
            public void setFaceTrackInternalModelPath(String path) {
            }

            @Override
            public void release() {
            }
        };
    }

    public enum RecorderType {
        GENERAL, MIX
    }
}
