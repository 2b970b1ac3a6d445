// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the project is a small JSON file in the
// cache dir listing the clips' sources in order; nothing is rendered.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(final Context context) {
        return new AliyunIImport() {
            private final List<AliyunClip> clips = new ArrayList<>();
            private AliyunVideoParam param;

            @Override
            public void setVideoParam(AliyunVideoParam param) {
                this.param = param;
            }

            @Override
            public int addMediaClip(AliyunClip clip) {
                clips.add(clip);
                return 0;
            }

            @Override
            public String generateProjectConfigure() {
                try {
                    JSONObject project = new JSONObject();
                    JSONArray list = new JSONArray();
                    for (AliyunClip clip : clips) {
                        JSONObject item = new JSONObject();
                        item.put("source", clip.getSource());
                        item.put("video", clip.isVideo());
                        list.put(item);
                    }
                    project.put("clips", list);
                    // Only the output width and height reach the file; the video param's other
                    // settings are dropped, whereas the SDK's importer uses them for the project
                    // it builds.
                    if (param != null) {
                        project.put("width", param.getOutputWidth());
                        project.put("height", param.getOutputHeight());
                    }
                    File dir = new File(context.getCacheDir(), "project_" + System.currentTimeMillis());
                    dir.mkdirs();
                    File file = new File(dir, "config.json");
                    FileWriter writer = new FileWriter(file);
                    try {
                        writer.write(project.toString());
                    } finally {
                        writer.close();
                    }
                    return file.getAbsolutePath();
                } catch (JSONException | IOException e) {
                    return null;
                }
            }

            @Override
            public void release() {
                clips.clear();
            }
        };
    }
}
