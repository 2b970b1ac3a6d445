/*
 * Callback through which a paged list is told which position to show, how many positions there are
 * and which one to select.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

public interface ListPageView {
    void showPosition(int position);
    void setCount(int position);
    void selectPosition(int position);
}
