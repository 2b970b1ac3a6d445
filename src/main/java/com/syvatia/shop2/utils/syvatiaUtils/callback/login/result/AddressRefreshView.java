/*
 * Callbacks for refreshing an address list: the new list or an error message, on top of those of
 * ErrorView.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.error.ErrorView;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;

import java.util.List;

public interface AddressRefreshView extends ErrorView {
    void showError(String errorMsg);
    void showAddressList(List<AddressManageBean> addressList);
}
