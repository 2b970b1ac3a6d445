/*
 * A titled group of payment options. Both the group and each option extend MultiItemEntity, so
 * either one can be a row in a multi-type list.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

public class OrderPayLatestList extends MultiItemEntity {
    public String title;
    public List<ListBean> list;

    public static class ListBean extends MultiItemEntity {
        public String payId;
        public String payName;
        public String payInfo;
        public String payLogoUrl;
        public String cardId;
        public int businessAllowed;
    }
}
