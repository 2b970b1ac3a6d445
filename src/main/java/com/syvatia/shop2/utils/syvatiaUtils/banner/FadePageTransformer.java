/*
 * Fades ViewPager pages by their distance from the centre: fully opaque at position 0, falling
 * linearly to minAlpha at -1 and 1, and held at minAlpha beyond that range.
 */
package com.syvatia.shop2.utils.syvatiaUtils.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {
    /**
     * Lowest opacity a page reaches.
     */
    private float minAlpha = 0.35f;
    @Override
    public void transformPage(View view, float position) {
        if (position < -1f || position > 1f) {
            view.setAlpha(minAlpha);
        } else if (position < 0) {
            // Example: position -0.5 gives 0.35 + 0.5 * 0.65 = 0.675.
            view.setAlpha(minAlpha + (position + 1f) * (1f - minAlpha));
        } else {
            view.setAlpha(minAlpha + (1f - position) * (1 - minAlpha));
        }
    }
}
