// Stand-in for Boxing's media loader interface (com.bilibili.boxing.loader); written from its implementer.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {

    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);

    void displayRoundThumbnail(ImageView img, String absPath, int radius);
}
