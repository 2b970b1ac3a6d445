/*
 * Connects the asset screen's layout views to the activity's fields through ButterKnife's Finder.
 * bind looks up each view by id, casts it to the field's type and assigns it to the target. The
 * five tappable views also get a DebouncingOnClickListener that forwards to the target's single
 * onClick(View). unbind reverses this by nulling all nine fields, so the fields are usable only
 * between the two calls.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyProperty_Activity$$ViewBinder<T extends MyProperty_Activity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        View view;
        // findRequiredView throws if no view with this id exists under source, and the description
        // string is what that error reports; the same view object is then reused for both the cast
        // and the listener.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        // DebouncingOnClickListener drops taps that arrive while a previous click is still being
        // handled; every listener here calls the same target.onClick, which tells the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern for the wallet row: a required lookup, a cast to the declared field type
        // and a click forwarder.
        view = finder.findRequiredView(source, R.id.user_mymoney, "field 'userMymoney' and method 'onClick'");
        target.userMymoney = finder.castView(view, R.id.user_mymoney, "field 'userMymoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three coupon rows are bound identically; only the id and field differ, and onClick
        // maps each id to its coupon type.
        view = finder.findRequiredView(source, R.id.user_cash_coupon, "field 'userCashCoupon' and method 'onClick'");
        target.userCashCoupon = finder.castView(view, R.id.user_cash_coupon, "field 'userCashCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_cash_discount_coupon, "field 'userCashDiscountCoupon' and method 'onClick'");
        target.userCashDiscountCoupon = finder.castView(view, R.id.user_cash_discount_coupon, "field 'userCashDiscountCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_subtract_coupon, "field 'userSubtractCoupon' and method 'onClick'");
        target.userSubtractCoupon = finder.castView(view, R.id.user_subtract_coupon, "field 'userSubtractCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four TextViews only display values, so they are looked up and cast with no
        // listener attached.
        target.propertyMoney = finder.castView(finder.findRequiredView(source, R.id.property_money, "field 'propertyMoney'"), R.id.property_money, "field 'propertyMoney'");
        target.propertyCashcoupon = finder.castView(finder.findRequiredView(source, R.id.property_cashcoupon, "field 'propertyCashcoupon'"), R.id.property_cashcoupon, "field 'propertyCashcoupon'");
        target.propertyVoucher = finder.castView(finder.findRequiredView(source, R.id.property_voucher, "field 'propertyVoucher'"), R.id.property_voucher, "field 'propertyVoucher'");
        target.propertyTick = finder.castView(finder.findRequiredView(source, R.id.property_tick, "field 'propertyTick'"), R.id.property_tick, "field 'propertyTick'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.backBtn = null;
        target.userMymoney = null;
        target.userCashCoupon = null;
        target.userCashDiscountCoupon = null;
        target.userSubtractCoupon = null;
        target.propertyMoney = null;
        target.propertyCashcoupon = null;
        target.propertyVoucher = null;
        target.propertyTick = null;
    }
}
