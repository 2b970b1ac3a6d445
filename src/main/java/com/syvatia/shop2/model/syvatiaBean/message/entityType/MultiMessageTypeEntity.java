package com.syvatia.shop2.model.syvatiaBean.message.entityType;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

/**
 * A message list row; its item type picks the row layout.
 */
public class MultiMessageTypeEntity extends MultiItemEntity {
}
