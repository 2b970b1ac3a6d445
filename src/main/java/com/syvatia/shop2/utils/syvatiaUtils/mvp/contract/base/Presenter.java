/*
 * Empty marker interface that every presenter in these packages implements, directly or through
 * PagingPresenter.
 */
package com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base;

public interface Presenter {
}
