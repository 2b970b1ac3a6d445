// Stand-in for the youth banner's page transformers (com.youth.banner Transformer, obfuscated name): a = the default (no effect).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class b_2 {

    public static Class<? extends ViewPager.PageTransformer> a = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
