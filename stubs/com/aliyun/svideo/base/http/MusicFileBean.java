// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): a picked music file.
package com.aliyun.svideo.base.http;

public class MusicFileBean {
    public int id;
    public String title;
    public int duration;
    public long size;
    public String artist;
    public String path;
    public String uri;

    public String getPath() {
        return path;
    }
}
