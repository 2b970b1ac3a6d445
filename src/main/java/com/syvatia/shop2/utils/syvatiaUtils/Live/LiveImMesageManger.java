/*
 * Receives Tencent IM messages and connection events and hands them to the single
 * LiveMessageLister set through setLiveMessageLister. onNewMessages walks every element of every
 * message. A group-deleted system element reports its group id. Group-system custom-info elements
 * and custom elements carry JSON text, which Gson parses into a LiveInfoMsgModel<Object> for
 * onQCGroupCustomMessage. Connection callbacks are forwarded unchanged, and with no listener set
 * every event is dropped.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

public class LiveImMesageManger implements TIMMessageListener, TIMConnListener {
    private LiveMessageLister liveMessageLister;
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Elements are handled in order within each message, so one message can trigger several
        // listener calls.
        for (TIMMessage msg : list) {
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem elem = msg.getElement(i);
                String format = "onNewMessage type = %s" + elem.getType();
                // Element types other than GroupSystem and Custom are ignored.
                switch (elem.getType()) {
                    case GroupSystem:
                        TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) elem;
                        TIMGroupSystemElemType subType = groupSystemElem.getSubtype();
                        switch (subType) {
                            case TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE:
                                String deleteFormat = "onNewMessage subType = %s" +
                                        subType;
                                if (liveMessageLister != null) {
                                    liveMessageLister.onGroupDestroyed(groupSystemElem.getGroupId());
                                }
                                break;
                            case TIM_GROUP_SYSTEM_CUSTOM_INFO:
                                byte[] data = groupSystemElem.getUserData();
                                if (null == data || 0 == data.length) {
                                    // This continue belongs to the element loop, not the switch,
                                    // so an empty or missing payload skips to the next element of
                                    // the same message.
                                    continue;
                                }
                                // The bytes are decoded with the platform default charset.
                                String content = new String(data);
                                String customInfoFormat = "onNewMessage subType = %s content = %s" +
                                        subType + content;
                                try {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic
                                    // parameter, so Gson builds LiveInfoMsgModel<Object> rather
                                    // than a raw type.
                                    TypeToken<LiveInfoMsgModel<Object>> type = new TypeToken<LiveInfoMsgModel<Object>>() {
                                    };
                                    LiveInfoMsgModel<Object> model = gson.fromJson(content, type.getType());
                                    if (liveMessageLister != null) {
                                        liveMessageLister.onQCGroupCustomMessage(model);
                                    }
                                } catch (JsonSyntaxException e) {
                                    // Malformed JSON only prints a stack trace, and that element
                                    // produces no listener call.
                                    e.printStackTrace();
                                }
                                break;

                            default:
                                break;
                        }
                        break;
                    case Custom:
                        TIMCustomElem custom = (TIMCustomElem) elem;
                        // Custom elements use the same JSON format and the same listener method as
                        // group custom-info elements, but their payload comes from getData instead
                        // of getUserData.
                        byte[] data = custom.getData();
                        if (null == data || 0 == data.length) {
                            continue;
                        }

                        String description = new String(data);
                        String customFormat = "onNewMessage subType = %s content = %s" +
                                description;

                        try {
                            Gson gson = new Gson();
                            TypeToken<LiveInfoMsgModel<Object>> type = new TypeToken<LiveInfoMsgModel<Object>>() {
                            };
                            LiveInfoMsgModel<Object> model = gson.fromJson(description, type.getType());
                            if (liveMessageLister != null) {
                                liveMessageLister.onQCGroupCustomMessage(model);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        break;

                    default:
                        break;
                }
            }
        }

        // Returns false for every batch, whatever was handled.
        return false;
    }

    @Override
    public void onConnected() {
        if (liveMessageLister != null) {
            liveMessageLister.onConnected();
        }
    }

    @Override
    public void onDisconnected(int code, String desc) {
        if (liveMessageLister != null) {
            liveMessageLister.onDisconnected(code, desc);
        }
    }

    @Override
    public void onWifiNeedAuth(String name) {
        if (liveMessageLister != null) {
            liveMessageLister.onWifiNeedAuth(name);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setLiveMessageLister(LiveMessageLister liveMessageLister) {
        this.liveMessageLister = liveMessageLister;
    }

    public static String TAG = "LiveImMesageManger";
}
