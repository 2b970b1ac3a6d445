/*
 * Binds CartActivity's fragmentLayout field to R.id.fragment_layout, failing if the view is
 * missing, and sets the field back to null on unbind.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.fragmentLayout = finder.castView(finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'"), R.id.fragment_layout, "field 'fragmentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentLayout = null;
    }
}
