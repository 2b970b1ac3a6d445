/*
 * Holds two string values and a list of Observer instances, and setValues stores both values
 * before pushing them to every registered observer in the order they were added. Observers stay
 * until clearObservers empties the list. The list allows duplicates, so an observer added twice is
 * notified twice per change.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback;

import com.syvatia.shop2.utils.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题
 */
public class ObservableSubject implements Subject {

    private String firstValue;
    private String secondValue;
    private java.util.List<Observer> observers = new ArrayList<>();

    //添加观察者
    public void addObserver(Observer o) {
        observers.add(o);
        Logger.logError("applog", "Observerable.size====" + observers.size());
    }
    //移除观察者
    public void clearObservers() {
        observers.clear();
    }

    //通知观察者
    public void notifyObservers() {
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onChanged(firstValue, secondValue);
        }
    }

    public void setValues(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        notifyObservers();
    }
}
