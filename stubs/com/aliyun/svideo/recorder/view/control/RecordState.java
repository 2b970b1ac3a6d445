// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the states of the record button.
package com.aliyun.svideo.recorder.view.control;

public enum RecordState {
    READY, RECORDING, STOP
}
