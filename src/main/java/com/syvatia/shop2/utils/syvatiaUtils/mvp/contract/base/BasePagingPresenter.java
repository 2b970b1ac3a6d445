/*
 * Keeps a page counter starting at 1; reset reloads page 1, and nextPage advances the counter and
 * then asks the subclass to load it.
 */
package com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base;

/**
 * 列表分页的Presenter基类
 */
public abstract class BasePagingPresenter implements PagingPresenter {


    private int page = 1;

    public void reset() {
        page = 1;
        loadPage(page);
    }

    public void nextPage() {
        page++;
        loadPage(page);
    }

    public abstract void loadPage(int page);
}
