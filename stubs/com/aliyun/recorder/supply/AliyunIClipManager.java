// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the recorder's recorded parts and its
// duration limits in ms. The stand-in recorder records nothing, so it never holds a part.
package com.aliyun.recorder.supply;

public class AliyunIClipManager {
    private int maxDuration;
    private int minDuration;

    public int getDuration() {
        return 0;
    }

    public int getPartCount() {
        return 0;
    }

    public void deleteAllPart() {
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }
}
