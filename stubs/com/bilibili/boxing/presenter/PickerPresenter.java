// Stand-in for Boxing's picker presenter (com.bilibili.boxing.presenter): reads images, videos or audio from the MediaStore off the main thread and hands them to the view.
package com.bilibili.boxing.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.AudioMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load runs one MediaStore query, newest first, on a new thread. It then posts the list to
 * the main thread and hands it on only if the fragment is still added. Without a config, or in any
 * mode but VIDEO, images are read, and GIFs are left out unless the config asks for them. The stub
 * reads the whole store in one pass, whereas Boxing's presenter loads by page and album.
 */
public class PickerPresenter {
    private final AbsBoxingViewFragment view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PickerPresenter(AbsBoxingViewFragment view) {
        this.view = view;
    }

    /** Loads the images (or, in VIDEO mode, the videos) and calls view.showMedia. */
    public void loadMedias() {
        // view.getContext() is read on the caller's thread and is null once the fragment is
        // detached, so a load must start while it is attached.
        final ContentResolver resolver = view.getContext().getContentResolver();
        final BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BaseMedia> medias = config != null && config.getMode() == BoxingConfig.Mode.VIDEO
                        ? queryVideos(resolver) : queryImages(resolver, config != null && config.isNeedGif());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.isAdded()) {
                            view.showMedia(medias, medias.size());
                        }
                    }
                });
            }
        }).start();
    }

    /** Loads the music files and calls view.showAudio. */
    public void loadAudios() {
        final ContentResolver resolver = view.getContext().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BaseMedia> medias = queryAudios(resolver);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.isAdded()) {
                            view.showAudio(medias, medias.size());
                        }
                    }
                });
            }
        }).start();
    }

    /** Marks the items of all that are in selected (same path) as checked, the others not. */
    public void checkSelectedMedia(List<BaseMedia> all, List<BaseMedia> selected) {
        if (all == null || selected == null) {
            return;
        }
        for (BaseMedia media : all) {
            boolean checked = false;
            for (BaseMedia chosen : selected) {
                checked |= chosen.getPath() != null && chosen.getPath().equals(media.getPath());
            }
            media.setChecked(checked);
        }
    }

    private static List<BaseMedia> queryImages(ContentResolver resolver, boolean needGif) {
        List<BaseMedia> medias = new ArrayList<>();
        String selection = needGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = needGif ? null : new String[]{"image/gif"};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE},
                selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    medias.add(new ImageMedia(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                            cursor.getString(3)));
                }
            } finally {
                cursor.close();
            }
        }
        return medias;
    }

    private static List<BaseMedia> queryVideos(ContentResolver resolver) {
        List<BaseMedia> medias = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE},
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    medias.add(new VideoMedia(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5)));
                }
            } finally {
                cursor.close();
            }
        }
        return medias;
    }

    private static List<BaseMedia> queryAudios(ContentResolver resolver) {
        List<BaseMedia> medias = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    medias.add(new AudioMedia(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5)));
                }
            } finally {
                cursor.close();
            }
        }
        return medias;
    }
}
