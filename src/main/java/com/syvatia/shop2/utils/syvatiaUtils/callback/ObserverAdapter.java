/*
 * Observer that forwards each onChanged call to an optional ChangeListener; while no listener is
 * set, notifications are dropped without error.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback;

/**
 * 观察者
 */
public class ObserverAdapter implements Observer {

    public ChangeListener listener;

    @Override
    public void onChanged(String firstValue, String secondValue) {
        if (listener != null) {
            listener.onChanged(firstValue, secondValue);
        }
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public interface ChangeListener {

        void onChanged(String firstValue, String secondValue);

    }
}
