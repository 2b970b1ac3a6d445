/*
 * Listener told either of a selected range from start to end or of a selection count.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

public interface SelectionListener {
    void onRangeSelected(int start, int end);
    void onSelected(int count);
}
