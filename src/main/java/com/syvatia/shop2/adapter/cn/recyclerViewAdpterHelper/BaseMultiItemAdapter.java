/*
 * Lets one list mix row layouts: each item's getItemType picks a layout id registered with
 * addItemType, while the header, footer, empty and load-more rows of the base adapter work as
 * before.
 */
package com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseRecyclerAdapter whose rows take the layout registered for their item's type.
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseRecyclerAdapter<T> {

    /**
     * Filled by addItemType, normally from the subclass constructor, before any row is created.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(Context context, List<T> data) {
        super(context, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Item types share the view-type space with HEADER_VIEW, LOADING_VIEW, FOOTER_VIEW and
        // EMPTY_VIEW, so an item whose type equals one of those is created and bound as that
        // special row.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(layouts.get(viewType), parent, false));
    }
}
