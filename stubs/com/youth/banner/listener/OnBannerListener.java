// Stand-in for the youth banner's click listener (com.youth.banner.listener OnBannerListener): OnBannerClick = page clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
