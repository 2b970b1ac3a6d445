/*
 * Callback that receives the selectable LiveGoodSelectBean items together with the sort value they
 * came with, or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectBean;

import java.util.List;

public interface LiveGoodSelectView {
    void showSelectableGoods(List<LiveGoodSelectBean> goods, int sort);
    void showError(String error);
}
