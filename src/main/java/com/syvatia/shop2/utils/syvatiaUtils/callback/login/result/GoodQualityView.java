/*
 * Callbacks that receive a list of GoodQualityBean items or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.homeBean.GoodQualityBean;

import java.util.List;

public interface GoodQualityView {
    void showError(String error);
    void showGoodQuality(List<GoodQualityBean> data);
}
