/*
 * Carries two strings, tx and txs, set by the constructor but public and writable afterwards.
 */
package com.syvatia.shop2.model.cn;

public class HomeStringEvent {
    public String tx;
    public String txs;

    public HomeStringEvent(String tx, String txs) {
        this.tx = tx;
        this.txs = txs;
    }
}
