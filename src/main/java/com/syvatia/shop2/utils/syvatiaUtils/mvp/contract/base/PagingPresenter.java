/*
 * Presenter subtype with no members, implemented by BasePagingPresenter.
 */
package com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base;

public interface PagingPresenter extends Presenter {

}
