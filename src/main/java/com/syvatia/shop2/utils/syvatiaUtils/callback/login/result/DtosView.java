/*
 * Callback that receives a list of DtosBean items together with a page number.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;

import java.util.List;

public interface DtosView {
    void showDtos(List<DtosBean> dtos, int page);
}
