/*
 * Pairs two text values, tx and tex, which are set together at construction and can be changed
 * afterwards.
 */
package com.syvatia.shop2.model.cn;

public class MoneyBagEdit

{

    public String tx;
    public String tex;


    /**
     * The only constructor, so every instance must be built with both values; there is no
     * no-argument form.
     */
    public MoneyBagEdit(String tx, String tex) {

        this.tx = tx;
        this.tex = tex;
    }

    public String getTex() {
        return tex;
    }

    public String getTx() {
        return tx;
    }

    public void setTex(String tex) {
        this.tex = tex;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
