/*
 * Shows a flat RecyclerView list that mixes region headings with region entries, choosing each
 * row's layout from the item's getItemType(). Type 102 items are cast to ChooseCountriesRegions
 * and show their title. Type 100 items are cast to ChooseCountriesRegions.ListBean and show their
 * name.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.model.cn.ChooseCountriesRegions;
import com.syvatia.shop2.utils.common.Logger;

import java.util.List;

/**
 * 类的作用:选择地域适配器
 */

public class ChooseCountriesAdapter extends BaseMultiItemAdapter<MultiItemEntity> {
    /**
     * Registers one layout per item type with the base adapter, which picks the layout when it
     * creates views.
     */
    public ChooseCountriesAdapter(Context context, List<MultiItemEntity> data) {
        super(context, data);
        addItemType(TYPE_HEAD, R.layout.choose_countries_head_item);
        addItemType(TYPE_DIST, R.layout.choose_countries_item);
    }

    @Override
    protected void convert(BaseViewHolder baseHolder, MultiItemEntity item) {
        Logger.logError("saddssda22222","11111111111111111");
        // An item whose type matches neither case is left unbound.
        switch (item.getItemType()) {
            case TYPE_HEAD: {
                ChooseCountriesRegions header = (ChooseCountriesRegions) item;
                baseHolder.setText(R.id.item_time,header.title);
                break;
            }
            case TYPE_DIST:
                ChooseCountriesRegions.ListBean list = (ChooseCountriesRegions.ListBean) item;
                Logger.logError("saddssda",list.name);
                baseHolder.setText(R.id.trading,list.name);
                break;
        }
    }


    /**
     * These codes must equal what the data items return from getItemType(), or their rows fall
     * outside the switch.
     */
    public static final int TYPE_HEAD = 102;
    public static final int TYPE_DIST= 100;
}
