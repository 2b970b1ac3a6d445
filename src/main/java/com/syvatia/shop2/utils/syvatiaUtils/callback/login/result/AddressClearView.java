/*
 * Callbacks for a screen that shows an error message or clears all its contents, on top of those
 * of ErrorView.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.error.ErrorView;

public interface AddressClearView extends ErrorView {
    void showError(String error);
    void clearAll();
}
