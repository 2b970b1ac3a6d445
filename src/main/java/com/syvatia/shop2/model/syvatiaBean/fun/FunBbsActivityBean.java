/*
 * Holds one int remain count, read through its getter.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

public class FunBbsActivityBean {
    private int remain;

    public int getRemain() {
        return remain;
    }
}
