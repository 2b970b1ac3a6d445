/*
 * Callbacks for a screen listing addresses: it receives the address list and an error message, and
 * is told to show or hide loading, on top of ErrorView's callbacks.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.error.ErrorView;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;

import java.util.List;

public interface AddressListView extends ErrorView {
    void showError(String error);
    void showAddressList(List<AddressManageBean> addressList);
    void hideLoading();
    void showLoading();
}
