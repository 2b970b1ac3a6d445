/*
 * Callback mirroring RecyclerView scroll events: scroll state changes and per-scroll dx/dy
 * offsets.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback;

import android.support.v7.widget.RecyclerView;

public interface RecyclerScrollCallback {

     void onScrollStateChanged (RecyclerView recyclerView, int newState);

     void onScrolled (RecyclerView recyclerView, int dx, int dy);

}
