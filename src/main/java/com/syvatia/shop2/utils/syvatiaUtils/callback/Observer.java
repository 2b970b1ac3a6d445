/*
 * Receives the pair of string values pushed by ObservableSubject.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback;

/**
 * 观察者
 */
public interface Observer {

    void onChanged(String firstValue, String secondValue);
}
