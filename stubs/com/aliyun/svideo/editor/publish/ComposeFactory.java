// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): no renderer here, so composing copies
// the project's first video clip to the output (an image-only project fails with an error).
package com.aliyun.svideo.editor.publish;

import android.content.Context;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public enum ComposeFactory {
    INSTANCE;

    static final int ERROR_NO_VIDEO = -1;

    public AliyunIVodCompose getAliyunVodCompose() {
        return new AliyunIVodCompose() {
            @Override
            public int init(Context context) {
                return 0;
            }

            @Override
            public int compose(final String configPath, final String outputPath, final AliyunIComposeCallBack callback) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String source = firstVideo(configPath);
                        if (source == null || !copy(source, outputPath)) {
                            callback.onComposeError(ERROR_NO_VIDEO);
                            return;
                        }
                        // Progress is reported only once, at 100 after the whole copy, where the
                        // SDK's composer reports it step by step as it renders.
                        callback.onComposeProgress(100);
                        callback.onComposeCompleted();
                    }
                }, "compose").start();
                return 0;
            }

            // Pause and resume do nothing and return 0, so the copy thread runs on to its end,
            // unlike the SDK's composer, which halts and continues its render.
            @Override
            public int pauseCompose() {
                return 0;
            }

            @Override
            public int resumeCompose() {
                return 0;
            }

            @Override
            public void release() {
            }
        };
    }

    private static String firstVideo(String configPath) {
        try {
            Scanner scanner = new Scanner(new File(configPath), "UTF-8").useDelimiter("\\A");
            String text = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            JSONArray clips = new JSONObject(text).getJSONArray("clips");
            for (int i = 0; i < clips.length(); i++) {
                if (clips.getJSONObject(i).optBoolean("video")) {
                    return clips.getJSONObject(i).getString("source");
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static boolean copy(String from, String to) {
        try {
            InputStream in = new FileInputStream(from);
            try {
                OutputStream out = new FileOutputStream(to);
                try {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
