/*
 * Callback for a RecyclerView's scroll state changes and scroll offsets, plus a hook that receives
 * a loaded HomeBackgroundBean.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback;

import android.support.v7.widget.RecyclerView;

import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeBackgroundBean;

public interface HomeScrollListener {


    void onScrollStateChanged (RecyclerView recyclerView, int newState);

    void onScrolled (RecyclerView recyclerView, int dx, int dy);

    void onBackgroundLoaded(HomeBackgroundBean backgroundBeen);


}
