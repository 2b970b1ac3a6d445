// Stand-in for LayoutManagerGroup's page listener (com.dingmouren.layoutmanagergroup); written from its implementer.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
