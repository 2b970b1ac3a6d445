// Stand-in for Boxing's picker config (com.bilibili.boxing.model.config): what the picker shows and how much may be chosen.
package com.bilibili.boxing.model.config;

public class BoxingConfig {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO, AUDIO
    }

    private final Mode mode;
    private int maxCount = 9;
    private int cameraRes;
    private boolean needGif;
    private BoxingCropOption cropOption;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public BoxingConfig withMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** Shows a camera tile with the given drawable first in the grid. */
    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    /** Lists GIF images too. */
    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }
}
