// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): a chosen effect (filter or music).
package com.aliyun.svideo.editor.effects.control;

public class EffectInfo {
    public UIEditorPage type;
    public int id;
    public int musicWeight;
    public long startTime;
    public long endTime;
    public long streamStartTime;
    public long streamEndTime;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
