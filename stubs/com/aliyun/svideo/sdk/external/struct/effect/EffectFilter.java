// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): a colour filter, by its folder.
package com.aliyun.svideo.sdk.external.struct.effect;

public class EffectFilter {
    private final String path;

    public EffectFilter(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
