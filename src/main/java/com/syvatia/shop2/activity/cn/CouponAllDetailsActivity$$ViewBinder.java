/*
 * Binds the fourteen annotated view fields of CouponAllDetailsActivity. bind looks up each view by
 * its resource id in the given source and stores it in the target, cast to the field's declared
 * type; unbind clears the same fields. ButterKnife.bind in the activity's onCreate runs this after
 * setContentView, so every id listed must exist in that layout.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class CouponAllDetailsActivity$$ViewBinder<T extends CouponAllDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when no view has that id, so a
     * layout missing any of these ids stops binding at that view. castView casts to the field's
     * declared type, for example ImageButton for back_btn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
        target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
        view = finder.findRequiredView(source, R.id.all_coupon_im, "field 'allCouponIm'");
        target.allCouponIm = finder.castView(view, R.id.all_coupon_im, "field 'allCouponIm'");
        view = finder.findRequiredView(source, R.id.all_coupon_describe_tv, "field 'allCouponDescribeTv'");
        target.allCouponDescribeTv = finder.castView(view, R.id.all_coupon_describe_tv, "field 'allCouponDescribeTv'");
        view = finder.findRequiredView(source, R.id.all_coupon_money, "field 'allCouponMoney'");
        target.allCouponMoney = finder.castView(view, R.id.all_coupon_money, "field 'allCouponMoney'");
        view = finder.findRequiredView(source, R.id.all_coupon_type_money, "field 'allCouponTypeMoney'");
        target.allCouponTypeMoney = finder.castView(view, R.id.all_coupon_type_money, "field 'allCouponTypeMoney'");
        view = finder.findRequiredView(source, R.id.all_coupon_details_type_money, "field 'allCouponDetailsTypeMoney'");
        target.allCouponDetailsTypeMoney = finder.castView(view, R.id.all_coupon_details_type_money, "field 'allCouponDetailsTypeMoney'");
        // detailsLayout is the container the activity hides while a ticket request is running and
        // shows again after a successful response.
        view = finder.findRequiredView(source, R.id.detailsLayout, "field 'detailsLayout'");
        target.detailsLayout = finder.castView(view, R.id.detailsLayout, "field 'detailsLayout'");
        view = finder.findRequiredView(source, R.id.information, "field 'information'");
        target.information = finder.castView(view, R.id.information, "field 'information'");
        view = finder.findRequiredView(source, R.id.information_list, "field 'informationList'");
        target.informationList = finder.castView(view, R.id.information_list, "field 'informationList'");
        view = finder.findRequiredView(source, R.id.coupon_money, "field 'coupon_money'");
        target.coupon_money = finder.castView(view, R.id.coupon_money, "field 'coupon_money'");
        view = finder.findRequiredView(source, R.id.all_background, "field 'allBackground'");
        target.allBackground = finder.castView(view, R.id.all_background, "field 'allBackground'");
    }

    /**
     * Clears every field set in bind, so the target keeps no references to the views; any use of
     * these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.backBtn = null;
        target.title = null;
        target.btnRight = null;
        target.btnTxRight = null;
        target.allCouponIm = null;
        target.allCouponDescribeTv = null;
        target.allCouponMoney = null;
        target.allCouponTypeMoney = null;
        target.allCouponDetailsTypeMoney = null;
        target.detailsLayout = null;
        target.information = null;
        target.informationList = null;
        target.coupon_money = null;
        target.allBackground = null;
    }
}
