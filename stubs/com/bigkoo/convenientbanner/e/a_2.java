// Stand-in for ConvenientBanner's screen utility (com.bigkoo.convenientbanner, obfuscated name): a = screen width in pixels.
package com.bigkoo.convenientbanner.e;

import android.content.Context;

public class a_2 {

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
