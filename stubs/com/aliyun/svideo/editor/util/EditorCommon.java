// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the editor's colour filters, the
// folders under <files>/filter (none are shipped with this build).
package com.aliyun.svideo.editor.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditorCommon {

    public static List<String> getColorFilterList(Context context) {
        List<String> list = new ArrayList<>();
        File[] dirs = new File(context.getFilesDir(), "filter").listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    list.add(dir.getAbsolutePath());
                }
            }
        }
        return list;
    }
}
