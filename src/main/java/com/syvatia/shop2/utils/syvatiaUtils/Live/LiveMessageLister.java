/*
 * Callbacks for live-room IM events. LiveImMesageManger forwards connection changes, Wi-Fi
 * authentication prompts, group deletion and parsed custom group messages through them.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;

public interface LiveMessageLister {

        void onConnected();

        void onDisconnected(int code, String desc);

        void onForceOffline();

        void onQCGroupCustomMessage(LiveInfoMsgModel model);

        void onQcC2CCustomMessage(LiveInfoMsgModel msg);

        void onGroupDestroyed(String groupId);

        void onPusherChanged();

        void onWifiNeedAuth(String name);
}
