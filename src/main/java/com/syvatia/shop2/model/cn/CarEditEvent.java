/*
 * Carries one string, tx, set at construction and public for the receiver to read.
 */
package com.syvatia.shop2.model.cn;

public class CarEditEvent {
    public String tx;

    public CarEditEvent(String tx){
        this.tx = tx;
    }
}
