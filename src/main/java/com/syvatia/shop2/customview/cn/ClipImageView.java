package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose shown picture can be cut out: clip(frame) takes the part inside the
 * RectangleView's outline, clip() the middle square.
 */
public class ClipImageView extends ImageView {

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The outline RectangleView draws: 30px in from each side, the middle half of its height. */
    public Bitmap clip(RectangleView frame) {
        Bitmap bitmap = snapshot();
        int top = frame.getHeight() / 4;
        int left = 30;
        int width = Math.min(frame.getWidth() - 60, bitmap.getWidth() - left);
        int height = Math.min(top * 2, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    public Bitmap clip() {
        Bitmap bitmap = snapshot();
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }
}
