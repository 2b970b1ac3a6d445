// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): video quality levels.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
