/*
 * Carries one text string, stored as given without any parsing.
 */
package com.syvatia.shop2.event;

public class MoneyTextWatcherEvent {
    public String textContent;

    public MoneyTextWatcherEvent(String textContent) {
        this.textContent = textContent;
    }
}
