// Stand-in for Boxing's media loader (com.bilibili.boxing): shows thumbnails by handing on to Glide.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Calls Glide directly; Boxing's own loader hands on to the IBoxingMediaLoader given to init.
 */
public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void displayRoundThumbnail(ImageView img, String absPath, int radius) {
        Glide.with(img).load(new File(absPath))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1))))
                .into(img);
    }
}
