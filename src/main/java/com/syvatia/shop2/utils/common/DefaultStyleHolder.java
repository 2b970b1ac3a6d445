package com.syvatia.shop2.utils.common;

import com.syvatia.shop2.R;

/**
 * Holds the app's default image style: the picture shown while an image loads or when it fails.
 */
public class DefaultStyleHolder {
    public static final Style style = new Style();

    public static class Style {
        /**
         * A plain light grey fill.
         */
        public int placeholder() {
            return R.color.color_F5F5F5;
        }

        public int getDefaultImage() {
            return placeholder();
        }
    }
}
