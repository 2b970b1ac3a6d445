/*
 * Callbacks for showing an empty state, an error message or a loading state, on top of those of
 * ErrorView.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.error.ErrorView;

public interface AddressEmptyView extends ErrorView {
    void showEmpty();
    void showError(String errorMsg);
    void showLoading();
}
