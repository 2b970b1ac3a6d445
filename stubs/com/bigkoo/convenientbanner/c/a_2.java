// Stand-in for ConvenientBanner's holder creator (com.bigkoo.convenientbanner, obfuscated name): a = make holder, a() = item layout id.
package com.bigkoo.convenientbanner.c;

import android.view.View;

public interface a_2 {

    b_2 a(View itemView);

    int a();
}
