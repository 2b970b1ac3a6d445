/*
 * Stores the goods screen's single RecyclerView in the activity's recyclerView field, failing if
 * the id is absent, and nulls that field on unbind.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class MyOrderGoodsListActivity$$ViewBinder<T extends MyOrderGoodsListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
