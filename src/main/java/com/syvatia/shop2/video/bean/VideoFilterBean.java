/*
 * Mutable pair of a path string and a checked flag, each read and written through plain accessors.
 */
package com.syvatia.shop2.video.bean;

public class VideoFilterBean {
    private String path;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
