// Stand-in for Boxing's image item (com.bilibili.boxing.model.entity.impl).
package com.bilibili.boxing.model.entity.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.net.URLConnection;

/**
 * An image item; the File constructor takes the current time in ms as the id and the MIME type
 * guessed from the name, which is null for unknown extensions.
 */
public class ImageMedia extends BaseMedia {
    private final String mimeType;

    public ImageMedia(String id, String path, long size, String mimeType) {
        super(id, path, size);
        this.mimeType = mimeType;
    }

    public ImageMedia(File file) {
        this(String.valueOf(System.currentTimeMillis()), file.getAbsolutePath(), file.length(),
                URLConnection.guessContentTypeFromName(file.getName()));
    }

    @Override
    public TYPE getType() {
        return TYPE.IMAGE;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Adds the video file to the media store, so the gallery lists it. */
    public void saveVideoStore(ContentResolver resolver, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, type != null ? type : "video/mp4");
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
