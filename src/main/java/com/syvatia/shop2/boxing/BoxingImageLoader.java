/*
 * Adapts the Boxing picker's image-loading hooks to ImageLoader2: each display method turns the
 * absolute path into a file URI and loads it into the given view, passing on none of the size,
 * radius or callback arguments.
 */
package com.syvatia.shop2.boxing;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

public class BoxingImageLoader implements IBoxingMediaLoader {
    @Override
    public void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height) {
        ImageLoader2.loadImage("file://" +absPath, img);
    }

    @Override
    public void displayRaw(@NonNull ImageView img, @NonNull String absPath, int width, int height, IBoxingCallback callback) {
        ImageLoader2.loadImage("file://" + absPath, img);
    }

    @Override
    public void displayRoundThumbnail(@NonNull ImageView img, @NonNull String absPath, int radius) {
        ImageLoader2.loadImage("file://" + absPath, img);
    }
}
