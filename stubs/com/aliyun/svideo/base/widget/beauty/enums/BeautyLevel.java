// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the beauty levels.
package com.aliyun.svideo.base.widget.beauty.enums;

public enum BeautyLevel {
    BEAUTY_LEVEL_ZERO, BEAUTY_LEVEL_ONE, BEAUTY_LEVEL_TWO, BEAUTY_LEVEL_THREE, BEAUTY_LEVEL_FOUR, BEAUTY_LEVEL_FIVE
}
