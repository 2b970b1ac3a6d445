// Stand-in for the youth banner's click listener (com.youth.banner OnBannerListener, obfuscated name): a = page clicked.
package com.youth.banner.d;

public interface b_2 {

    void a(int position);
}
