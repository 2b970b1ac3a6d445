/*
 * Connects a coupon row's five views to the fields of its ViewHolder and later releases them. bind
 * looks each id up under the source view with findRequiredView and passes it to castView, which
 * converts it to the field's declared type, so couponImg receives a text view and getTv an image
 * view; unbind sets the same five fields back to null.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class MyProductCouponAdpater$ViewHolder$$ViewBinder<T extends MyProductCouponAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.couponImg, "field 'couponImg'");
        target.couponImg = finder.castView(view, R.id.couponImg, "field 'couponImg'");
        view = finder.findRequiredView(source, R.id.getTv, "field 'getTv'");
        target.getTv = finder.castView(view, R.id.getTv, "field 'getTv'");
        view = finder.findRequiredView(source, R.id.offerDescription1, "field 'offerDescription1'");
        target.offerDescription1 = finder.castView(view, R.id.offerDescription1, "field 'offerDescription1'");
        view = finder.findRequiredView(source, R.id.offerDescription2, "field 'offerDescription2'");
        target.offerDescription2 = finder.castView(view, R.id.offerDescription2, "field 'offerDescription2'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them; a field added to bind needs its own
        // line here too.
        target.nameTv = null;
        target.couponImg = null;
        target.getTv = null;
        target.offerDescription1 = null;
        target.offerDescription2 = null;
    }
}
