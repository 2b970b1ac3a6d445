/*
 * Callbacks that receive advertising data or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.homeBean.AdvertistingBean;

public interface AdvertisingView {
    void showAdvertising(AdvertistingBean advertistingBean);
    void showError(String error);
}
