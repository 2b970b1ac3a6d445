/*
 * Scroll callback that also reports which page became selected.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback;

public interface PagedScrollListener extends RecyclerScrollCallback {


    void onPageSelected (int page);

}
