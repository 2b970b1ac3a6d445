/*
 * Callbacks for a screen showing one address, with loading shown and hidden around it, on top of
 * those of ErrorView.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.error.ErrorView;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;

public interface AddressManageView extends ErrorView {
    void hideLoading();
    void showLoading();
    void showAddress(AddressManageBean addressBean);
}
