package com.syvatia.shop2.model.syvatiaBean.message.entityType;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

/**
 * A message list row; its item type picks the row layout, and its message type is the id of the
 * list it was loaded for.
 */
public class MultiMessageTypeEntity extends MultiItemEntity {

    private String messageType;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
