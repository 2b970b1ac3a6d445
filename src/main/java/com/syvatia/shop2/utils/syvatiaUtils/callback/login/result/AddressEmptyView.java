package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

public interface AddressEmptyView {
    void showEmpty();
    void showError(String errorMsg);
    void showLoading();
}
