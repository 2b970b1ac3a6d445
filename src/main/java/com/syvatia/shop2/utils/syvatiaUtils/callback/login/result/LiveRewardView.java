/*
 * Callback that shows or hides a LivePageReward, and shows a message given the redPacketCount
 * string.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.live.LivePageReward;

public interface LiveRewardView {
    void showReward(LivePageReward reward);
    void showRewardMessage(String redPacketCount);
    void hideReward(LivePageReward reward);
}
