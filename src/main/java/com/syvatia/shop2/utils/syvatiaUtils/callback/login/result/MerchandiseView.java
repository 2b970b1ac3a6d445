/*
 * Callback that receives a page of MerchandiseBean items with its page number, or an error
 * message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;

import java.util.List;

public interface MerchandiseView {
    void showError(String message);
    void showMerchandise(List<MerchandiseBean> merchandiseBeanList, int pageNo);
}
