// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the recorder's filter folders; no
// filter or face-track resources are shipped with this build, so the lists are empty and nothing is copied.
package com.aliyun.svideo.recorder.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RecordCommon {

    public static void copyAll(Context context) {
    }

    public static List<String> getColorFilterList() {
        return new ArrayList<>();
    }

    public static List<String> getAnimationFilterList() {
        return new ArrayList<>();
    }
}
