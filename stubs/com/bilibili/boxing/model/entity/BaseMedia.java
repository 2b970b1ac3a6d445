// Stand-in for Boxing's media item (com.bilibili.boxing.model.entity): a file from the media store and its selection state.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public abstract class BaseMedia implements Serializable {

    public enum TYPE {
        IMAGE, VIDEO, AUDIO
    }

    protected String mId;
    protected String mPath;
    protected long mSize;
    private boolean checked;
    private int num;

    protected BaseMedia(String id, String path, long size) {
        this.mId = id;
        this.mPath = path;
        this.mSize = size;
    }

    public abstract TYPE getType();

    public String getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return mSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Position of this item in the selection, from 1. */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
