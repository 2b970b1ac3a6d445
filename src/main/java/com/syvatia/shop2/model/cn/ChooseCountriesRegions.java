/*
 * A titled group whose list holds name/value pairs; the group and each pair both extend
 * MultiItemEntity, so they share that base type.
 */
package com.syvatia.shop2.model.cn;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

public class ChooseCountriesRegions extends MultiItemEntity {
    public String title;

    public static class ListBean extends MultiItemEntity{
        public String name;

        public String value;
    }

    public List<ListBean> list;
}
