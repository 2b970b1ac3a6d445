/*
 * Shrinks and fades ViewPager pages as they move off centre, pivoting each page on the edge that
 * faces the centre page.
 */
package com.syvatia.shop2.customview.qincaoview.cardviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_SCALE_RATE = 0.19999999f;
    private static final float DEFAULT_ALPHA_RATE = .5f;

    @Override
    public void transformPage(View page, float position) {
        float scaleRate = position < 0 ? DEFAULT_SCALE_RATE : -DEFAULT_SCALE_RATE;
        float alphaRate = position < 0 ? DEFAULT_ALPHA_RATE : -DEFAULT_ALPHA_RATE;
        // Rate sign follows position, so scale is symmetric: at -1 it is 1 + 0.19999999 × -1 ≈
        // 0.8, at 1 it is 1 - 0.19999999 ≈ 0.8, and at 0 it is 1; alpha likewise gives 0.5 at
        // either side.
        float scale = 1 + scaleRate * position;
        float alpha = 1 + alphaRate * position;
        // Left pages pivot on their right edge and right pages on their left edge, keeping the
        // shrunken page against its centre neighbour.
        if (position < 0) {
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            page.setPivotX(0f);
            page.setPivotY(page.getHeight() / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.abs(alpha));
    }
}
