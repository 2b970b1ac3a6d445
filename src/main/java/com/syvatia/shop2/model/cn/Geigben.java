/*
 * Holds a message string and an int count, each with its own getter and setter.
 */
package com.syvatia.shop2.model.cn;

public class Geigben {
    private String mMsg;
    private int num;

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
