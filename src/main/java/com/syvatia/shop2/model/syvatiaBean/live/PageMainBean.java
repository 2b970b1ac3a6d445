package com.syvatia.shop2.model.syvatiaBean.live;

/**
 * One page of a paged answer; T is the list type.
 */
public class PageMainBean<T> {
    private T list;

    public T getList() {
        return list;
    }
}
