/*
 * Callback contract for banner page changes, reporting the page position, scroll offset, a
 * first-page flag and two string arrays.
 */
package com.syvatia.shop2.utils.syvatiaUtils.banner;

public interface BannerListener {
    void onPageChanged(int position, float positionOffset, boolean isFirst, String[] slots,String[] positions);
}
