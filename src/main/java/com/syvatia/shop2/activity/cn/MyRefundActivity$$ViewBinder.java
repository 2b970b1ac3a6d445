/*
 * Binds MyRefundActivity's fragment container and title-bar right button by id, and nulls both
 * references again in unbind.
 */
package com.syvatia.shop2.activity.cn;

import butterknife.ButterKnife;

public class MyRefundActivity$$ViewBinder<T extends MyRefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        target.fragmentLayout = finder.castView(finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'"), R.id.fragment_layout, "field 'fragmentLayout'");
        target.titleRightBtn = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'titleRightBtn'"), R.id.btn_right, "field 'titleRightBtn'");
    }

    /**
     * Only references are dropped here; the views are untouched.
     */
    @Override public void unbind(T target) {
        target.fragmentLayout = null;
        target.titleRightBtn = null;
    }
}
