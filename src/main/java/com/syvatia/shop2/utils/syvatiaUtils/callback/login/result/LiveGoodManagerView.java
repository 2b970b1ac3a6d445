/*
 * Callback for a screen of managed live-stream goods: it receives one page of
 * LiveGoodManagerDialogBean items with its page number, or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodManagerDialogBean;

import java.util.List;

public interface LiveGoodManagerView {
    void showManagedGoods(List<LiveGoodManagerDialogBean> goods, int page);
    void showError(String error);
}
