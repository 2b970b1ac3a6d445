/*
 * Callback contract for adding items to the SwipeMenu passed to createMenu.
 */
package com.syvatia.shop2.customview.swipelistview;

public interface OnMenuCreateListener {
    
    public void createMenu(SwipeMenu menu);
}
