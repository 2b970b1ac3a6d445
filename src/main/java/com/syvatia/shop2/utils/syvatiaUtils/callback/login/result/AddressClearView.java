package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

public interface AddressClearView {
    void showError(String error);
    void clearAll();
}
