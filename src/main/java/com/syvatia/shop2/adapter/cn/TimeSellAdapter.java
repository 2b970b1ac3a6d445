/*
 * Passes the context, layout id and list of TimeSell items up to BaseRecyclerAdapter and adds
 * nothing of its own. Because it is abstract, a subclass picks the layout and provides whatever
 * the base class requires.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.model.cn.TimeSell;

import java.util.List;

public abstract class TimeSellAdapter extends BaseRecyclerAdapter<TimeSell> {

    public TimeSellAdapter(Context context, int layoutResId, List<TimeSell> data) {
        super(context, layoutResId, data);
    }
}
