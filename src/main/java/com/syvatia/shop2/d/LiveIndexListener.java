/*
 * Single-callback contract that reports an updated integer index.
 */
package com.syvatia.shop2.d;

public interface LiveIndexListener {
    void onIndexUpdated(int index);
}
