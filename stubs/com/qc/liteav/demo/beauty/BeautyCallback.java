// Plain stand-in for the beauty panel module (not rebuilt): what a screen does when a beauty setting changes.
package com.qc.liteav.demo.beauty;

import android.graphics.Bitmap;

public interface BeautyCallback {

    void setWhitenessLevel(int level);

    void setBeautyLevel(int level);

    void setBeautyStyle(int beautyStyle);

    void setRuddyLevel(int ruddyLevel);

    void setFilter(Bitmap filterImage, int filterType);

    void setFilterStrength(float strength);

    void setEyeScaleLevel(int eyeScaleLevel);

    void setFaceSlimLevel(int faceSlimLevel);

    void setFaceVLevel(int faceVLevel);

    void setChinLevel(int chinLevel);

    void setFaceShortLevel(int faceShortLevel);

    void setNoseSlimLevel(int noseSlimLevel);

    void setEyeLightenLevel(int eyeLightenLevel);

    void setToothWhitenLevel(int toothWhitenLevel);

    void setWrinkleRemoveLevel(int wrinkleRemoveLevel);

    void setPounchRemoveLevel(int pounchRemoveLevel);

    void setSmileLinesRemoveLevel(int smileLinesRemoveLevel);

    void setForeheadLevel(int foreheadLevel);

    void setEyeDistanceLevel(int eyeDistanceLevel);

    void setEyeAngleLevel(int eyeAngleLevel);

    void setMouthShapeLevel(int mouthShapeLevel);

    void setNoseWingLevel(int noseWingLevel);

    void setNosePositionLevel(int nosePositionLevel);

    void setLipsThicknessLevel(int lipsThicknessLevel);

    void setFaceBeautyLevel(int faceBeautyLevel);

    void setMotionTmpl(String tmplName);

    void setGreenScreenFile(String path);

    void setMotionMute(boolean isMute);
}
