/*
 * Wraps Glide requests that load a URL or a resource id into an ImageView, building each request
 * from the view's own context. The overloaded loadImage methods only choose among the named
 * loaders by their arguments: a boolean selects a circle crop, an int after the URL is a
 * placeholder, an int before the URL is a corner radius, and an int on its own is a resource id.
 * Rounded loads turn dp into px through ScreenUtils before centre-cropping. The private
 * BlurTransformation does its own box blur on a downscaled copy. It builds its cache key, equality
 * and hash from its three settings, so Glide can reuse cached results for requests whose settings
 * are equal.
 */
package com.syvatia.shop2.utils.syvatiaUtils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads images into views with Glide.
 */
public class ImageLoader2 {

    /**
     * Uses Glide's default options; binding the request to the view's context ties it to that
     * context's lifecycle.
     */
    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(String url, boolean circle, ImageView view) {
        if (circle) {
            loadCircleImage(url, view);
        } else {
            loadImage(url, view);
        }
    }

    /**
     * Here an int after the URL is a placeholder resource. In the overload that takes an int
     * before the URL, the int is a corner radius in dp instead.
     */
    public static void loadImage(String url, int placeholder, ImageView view) {
        loadWithPlaceholder(url, placeholder, view);
    }

    /** As loadRoundedImage, with the corner radius first. */
    public static void loadImage(int radiusDp, String url, ImageView view) {
        loadRoundedImage(url, radiusDp, view);
    }

    /**
     * An int with no URL is treated as a resource id and loaded directly.
     */
    public static void loadImage(int resId, ImageView view) {
        loadResource(resId, view);
    }

    public static void loadResource(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).into(view);
    }

    /** Glide keeps its request under its own tag key here: the list adapters tag these views with their rows. */
    public static void loadWithPlaceholder(String url, int placeholder, final ImageView view) {
        // The same placeholder is used for loading and for failure, so a failed load looks the
        // same as one still in progress.
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(new CustomViewTarget<ImageView, Drawable>(view) {
                    @Override
                    protected void onResourceLoading(Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                    }

                    // When Glide clears the request, for example because the view is reused for
                    // another load, the placeholder goes back in so the view stops showing the
                    // released drawable.
                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }
                });
    }

    public static void loadCircleImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Centre-cropped, with corners of radiusDp. */
    public static void loadRoundedImage(String url, int radiusDp, ImageView view) {
        // RoundedCorners needs a positive radius, so the result is kept at 1 px or more. For
        // example, 8 dp at density 2.0 is 8 × 2 + 0.5 = 16.5, which becomes 16 px, and 0 dp
        // becomes 1 px.
        int radius = Math.max(1, ScreenUtils.dp2px(view.getContext(), radiusDp));
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(view);
    }

    /** Scaled down by sampling, then box-blurred with the given radius (px of the sampled image). */
    public static void loadBlur(String url, ImageView view, int radius, int sampling, int passes) {
        // Settings below 1 are raised to 1 by the transformation's constructor.
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, sampling, passes)))
                .into(view);
    }

    /**
     * Glide transformation that shrinks the bitmap by the sampling factor, then box-blurs it the
     * given number of passes in both directions. It returns a new pooled bitmap at the shrunken
     * size and ignores outWidth and outHeight.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private final int radius;
        private final int sampling;
        private final int passes;

        BlurTransformation(int radius, int sampling, int passes) {
            // Each setting is kept at 1 or more. Sampling is a divisor, zero passes would return
            // an unblurred copy, and a radius of 0 would average each pixel only with itself.
            this.radius = Math.max(1, radius);
            this.sampling = Math.max(1, sampling);
            this.passes = Math.max(1, passes);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Dividing by sampling can reach 0 for small images, so each side keeps at least 1 px.
            // For example, a 1080×720 source with sampling 4 becomes 270×180.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // The pixels are copied row by row into one packed ARGB int array, so both blur
            // directions can work on it in place.
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            // Each pass runs a horizontal and then a vertical box blur; repeating the pair makes
            // the result smoother and closer to a Gaussian blur.
            for (int i = 0; i < passes; i++) {
                blur(pixels, width, height, true);
                blur(pixels, width, height, false);
            }
            // The output bitmap comes from Glide's pool at the reduced size, so its size differs
            // from the requested outWidth and outHeight.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }

        /** One box-blur pass along rows (horizontal) or columns. */
        private void blur(int[] pixels, int width, int height, boolean horizontal) {
            // In a horizontal pass each line is a row of width pixels. In a vertical pass each
            // line is a column of height pixels, reached by stepping width places through the
            // array.
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            // Results go into out first and are copied back only after the whole line is averaged,
            // so pixels later in the line still read unblurred neighbours.
            int[] out = new int[length];
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    // The window is clipped at both ends of the line and count holds its real
                    // size, so edge pixels average fewer neighbours. For example, with radius 2
                    // and i = 0, k runs from 0 to 2 and count is 3.
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        int p = pixels[horizontal ? line * width + k : k * width + line];
                        // The unsigned shift keeps alpha in 0..255. Each channel is summed on its
                        // own, and the sums stay small because at most 2 × radius + 1 values of
                        // 255 are added.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                    // Integer division truncates each channel mean. For example, red values 10, 20
                    // and 31 sum to 61, and 61 / 3 gives 20.
                    out[i] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
                }
                for (int i = 0; i < length; i++) {
                    pixels[horizontal ? line * width + i : i * width + line] = out[i];
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key text encodes all three settings, with commas between them, so blurs with
            // different settings get different disk-cache keys. The same string feeds hashCode.
            messageDigest.update(("blur" + radius + "," + sampling + "," + passes).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            // Equality covers all three settings, matching hashCode and the cache key, so Glide's
            // memory cache treats equal blurs as the same transformation.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling && ((BlurTransformation) o).passes == passes;
        }

        @Override
        public int hashCode() {
            return ("blur" + radius + "," + sampling + "," + passes).hashCode();
        }
    }
}
