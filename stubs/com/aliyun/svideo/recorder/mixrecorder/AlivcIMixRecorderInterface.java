// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): a recorder.
package com.aliyun.svideo.recorder.mixrecorder;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.RecordCallback;

public interface AlivcIMixRecorderInterface {

    boolean isMixRecorder();

    AliyunIClipManager getClipManager();

    void setRecordCallback(RecordCallback callback);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    void finishRecording();

    void setMute(boolean mute);

    void setMusic(String path, long startTime, long duration);

    void setFaceTrackInternalModelPath(String path);

    void release();
}
