/*
 * Callback that receives a SellingPointBean with its page number, or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.homeBean.SellingPointBean;

public interface SellingPointView {
    void showSellingPoint(SellingPointBean pointBean, int page);
    void showError(String msg);
}
