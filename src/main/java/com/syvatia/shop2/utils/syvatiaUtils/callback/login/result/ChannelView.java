/*
 * Callbacks that receive a list of channels or an error message.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.homeBean.ChannelBean;

import java.util.List;

public interface ChannelView {
    void showError(String error);
    void showChannels(List<ChannelBean> channels);
}
