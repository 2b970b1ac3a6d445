/*
 * Callback for loading work: default sort, error text, refresh and load-more flags, completion.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback;

public interface LoadCallback {

    void onDefaultSort();

    void onError(String message);

    void setRefreshing(boolean refreshing);

    void setLoading(boolean loading);

    void onComplete();

}
