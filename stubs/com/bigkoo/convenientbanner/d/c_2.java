// Stand-in for ConvenientBanner's page change listener (com.bigkoo.convenientbanner, obfuscated name): a = scroll state / scrolled.
package com.bigkoo.convenientbanner.d;

import android.support.v7.widget.RecyclerView;

public interface c_2 {

    void a(RecyclerView recyclerView, int newState);

    void a(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
