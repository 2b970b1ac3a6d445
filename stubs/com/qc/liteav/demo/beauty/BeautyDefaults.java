// Plain stand-in for the beauty panel module (not rebuilt): the starting beauty levels.
package com.qc.liteav.demo.beauty;

public class BeautyDefaults {
    public int beautyStyle = 0;
    public int beautyLevel = 4;
    public int whitenessLevel = 1;
    public int ruddyLevel = 0;
    public int faceSlimLevel = 0;
    public int eyeScaleLevel = 0;
}
