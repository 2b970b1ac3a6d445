/*
 * Single-method callback that reports a click by the item's position.
 */
package com.syvatia.shop2.d;

public interface OnItemClickListener{
    void onItemClick(int position);
}
