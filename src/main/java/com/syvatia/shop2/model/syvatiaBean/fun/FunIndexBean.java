package com.syvatia.shop2.model.syvatiaBean.fun;

/**
 * The [start, end) range of one emoji or @ span in the input text.
 */
public class FunIndexBean {
    public int start;
    public int end;

    public FunIndexBean(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * True when a cursor at position sits inside the span or right after it.
     */
    public boolean contains(int position) {
        return position > start && position <= end;
    }
}
