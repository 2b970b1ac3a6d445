// Stand-in for ConvenientBanner's item click listener (com.bigkoo.convenientbanner, obfuscated name).
package com.bigkoo.convenientbanner.d;

public interface b_2 {

    void a(int position);
}
