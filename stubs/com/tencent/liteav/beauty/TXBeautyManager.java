// Plain stand-in for the live-streaming SDK's beauty filter (not rebuilt): keeps the levels, changes no picture.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {
    int beautyStyle;
    int beautyLevel;
    int whitenessLevel;
    int ruddyLevel;
    int faceSlimLevel;
    int eyeScaleLevel;
    float filterStrength;
    Bitmap filter;

    /**
     * These setters only store their values, and nothing here reads them back; in the LiteAV SDK
     * the same calls change the beauty processing of the video picture.
     */
    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setWhitenessLevel(int whitenessLevel) {
        this.whitenessLevel = whitenessLevel;
    }

    public void setRuddyLevel(int ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }

    public void setFaceSlimLevel(int faceSlimLevel) {
        this.faceSlimLevel = faceSlimLevel;
    }

    public void setEyeScaleLevel(int eyeScaleLevel) {
        this.eyeScaleLevel = eyeScaleLevel;
    }

    public void setFilterStrength(float filterStrength) {
        this.filterStrength = filterStrength;
    }

    public void setFilter(Bitmap filter) {
        this.filter = filter;
    }
}
