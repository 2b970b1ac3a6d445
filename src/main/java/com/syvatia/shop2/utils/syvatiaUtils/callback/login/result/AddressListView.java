package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;

import java.util.List;

public interface AddressListView {
    void showError(String error);
    void showAddressList(List<AddressManageBean> addressList);
    void hideLoading();
    void showLoading();
}
